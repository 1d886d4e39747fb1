/*
 * Menu for the freezer variant of the cool box, wired exactly like the cooler menu but with the
 * FREEZER type, menu type and block. One constructor rebuilds the menu from a buffer by reading a
 * block position and fetching that block entity from the player's level, with container data sized
 * for the freezer type; the other registers the menu type and runs init. Config comes from the
 * shared cache keyed by type.
 */
package net.velsalix.appliances.screen.coolbox;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.velsalix.appliances.ConfigCommon;
import net.velsalix.appliances.registry.ModBlocks;
import net.velsalix.appliances.registry.ModMenus;
import net.velsalix.appliances.registry.data.ModEnums;

import org.jetbrains.annotations.NotNull;

public class ModFreezerMenu extends ModCoolBoxMenuBase {

	/**
	 * The type drives container data size and config lookup.
	 */
	private static final ModEnums.CoolBoxType coolBoxType = ModEnums.CoolBoxType.FREEZER;
	
    public ModFreezerMenu(int pContainerId, Inventory inventory, FriendlyByteBuf extraData) {
    	// The buffer must hold a block position; the block entity found there becomes the menu's
    	// parent.
    	this(pContainerId, inventory, inventory.f_35978_.m_9236_().m_7702_(extraData.m_130135_()), new SimpleContainerData(getContainerSize(coolBoxType)));
    }

    public ModFreezerMenu(int pContainerId, Inventory inventory, BlockEntity blockEntity, ContainerData data) {
        super(ModMenus.FREEZER.get(), pContainerId);
        init(inventory, blockEntity, data);
    }

    @Override
    public boolean m_6875_(@NotNull Player pPlayer) {
        // m_38889_ gets the parent position and the FREEZER block.
        return m_38889_(ContainerLevelAccess.m_39289_(this.level, parentBlockEntity.m_58899_()), pPlayer, ModBlocks.FREEZER.get());
    }
    
    @Override
    public ModEnums.CoolBoxType getCoolBoxType() { return coolBoxType; }
    @Override
    public ConfigCommon.Cache.Machines.CoolBox getConfig() { return ConfigCommon.CACHE.MACHINES.getConfig(getCoolBoxType()); }
    
}
