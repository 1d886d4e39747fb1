// Stand-in for Minecraft 1.20.1 (not the game's code): the vanilla blocks the mod and the stand-in need, registered under their minecraft ids.
package net.minecraft.world.level.block;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.state.BlockBehaviour.Properties;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.level.material.PushReaction;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block f_50016_ = register("air",
            new AirBlock(Properties.m_284310_().air().m_280170_().m_60910_().m_222994_()));

    public static final Block f_50069_ = register("stone",
            new Block(Properties.m_284310_().m_60999_().m_60913_(1.5F, 6.0F)));

    public static final Block f_50705_ = register("oak_planks",
            new Block(Properties.m_284310_().m_60913_(2.0F, 3.0F).m_60918_(SoundType.WOOD).ignitedByLava()));

    public static final Block f_50075_ = register("iron_block",
            new Block(Properties.m_284310_().m_60999_().m_60913_(5.0F, 6.0F).m_60918_(SoundType.METAL)));

    public static final Block f_50090_ = register("diamond_block",
            new Block(Properties.m_284310_().m_60999_().m_60913_(5.0F, 6.0F).m_60918_(SoundType.METAL)));

    public static final Block f_50330_ = register("redstone_block",
            new PoweredBlock(Properties.m_284310_().m_60999_().m_60913_(5.0F, 6.0F).m_60918_(SoundType.METAL)));

    public static final Block f_49990_ = register("water",
            new LiquidBlock(Fluids.f_76193_, Properties.m_284310_().m_280170_().m_60910_().m_60978_(100.0F)
                    .m_278166_(PushReaction.DESTROY).m_222994_().m_278788_().m_60918_(SoundType.f_279557_)));

    public static final Block f_49991_ = register("lava",
            new LiquidBlock(Fluids.f_76195_, Properties.m_284310_().m_280170_().m_60910_().m_60977_().m_60978_(100.0F)
                    .m_60953_(state -> 15).m_278166_(PushReaction.DESTROY).m_222994_().m_278788_().m_60918_(SoundType.f_279557_)));

    public static final Block f_50126_ = register("ice",
            new Block(Properties.m_284310_().friction(0.98F).m_60977_().m_60978_(0.5F).m_60918_(SoundType.GLASS).m_60955_()));

    public static final Block f_50354_ = register("packed_ice",
            new Block(Properties.m_284310_().friction(0.98F).m_60978_(0.5F).m_60918_(SoundType.GLASS)));

    public static final Block f_50568_ = register("blue_ice",
            new Block(Properties.m_284310_().friction(0.989F).m_60978_(2.8F).m_60918_(SoundType.GLASS)));

    public static final Block f_50127_ = register("snow_block",
            new Block(Properties.m_284310_().m_60999_().m_60978_(0.2F).m_60918_(SoundType.SNOW)));

    public static final Block f_50077_ = register("tnt",
            new TntBlock(Properties.m_284310_().m_60966_().ignitedByLava()));

    /**
     * Vanilla fire also sets the wool sound and marks fire as replaceable.
     */
    public static final Block f_50083_ = register("fire",
            new FireBlock(Properties.m_284310_().m_280170_().m_60910_().m_60966_().m_60953_(state -> 15)
                    .m_278166_(PushReaction.DESTROY)));

    public static final Block f_50683_ = register("campfire",
            new CampfireBlock(true, 1, Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.WOOD)
                    .m_60953_(state -> state.m_61143_(BlockStateProperties.f_61443_) ? 15 : 0).m_60955_().ignitedByLava()));

    public static final Block f_50684_ = register("soul_campfire",
            new CampfireBlock(false, 2, Properties.m_284310_().m_60978_(2.0F).m_60918_(SoundType.WOOD)
                    .m_60953_(state -> state.m_61143_(BlockStateProperties.f_61443_) ? 10 : 0).m_60955_().ignitedByLava()));

    public static final Block f_152482_ = register("candle",
            new CandleBlock(Properties.m_284310_().m_60955_().m_60978_(0.1F).m_60918_(SoundType.CANDLE)
                    .m_60953_(CandleBlock.LIGHT_EMISSION).m_278166_(PushReaction.DESTROY)));

    public static final Block f_50093_ = register("farmland",
            new FarmBlock(Properties.m_284310_().m_60977_().m_60978_(0.6F).m_60918_(SoundType.GRAVEL)));

    static {
        // Only planks and TNT get burn and spread odds here, with vanilla's values; vanilla's fire
        // bootstrap also lists logs, leaves, wool and many others.
        FireBlock fire = (FireBlock) f_50083_;
        fire.m_53444_(f_50705_, 5, 20);
        fire.m_53444_(f_50077_, 15, 100);
    }

    private static <T extends Block> T register(String path, T block) {
        ForgeRegistries.BLOCKS.register(ResourceLocation.withDefaultNamespace(path), block);
        return block;
    }
}
