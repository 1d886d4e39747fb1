/*
 * Shared block behaviour for cool boxes. It keeps the FACING, OPEN and ACTIVE state values and
 * starts every box closed and inactive. It also handles a player's use of the block on the server.
 * That use first tries to move coolant between a held fluid container and the block entity's
 * FluidTank when the type's config enables coolant. Only if no fluid moves does it open the menu,
 * after checking the entity's slot count against ModCoolBoxMenuBase.getContainerSize for the same
 * CoolBoxType. Replacing the block with another block calls the entity's drops(). m_213897_ asks
 * the entity to run recheckOpen. Subclasses supply the block entity, ticker and shapes.
 */
package net.velsalix.appliances.block.coolbox;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Mirror;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.Rotation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.fluids.FluidUtil;
import net.minecraftforge.fluids.capability.IFluidHandler;
import net.minecraftforge.fluids.capability.IFluidHandlerItem;
import net.minecraftforge.fluids.capability.templates.FluidTank;
import net.minecraftforge.network.NetworkHooks;
import net.velsalix.appliances.Appliances;
import net.velsalix.appliances.ConfigCommon;
import net.velsalix.appliances.block.entity.coolbox.ModCoolBoxBlockEntityBase;
import net.velsalix.appliances.registry.ModProperties;
import net.velsalix.appliances.registry.data.ModEnums;
import net.velsalix.appliances.screen.coolbox.ModCoolBoxMenuBase;

import org.jetbrains.annotations.NotNull;

public abstract class ModCoolBoxBlockBase extends BaseEntityBlock {
    public static final DirectionProperty FACING = BlockStateProperties.f_61374_;
    public static final BooleanProperty OPEN = BlockStateProperties.f_61446_;
    public static final BooleanProperty ACTIVE = ModProperties.ACTIVE;
    /**
     * Picks both the config entry that getConfig returns and the slot count that must match before
     * the menu opens.
     */
    protected final ModEnums.CoolBoxType coolBoxType;



    public ModCoolBoxBlockBase(ModEnums.CoolBoxType coolBoxType, BlockBehaviour.Properties pProperties) {
        super(pProperties);
        this.coolBoxType = coolBoxType;
        // The default state is NORTH, closed and inactive; m_5573_ sets OPEN and ACTIVE to false
        // again, so a placed box starts that way whatever FACING it gets.
        this.m_49959_(this.f_49792_.m_61090_()
                .m_61124_(FACING, Direction.NORTH)
                .m_61124_(OPEN, Boolean.FALSE)
                .m_61124_(ACTIVE, Boolean.FALSE));
    }


    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> pBuilder) {
        // FACING, OPEN and ACTIVE must all be registered here, since the constructor, m_5573_ and
        // the rotation methods set values for each of them on states built from this definition.
        pBuilder.m_61104_(FACING, OPEN, ACTIVE);
    }

    @Override
    public BlockState m_5573_(BlockPlaceContext pContext) {
        return this.m_49966_()
                .m_61124_(FACING, pContext.m_8125_().m_122424_())
                .m_61124_(OPEN, Boolean.FALSE)
                .m_61124_(ACTIVE, Boolean.FALSE);
    }


    @SuppressWarnings("deprecation") @NotNull
    @Override
    public InteractionResult m_6227_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull Player pPlayer, @NotNull InteractionHand pHand, @NotNull BlockHitResult pHit) {
        // The client side returns SUCCESS at once, so everything below runs only on the server;
        // the ServerPlayer casts and the false passed at the end rely on this early return.
        if (pLevel.m_5776_()) return InteractionResult.SUCCESS;

        ItemStack heldItem = pPlayer.m_21120_(pHand);
        BlockEntity be = pLevel.m_7702_(pPos);

        if (be instanceof ModCoolBoxBlockEntityBase targetBE) {
            // With coolant disabled, the fluid steps are skipped and the use goes straight to the
            // slot-count check and menu.
            if (targetBE.getConfig().COOLANT_ENABLED) {
                FluidTank targetTank = targetBE.getFluidTank();
                // Forge's own transfer between the held item and the block's fluid handler on the
                // clicked face is tried first; the manual transfer below runs only when it reports
                // that nothing happened.
                if (FluidUtil.interactWithFluidHandler(pPlayer, pHand, pLevel, pPos, pHit.m_82434_())) {
                    return InteractionResult.CONSUME;
                } else {
                    LazyOptional<IFluidHandlerItem> optionalTankItem = FluidUtil.getFluidHandler(heldItem);
                    if (optionalTankItem.isPresent()) {
                        IFluidHandlerItem itemTank = optionalTankItem.orElseThrow(NullPointerException::new);
                        boolean isShift = pPlayer.m_6144_();
                        // Sneaking sets the direction: box to item when sneaking, item to box
                        // otherwise.
                        if (isShift) {
                            // Transfer from targetTank TO itemTank
                            FluidStack drained = targetTank.drain(FluidType.BUCKET_VOLUME, IFluidHandler.FluidAction.SIMULATE);
                            if (!drained.isEmpty()) {
                                int filled = itemTank.fill(drained, IFluidHandler.FluidAction.EXECUTE);
                                if (filled > 0) {
                                    targetTank.drain(filled, IFluidHandler.FluidAction.EXECUTE);
                                    // Get the container with the actual filled amount. It is
                                    // copied, since a handler may keep its fluid on the held
                                    // stack itself, which m_41774_ empties below.
                                    ItemStack resultContainer = itemTank.getContainer().m_41777_();
                                    // Unless the f_35937_ flag of m_150110_ is set, one held item
                                    // is removed and the filled container replaces it through
                                    // m_36054_, or through m_36176_ when that returns false; with
                                    // the flag set the held stack stays as it was.
                                    if (!pPlayer.m_150110_().f_35937_) {
                                        heldItem.m_41774_(1);
                                        if (!pPlayer.m_150109_().m_36054_(resultContainer)) {
                                            pPlayer.m_36176_(resultContainer, false);
                                        }
                                    }
                                    return InteractionResult.CONSUME;
                                }
                            }
                        } else {
                            // Transfer from itemTank TO targetTank
                            FluidStack drained = itemTank.drain(FluidType.BUCKET_VOLUME, IFluidHandler.FluidAction.SIMULATE);
                            // Fluid that the tank rejects through isFluidValid is never drained
                            // from the item.
                            if (!drained.isEmpty() && targetTank.isFluidValid(drained)) {
                                // The item is drained by what the box would take, and the box
                                // takes what really came out: a bucket that cannot be emptied
                                // whole into a nearly full box gives nothing.
                                int accepted = targetTank.fill(drained, IFluidHandler.FluidAction.SIMULATE);
                                // For example, with room for 300 in the box and 1000 in the item,
                                // accepted is 300, the item is asked for 300, and filled is
                                // whatever of that actually arrives.
                                int filled = targetTank.fill(itemTank.drain(accepted, IFluidHandler.FluidAction.EXECUTE), IFluidHandler.FluidAction.EXECUTE);
                                // A zero result, such as from an empty item or a full box, does
                                // not return here; it falls through to the menu check below.
                                if (filled > 0) {
                                    // Get the container with the actual remaining amount, copied
                                    // as above.
                                    ItemStack resultContainer = itemTank.getContainer().m_41777_();
                                    if (!pPlayer.m_150110_().f_35937_) {
                                        heldItem.m_41774_(1);
                                        if (!pPlayer.m_150109_().m_36054_(resultContainer)) {
                                            pPlayer.m_36176_(resultContainer, false);
                                        }
                                    }
                                    return InteractionResult.CONSUME;
                                }
                            }
                        }
                    }
                }
            }
            // The menu opens only when the entity's slot count equals the size expected for this
            // CoolBoxType. On a mismatch, the player gets a yellow message through m_240418_, a
            // warning with both counts is logged, and no screen opens.
            if (targetBE.getItems().getSlots() != ModCoolBoxMenuBase.getContainerSize(getCoolBoxType())) {
                ((ServerPlayer) pPlayer).m_240418_(Component.m_237115_("text.appliances.error.inventory_mismatch")
                                        .m_130940_(ChatFormatting.YELLOW), true);
                Appliances.LOGGER.warn("Inventory mismatch! Config slot count: {}, block entity slot count: {}",
                        ModCoolBoxMenuBase.getContainerSize(getCoolBoxType()), targetBE.getItems().getSlots());
            } else {
                NetworkHooks.openScreen(((ServerPlayer) pPlayer), targetBE, pPos); //Container screen factory
            }

            // m_5776_ had to be false to get past the first check, so this always passes false.
            return InteractionResult.m_19078_(pLevel.m_5776_());
        }

        // Any other block entity, or none at all, leaves the use unhandled.
        return InteractionResult.PASS;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void m_6810_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos, @NotNull BlockState pNewState, boolean pMovedByPiston) {
        // Only a change to a different block calls drops(); state changes on the same block, such
        // as OPEN or ACTIVE flipping, do not. drops() runs before the call to super.
        if (pState.m_60734_() != pNewState.m_60734_()) {
            BlockEntity blockEntity = pLevel.m_7702_(pPos);
            if (blockEntity instanceof ModCoolBoxBlockEntityBase targetBlockEntity) {
                targetBlockEntity.drops();
            }
        }
        super.m_6810_(pState, pLevel, pPos, pNewState, pMovedByPiston);
    }

    @SuppressWarnings("deprecation")
    @Override
    public void m_213897_(@NotNull BlockState pState, ServerLevel pLevel, @NotNull BlockPos pPos, @NotNull RandomSource pRandom) {
        BlockEntity blockEntity = pLevel.m_7702_(pPos);
        if (blockEntity instanceof ModCoolBoxBlockEntityBase targetBlockEntity) {
            // recheckOpen is the only work done on this tick.
            targetBlockEntity.recheckOpen();
        }

    }

    @Override
    public boolean m_7278_(@NotNull BlockState pState) {
        return true;
    }

    @Override
    public int m_6782_(@NotNull BlockState pState, @NotNull Level pLevel, @NotNull BlockPos pPos) {
        // The value is what AbstractContainerMenu.m_38918_ gives for the block entity at pPos;
        // m_7278_ above returns true for every state.
        return AbstractContainerMenu.m_38918_(pLevel.m_7702_(pPos));
    }

    @Override
    public @NotNull RenderShape m_7514_(@NotNull BlockState pState) {
        return RenderShape.MODEL;
    }

    @SuppressWarnings("deprecation")
    @Override
    public @NotNull BlockState m_6843_(BlockState pState, Rotation pRotation) {
        // Only FACING is rotated; OPEN and ACTIVE carry over unchanged.
        return pState.m_61124_(FACING, pRotation.m_55954_(pState.m_61143_(FACING)));
    }

    @SuppressWarnings("deprecation")
    @Override
    public @NotNull BlockState m_6943_(@NotNull BlockState pState, @NotNull Mirror pMirror) {
        // Mirroring turns the state by the rotation that pMirror.m_54846_ returns for the current
        // FACING.
        return pState.m_60717_(pMirror.m_54846_(pState.m_61143_(FACING)));
    }

    public ModEnums.CoolBoxType getCoolBoxType() { return coolBoxType;}
    /**
     * The config is looked up in ConfigCommon.CACHE on each call, not stored, so it follows
     * whatever the cache holds for this type at that moment.
     */
    public ConfigCommon.Cache.Machines.CoolBox getConfig() {return ConfigCommon.CACHE.MACHINES.getConfig(getCoolBoxType());}
}
