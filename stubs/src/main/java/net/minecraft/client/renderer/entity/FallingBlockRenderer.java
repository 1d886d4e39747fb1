// Stand-in for Minecraft 1.20.1 (not the game's code): renderer of falling blocks; draws nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.item.FallingBlockEntity;

public class FallingBlockRenderer extends EntityRenderer<FallingBlockEntity> {
    public FallingBlockRenderer(EntityRendererProvider.Context context) {
        super(context);
    }
}
