/*
 * Cooler version of the cool box block entity. It passes COOLER to the base's shared lookups to
 * get its config and container size, and it builds the cooler menu. When a menu is opened on the
 * server, it first sends the current stored energy and tank fluid, so the screen starts from
 * present values.
 */
package net.velsalix.appliances.block.entity.coolbox;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.block.state.BlockState;
import net.velsalix.appliances.ConfigCommon;
import net.velsalix.appliances.network.packet.ModEnergySyncS2CPacket;
import net.velsalix.appliances.network.packet.ModFluidSyncS2CPacket;
import net.velsalix.appliances.registry.ModBlockEntityTypes;
import net.velsalix.appliances.registry.ModNetwork;
import net.velsalix.appliances.registry.data.ModEnums;
import net.velsalix.appliances.screen.coolbox.ModCoolBoxMenuBase;
import net.velsalix.appliances.screen.coolbox.ModCoolerMenu;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModCoolerBlockEntity extends ModCoolBoxBlockEntityBase {

    public ModCoolerBlockEntity(BlockPos pPos, BlockState pBlockState) {
        super(ModBlockEntityTypes.COOLER.get(), pPos, pBlockState);
    }

    @Nullable
    @Override
    public AbstractContainerMenu m_7208_(int pContainerId, @NotNull Inventory pPlayerInventory, @NotNull Player pPlayer) {
        // The sync packets are sent only when a server-side level exists. Each one carries this
        // block's position.
        if (this.m_58904_() != null && !this.m_58904_().m_5776_()) {
            ModNetwork.sendToClients(new ModEnergySyncS2CPacket(ENERGY_STORAGE.getEnergyStored(), this.m_58899_()));
            ModNetwork.sendToClients(new ModFluidSyncS2CPacket(FLUID_TANK.getFluid(), this.m_58899_()));
        }
        // The menu gets this block entity and its `data` field, so it reads the same values the
        // block entity updates.
        return new ModCoolerMenu(pContainerId, pPlayerInventory, this, this.data);
    }

    @Override
    public @NotNull Component m_5446_() {
        return Component.m_237115_("container.appliances.cooler");
    }

    @Override
    public ModEnums.CoolBoxType getCoolBoxType() {
        return ModEnums.CoolBoxType.COOLER;
    }

    @Override
    public ConfigCommon.Cache.Machines.CoolBox getConfig() {
        // Config is looked up by cool box type, so the cooler and freezer use one lookup path.
        return ConfigCommon.CACHE.MACHINES.getConfig(getCoolBoxType());
    }

    @Override
    public int getCacheContainerSize() {
        // The slot count comes from the menu base for this type, so the block entity and the menu
        // agree on container size.
        return ModCoolBoxMenuBase.getContainerSize(getCoolBoxType());
    }
}
