// Stand-in for Minecraft's ServerLevel: the server's level, ticked by the server twenty times a second.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    /** Vanilla's default randomTickSpeed: blocks picked at random per 16x16x16 section each tick. */
    public static final int RANDOM_TICKS_PER_SECTION = 3;
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();

    public ServerLevel(MinecraftServer server) {
        super(false, server.registryAccess());
        this.server = server;
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public RecipeManager m_7465_() {
        return server.getRecipeManager();
    }

    public List<ServerPlayer> players() {
        return players;
    }

    public void addPlayer(ServerPlayer player) {
        players.add(player);
    }

    /** One game tick: scheduled ticks, random ticks, entities, then block entities, as vanilla orders them. */
    public void tick() {
        gameTime++;
        runScheduledTicks();
        for (long section : new ArrayList<>(nonEmptySections())) {
            BlockPos origin = BlockPos.of(section);
            for (int i = 0; i < RANDOM_TICKS_PER_SECTION; i++) {
                BlockPos pos = new BlockPos(origin.m_123341_() * 16 + random.nextInt(16), origin.m_123342_() * 16 + random.nextInt(16),
                        origin.m_123343_() * 16 + random.nextInt(16));
                BlockState state = m_8055_(pos);
                if (state.m_60734_().isRandomlyTicking(state)) state.m_60734_().m_213898_(state, this, pos, random);
            }
        }
        for (ServerPlayer player : new ArrayList<>(players)) player.tick();
        tickBlockEntities();
    }
}
