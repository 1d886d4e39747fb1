/*
 * Gives the freezer menu its screen; the only part it supplies itself is the background texture,
 * which the base class asks for through getTexture.
 */
package net.velsalix.appliances.screen.coolbox;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Inventory;

public class ModFreezerScreen extends ModCoolBoxScreenBase<ModFreezerMenu> {
    private static final ResourceLocation TEXTURE =
            ResourceLocation.fromNamespaceAndPath("appliances", "textures/gui/freezer.png");

    public ModFreezerScreen(ModFreezerMenu pMenu, Inventory pPlayerInventory, Component pTitle) {
        super(pMenu, pPlayerInventory, pTitle);
    }

    /**
     * Returns the same static location on every call, so all freezer screens share one texture.
     */
    @Override
    protected ResourceLocation getTexture() {
        return TEXTURE;
    }
}
