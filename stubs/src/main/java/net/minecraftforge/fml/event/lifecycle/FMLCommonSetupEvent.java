// Stand-in for Forge 47 (not Forge's code): common setup, posted on the mod bus after registration and config.
package net.minecraftforge.fml.event.lifecycle;

public class FMLCommonSetupEvent extends ParallelDispatchEvent {
}
