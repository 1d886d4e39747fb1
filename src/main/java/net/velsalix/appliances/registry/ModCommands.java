/*
 * Registers an /appliances config reload command whose root node only admits sources passing
 * m_6761_(2). Running it refreshes ConfigCommon.CACHE and sends the sender a confirmation.
 */
package net.velsalix.appliances.registry;

import com.mojang.brigadier.CommandDispatcher;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.velsalix.appliances.ConfigCommon;

public class ModCommands {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        var root = Commands.m_82127_("appliances")
                .requires(source -> source.m_6761_(2));

        var config = Commands.m_82127_("config")
                .then(Commands.m_82127_("reload")
                        .executes(ctx -> reloadConfig(ctx.getSource())));

        root.then(config);

        dispatcher.register(root);
    }

    /**
     * The value 1 is the command's result count reported back to Brigadier; the true argument is
     * passed along with the feedback message.
     */
    private static int reloadConfig(CommandSourceStack source) {
        ConfigCommon.CACHE.update();
        source.m_288197_(() -> Component.m_237113_("[appliances] Config reloaded."), true);
        return 1;
    }
}
