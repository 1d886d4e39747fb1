// Stand-in for Minecraft 1.20.1 (not the game's code): a fluid kind with Forge's fluid type; it has no block or bucket unless a subclass names them.
package net.minecraft.world.level.material;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class Fluid {
    private FluidState defaultState;

    protected Fluid() {}

    public FluidState m_76145_() {
        if (defaultState == null) defaultState = new FluidState(this, this == Fluids.f_76191_ ? 0 : 8);
        return defaultState;
    }

    public boolean m_6212_(Fluid other) {
        return other == this;
    }

    public boolean m_7444_(FluidState state) {
        return this != Fluids.f_76191_;
    }

    /**
     * A fluid that does not override this gets the empty type in this stub, unlike Forge, which
     * throws for mod fluids that do not override it.
     */
    public FluidType getFluidType() {
        return Fluids.standInEmptyType();
    }

    public BlockState standInLegacyBlock(FluidState state) {
        return Blocks.f_50016_.m_49966_();
    }

    public Item standInBucket() {
        return Items.f_41852_;
    }

    @Override
    public String toString() {
        ResourceLocation id = ForgeRegistries.FLUIDS.getKey(this);
        return id != null ? "Fluid{" + id + "}" : getClass().getSimpleName();
    }
}
