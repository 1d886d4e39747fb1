package net.velsalix.appliances.network.packet;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.network.NetworkEvent;
import net.velsalix.appliances.block.entity.ModFluidTankBlockEntity;
import net.velsalix.appliances.block.entity.coolbox.ModCoolBoxBlockEntityBase;
import net.velsalix.appliances.screen.coolbox.ModCoolBoxMenuBase;

/**
 * Client-bound packet that pushes a cool box's or a fluid tank's fluid contents to the block
 * entity, and a cool box's to an open menu for it.
 */
public class ModFluidSyncS2CPacket {
    private final FluidStack fluidStack;
    private final BlockPos pos;


    public ModFluidSyncS2CPacket(FluidStack fluidStack, BlockPos pos) {
        this.fluidStack = fluidStack;
        this.pos = pos;
    }

    /**
     * Read order must mirror toBytes: fluid stack first, then position.
     */
    public ModFluidSyncS2CPacket(FriendlyByteBuf buf) {
        this.fluidStack = buf.readFluidStack();
        this.pos = buf.m_130135_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeFluidStack(this.fluidStack);
        buf.m_130064_(this.pos);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // Runs on the client main thread; nothing happens if no level is loaded or the position
        // holds neither a cool box nor a fluid tank.
        context.enqueueWork(() -> {
            ClientLevel clientLevel = Minecraft.m_91087_().f_91073_;
            if(clientLevel != null) {
                BlockEntity blockEntity = clientLevel.m_7702_(this.pos);
                if(blockEntity instanceof ModCoolBoxBlockEntityBase entity) {
                    entity.setFluidStack(fluidStack);

                    LocalPlayer player = Minecraft.m_91087_().f_91074_;
                    if(player != null){
                        AbstractContainerMenu currentMenu = player.f_36096_;
                        // The menu keeps its own fluid stack, so it is updated as well, but only
                        // when it shows the block at this position.
                        if (currentMenu instanceof ModCoolBoxMenuBase menu) {
                            if (menu.getBlockEntity().m_58899_().equals(this.pos)) {
                                menu.setFluidStack(this.fluidStack);
                            }
                        }
                    }
                } else if (blockEntity instanceof ModFluidTankBlockEntity tank) {
                    tank.setFluidStack(fluidStack);
                }
            }
        });
        return true;
    }
}
