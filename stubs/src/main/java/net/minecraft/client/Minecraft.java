// Stand-in for Minecraft 1.20.1 (not the game's code): the client singleton holding level, player, screen, sounds, colours and texture atlases.
package net.minecraft.client;

import java.util.function.Function;

import net.minecraft.client.color.block.BlockColors;
import net.minecraft.client.color.item.ItemColors;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.resources.ResourceLocation;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public ClientLevel f_91073_;
    public LocalPlayer f_91074_;
    public Screen f_91080_;
    private final SoundManager soundManager = new SoundManager();

    public final BlockColors blockColors = new BlockColors();

    public final ItemColors itemColors = new ItemColors();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /**
     * Any atlas and name give a new blank sprite, where the game looks the sprite up in the
     * stitched atlas.
     */
    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
        return sprite -> new TextureAtlasSprite();
    }

    public SoundManager m_91106_() {
        return soundManager;
    }

    public void standInTick() {
        soundManager.standInTick();
    }
}
