// Stand-in for Minecraft 1.20.1 (not the game's code): the vanilla fluids (empty, water, lava and their flowing forms), registered under their minecraft ids.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.ForgeRegistries;

public class Fluids {
    /**
     * These types set only a description id, while Forge's own water and lava types also set
     * density, viscosity, temperature and sounds.
     */
    private static final FluidType EMPTY_TYPE = new FluidType(FluidType.Properties.create().descriptionId("block.minecraft.air"));
    private static final FluidType WATER_TYPE = new FluidType(FluidType.Properties.create().descriptionId("block.minecraft.water"));
    private static final FluidType LAVA_TYPE = new FluidType(FluidType.Properties.create().descriptionId("block.minecraft.lava"));

    public static final Fluid f_76191_ = register("empty", new Fluid() {
        @Override
        public FluidType getFluidType() { return EMPTY_TYPE; }
    });

    public static final FlowingFluid f_76192_ = register("flowing_water", new Vanilla("water", WATER_TYPE, false));

    public static final FlowingFluid f_76193_ = register("water", new Vanilla("water", WATER_TYPE, true));

    public static final FlowingFluid f_76194_ = register("flowing_lava", new Vanilla("lava", LAVA_TYPE, false));

    public static final FlowingFluid f_76195_ = register("lava", new Vanilla("lava", LAVA_TYPE, true));

    private static <T extends Fluid> T register(String path, T fluid) {
        ForgeRegistries.FLUIDS.register(ResourceLocation.withDefaultNamespace(path), fluid);
        return fluid;
    }

    public static FluidType standInEmptyType() {
        return EMPTY_TYPE;
    }

    private static final class Vanilla extends FlowingFluid {
        private final String name;
        private final FluidType type;
        private final boolean source;

        Vanilla(String name, FluidType type, boolean source) {
            this.name = name;
            this.type = type;
            this.source = source;
        }

        @Override
        public Fluid m_5613_() {
            return name.equals("water") ? f_76192_ : f_76194_;
        }

        @Override
        public Fluid m_5615_() {
            return name.equals("water") ? f_76193_ : f_76195_;
        }

        @Override
        public boolean m_7444_(FluidState state) {
            return source;
        }

        @Override
        public FluidType getFluidType() {
            return type;
        }

        @Override
        public BlockState standInLegacyBlock(FluidState state) {
            return standInLegacyState(name.equals("water") ? Blocks.f_49990_ : Blocks.f_49991_, state);
        }

        @Override
        public Item standInBucket() {
            // Lava gets the same item as a fluid with no bucket here, while Minecraft gives lava
            // the lava bucket.
            return name.equals("water") ? Items.WATER_BUCKET : Items.f_41852_;
        }
    }
}
