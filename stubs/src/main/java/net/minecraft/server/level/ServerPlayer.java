// Stand-in for Minecraft 1.20.1 (not the game's code): the server-side player; records messages and closes menus on both sides.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    private final List<Component> messages = new ArrayList<>();
    private int containerCounter;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    /**
     * Only stores the message, and the overlay flag is ignored; the game sends the message to the
     * client, and overlay puts it on the action bar.
     */
    public void m_240418_(Component message, boolean overlay) {
        messages.add(message);
    }

    public int m_9217_() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }

    @Override
    public void m_6915_() {
        AbstractContainerMenu menu = this.f_36096_;
        if (menu != null && menu != this.f_36095_) menu.m_6877_(this);
        super.m_6915_();
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer client = mc.f_91074_;
        if (client != null) {
            AbstractContainerMenu clientMenu = client.f_36096_;
            if (clientMenu != null && clientMenu != client.f_36095_) clientMenu.m_6877_(client);
            client.m_6915_();
            mc.f_91080_ = null;
        }
    }
}
