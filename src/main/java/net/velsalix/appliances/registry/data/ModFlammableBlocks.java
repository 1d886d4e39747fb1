/*
 * Makes the landmine burnable by registering its encouragement and flammability values with the
 * vanilla fire block.
 */
package net.velsalix.appliances.registry.data;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FireBlock;
import net.velsalix.appliances.registry.ModBlocks;

public class ModFlammableBlocks {

    /**
     * Must run after ModBlocks.LANDMINE is registered, because get() is called here.
     */
    public static void init(){
        set(ModBlocks.LANDMINE.get(), 1, 100);
    }

    static final FireBlock fire = (FireBlock) Blocks.f_50083_;
    public static void set(Block block, Integer encouragement, Integer flammability) { fire.m_53444_(block, encouragement, flammability); }

}
