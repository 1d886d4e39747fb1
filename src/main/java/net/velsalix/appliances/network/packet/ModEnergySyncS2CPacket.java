/*
 * Carries an energy level and a block position from the server to the client. toBytes writes the
 * int first and the position second, and the buffer constructor reads them back in that same
 * order, so the two must change together. On the client, handle takes the block entity the current
 * level returns for the position and, if it is a cool box, stores the energy level on it. Nothing
 * happens when no level is loaded or the block entity is of another kind.
 */
package net.velsalix.appliances.network.packet;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.network.NetworkEvent;
import net.velsalix.appliances.block.entity.coolbox.ModCoolBoxBlockEntityBase;
import net.velsalix.appliances.screen.coolbox.ModCoolBoxMenuBase;

public class ModEnergySyncS2CPacket {
    private final int energy;
    private final BlockPos pos;

    public ModEnergySyncS2CPacket(int energy, BlockPos pos) {
        this.energy = energy;
        this.pos = pos;
    }

    public ModEnergySyncS2CPacket(FriendlyByteBuf buf) {
        this.energy = buf.readInt();
        this.pos = buf.m_130135_();
    }

    public void toBytes(FriendlyByteBuf buf) {
        buf.writeInt(energy);
        buf.m_130064_(pos);
    }

    public boolean handle(Supplier<NetworkEvent.Context> supplier) {
        NetworkEvent.Context context = supplier.get();
        // enqueueWork runs the lambda on the client's main thread rather than the network thread,
        // so reading the level and writing the block entity happen where the game expects them.
        context.enqueueWork(() -> {
            ClientLevel clientLevel = Minecraft.m_91087_().f_91073_;
            if (clientLevel != null) {
                BlockEntity blockEntity = clientLevel.m_7702_(this.pos);

                if (blockEntity instanceof ModCoolBoxBlockEntityBase entity) {
                    entity.setEnergyLevel(this.energy);

                    LocalPlayer player = Minecraft.m_91087_().f_91074_;

                    if (player != null) {
                        AbstractContainerMenu currentMenu = player.f_36096_;
                        if (currentMenu instanceof ModCoolBoxMenuBase menu) {
                            if (menu.getBlockEntity().m_58899_().equals(this.pos)) {
                                entity.setEnergyLevel(this.energy);
                            }
                        }
                    }
                }
            }
        });
        return true;
    }
}
