/*
 * Implements the shared block entity behind the cool box machines: an item container whose slots
 * 0-2 hold coolant items and whose later slots are storage, plus an energy buffer and a coolant
 * tank that the subclass's config can switch on. Each server tick first moves coolant from slot 0
 * into the tank and fills the item in slot 1 into slot 2. It then uses redstone, energy, coolant
 * and stored items to decide the block's ACTIVE state, consuming energy every active tick and
 * coolant once per second. Energy and tank changes mark the entity changed and send sync packets
 * to clients. Capabilities become present in onLoad and are released in invalidateCaps.
 */
package net.velsalix.appliances.block.entity.coolbox;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.BucketItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;
import net.minecraftforge.registries.RegistryObject;
import net.velsalix.appliances.ConfigCommon;
import net.velsalix.appliances.client.sound.ModCoolBoxProcessingSoundHandler;
import net.velsalix.appliances.core.energy.ModEnergyStorage;
import net.velsalix.appliances.core.inventory.ModCoolBoxTrackingItemHandler;
import net.velsalix.appliances.network.packet.ModEnergySyncS2CPacket;
import net.velsalix.appliances.network.packet.ModFluidSyncS2CPacket;
import net.velsalix.appliances.registry.ModFluids;
import net.velsalix.appliances.registry.ModNetwork;
import net.velsalix.appliances.registry.ModProperties;
import net.velsalix.appliances.registry.ModSounds;
import net.velsalix.appliances.registry.data.ModEnums;
import net.velsalix.appliances.screen.coolbox.ModCoolBoxMenuBase;
import net.velsalix.appliances.screen.slot.ModCoolBoxContainerSlot;
import net.velsalix.appliances.screen.slot.ModCoolantInputSlot;
import net.velsalix.appliances.screen.slot.ModCoolantTankInputSlot;
import net.velsalix.appliances.util.ModTickHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Subclasses supply the type, the config and the slot count; most behaviour here is switched by
 * the ENERGY_ENABLED and COOLANT_ENABLED flags of that config.
 */
public abstract class ModCoolBoxBlockEntityBase extends BlockEntity
        implements MenuProvider, WorldlyContainer {
    /**
     * Keys under which the item handler and the energy amount are saved; the fluid tank writes its
     * own keys into the same top-level tag.
     */
    protected static final String INVENTORY_TAG = "inventory";
    protected static final String ENERGY_TAG = "energy";

    protected static final RegistryObject<FlowingFluid> LIQUID_COOLANT_FLUID = ModFluids.LIQUID_COOLANT;
    protected static final RegistryObject<BucketItem> LIQUID_COOLANT_BUCKET = ModFluids.LIQUID_COOLANT_BUCKET;

    /**
     * Advanced once at the start of each serverTick, which then asks it everySeconds(1) to pace
     * coolant use.
     */
    protected final ModTickHelper tickHelper = new ModTickHelper(1200);
    /**
     * These field initializers call the abstract getCacheContainerSize and getConfig while the
     * superclass is still being constructed, so subclass implementations run before the subclass's
     * own fields are set and must not read them.
     */
    protected final ModCoolBoxTrackingItemHandler items = new ModCoolBoxTrackingItemHandler(this, getCacheContainerSize());
    /**
     * Tracks players viewing this container and drives the door state and the open and close
     * sounds from their count.
     */
    protected final ContainerOpenersCounter openersCounter = new ContainerOpenersCounter() {
        // Plays the open sound if config allows, then sets the block's open property to true.
        protected void m_142292_(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state) {
            if (ModCoolBoxBlockEntityBase.this.getConfig().SOUNDS.OPEN_CLOSE_ENABLED)
                ModCoolBoxBlockEntityBase.this.playSound(state, ModSounds.FREEZER_OPEN.get());
            ModCoolBoxBlockEntityBase.this.updateOpenState(state, true);
        }
        // Counterpart of the open callback: plays the close sound if enabled and sets the open
        // property to false.
        protected void m_142289_(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state) {
            if (ModCoolBoxBlockEntityBase.this.getConfig().SOUNDS.OPEN_CLOSE_ENABLED)
                ModCoolBoxBlockEntityBase.this.playSound(state, ModSounds.FREEZER_CLOSE.get());
            ModCoolBoxBlockEntityBase.this.updateOpenState(state, false);
        }
        protected void m_142148_(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state,
                               int oldCount, int newCount) {}
        // Counts a player as a viewer only when the player's current menu is a cool box menu whose
        // container is this exact block entity.
        protected boolean m_142718_(Player player) {
            if (player.f_36096_ instanceof ModCoolBoxMenuBase menu) {
                return menu.getContainer() == ModCoolBoxBlockEntityBase.this;
            }
            return false;
        }
    };

    /**
     * Capacity and transfer limit come from config at construction time; a later config change
     * does not resize an existing buffer.
     */
    protected final ModEnergyStorage ENERGY_STORAGE = new ModEnergyStorage
            (getConfig().ENERGY.MAX_CAPACITY, getConfig().ENERGY.MAX_TRANSFER) {
        @Override
        public int receiveEnergy(int maxReceive, boolean simulate) {
            return super.receiveEnergy(maxReceive, simulate);
        }

        @Override
        public int extractEnergy(int maxExtract, boolean simulate) {
            return super.extractEnergy(maxExtract, simulate);
        }

        @Override
        public void onEnergyChanged() {
            // Marks the entity changed, then sends the new energy to clients only when a level is
            // present and m_5776_ reports false.
            ModCoolBoxBlockEntityBase.this.m_6596_();
            if (ModCoolBoxBlockEntityBase.this.m_58904_() != null) {
                if (!ModCoolBoxBlockEntityBase.this.m_58904_().m_5776_())
                    ModNetwork.sendToClients(new ModEnergySyncS2CPacket(energy, ModCoolBoxBlockEntityBase.this.m_58899_()));
            }
        }
    };
    /**
     * The tank accepts only fluids that pass isValidFluid, so fill from any source rejects
     * anything but liquid coolant.
     */
    protected final FluidTank FLUID_TANK = new FluidTank(getConfig().COOLANT.FLUID_MAX_CAPACITY) {
        @Override
        public boolean isFluidValid(FluidStack stack) {
            return isValidFluid(stack);
        }

        @Override
        protected void onContentsChanged() {
            // Same change-and-sync path as the energy buffer, sending the tank's current fluid
            // with this block position.
            ModCoolBoxBlockEntityBase.this.m_6596_();
            if (ModCoolBoxBlockEntityBase.this.m_58904_() != null) {
                if (!ModCoolBoxBlockEntityBase.this.m_58904_().m_5776_())
                    ModNetwork.sendToClients(new ModFluidSyncS2CPacket(fluid, ModCoolBoxBlockEntityBase.this.m_58899_()));
            }
        }
    };

    /**
     * These stay empty until onLoad, so before that getCapability hands out empty optionals for
     * items, energy and fluid.
     */
    protected LazyOptional<ModCoolBoxTrackingItemHandler> lazyItems = LazyOptional.empty();
    protected LazyOptional<IEnergyStorage> lazyEnergy = LazyOptional.empty();
    protected LazyOptional<IFluidHandler> lazyFluid = LazyOptional.empty();
    /**
     * One wrapper per Direction, indexed by Direction ordinal, which getCapability uses to pick
     * the face-limited handler.
     */
    protected final LazyOptional<? extends IItemHandler>[] lazySidedHandlers = SidedInvWrapper.create(this, Direction.values());

    /**
     * Reports a count of zero, so a menu using it syncs no extra integer values.
     */
    protected final ContainerData data = new ContainerData() {
        @Override
        public int m_6413_(int pIndex) {
            return switch (pIndex) {
                default -> 0;
            };
        }
        @Override
        public void m_8050_(int pIndex, int pValue) {}
        @Override
        public int m_6499_() {
            return 0;
        }
    };

    public ModCoolBoxBlockEntityBase(BlockEntityType<? extends ModCoolBoxBlockEntityBase> blockEntity,
                                     BlockPos pPos, BlockState pBlockState) {
        super(blockEntity, pPos, pBlockState);
    }

    @Override
    public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap, @Nullable Direction side) {

        // Energy and fluid capabilities are offered on every side, including null, but only when
        // the matching config flag is on.
        if(getConfig().ENERGY_ENABLED && cap == ForgeCapabilities.ENERGY)
            return lazyEnergy.cast();

        if(getConfig().COOLANT_ENABLED && cap ==ForgeCapabilities.FLUID_HANDLER)
            return lazyFluid.cast();

        // With a side given and the f_58859_ flag unset, item access goes through the face
        // wrapper, which applies the slot rules of m_7071_, m_7155_ and m_7157_; with no side it
        // falls through to the unrestricted handler.
        if(!this.f_58859_ && cap == ForgeCapabilities.ITEM_HANDLER && side != null)
            return lazySidedHandlers[side.ordinal()].cast();

        if(cap == ForgeCapabilities.ITEM_HANDLER)
            return lazyItems.cast();

        return super.getCapability(cap, side);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // Energy and fluid optionals are created only when enabled, so a disabled feature keeps an
        // empty optional for the entity's lifetime.
        this.lazyItems = LazyOptional.of(() -> this.items);
        if(getConfig().ENERGY_ENABLED)
            this.lazyEnergy = LazyOptional.of(() -> this.ENERGY_STORAGE);
        if(getConfig().COOLANT_ENABLED)
            this.lazyFluid = LazyOptional.of(() -> this.FLUID_TANK);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        // Invalidating releases every handler given out earlier, including the per-face wrappers.
        this.lazyItems.invalidate();
        this.lazyEnergy.invalidate();
        this.lazyFluid.invalidate();
        for (LazyOptional<? extends IItemHandler> handler : this.lazySidedHandlers)
            handler.invalidate();
    }

    @Override
    protected void m_183515_(@NotNull CompoundTag pTag) {
        super.m_183515_(pTag);
        pTag.m_128365_(INVENTORY_TAG, this.items.serializeNBT());
        pTag.m_128405_(ENERGY_TAG, ENERGY_STORAGE.getEnergyStored());
        // Writes the tank's contents directly into the root tag rather than under a named key.
        FLUID_TANK.writeToNBT(pTag);
    }

    @Override
    public void m_142466_(@NotNull CompoundTag pTag) {
        super.m_142466_(pTag);
        this.items.deserializeNBT(pTag.m_128469_(INVENTORY_TAG));
        // Clamps loaded energy to the configured capacity, e.g. a saved 50000 with a capacity of
        // 20000 loads as 20000.
        ENERGY_STORAGE.setEnergy(Math.min(pTag.m_128451_(ENERGY_TAG), getConfig().ENERGY.MAX_CAPACITY));
        FLUID_TANK.readFromNBT(pTag);
    }

    @Override
    public int m_6643_() {
        return this.items.getSlots();
    }

    @Override
    public boolean m_7983_() {
        // Checks every slot, coolant slots included; isStorageEmpty is the variant that skips
        // slots 0-2.
        return isEmpty(this);
    }

    @Override
    public @NotNull ItemStack m_8020_(int slot) {
        return items.getStackInSlot(slot);
    }

    @Override
    public @NotNull ItemStack m_7407_(int slot, int count) {
        ItemStack stack = this.items.getStackInSlot(slot);

        // Splits count items off the stored stack in place, so the slot keeps whatever is left; an
        // empty slot yields the empty stack and leaves the entity unchanged.
        if(!stack.m_41619_()) {
            ItemStack result = stack.m_41620_(count);
            this.m_6596_();
            return result;
        }

        return ItemStack.f_41583_;
    }

    @Override
    public @NotNull ItemStack m_8016_(int slot) {
        ItemStack stack = this.items.getStackInSlot(slot);
        // Takes the whole stack out and leaves the slot empty without calling m_6596_.
        this.items.setStackInSlot(slot, ItemStack.f_41583_);
        return stack;
    }

    @Override
    public void m_6836_(int slot, @NotNull ItemStack stack) {
        this.items.setStackInSlot(slot, stack);
        this.m_6596_();
    }

    @Override
    public boolean m_6542_(@NotNull Player player) {
        return true;
    }

    @Override
    public void m_6211_() {
        // Empties each slot through the item handler one by one.
        for (int i = 0; i < items.getSlots(); i++) {
            items.setStackInSlot(i, ItemStack.f_41583_);
        }
    }

    @Override
    public void m_5856_(@NotNull Player pPlayer) {
        if (this.m_58904_() != null && !this.f_58859_) {
            // Players for whom m_5833_ is true are not counted as openers, so they trigger no
            // sound or door change.
            if (!pPlayer.m_5833_()) {
                this.openersCounter.m_155452_(pPlayer, this.m_58904_(), this.m_58899_(), this.m_58900_());
            }
        }
    }

    @Override
    public void m_5785_(@NotNull Player pPlayer) {
        if (this.m_58904_() != null && !this.f_58859_) {
            if (!pPlayer.m_5833_()) {
                this.openersCounter.m_155468_(pPlayer, this.m_58904_(), this.m_58899_(), this.m_58900_());
            }
        }
    }

    public void recheckOpen() {
        // Recounts viewers from the world so the open state follows players who left without a
        // closing call.
        if (this.m_58904_() != null && !this.f_58859_)
            this.openersCounter.m_155476_(this.m_58904_(), this.m_58899_(), this.m_58900_());
    }

    // Slots 0-2 hold coolant input, tank input and tank output; the remaining slots are storage.
    @Override
    public int @NotNull [] m_7071_(@NotNull Direction pSide) {

        // Local helper classes keep the slot-list builders beside the one method that uses them.
        class Inner{
            static int[] getStorageSlots(ModCoolBoxTrackingItemHandler items){
                // Storage slots start after the three coolant slots, e.g. 30 slots give the array
                // 3 to 29, 27 entries.
                int slotsLength= items.getSlots() - 3;
                int[] slots = new int[slotsLength];
                for (int i = 0; i< slots.length; i++){
                    slots[i]=i + 3;
                }
                return slots;
            }

            static int[] getCoolantSlots(ModCoolBoxTrackingItemHandler items){
                int slotsLength = 3;
                int[] slots = new int[slotsLength];
                for (int i = 0; i< slots.length; i++){
                    slots[i]=i;
                }
                return slots;
            }
        }

        // With coolant disabled every face reaches storage only, so slots 0-2 are never exposed to
        // automation.
        if(!getConfig().COOLANT_ENABLED)
            return Inner.getStorageSlots(items);

        // With coolant enabled, top and bottom reach storage while the four horizontal faces reach
        // slots 0-2.
        return switch (pSide) {
            case UP, DOWN   -> Inner.getStorageSlots(items);
            default         -> Inner.getCoolantSlots(items);
        };
    }

    @Override
    public boolean m_7155_(int index, @NotNull ItemStack stack, Direction direction) {

        class Inner{
            static boolean canInsertStorage(ModCoolBoxBlockEntityBase blockEntity,
                                            int index, ItemStack stack){
                // Coolant slots are closed to storage insertion; the rest is left to
                // ModCoolBoxContainerSlot.canInsert.
                if (index < 3)
                    return false;

                if (ModCoolBoxContainerSlot.canInsert(blockEntity, stack))
                    return true;

                return false;
            }

            static boolean canInsertCoolant(int index, ItemStack stack){
                // Side insertion reaches slot 0 (coolant input) and slot 1 (container to fill)
                // only; slot 2 receives output and accepts nothing.
                return switch (index) {
                    case 0 -> ModCoolantInputSlot.canInsert(stack);
                    case 1 -> ModCoolantTankInputSlot.canInsert(stack);
                    default -> false;
                };
            }
        }

        if(!getConfig().COOLANT_ENABLED)
            return Inner.canInsertStorage(this, index, stack);

        return switch (direction){
            case UP, DOWN -> Inner.canInsertStorage(this, index, stack);
            default -> Inner.canInsertCoolant(index, stack);
        };
    }

    @Override
    public boolean m_7157_(int index, @NotNull ItemStack stack, @NotNull Direction direction) {

        class Inner{
            static boolean canExtractStorage(int index){
                if (index < 3)
                    return false;
                else
                    return true;
            }

            static boolean canExtractCoolant(int index, ItemStack stack){
                return switch (index){
                    // Slot 0 can be pulled out from a side once it holds an empty bucket or an
                    // item the input slot would no longer accept, so spent containers leave but
                    // coolant waiting to be used stays.
                    case 0 -> ModCoolantInputSlot.isEmptyBucket(stack)
                                                        || !ModCoolantInputSlot.canInsert(stack);
                    // Slot 2 holds filled output and can always be extracted.
                    case 2 -> true;
                    default -> false;
                };
            }
        }

        if(!getConfig().COOLANT_ENABLED)
            return Inner.canExtractStorage(index);

        return switch (direction){
            case UP, DOWN -> Inner.canExtractStorage(index);
            default -> Inner.canExtractCoolant(index, stack);
        };
    }

    protected boolean isMaxEnergy(){
        // Uses greater-or-equal so a buffer holding more than its reported maximum still counts as
        // full.
        return ENERGY_STORAGE.getEnergyStored() >= ENERGY_STORAGE.getMaxEnergyStored();
    }

    public IEnergyStorage getEnergyStorage(){
        return ENERGY_STORAGE;
    }

    public void setEnergyLevel(int energy){
        this.ENERGY_STORAGE.setEnergy(energy);
    }

    protected boolean hasEnoughEnergy() {
        // True when one tick's worth of consumption is available, e.g. a rate of 20 needs at least
        // 20 stored.
        return ENERGY_STORAGE.getEnergyStored() >= getConfig().ENERGY.CONSUMPTION_RATE;
    }

    protected void simulateEnergy(){
        // Feeds up to 64 energy directly into the buffer, subject to its transfer limit and
        // remaining capacity.
        int testMaxReceive = 64;
        ENERGY_STORAGE.receiveEnergy(testMaxReceive, false);
    }

    protected void consumeEnergy() {
        this.ENERGY_STORAGE.extractEnergy(getConfig().ENERGY.CONSUMPTION_RATE, false);
    }

    public FluidTank getFluidTank(){
        return this.FLUID_TANK;
    }

    public void setFluidStack(FluidStack fluidStack){
        this.FLUID_TANK.setFluid(fluidStack);
        this.m_6596_();
    }

    public FluidStack getFluidStack(){
        return this.FLUID_TANK.getFluid();
    }

    protected int getFluidAmount(){
        return this.FLUID_TANK.getFluidAmount();
    }

    public static boolean isValidFluid(FluidStack fluidStack){
        // An empty stack is rejected first, so a tank with no fluid never counts as holding
        // coolant.
        return !fluidStack.isEmpty() && fluidStack.getFluid() == LIQUID_COOLANT_FLUID.get();
    }

    protected boolean hasEnoughValidFluid() {
        // Needs both liquid coolant in the tank and at least one consumption step's worth of it.
        return isValidFluid(getFluidStack())
                && getFluidAmount() >= getConfig().COOLANT.FLUID_CONSUMPTION_RATE;
    }

    protected void consumeFluid() {
        // Drains one consumption step; the tank drains only what it holds, so less than the full
        // rate may come out.
        this.FLUID_TANK.drain(getConfig().COOLANT.FLUID_CONSUMPTION_RATE, IFluidHandler.FluidAction.EXECUTE);
    }

    protected void importFluidFromInput() {
        ItemStack inputStack = items.getStackInSlot(0);

        if(inputStack.m_41619_())
            return;

        // Fluid containers take priority; the solid coolant path runs only for items without valid
        // fluid.
        if(ModCoolantInputSlot.hasValidFluid(inputStack))
            transferFluidFrom(inputStack);
        else if (ModCoolantInputSlot.isSolidCoolant(inputStack))
            convertToFluid(inputStack);
    }

    protected void transferFluidFrom(ItemStack inputStack){
        boolean isBucket = ModCoolantInputSlot.isCoolantBucket(inputStack);

        // Buckets ask for a full bucket volume while other containers ask for the configured
        // transfer rate, both capped by free tank space: with 500 mB free a bucket asks for 500.
        int drainAmount = Math.min(FLUID_TANK.getSpace(),
                isBucket ? FluidType.BUCKET_VOLUME : getConfig().COOLANT.FLUID_MAX_TRANSFER);

        // A bucket must empty completely, so in the example above 500 falls below the 1000
        // threshold and nothing moves until a full bucket fits.
        int minThreshold = isBucket ? FluidType.BUCKET_VOLUME : 0;

        if(drainAmount <= 0 || drainAmount < minThreshold)
            return;

        inputStack.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM)
                .ifPresent(fluidHandlerItem -> {
                    // Simulates first so only fluid the tank accepts is actually drained from the
                    // item.
                    FluidStack simFluidStack = fluidHandlerItem.drain(drainAmount, IFluidHandler.FluidAction.SIMULATE);
                    if(FLUID_TANK.isFluidValid(simFluidStack)){
                        FluidStack drained = fluidHandlerItem.drain(drainAmount, IFluidHandler.FluidAction.EXECUTE);
                        if(!drained.isEmpty()){
                            int filled = FLUID_TANK.fill(drained, IFluidHandler.FluidAction.EXECUTE);
                            // A bucket is swapped for its crafting remainder once any fluid went
                            // in, while other containers keep their reduced contents in slot 0.
                            if(filled>0 && isBucket){
                                ItemStack remainder = inputStack.getCraftingRemainingItem();
                                items.setStackInSlot(0,
                                        remainder.m_41619_() ? ItemStack.f_41583_ : remainder);
                            }
                        }
                    }
                });
    }

    protected void convertToFluid(ItemStack inputStack){
        Integer coolantAmount = ConfigCommon.CACHE.MISC.SOLID_COOLANTS.get(inputStack.m_41720_());
        // Items missing from the solid coolant table, or mapped to zero or less, are ignored.
        if(coolantAmount == null || coolantAmount<=0) return;

        FluidStack fluidStack = new FluidStack(LIQUID_COOLANT_FLUID.get(), coolantAmount);

        // The item is used only when its whole amount fits, e.g. 250 mB with 200 mB free simulates
        // a fill of 200, so nothing is consumed.
        if(FLUID_TANK.fill(fluidStack, IFluidHandler.FluidAction.SIMULATE) == coolantAmount){
            inputStack.m_41774_(1);
            FLUID_TANK.fill(fluidStack, IFluidHandler.FluidAction.EXECUTE);
        }
    }

    protected void exportFluidToTank(){
        // Filling runs only with coolant in the tank, an item in slot 1, an empty slot 2 and an
        // item that slot 1 accepts.
        if (getFluidAmount()<=0)
            return;

        ItemStack inputStack = items.getStackInSlot(1);
        if(inputStack.m_41619_())
            return;

        ItemStack outputStack = items.getStackInSlot(2);
        if(!outputStack.m_41619_())
            return;

        if(!ModCoolantTankInputSlot.canInsert(inputStack))
            return;

        boolean isBucket = ModCoolantTankInputSlot.isEmptyBucket(inputStack);

        // A container takes the smaller of its own free space and the tank's contents, while an
        // empty bucket always needs exactly one bucket volume.
        int drainAmount = Math.min(
                ModCoolantTankInputSlot.getSpace(inputStack),
                getFluidAmount());

        if(isBucket)
            drainAmount = FluidType.BUCKET_VOLUME;

        int minThreshold = isBucket ? FluidType.BUCKET_VOLUME : 0;

        // With 800 mB in the tank a bucket asks for 1000 and is skipped here until the tank holds
        // enough.
        if(getFluidAmount() < drainAmount)
            return;

        if(drainAmount <=0 || drainAmount< minThreshold)
            return;

        // The simulated drain must match exactly before fluid leaves the tank.
        if (FLUID_TANK.drain(drainAmount, IFluidHandler.FluidAction.SIMULATE).getAmount() != drainAmount)
            return;

        FLUID_TANK.drain(drainAmount, IFluidHandler.FluidAction.EXECUTE);

        // An empty bucket is used up and slot 2 receives a fresh liquid coolant bucket.
        if (isBucket) {
            inputStack.m_41774_(1);
            items.setStackInSlot(2, new ItemStack(LIQUID_COOLANT_BUCKET.get()));
        } else {
            // Works on a one-item copy so that slot 1 is reduced only after the copy accepts the
            // full amount.
            ItemStack inputStackCopy = inputStack.m_255036_(1);
            int fillAmount = drainAmount;

            inputStackCopy.getCapability(ForgeCapabilities.FLUID_HANDLER_ITEM)
                    .ifPresent(fluidHandlerItem -> {
                        FluidStack toFill = new FluidStack(
                                LIQUID_COOLANT_FLUID.get(),
                                fillAmount
                        );
                        // The copy must accept exactly fillAmount in simulation; then it is
                        // filled, one item leaves slot 1 and the filled copy goes to slot 2.
                        if (fluidHandlerItem.fill(toFill, IFluidHandler.FluidAction.SIMULATE) == fillAmount) {
                            fluidHandlerItem.fill(toFill, IFluidHandler.FluidAction.EXECUTE);
                            inputStack.m_41774_(1);
                            items.setStackInSlot(2, inputStackCopy);
                        }
                    });
        }
    }

    /**
     * Subclass hooks: getConfig supplies every limit and switch used here, and
     * getCacheContainerSize sets the slot count, which must be at least 3 for the slot layout to
     * hold.
     */
    public abstract ModEnums.CoolBoxType getCoolBoxType();
    public abstract ConfigCommon.Cache.Machines.CoolBox getConfig();
    public abstract int getCacheContainerSize();

    public static void clientTick(Level level, BlockPos pos,
                                  BlockState state, ModCoolBoxBlockEntityBase blockEntity) {
        // Runs only where level.f_46443_ is set, and only updates the looping processing sound
        // from the block's ACTIVE property.
        if(!level.f_46443_)
            return;

        boolean isActive = state.m_61143_(ModProperties.ACTIVE);
        ConfigCommon.Cache.Machines.CoolBox config = blockEntity.getConfig();

        if (config.SOUNDS.PROCESSING_ENABLED)
            ModCoolBoxProcessingSoundHandler.updateSound(level, pos, isActive);
    }

    public static void serverTick(Level level, BlockPos pos,
                                  BlockState state, ModCoolBoxBlockEntityBase blockEntity) {
        // Returns where level.f_46443_ is set, so coolant transfer and consumption happen on one
        // side only.
        if (level.f_46443_) return;

        ConfigCommon.Cache.Machines.CoolBox config = blockEntity.getConfig();
        blockEntity.tickHelper.tick();

        // Coolant transfer runs before the activity check, so slots and tank keep moving even
        // while the machine is off.
        if(config.COOLANT_ENABLED){
            blockEntity.importFluidFromInput();
            blockEntity.exportFluidToTank();
        }

        boolean redstoneDisabled = isRedstoneDisabled(level, pos);

        // A redstone-disabled machine that is already inactive stops here; an active one continues
        // so it can switch itself off below.
        if (redstoneDisabled && !state.m_61143_(ModProperties.ACTIVE))
            return;

        // A disabled resource never blocks operation, e.g. with energy off hasEnoughEnergy is
        // always true.
        boolean hasEnoughEnergy = blockEntity.hasEnoughEnergy() || !config.ENERGY_ENABLED;
        boolean hasEnoughCoolant = blockEntity.hasEnoughValidFluid() || !config.COOLANT_ENABLED;
        boolean canOperate = hasEnoughEnergy && hasEnoughCoolant;

        boolean wasActive = state.m_61143_(ModProperties.ACTIVE);
        // Active means not redstone-disabled, supplied with energy and coolant, and holding at
        // least one item in a storage slot.
        boolean shouldBeActive = !redstoneDisabled && canOperate && !isStorageEmpty(blockEntity);
        boolean changed = false;

        if (wasActive != shouldBeActive) {
            // Writes the new ACTIVE value with flag 3 and plays the start or stop sound only on a
            // real transition.
            level.m_7731_(pos, state.m_61124_(ModProperties.ACTIVE, shouldBeActive), 3);
            if (config.SOUNDS.START_STOP_ENABLED)
                blockEntity.playSound(state, shouldBeActive ? ModSounds.FREEZER_START.get() : ModSounds.FREEZER_STOP.get());
            changed = true;
        }

        // Energy is drawn on every active tick, coolant only on ticks where everySeconds(1)
        // reports true.
        if (shouldBeActive){
            if (config.ENERGY_ENABLED) {
                int before = blockEntity.getEnergyStorage().getEnergyStored();
                blockEntity.consumeEnergy();
                int after = blockEntity.getEnergyStorage().getEnergyStored();

                // Compares before and after so that an empty buffer, which drains nothing, does
                // not set changed.
                if (before != after)
                    changed = true;
            }

            if (config.COOLANT_ENABLED && blockEntity.tickHelper.everySeconds(1)) {
                int before = blockEntity.getFluidAmount();
                blockEntity.consumeFluid();
                int after = blockEntity.getFluidAmount();

                if (before != after)
                    changed = true;
            }
        }

        // Collects all changes of this tick into a single m_155232_ call.
        if (changed)
            m_155232_(level, pos, state);
    }

    protected void updateOpenState(BlockState pState, boolean pOpen) {
        // Requires a level; the open property is written with flag 3.
        assert this.f_58857_ != null;
        this.f_58857_.m_7731_(this.m_58899_(), pState
                .m_61124_(BlockStateProperties.f_61446_, pOpen), 3);
    }

    protected void playSound(BlockState pState, SoundEvent pSound) {
        // Offsets the sound half a block along the vector of the f_61374_ direction, e.g. (0,0,-1)
        // at block (10,64,10) gives (10.5, 64.5, 10.0).
        Vec3i vec3i = pState.m_61143_(BlockStateProperties.f_61374_).m_122436_();
        double x = this.f_58858_.m_123341_() + 0.5D + vec3i.m_123341_() / 2.0D;
        double y = this.f_58858_.m_123342_() + 0.5D + vec3i.m_123342_() / 2.0D;
        double z = this.f_58858_.m_123343_() + 0.5D + vec3i.m_123343_() / 2.0D;
        assert this.f_58857_ != null;
        // Plays at volume 0.35 with a pitch between 0.9 and 1.0 from a random value scaled by 0.1.
        this.f_58857_.m_6263_(null, x, y, z, pSound, SoundSource.BLOCKS, 0.35F,
                this.f_58857_.f_46441_.m_188501_() * 0.1F + 0.9F);
    }

    public ItemStackHandler getItems(){
        return this.items;
    }

    public void drops() {
        // Copies every slot, coolant slots included, into a temporary container so
        // Containers.m_19002_ can spill them at the block position.
        SimpleContainer inventory = new SimpleContainer(this.items.getSlots());
        for (int i = 0; i < this.items.getSlots(); i++) {
            inventory.m_6836_(i, this.items.getStackInSlot(i));
        }

        if (this.m_58904_() != null)
            Containers.m_19002_(this.m_58904_(), this.f_58858_, inventory);
    }

    protected static boolean isEmpty(ModCoolBoxBlockEntityBase blockEntity) {
        for (int i = 0; i < blockEntity.items.getSlots(); i++)
            if (!blockEntity.items.getStackInSlot(i).m_41619_())
                return false;
        return true;
    }

    protected static boolean isStorageEmpty(ModCoolBoxBlockEntityBase blockEntity){
        // Starts at slot 3, so coolant items alone never make the machine active.
        for (int i = 3; i < blockEntity.items.getSlots(); i++)
            if (!blockEntity.items.getStackInSlot(i).m_41619_())
                return false;
        return true;
    }

    public static boolean isRedstoneDisabled(Level level, BlockPos pos) {
        return level.m_276867_(pos);
    }

    public boolean isRedstoneDisabled() {
        // Without a level the machine counts as redstone-disabled.
        if (this.f_58857_ != null)
            return isRedstoneDisabled(this.f_58857_, this.m_58899_());
        return true;
    }

    public boolean isActive() {
        return this.m_58900_().m_61143_(ModProperties.ACTIVE);
    }

    public static boolean isFood(ItemStack itemStack){return itemStack.m_41614_();}
}
