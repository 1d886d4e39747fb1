/*
 * Builds one SimpleChannel named appliances:messages and registers the energy and fluid sync
 * packets on it as server-to-client messages. It keeps the channel in a static field that
 * sendToClients uses to broadcast, and only register assigns that field.
 */
package net.velsalix.appliances.registry;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;
import net.velsalix.appliances.network.packet.ModEnergySyncS2CPacket;
import net.velsalix.appliances.network.packet.ModFluidSyncS2CPacket;

/**
 * The mod's one network channel. register() runs in common setup, before any block entity sends.
 */
public class ModNetwork {
    private static final String PROTOCOL_VERSION = "1";
    private static SimpleChannel INSTANCE;
    private static int packetId = 0;

    /**
     * Discriminators follow call order, 0 for the energy packet and 1 for the fluid packet, so
     * both sides must register in this same order.
     */
    private static int id() {
        return packetId++;
    }

    public static void register() {
        // A peer that reports any version string other than "1" fails the equality checks.
        SimpleChannel net = NetworkRegistry.newSimpleChannel(
                ResourceLocation.fromNamespaceAndPath("appliances", "messages"),
                () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);
        INSTANCE = net;

        // The handler runs on the client's main thread, not the network thread, so it may touch
        // game state.
        net.messageBuilder(ModEnergySyncS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ModEnergySyncS2CPacket::new)
                .encoder(ModEnergySyncS2CPacket::toBytes)
                .consumerMainThread(ModEnergySyncS2CPacket::handle)
                .add();

        net.messageBuilder(ModFluidSyncS2CPacket.class, id(), NetworkDirection.PLAY_TO_CLIENT)
                .decoder(ModFluidSyncS2CPacket::new)
                .encoder(ModFluidSyncS2CPacket::toBytes)
                .consumerMainThread(ModFluidSyncS2CPacket::handle)
                .add();
    }

    public static <MSG> void sendToClients(MSG message) {
        INSTANCE.send(PacketDistributor.ALL.noArg(), message);
    }
}
