// Stand-in for Minecraft 1.20.1 (not the game's code): who runs a command: a permission level and where feedback goes.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CommandSourceStack {
    private final int permissionLevel;
    private final Consumer<Component> feedback;

    public CommandSourceStack(int permissionLevel, Consumer<Component> feedback) {
        this.permissionLevel = permissionLevel;
        this.feedback = feedback;
    }

    public boolean m_6761_(int level) {
        return permissionLevel >= level;
    }

    public void m_288197_(Supplier<Component> message, boolean broadcastToAdmins) {
        feedback.accept(message.get());
    }
}
