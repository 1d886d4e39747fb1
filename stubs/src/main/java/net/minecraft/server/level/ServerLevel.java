// Stand-in for Minecraft 1.20.1 (not the game's code): the server's level; runs scheduled ticks, records particles it sends, and copies client-relevant block changes to a linked client level.
package net.minecraft.server.level;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    @Nullable private ClientLevel clientMirror;

    public ServerLevel() {
        super(false);
    }

    public void setClientMirror(@Nullable ClientLevel client) {
        this.clientMirror = client;
    }

    @Override
    protected void afterClientRelevantChange(BlockPos pos, BlockState state, int flags) {
        if (clientMirror != null) {
            clientMirror.m_7731_(pos, m_8055_(pos), flags);
        }
    }

    public <T extends ParticleOptions> int m_8767_(T options, double x, double y, double z, int count,
                                                  double dx, double dy, double dz, double speed) {
        recordParticles(options, x, y, z, count);
        return 1;
    }
}
