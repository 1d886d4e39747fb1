// Stand-in for Forge 47 (not Forge's code): the start command: loads the mod, prints what registered, then runs console lines from stdin.
package net.minecraftforge.fml;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.IForgeRegistry;

public final class StandInLauncher {
    public static void main(String[] args) throws IOException {
        StandInHost.setGameDir(gameDir(args));
        StandInHost.start();

        for (IForgeRegistry<?> registry : StandInHost.registriesInOrder()) {
            System.out.println("Registered " + registry.getRegistryName() + " (" + registry.getKeys().size() + "):");
            for (ResourceLocation id : registry.getKeys()) System.out.println("  " + id);
        }
        System.out.println("Config file: " + StandInHost.configFile());
        System.out.println("Ready. Type commands (e.g. appliances config reload); end of input stops.");
        System.out.flush();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line;
        while ((line = in.readLine()) != null) {
            if (!line.isBlank()) {
                System.out.println("> " + line.trim());
                String output = StandInHost.runCommand(line);
                if (!output.isEmpty()) System.out.println(output);
                System.out.flush();
            }
            StandInHost.tick();
        }
        System.out.println("End of input: stopping.");
    }

    private static Path gameDir(String[] args) throws IOException {
        String configured = args.length > 0 ? args[0] : System.getProperty("standin.gameDir");
        Path dir;
        if (configured != null && !configured.isBlank()) {
            dir = Paths.get(configured);
        } else if (Files.exists(Paths.get("pom.xml"))) {
            dir = Paths.get("run");
        } else {
            dir = Paths.get("");
        }
        Files.createDirectories(dir.toAbsolutePath());
        return dir;
    }
}
