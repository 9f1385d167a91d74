package net.lanroro.signatureforge;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

/**
 * A started stand-in server with one level and one player standing at (0.5, 65, 0.5). The player's joining starts
 * the mod's cost precalculation, which is let finish so that costs do not change under a test.
 */
public final class TestWorld {
    public final MinecraftServer server = MinecraftServer.start();
    public final ServerLevel level = server.overworld();
    public final ServerPlayer player = server.createPlayer("Tester", 0.5, 65.0, 0.5);

    public TestWorld() {
        awaitPrecalculation();
    }

    public static void awaitPrecalculation() {
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().equals("SignatureForge-Precalc")) {
                try {
                    thread.join();
                } catch (InterruptedException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    public void tick(int times) {
        for (int i = 0; i < times; i++) server.tick();
    }

    public <T extends BlockEntity> T place(BlockPos pos, Block block, Class<T> type) {
        level.m_46597_(pos, block.m_49966_());
        return type.cast(level.m_7702_(pos));
    }
}
