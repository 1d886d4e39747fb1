/*
 * A block item that adds nothing to BlockItem; its constructor hands the block and properties
 * straight through.
 */
package net.velsalix.appliances.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ModLandmineBlockItem extends BlockItem {
    public ModLandmineBlockItem(Block pBlock, Item.Properties pProperties) {
        super(pBlock, pProperties);
    }
}
