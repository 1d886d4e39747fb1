// Stand-in for Forge 47 (not Forge's code): opens a menu on the server player and its mirror on the client player.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class NetworkHooks {
    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        openScreen(player, provider, buf -> buf.m_130064_(pos));
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        if (player.f_36096_ != null && player.f_36096_ != player.f_36095_) player.m_6915_();
        int id = player.m_9217_();
        FriendlyByteBuf extraData = new FriendlyByteBuf();
        extraDataWriter.accept(extraData);
        AbstractContainerMenu menu = provider.m_7208_(id, player.m_150109_(), player);
        if (menu == null) return;
        // Forge also initializes the menu and posts PlayerContainerEvent.Open here; this does
        // neither, and builds the client menu directly instead of sending a packet.
        player.f_36096_ = menu;

        LocalPlayer client = Minecraft.m_91087_().f_91074_;
        if (client == null) return;
        MenuType<?> type = menu.m_6772_();
        FriendlyByteBuf received = new FriendlyByteBuf(extraData.standInBytes());
        AbstractContainerMenu clientMenu = type.create(id, client.m_150109_(), received);
        client.f_36096_ = clientMenu;
        MenuScreens.standInOpen(clientMenu, client.m_150109_(), provider.m_5446_());
    }
}
