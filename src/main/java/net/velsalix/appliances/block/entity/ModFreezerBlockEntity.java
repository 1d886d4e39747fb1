/*
 * Keeps the freezer's item inventory and energy buffer and drives its ACTIVE state each tick.
 * Items sit in an ItemStackHandler reached through the container methods and through Forge
 * capabilities: per-side wrappers, or the whole handler when no side is given. Energy is exposed
 * only when the config enables it, and each change is sent to clients. An openers counter plays
 * open and close sounds and sets the block's OPEN property as players open and close the menu. The
 * static tick runs on both sides: clients start or stop a hum sound from ACTIVE, while the server
 * derives ACTIVE from redstone, energy and contents and draws energy while active.
 */
package net.velsalix.appliances.block.entity;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Vec3i;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.WorldlyContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.ContainerOpenersCounter;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.energy.IEnergyStorage;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.wrapper.SidedInvWrapper;
import net.velsalix.appliances.ConfigCommon;
import net.velsalix.appliances.block.ModFreezerBlock;
import net.velsalix.appliances.client.sound.FreezerHumSound;
import net.velsalix.appliances.core.energy.ModEnergyStorage;
import net.velsalix.appliances.core.item.FreezerSlot;
import net.velsalix.appliances.network.packet.ModEnergySyncS2CPacket;
import net.velsalix.appliances.registry.ModBlockEntityTypes;
import net.velsalix.appliances.registry.ModNetwork;
import net.velsalix.appliances.registry.ModProperties;
import net.velsalix.appliances.registry.ModSounds;
import net.velsalix.appliances.screen.freezer.ModFreezerMenu;

import org.jetbrains.annotations.NotNull;

public class ModFreezerBlockEntity extends BlockEntity implements MenuProvider, WorldlyContainer {
	private static final String INVENTORY_TAG = "inventory";
	private static final String ENERGY_TAG = "energy";
	/**
	 * Client-side handle to the hum sound; tick replaces it when it is null or finished and stops
	 * it when the freezer goes inactive.
	 */
	@OnlyIn(Dist.CLIENT)
	@Nullable
	private FreezerHumSound humSound;

	/**
	 * The slot count comes from the menu class so menu and storage agree; the block compares it
	 * with the configured rows before opening.
	 */
	private final ItemStackHandler items = new ItemStackHandler(ModFreezerMenu.getContainerSize());
	/**
	 * Counts the players viewing this freezer's menu; the first opener and the last closer trigger
	 * the open and close callbacks below.
	 */
	private final ContainerOpenersCounter openersCounter = new ContainerOpenersCounter() {
		protected void m_142292_(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state) {
			if (ConfigCommon.CACHE.MACHINES.FREEZER.SOUNDS.OPEN_CLOSE_ENABLED) {
				ModFreezerBlockEntity.this.playSound(state, ModSounds.FREEZER_OPEN.get());
			}
			// OPEN is written after the sound, based on the state the counter passed in.
			ModFreezerBlockEntity.this.updateOpenState(state, true);
		}

		// When the GUI is closed
		protected void m_142289_(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state) {
			if (ConfigCommon.CACHE.MACHINES.FREEZER.SOUNDS.OPEN_CLOSE_ENABLED) {
				ModFreezerBlockEntity.this.playSound(state, ModSounds.FREEZER_CLOSE.get());
			}
			ModFreezerBlockEntity.this.updateOpenState(state, false);
		}

		// When the number of players with the GUI open changes
		protected void m_142148_(@NotNull Level level, @NotNull BlockPos pos, @NotNull BlockState state, int oldCount,
				int newCount) {
		}

		// Whether the player's open menu belongs to this freezer
		protected boolean m_142718_(Player player) {
			// A player counts as a viewer only if their current menu is a freezer menu whose
			// container is this exact instance, so viewers of another freezer are not counted.
			if (player.f_36096_ instanceof ModFreezerMenu menu) {
				return menu.getContainer() == ModFreezerBlockEntity.this;
			} else {
				return false;
			}
		}
	};
	/**
	 * Both start empty and are filled in onLoad, so capability queries before load get nothing for
	 * items or energy.
	 */
	private LazyOptional<ItemStackHandler> lazyItems = LazyOptional.empty();
	private LazyOptional<IEnergyStorage> lazyEnergy = LazyOptional.empty();
	/**
	 * One wrapper per Direction, indexed by ordinal and built from this entity's side rules, so
	 * the insert and extract checks below apply to automation.
	 */
	private final LazyOptional<? extends IItemHandler>[] lazySidedHandlers;
	/**
	 * The menu's synced data reports zero values; it is only handed to the menu on creation.
	 */
	private final ContainerData data;

	// Energy
	private final ModEnergyStorage ENERGY_STORAGE = new ModEnergyStorage(getEnergyMaxCapacity(),
			getEnergyMaxTransfer()) {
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
			// Every change marks the entity changed for saving and broadcasts the new amount with
			// the position so clients can update their copy.
			ModFreezerBlockEntity.this.m_6596_();
			ModNetwork.sendToClients(new ModEnergySyncS2CPacket(this.energy, ModFreezerBlockEntity.this.m_58899_()));
		}
	};

	// Energy
	public static int getEnergyConsumptionRate() {
		// Read from the config cache on every call, so each tick uses the current value.
		return ConfigCommon.CACHE.MACHINES.FREEZER.ENERGY.CONSUMPTION_RATE;

	}

	public static int getEnergyMaxCapacity() {
		return ConfigCommon.CACHE.MACHINES.FREEZER.ENERGY.MAX_CAPACITY;
	}

	public static int getEnergyMaxTransfer() {
		return ConfigCommon.CACHE.MACHINES.FREEZER.ENERGY.MAX_TRANSFER;
	}

	@Override
	public @NotNull <T> LazyOptional<T> getCapability(@NotNull Capability<T> cap,
			@org.jetbrains.annotations.Nullable Direction side) {
		// Energy is checked first and ignores the side; with energy disabled, the request falls
		// through to the superclass.
		if (ConfigCommon.CACHE.MACHINES.FREEZER.ENERGY_ENABLED && (cap == ForgeCapabilities.ENERGY)) {
			return lazyEnergy.cast();
		}
		// While the entity is not removed, a request with a side gets that face's wrapper; a null
		// side gets the unrestricted handler below.
		if (!this.f_58859_ && cap == ForgeCapabilities.ITEM_HANDLER && side != null) {
			return this.lazySidedHandlers[side.ordinal()].cast();
		}

		if (cap == ForgeCapabilities.ITEM_HANDLER) {
			return lazyItems.cast();
		}
		return super.getCapability(cap, side);
	}

	public ModFreezerBlockEntity(BlockPos pPos, BlockState pBlockState) {
		super(ModBlockEntityTypes.FREEZER.get(), pPos, pBlockState);
		this.lazySidedHandlers = SidedInvWrapper.create(this, Direction.values());
		this.data = new ContainerData() {
			public int m_6413_(int pIndex) {
				switch (pIndex) {
				default:
					return 0;
				}
			}

			public void m_8050_(int pIndex, int pValue) {
			}

			public int m_6499_() {
				return 0;
			}
		};
	}

	@Override
	public void onLoad() {
		super.onLoad();
		// Itens
		this.lazyItems = LazyOptional.of(() -> items);
		// Energia
		if (ConfigCommon.CACHE.MACHINES.FREEZER.ENERGY_ENABLED) {
			// The energy optional stays empty when energy is disabled, matching the check in
			// getCapability.
			this.lazyEnergy = LazyOptional.of(() -> ENERGY_STORAGE);
		}
	}

	@Override
	public void invalidateCaps() {
		super.invalidateCaps();
		// Itens
		this.lazyItems.invalidate();
		// Energia
		if (ConfigCommon.CACHE.MACHINES.FREEZER.ENERGY_ENABLED) {
			this.lazyEnergy.invalidate();
		}
		// The sided wrappers are invalidated too, so holders of them see them as no longer valid.
		for (LazyOptional<? extends IItemHandler> handler : this.lazySidedHandlers) {
			handler.invalidate();
		}
	}

	@Override
	public int m_6643_() {
		return items.getSlots();
	}

	@Override
	public boolean m_7983_() {
		return isEmpty(this);
	}

	@Override
	public @NotNull ItemStack m_8020_(int slot) {
		return items.getStackInSlot(slot);
	}

	@Override
	public @NotNull ItemStack m_7407_(int slot, int count) {
		ItemStack stack = items.getStackInSlot(slot);
		if (!stack.m_41619_()) {
			// Splitting changes the stored stack in place, so count items leave the slot; removing
			// 5 from a stack of 12 leaves 7. An empty slot returns the empty stack without marking
			// a change.
			ItemStack result = stack.m_41620_(count);
			m_6596_();
			return result;
		}
		return ItemStack.f_41583_;
	}

	@Override
	public @NotNull ItemStack m_8016_(int slot) {
		ItemStack stack = items.getStackInSlot(slot);
		// The whole stack is taken without marking the entity changed.
		items.setStackInSlot(slot, ItemStack.f_41583_);
		return stack;
	}

	@Override
	public void m_6836_(int slot, @NotNull ItemStack stack) {
		items.setStackInSlot(slot, stack);
		m_6596_();
	}

	@Override
	public boolean m_6542_(@NotNull Player player) {
		return true;
	}

	@Override
	public void m_6211_() {
		for (int i = 0; i < items.getSlots(); i++) {
			items.setStackInSlot(i, ItemStack.f_41583_);
		}
	}

	@Override
	public void m_5856_(@NotNull Player pPlayer) {
		// Spectators, a removed entity and an entity without a level are ignored, so they never
		// change the viewer count or OPEN.
		if (this.m_58904_() != null && !this.f_58859_ && !pPlayer.m_5833_()) {
			this.openersCounter.m_155452_(pPlayer, this.m_58904_(), this.m_58899_(), this.m_58900_());
		}
	}

	@Override
	public void m_5785_(@NotNull Player pPlayer) {
		if (this.m_58904_() != null && !this.f_58859_ && !pPlayer.m_5833_()) {
			this.openersCounter.m_155468_(pPlayer, this.m_58904_(), this.m_58899_(), this.m_58900_());
		}
	}

	public void recheckOpen() {
		if (!this.f_58859_ && this.m_58904_() != null) {
			this.openersCounter.m_155476_(this.m_58904_(), this.m_58899_(), this.m_58900_());
		}
	}

	@Override
	public int @NotNull [] m_7071_(@NotNull Direction pSide) {
		// Every side sees all slots, 0 to n-1; the per-side limits come from the insert and
		// extract checks.
		int[] slots = new int[items.getSlots()];
		for (int i = 0; i < slots.length; i++) {
			slots[i] = i;
		}
		return slots;
	}

	@Override
	public boolean m_7155_(int index, @NotNull ItemStack stack, Direction direction) {
		// FreezerSlot.canInsert alone decides; an allowed stack is accepted from every direction.
		if (FreezerSlot.canInsert(stack)) {
			if (direction == Direction.UP)
				return true; // Allow item insert in the top part of the block
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean m_7157_(int index, @NotNull ItemStack stack, @NotNull Direction direction) {
		// Extraction is refused from the top face and allowed from every other side, whatever the
		// slot or stack.
		return (direction != Direction.UP);
	}

	@Override
	protected void m_183515_(@NotNull CompoundTag pTag) {
		// Energy is saved as a plain int beside the inventory compound; loading reads the same two
		// keys.
		pTag.m_128365_(INVENTORY_TAG, items.serializeNBT());
		pTag.m_128405_(ENERGY_TAG, ENERGY_STORAGE.getEnergyStored());
		super.m_183515_(pTag);
	}

	@Override
	public void m_142466_(@NotNull CompoundTag pTag) {
		super.m_142466_(pTag);
		// A tag without these keys reads as an empty compound and zero energy.
		items.deserializeNBT(pTag.m_128469_(INVENTORY_TAG));
		ENERGY_STORAGE.setEnergy(pTag.m_128451_(ENERGY_TAG));
	}

	@org.jetbrains.annotations.Nullable
	@Override
	public AbstractContainerMenu m_7208_(int pContainerId, @NotNull Inventory pPlayerInventory,
			@NotNull Player pPlayer) {
		// The current energy is broadcast before the menu is built so the opening client starts
		// from the server's value.
		ModNetwork
				.sendToClients(new ModEnergySyncS2CPacket(this.ENERGY_STORAGE.getEnergyStored(), m_58899_()));

		return new ModFreezerMenu(pContainerId, pPlayerInventory, this, this.data);
	}

	@Override
	public @NotNull Component m_5446_() {
		return Component.m_237115_("container.appliances.freezer");
	}

	private static boolean isMaxEnergy(ModFreezerBlockEntity blockEntity) {
		return blockEntity.ENERGY_STORAGE.getEnergyStored() >= blockEntity.ENERGY_STORAGE.getMaxEnergyStored();
	}

	public IEnergyStorage getEnergyStorage() {
		return ENERGY_STORAGE;
	}

	public void setEnergyLevel(int energy) {
		this.ENERGY_STORAGE.setEnergy(energy);
	}

	private static boolean hasEnoughEnergy(ModFreezerBlockEntity blockEntity) {
		// Running needs at least one tick's consumption; with a rate of 10, a buffer of 9 cannot
		// keep the freezer active.
		return blockEntity.ENERGY_STORAGE.getEnergyStored() >= getEnergyConsumptionRate();
	}

	private static void simulateEnergy(ModFreezerBlockEntity blockEntity) {
		int testMaxReceive = 64;
		blockEntity.ENERGY_STORAGE.receiveEnergy(testMaxReceive, false);
	}

	private static void extractEnergy(ModFreezerBlockEntity blockEntity) {
		blockEntity.ENERGY_STORAGE.extractEnergy(getEnergyConsumptionRate(), false);
	}

	private void updateOpenState(BlockState pState, boolean pOpen) {
		assert this.f_58857_ != null;
		// Flag 3 both notifies neighbours and sends the new state to clients.
		this.f_58857_.m_7731_(this.m_58899_(), pState.m_61124_(ModFreezerBlock.OPEN, pOpen), 3);
	}

	private void playSound(BlockState pState, SoundEvent pSound) {
		// The sound sits half a block past the centre toward the front; facing north at (10, 64,
		// 20) with normal (0, 0, -1) gives (10.5, 64.5, 20.0). The pitch ranges from 0.9 up to
		// just under 1.0, at volume 0.35.
		Vec3i vec3i = pState.m_61143_(ModFreezerBlock.FACING).m_122436_();
		double x = this.f_58858_.m_123341_() + 0.5D + vec3i.m_123341_() / 2.0D;
		double y = this.f_58858_.m_123342_() + 0.5D + vec3i.m_123342_() / 2.0D;
		double z = this.f_58858_.m_123343_() + 0.5D + vec3i.m_123343_() / 2.0D;
		assert f_58857_ != null;
		this.f_58857_.m_6263_(null, x, y, z, pSound, SoundSource.BLOCKS, 0.35F,
				this.f_58857_.f_46441_.m_188501_() * 0.1F + 0.9F);
	}

	public ItemStackHandler getItems() {
		return this.items;
	}

	public void drops() {
		// The stacks are put into a temporary container so the vanilla helper can scatter them at
		// the block position; the handler itself is not cleared here.
		SimpleContainer inventory = new SimpleContainer(items.getSlots());
		for (int i = 0; i < items.getSlots(); i++) {
			inventory.m_6836_(i, items.getStackInSlot(i));
		}
		if (this.m_58904_() != null) {
			Containers.m_19002_(this.m_58904_(), this.f_58858_, inventory);
		}
	}

	private static boolean isEmpty(ModFreezerBlockEntity blockEntity) {
		for (int i = 0; i < blockEntity.items.getSlots(); i++) {
			if (!blockEntity.items.getStackInSlot(i).m_41619_()) {
				return false;
			}
		}
		return true;
	}

	public static boolean isRedstoneDisabled(Level level, BlockPos pos) {
		// Any signal the level reports for this position disables the freezer.
		return level.m_276867_(pos);
	}

	public boolean isRedstoneDisabled() {
		if (f_58857_ != null) {
			return isRedstoneDisabled(f_58857_, m_58899_());
		}
		// Without a level the freezer counts as disabled.
		return true;
	}

	public boolean isActive() {
		return this.m_58900_().m_61143_(ModProperties.ACTIVE);
	}

	public static boolean isFood(ItemStack itemStack) {
		return itemStack.m_41614_();
	}

	public static void tick(Level level, BlockPos pos, BlockState state, ModFreezerBlockEntity blockEntity) {
		if (level.m_5776_()) {
			boolean isActive = state.m_61143_(ModFreezerBlock.ACTIVE);
			if (isActive) {
				if (ConfigCommon.CACHE.MACHINES.FREEZER.SOUNDS.PROCESSING_ENABLED) {
					// A new hum starts when there is none or the previous one has finished, so a
					// finished sound is restarted while ACTIVE stays true.
					if (blockEntity.humSound == null || blockEntity.humSound.m_7801_()) {
						blockEntity.humSound = new FreezerHumSound(level, pos);
						Minecraft.m_91087_().m_91106_().m_120367_(blockEntity.humSound);
					}
				}
			} else {
				if (blockEntity.humSound != null && !blockEntity.humSound.m_7801_()) {
					blockEntity.humSound.stopSound();
					blockEntity.humSound = null;
				}
			}
			return;
		}

		boolean redstoneDisabled = isRedstoneDisabled(level, pos);
		// A powered freezer that is already inactive has nothing to change and returns early; a
		// powered freezer that is still active continues so it can switch off.
		if (redstoneDisabled && !state.m_61143_(ModFreezerBlock.ACTIVE)) {
			return;
		}

		boolean canOperate = hasEnoughEnergy(blockEntity) || !ConfigCommon.CACHE.MACHINES.FREEZER.ENERGY_ENABLED;
		boolean wasActive = state.m_61143_(ModProperties.ACTIVE);
		// Active needs no redstone signal, energy for one tick (or energy disabled) and at least
		// one non-empty slot; unpowered, with 50 stored, a rate of 10 and one stack, this gives
		// true.
		boolean shouldBeActive = !redstoneDisabled && canOperate && !isEmpty(blockEntity);

		boolean changed = false;

		if (wasActive != shouldBeActive) {
			// The new state is built from the tick's state argument, and the start or stop sound
			// uses that state's facing.
			level.m_7731_(pos, state.m_61124_(ModFreezerBlock.ACTIVE, shouldBeActive), 3);
			if (ConfigCommon.CACHE.MACHINES.FREEZER.SOUNDS.START_STOP_ENABLED) {
				blockEntity.playSound(state,
						shouldBeActive ? ModSounds.FREEZER_START.get() : ModSounds.FREEZER_STOP.get());
			}
			changed = true;
		}

		// Energy is drawn only while active, and a draw that leaves the amount unchanged does not
		// count as a change.
		if (shouldBeActive && ConfigCommon.CACHE.MACHINES.FREEZER.ENERGY_ENABLED) {
			int before = blockEntity.getEnergyStorage().getEnergyStored();
			extractEnergy(blockEntity);
			int after = blockEntity.getEnergyStorage().getEnergyStored();
			if (before != after) {
				changed = true;
			}
		}

		if (changed) {
			// Only a real change marks the block entity changed, so idle ticks cause no save.
			m_155232_(level, pos, state);
		}
	}
}
