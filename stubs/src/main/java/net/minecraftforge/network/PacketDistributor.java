// Stand-in for Forge 47 (not Forge's code): who a packet goes to; the stand-in has one client, so every target reaches it.
package net.minecraftforge.network;

public class PacketDistributor<T> {
    public static final PacketDistributor<Void> ALL = new PacketDistributor<>("ALL", NetworkDirection.PLAY_TO_CLIENT);

    private final String name;
    private final NetworkDirection direction;

    private PacketDistributor(String name, NetworkDirection direction) {
        this.name = name;
        this.direction = direction;
    }

    public PacketTarget noArg() {
        return new PacketTarget(this, null);
    }

    @Override
    public String toString() {
        return name;
    }

    public static final class PacketTarget {
        private final PacketDistributor<?> distributor;

        private PacketTarget(PacketDistributor<?> distributor, Object argument) {
            this.distributor = distributor;
        }

        public NetworkDirection getDirection() {
            return distributor.direction;
        }
    }
}
