/*
 * Holds one fluid tank for a block that refills itself on a timer, pushes fluid into neighbouring
 * fluid handlers and, when configured, registers a farmland hydration area. The static tick method
 * drives refill and output only while the block state's ACTIVE property is true, and redstone
 * control flips that property. The fluid-handler capability offered to other blocks wraps the
 * internal tank and adds the active check and per-call transfer limits. A capacity setting of -1
 * makes the tank an unlimited source whose capability drains never lower the stored fluid. Changes
 * made through fill, drain or setFluidStack send a sync packet to clients when m_5776_() is false.
 */
package net.velsalix.appliances.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.FarmlandWaterManager;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.ticket.AABBTicket;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.registries.ForgeRegistries;
import net.velsalix.appliances.Appliances;
import net.velsalix.appliances.ConfigCommon;
import net.velsalix.appliances.network.packet.ModFluidSyncS2CPacket;
import net.velsalix.appliances.registry.ModBlockEntityTypes;
import net.velsalix.appliances.registry.ModNetwork;
import net.velsalix.appliances.registry.ModProperties;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModFluidTankBlockEntity extends BlockEntity {

    /**
     * Counts active ticks since the last refill attempt; tick resets it to 0 once it reaches
     * TICK_RATE and leaves it untouched while the block is inactive.
     */
    protected int tickCounter;
    /**
     * Held so invalidateCaps can release the hydration area; stays null unless onLoad created it.
     */
    protected AABBTicket waterTicket;
    /**
     * Static, so one resolved fluid is shared by every instance and subclass; it is filled in the
     * first time getValidFluid resolves the config key.
     */
    public static Fluid cachedValidFluid = null;
    /**
     * Returned by getValidFluid when the config key is missing or does not resolve; it is never
     * stored in the cache, so each such call repeats the lookup and the warning.
     */
    public static Fluid fallbackFluid = Fluids.f_76193_;


    ///////////////////////////////////////////////////////////////
    ////// Variables / Fluid Tank
    ///////////////////////////////////////////////////////////////

    protected final FluidTank FLUID_TANK = new FluidTank(getConfig().FLUID_MAX_CAPACITY == -1 ? Integer.MAX_VALUE : getConfig().FLUID_MAX_CAPACITY) {
        // Capacity is fixed when the entity is built, with -1 mapped to Integer.MAX_VALUE;
        // validation accepts only the fluid from getValidFluid.
        @Override
        public boolean isFluidValid(FluidStack stack) {
            return isValidFluid(stack);
        }

        @Override
        protected void onContentsChanged() {
            m_6596_();
            // Runs after fill or drain really changes the contents, so callers that go through the
            // tank need no sync step of their own.
            if (m_58904_() != null && !m_58904_().m_5776_()) {
                ModNetwork.sendToClients(new ModFluidSyncS2CPacket(this.fluid, m_58899_()));
            }
        }
    };

    /**
     * Empty until onLoad replaces it, so a capability query made before loading yields an empty
     * optional.
     */
    protected LazyOptional<IFluidHandler> lazyFluid = LazyOptional.empty();

    ///////////////////////////////////////////////////////////////
    ////// Constructors
    ///////////////////////////////////////////////////////////////

    public ModFluidTankBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntityTypes.FLUID_TANK.get(), pPos, pBlockState);
    }

    public ModFluidTankBlockEntity(BlockEntityType<?> pType, BlockPos pPos, BlockState pBlockState) {
        super(pType, pPos, pBlockState);
    }


    ///////////////////////////////////////////////////////////////
    ////// Capabilities
    ///////////////////////////////////////////////////////////////

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {
        if (cap == ForgeCapabilities.FLUID_HANDLER) {
            return lazyFluid.cast();
        }
        return super.getCapability(cap, side);
    }


    @Override
    public void onLoad() {
        super.onLoad();

        // Wraps the internal tank for other blocks: every transfer is refused while isActive is
        // false, and amounts are capped by FLUID_MAX_TRANSFER unless that is -1.
        lazyFluid = LazyOptional.of(() -> new IFluidHandler() {
            private final FluidTank tank = FLUID_TANK;

            @Override
            public int getTanks() {
                return tank.getTanks();
            }

            @Override
            public @NotNull FluidStack getFluidInTank(int tank) {
                return this.tank.getFluidInTank(tank);
            }

            @Override
            public int getTankCapacity(int tank) {
                // With capacity -1 this reports Integer.MAX_VALUE, which matches the capacity the
                // tank was built with.
                return getConfig().FLUID_MAX_CAPACITY == -1 ? Integer.MAX_VALUE : this.tank.getTankCapacity(tank);
            }

            @Override
            public boolean isFluidValid(int tank, @NotNull FluidStack stack) {
                return this.tank.isFluidValid(tank, stack);
            }

            @Override
            public int fill(FluidStack resource, FluidAction action) {
                if (!isActive()) return 0;

                // Validity goes through the tank's isFluidValid override and so through
                // isValidFluid. Example: a request for 5000 with a transfer limit of 1000 fills at
                // most 1000 and returns the accepted amount.
                if (!resource.isEmpty() && isFluidValid(0, resource)) {
                    int maxTransfer = getConfig().FLUID_MAX_TRANSFER;
                    if (maxTransfer == -1) {
                        return tank.fill(resource, action);
                    } else {
                        FluidStack limited = resource.copy();
                        limited.setAmount(Math.min(resource.getAmount(), maxTransfer));
                        return tank.fill(limited, action);
                    }
                }

                return 0;
            }

            @Override
            public @NotNull FluidStack drain(FluidStack resource, FluidAction action) {
                // isValidFluid already rejects empty stacks, so a request for the wrong fluid or
                // for nothing returns EMPTY before any config is read.
                if (!isActive() || !isValidFluid(resource) || resource.isEmpty()) {
                    return FluidStack.EMPTY;
                }

                // In unlimited mode the requested amount is handed back whatever the action, and
                // the tank itself is left untouched.
                if (getConfig().FLUID_MAX_CAPACITY == -1) {
                    int amount = resource.getAmount();
                    if (amount <= 0) return FluidStack.EMPTY;
                    return new FluidStack(resource.getFluid(), amount, resource.getTag()); // Infinite tank: nothing is drained
                }

                int transferLimit = getConfig().FLUID_MAX_TRANSFER;
                // Example: asking for 3000 with a limit of 1000 builds a 1000 request; the tank
                // then caps it further at what it holds.
                int allowed = (transferLimit == -1) ? resource.getAmount() : Math.min(resource.getAmount(), transferLimit);
                FluidStack request = new FluidStack(resource.getFluid(), allowed, resource.getTag());
                return tank.drain(request, action);
            }


            @Override
            public @NotNull FluidStack drain(int maxDrain, FluidAction action) {
                if (!isActive() || maxDrain <= 0) return FluidStack.EMPTY;

                // Unlimited mode returns maxDrain of the stored fluid, or of the valid fluid when
                // the tank is empty, ignoring both the transfer limit and the action.
                if (getConfig().FLUID_MAX_CAPACITY == -1) {
                    FluidStack simFluid = tank.getFluid();
                    if (simFluid.isEmpty()) {
                        simFluid = new FluidStack(getValidFluid(), maxDrain);
                    } else {
                        simFluid = new FluidStack(simFluid.getFluid(), maxDrain, simFluid.getTag());
                    }
                    return simFluid;
                }

                int transferLimit = getConfig().FLUID_MAX_TRANSFER;
                int toDrain = (transferLimit == -1) ? maxDrain : Math.min(maxDrain, transferLimit);
                return tank.drain(toDrain, action);
            }
        });

        // The hydration ticket and the initial fill are set up only when m_5776_() and m_58901_()
        // are both false.
        if (f_58857_ != null && !f_58857_.m_5776_() && !m_58901_()) {
            if (getConfig().HYDRATE_FARMLAND_ENABLED) {
                createHydrationTicket();
            }
            // A refill amount of -1 means always full, so the tank is topped up at load rather
            // than waiting for the first refill tick.
            if (getConfig().FLUID_REFILL_AMOUNT == -1) {
                setMaxFluid();
            }
        }
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();

        // Releasing the ticket ends the hydration area tied to this block; clearing the field
        // stops a second release.
        if (waterTicket != null) {
            waterTicket.invalidate();
            waterTicket = null;
        }

        // Invalidating lets neighbours that cached the handler drop it; a new one is only built by
        // the next onLoad.
        lazyFluid.invalidate();

    }

    @Override
    protected void m_183515_(@NotNull CompoundTag pTag) {
        super.m_183515_(pTag);
        // The tank contents are stored next to what super writes, so the stored fluid survives
        // saving and reloading.
        FLUID_TANK.writeToNBT(pTag);
    }

    @Override
    public void m_142466_(@NotNull CompoundTag pTag) {
        super.m_142466_(pTag);
        // Restores the contents written above; this bypasses onContentsChanged, so no sync packet
        // is sent here.
        FLUID_TANK.readFromNBT(pTag);
    }

    ///////////////////////////////////////////////////////////////
    ////// Fluid tank
    ///////////////////////////////////////////////////////////////

    public FluidTank getFluidTank(){
        return FLUID_TANK;
    }

    public void setFluidStack(FluidStack fluidStack){
        FLUID_TANK.setFluid(fluidStack);
        m_6596_();
        // setFluid skips onContentsChanged, so the clients are told here.
        if (f_58857_ != null && !f_58857_.m_5776_()) {
            ModNetwork.sendToClients(new ModFluidSyncS2CPacket(fluidStack, f_58858_));
        }
    }

    public FluidStack getFluidStack(){
        return FLUID_TANK.getFluid();
    }

    public int getFluidCapacity(){
        return FLUID_TANK.getCapacity();
    }

    protected int getFluidAmount(){
        return FLUID_TANK.getFluidAmount();
    }

    protected void addFluidAmount(int amount){
        // Goes through the tank's fill, so the amount is capped by free space and the change
        // triggers the sync in onContentsChanged.
        FluidStack fluid = new FluidStack(getValidFluid(), amount);
        FLUID_TANK.fill(fluid, IFluidHandler.FluidAction.EXECUTE);
    }

    protected void refill(){
        ConfigCommon.Cache.Machines.FluidTank config = getConfig();

        // -1 fills the tank completely in one step; 0 or a negative value other than -1 refills
        // nothing.
        if (config.FLUID_REFILL_AMOUNT == -1) {
            setFluidStack(new FluidStack(getValidFluid(), getFluidCapacity()));
        } else if (config.FLUID_REFILL_AMOUNT > 0){
            // Example: capacity 8000, 7500 stored, refill amount 1000 gives toFill 500, so the
            // tank ends exactly full.
            int toFill = Math.min(config.FLUID_REFILL_AMOUNT, (getFluidCapacity() - getFluidAmount()));
            if (toFill > 0) {
                addFluidAmount(toFill);
            }
        }
    }

    protected void setMaxFluid(){
        FluidStack maxFluid = new FluidStack(getValidFluid(), getFluidCapacity());
        setFluidStack(maxFluid);
    }

    public static Fluid getValidFluid() {
        // Reads the condenser config directly rather than getConfig, so a subclass that overrides
        // getConfig still uses this fluid.
        if (cachedValidFluid == null) {
            String fluidKey = ConfigCommon.CACHE.MACHINES.WATER_CONDENSER.FLUID;

            // Check if fluidKey is null or empty
            if (fluidKey == null || fluidKey.isEmpty()) {
                Appliances.LOGGER.warn("`fluid` config is missing or empty for Water Condenser. Fallback to {}.", fallbackFluid.getFluidType().getDescriptionId());
                return fallbackFluid;
            }

            ResourceLocation fluidLoc = ResourceLocation.parse(fluidKey);
            cachedValidFluid = ForgeRegistries.FLUIDS.getValue(fluidLoc);

            // Check if the resolved fluid is valid
            if (cachedValidFluid == null) {
                Appliances.LOGGER.warn("`fluid` config value {} for Water Condenser is incorrect. Fallback to {}.", fluidKey, fallbackFluid.getFluidType().getDescriptionId());
                return fallbackFluid;
            }
        }
        return cachedValidFluid;
    }

    public boolean isValidFluid(FluidStack fluidStack) {
        // With the fallback in place this check does not trigger; the real test is that the stack
        // is non-empty and holds exactly the valid fluid.
        if (getValidFluid() == null) return false;

        return !fluidStack.isEmpty() && fluidStack.getFluid() == getValidFluid();
    }

    protected boolean hasEnoughValidFluid(){
        // Used by autoOutput so that nothing is pushed while the tank is empty or holds a fluid
        // that is no longer valid.
        return isValidFluid(getFluidStack()) && getFluidAmount() > 0;
    }

    protected void createHydrationTicket(){
        BlockPos pos = m_58899_();
        // The box reaches range blocks past each horizontal face and height blocks above and below
        // the block. Example: range 4 around a coordinate of 10 spans 6 to 15.
        double range = getConfig().HYDRATION_HORIZONTAL_RANGE;
        double height = getConfig().HYDRATION_VERTICAL_RANGE;
        double minY = pos.m_123342_() - height;
        double maxY = pos.m_123342_() + 1.0 + height;

        AABB box = new AABB(
                pos.m_123341_() - range, minY, pos.m_123343_() - range,
                pos.m_123341_() + 1.0 + range, maxY, pos.m_123343_() + 1.0 + range
        );
        // onLoad calls this only after checking f_58857_ for null, so the assertion holds on that
        // path.
        assert f_58857_ != null;
        waterTicket = FarmlandWaterManager.addAABBTicket(f_58857_, box);
    }

    ///////////////////////////////////////////////////////////////
    ////// ConfigCommon
    ///////////////////////////////////////////////////////////////

    public ConfigCommon.Cache.Machines.FluidTank getConfig() {
        // Subclasses can override this to use another machine's settings; the tank capacity above
        // is read through it at construction.
        return ConfigCommon.CACHE.MACHINES.WATER_CONDENSER;
    }

    ///////////////////////////////////////////////////////////////
    ////// Ticker
    ///////////////////////////////////////////////////////////////

    public static void tick(Level level, BlockPos pos, BlockState state, ModFluidTankBlockEntity blockEntity) {
        if (level.m_5776_()) return;

        ConfigCommon.Cache.Machines.FluidTank config = blockEntity.getConfig();
        boolean hasRedstoneSignal = blockEntity.hasRedstoneSignal();
        // A powered block that is already inactive has nothing to change, so the tick ends early
        // and the counter stays frozen.
        if (hasRedstoneSignal && !state.m_61143_(ModProperties.ACTIVE)) return;

        boolean wasActive = state.m_61143_(ModProperties.ACTIVE);
        boolean shouldBeActive = !hasRedstoneSignal;
        boolean changed = false;

        // The state is only rewritten when the property differs. Example: a signal arriving while
        // ACTIVE is true sets it false and marks the tick as changed.
        if (wasActive != shouldBeActive) {
            level.m_7731_(pos, state.m_61124_(ModProperties.ACTIVE, shouldBeActive), 3);
            changed = true;
        }

        if (shouldBeActive) {
            blockEntity.tickCounter++;

            if (blockEntity.tickCounter >= config.TICK_RATE) {
                blockEntity.tickCounter = 0;

                int currentFluidAmount = blockEntity.getFluidAmount();
                // Refill runs only below capacity, and the tick counts as changed only if the
                // stored amount really moved.
                if (currentFluidAmount < blockEntity.getFluidTank().getCapacity()) {
                    blockEntity.refill();

                    int after = blockEntity.getFluidAmount();
                    if (currentFluidAmount != after) {
                        changed = true;
                    }
                }

                // Output runs on the same TICK_RATE cadence as refill, not on every tick.
                if (config.AUTO_OUTPUT_ENABLED) {
                    blockEntity.autoOutput();
                }
            }
        }

        // m_155232_ is called only when the state or the stored amount changed in this tick.
        if (changed) {
            m_155232_(level, pos, state);
        }
    }


    protected void autoOutput() {
        if (f_58857_ == null || f_58857_.m_5776_()) return;

        if (!isActive()) return;
        if (!hasEnoughValidFluid()) return;

        ConfigCommon.Cache.Machines.FluidTank config = getConfig();
        boolean infinite = config.FLUID_MAX_CAPACITY == -1;

        int transferLimit = config.FLUID_MAX_TRANSFER;
        // The limit applies to each neighbour separately, so with six accepting neighbours up to
        // six times the limit can leave in one call.
        int maxDrain = (transferLimit == -1) ? getFluidAmount() : transferLimit;

        for (Direction dir : Direction.values()) {
            BlockEntity neighbor = f_58857_.m_7702_(f_58858_.m_121945_(dir));
            if (neighbor == null) continue;

            LazyOptional<IFluidHandler> fluidOpt = neighbor.getCapability(ForgeCapabilities.FLUID_HANDLER, dir.m_122424_());
            fluidOpt.ifPresent(neighborTank -> {
                // The simulation is repeated for each neighbour so that it reflects what earlier
                // neighbours already took.
                FluidStack simulated = FLUID_TANK.drain(maxDrain, IFluidHandler.FluidAction.SIMULATE);
                if (!simulated.isEmpty()) {
                    int accepted = neighborTank.fill(simulated, IFluidHandler.FluidAction.EXECUTE);

                    // In unlimited mode the tank is not drained, so neighbours receive fluid
                    // without the stored amount falling.
                    if (accepted > 0 && !infinite) {
                        FLUID_TANK.drain(accepted, IFluidHandler.FluidAction.EXECUTE);
                        m_6596_();
                    }
                }
            });
        }
    }


    ///////////////////////////////////////////////////////////////
    ////// Redstone & Activeness
    ///////////////////////////////////////////////////////////////

    public boolean hasRedstoneSignal() {
        if (f_58857_ != null) {
            if (getConfig().REDSTONE_CONTROL_ENABLED) {
                // Only consulted when REDSTONE_CONTROL_ENABLED is true; otherwise the block counts
                // as unpowered and stays active.
                return f_58857_.m_276867_(m_58899_());
            }
            return false;
        }
        return false;
    }

    public boolean isActive() {
        // Reads the block state property set by tick, so capability transfers and output follow
        // redstone control.
        return m_58900_().m_61143_(ModProperties.ACTIVE);
    }


}
