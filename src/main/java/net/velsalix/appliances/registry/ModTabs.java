/*
 * Registers one creative tab whose contents come from items queued through add. The list is read
 * only when the tab's display callback runs, so entries added before that appear, in the order
 * they were added.
 */
package net.velsalix.appliances.registry;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;

@SuppressWarnings({"unused"})
public class ModTabs {
    // Holds suppliers rather than items, so entries can be queued before their items are
    // registered.
    private static final List<Supplier<Item>> TAB_ITEMS = new ArrayList<>();

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "appliances");

    public static final Supplier<CreativeModeTab> GENERAL_TAB = TABS.register("appliances",
            () -> CreativeModeTab.builder()
                    .m_257737_(() -> new ItemStack(Blocks.f_50090_))
                    .m_257941_(Component.m_237115_("itemGroup.appliances.general"))
                    .m_257501_((itemDisplayParameters, output) -> TAB_ITEMS.forEach(itemSupplier -> output.m_246326_(itemSupplier.get())))
                    .m_257652_()
    );

    public static void add(Supplier<CreativeModeTab> tab, Supplier<? extends ItemLike> supplier) {
        // Compares by reference, so any tab supplier other than GENERAL_TAB is silently ignored.
        if (tab == GENERAL_TAB) {
            TAB_ITEMS.add(() -> supplier.get().m_5456_());
        }
    }

    public static void init(IEventBus eventBus) {
        TABS.register(eventBus);
    }

}
