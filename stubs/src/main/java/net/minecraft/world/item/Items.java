// Stand-in for Minecraft 1.20.1 (not the game's code): the vanilla items the stand-in needs, registered under their minecraft ids.
package net.minecraft.world.item;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.Foods;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.DispenserBlock;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    private static final Set<String> NO_ITEM = Set.of("air", "water", "lava", "fire", "soul_fire");
    private static final Map<String, Item> BLOCK_ITEMS = new LinkedHashMap<>();

    public static final Item f_41852_ = register("air", new Item(new Item.Properties()));

    public static final Item f_42446_ = register("bucket", new BucketItem(Fluids.f_76191_, new Item.Properties().m_41487_(16)));

    public static final Item WATER_BUCKET = register("water_bucket",
            new BucketItem(Fluids.f_76193_, new Item.Properties().m_41495_(f_42446_).m_41487_(1)));
    public static final Item SNOWBALL = register("snowball", new Item(new Item.Properties().m_41487_(16)));
    public static final Item SHEARS = register("shears", new ShearsItem(new Item.Properties().m_41503_(238)));
    public static final Item FLINT = register("flint", new Item(new Item.Properties()));
    public static final Item STICK = register("stick", new Item(new Item.Properties()));
    public static final Item APPLE = register("apple", new Item(new Item.Properties().m_41489_(Foods.APPLE)));
    public static final Item BREAD = register("bread", new Item(new Item.Properties().m_41489_(Foods.BREAD)));
    public static final Item BEEF = register("beef", new Item(new Item.Properties().m_41489_(Foods.BEEF)));
    public static final Item CHICKEN = register("chicken", new Item(new Item.Properties().m_41489_(Foods.CHICKEN)));

    static {
        Item.f_41373_.put(Blocks.f_50016_, f_41852_);
        DispenserBlock.standInBlock();
        DispenserBlock.standInBlockEntityType();

        // Every minecraft block that is not in NO_ITEM and not already an item gets a plain
        // BlockItem with default properties, whereas Minecraft declares each block item itself,
        // with its own properties, and gives some blocks no item.
        for (ResourceLocation id : ForgeRegistries.BLOCKS.getKeys()) {
            if (!"minecraft".equals(id.m_135827_()) || NO_ITEM.contains(id.m_135815_())) continue;
            if (ForgeRegistries.ITEMS.containsKey(id)) continue;
            Block block = ForgeRegistries.BLOCKS.getValue(id);
            BLOCK_ITEMS.put(id.m_135815_(), register(id.m_135815_(), new BlockItem(block, new Item.Properties())));
        }
    }

    public static final Item ICE = blockItem("ice");

    public static final Item WHITE_WOOL = blockItem("white_wool");

    private static Item blockItem(String path) {
        Item item = BLOCK_ITEMS.get(path);
        if (item == null) item = ForgeRegistries.ITEMS.getValue(ResourceLocation.withDefaultNamespace(path));
        if (item == null) item = register(path, new Item(new Item.Properties()));
        return item;
    }

    private static <T extends Item> T register(String path, T item) {
        ForgeRegistries.ITEMS.register(ResourceLocation.withDefaultNamespace(path), item);
        return item;
    }
}
