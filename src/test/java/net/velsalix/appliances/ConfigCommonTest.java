/*
 * Tests the common config file and its in-memory cache. The host writes every section with
 * defaults and comments, an out-of-range value is brought back within range after one tick, and
 * the reload command rereads edited values. Solid coolant entries that do not parse are dropped,
 * and reload needs permission level 2. Each test starts from a saved copy of the file text and
 * ends by writing it back and reloading, so no edit carries over to another test.
 */
package net.velsalix.appliances;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;
import net.minecraftforge.fml.StandInHost;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ConfigCommonTest {
    private Path file;
    private String original;

    @BeforeEach
    void keepTheFile() throws IOException {
        // Called only for its effect, so the shared test world is set up before the config file is
        // read.
        TestWorld.level();
        file = StandInHost.configFile();
        original = Files.readString(file);
    }

    @AfterEach
    void restoreTheFile() throws IOException {
        Files.writeString(file, original);
        // Reloading after the write brings the cache back in line with the restored text.
        StandInHost.runCommand("appliances config reload");
    }

    /** Replaces the value of {@code key} inside the table {@code section} of the config file. */
    private void edit(String section, String key, String value) throws IOException {
        // The key is searched only after the section header, so the same key in an earlier table
        // is left alone. The text from the key to the line break is replaced and the break is
        // kept. If the key is absent after the header, at is -1 and substring throws.
        String text = Files.readString(file);
        int start = text.indexOf("[" + section + "]");
        int at = text.indexOf(key + " = ", start);
        int end = text.indexOf('\n', at);
        Files.writeString(file, text.substring(0, at) + key + " = " + value + text.substring(end));
    }

    @Test
    void theHostWritesEverySectionWithItsDefaultsAndComments() throws IOException {
        String text = Files.readString(file);
        for (String section : List.of("[Machines.Freezer.Energy]", "[Machines.Cooler.Inventory]",
                "[Machines.WaterCondenser]", "[Devices.Landmine]", "[Tools.BowDrill]", "[Tools.FlintShears]",
                "[Miscellaneous]"))
            assertTrue(text.contains(section), section);
        assertTrue(text.contains("#Maximum energy storage capacity"));
        assertTrue(text.contains("#Range: 1 ~ 9"));
        assertEquals(3, ConfigCommon.CACHE.MACHINES.FREEZER.INVENTORY.ROW_COUNT);
        assertEquals(1, ConfigCommon.CACHE.MACHINES.COOLER.INVENTORY.ROW_COUNT);
        assertEquals(96, ConfigCommon.CACHE.TOOLS.FLINT_SHEARS.DURABILITY);
        assertEquals(1000, ConfigCommon.CACHE.MISC.SOLID_COOLANTS.get(Items.ICE));
    }

    @Test
    void aValueOutOfItsRangeIsPutBackWithinIt() throws IOException {
        // 42 is outside the 1 ~ 9 range; afterwards the cache and the file both read 1, the
        // cooler's default shown above, not the upper bound 9.
        edit("Machines.Cooler.Inventory", "rowCount", "42");
        TestWorld.tick(1);
        assertEquals(1, ConfigCommon.CACHE.MACHINES.COOLER.INVENTORY.ROW_COUNT);
        assertTrue(Files.readString(file).contains("rowCount = 1"));
    }

    @Test
    void theReloadCommandReadsTheEditedFile() throws IOException {
        // Two tables are edited before one reload, so a single command must pick up both the int
        // and the float value.
        edit("Tools.BowDrill", "durability", "64");
        edit("Devices.Landmine", "explosionRadius", "2.5");
        assertEquals("[appliances] Config reloaded.", StandInHost.runCommand("appliances config reload"));
        assertEquals(64, ConfigCommon.CACHE.TOOLS.BOW_DRILL.DURABILITY);
        assertEquals(2.5f, ConfigCommon.CACHE.DEVICES.LANDMINE.EXPLOSION_RADIUS);
    }

    @Test
    void solidCoolantEntriesThatDoNotParseAreSkipped() throws IOException {
        // Of the seven entries only the last survives. A non-number amount, an extra field, an
        // unknown item, an empty amount and an id with spaces are each skipped, and the second ice
        // entry replaces the first, so ICE maps to 300.
        edit("Miscellaneous", "solidCoolants", "[\"minecraft:ice,250\", \"minecraft:snowball,abc\", "
                + "\"minecraft:packed_ice,1,2\", \"minecraft:no_such_item,5\", \"minecraft:blue_ice,\", "
                + "\"minecraft:Not An Id,5\", \"minecraft:ice,300\"]");
        StandInHost.runCommand("appliances config reload");
        Map<Item, Integer> coolants = ConfigCommon.CACHE.MISC.SOLID_COOLANTS;
        assertEquals(Map.of(Items.ICE, 300), coolants);
    }

    @Test
    void theReloadCommandNeedsPermissionLevelTwo() throws CommandSyntaxException {
        List<Component> feedback = new ArrayList<>();
        // At level 1 dispatching throws and sends no feedback; the same command at level 2
        // succeeds and sends the reload message.
        CommandSourceStack player = new CommandSourceStack(1, feedback::add);
        assertThrows(CommandSyntaxException.class, () -> StandInHost.dispatcher().execute("appliances config reload", player));
        assertTrue(feedback.isEmpty());

        StandInHost.dispatcher().execute("appliances config reload", new CommandSourceStack(2, feedback::add));
        assertEquals("[appliances] Config reloaded.", feedback.get(0).getString());
    }
}
