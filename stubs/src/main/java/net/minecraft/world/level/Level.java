// Stand-in for Minecraft's Level: the blocks and block entities of a world, its game rules, and a record of the
// sounds, particles, explosions and item drops that happened in it.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.LevelChunk;

public abstract class Level implements BlockGetter {
    /**
     * Fixed limits, the overworld's; vanilla takes the build height from the level's dimension
     * type.
     */
    public static final int MIN_Y = -64;
    public static final int MAX_Y = 320;

    public final boolean f_46443_;
    protected final RandomSource random = RandomSource.create();
    private final RegistryAccess registryAccess;
    private final GameRules gameRules = new GameRules();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final Map<BlockPos, BlockEntityTicker<?>> tickers = new HashMap<>();
    private final Set<Long> sections = new HashSet<>();
    private final List<ScheduledTick> scheduledTicks = new ArrayList<>();
    protected long gameTime;

    public final List<SoundRecord> sounds = new ArrayList<>();
    public final List<ParticleRecord> particles = new ArrayList<>();
    public final List<ExplosionRecord> explosions = new ArrayList<>();
    public final List<DropRecord> drops = new ArrayList<>();

    public record SoundRecord(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public record ParticleRecord(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    public record ExplosionRecord(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
    }

    public record DropRecord(BlockPos pos, ItemStack stack) {
    }

    private record ScheduledTick(BlockPos pos, Block block, long due) {
    }

    public enum ExplosionInteraction {
        NONE, BLOCK, MOB, TNT
    }

    protected Level(boolean clientSide, RegistryAccess registryAccess) {
        this.f_46443_ = clientSide;
        this.registryAccess = registryAccess;
    }

    public boolean m_5776_() {
        return f_46443_;
    }

    public RegistryAccess m_9598_() {
        return registryAccess;
    }

    public GameRules m_46469_() {
        return gameRules;
    }

    public abstract RecipeManager m_7465_();

    public RandomSource getRandom() {
        return random;
    }

    public boolean isOutsideBuildHeight(BlockPos pos) {
        return pos.m_123342_() < MIN_Y || pos.m_123342_() >= MAX_Y;
    }

    /**
     * Only the height is checked, so every position inside it counts as loaded; vanilla also asks
     * whether its chunk is loaded.
     */
    public boolean m_46749_(BlockPos pos) {
        return !isOutsideBuildHeight(pos);
    }

    /**
     * A new chunk object on each call, not one kept per loaded chunk as in vanilla.
     */
    public ChunkAccess m_46865_(BlockPos pos) {
        return new LevelChunk(this, new ChunkPos(pos));
    }

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return blocks.getOrDefault(pos, Blocks.AIR.m_49966_());
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return blockEntities.get(pos);
    }

    /** Sections of 16x16x16 blocks that hold at least one block, as packed section positions. */
    public Set<Long> nonEmptySections() {
        return sections;
    }

    /**
     * Sets a block as vanilla does on the server: the old block's onRemove, then the new block's onPlace, then the
     * new block entity (created by the block, ticker taken from the block, onLoad called). Flags are accepted and
     * otherwise ignored, as the stand-in has no clients or neighbour updates.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        if (isOutsideBuildHeight(pos)) return false;
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.m_60795_()) blocks.remove(pos);
        else {
            blocks.put(pos, state);
            sections.add(sectionKey(pos));
        }
        if (!f_46443_) old.m_60734_().m_6810_(old, this, pos, state, false);
        if (!f_46443_) state.m_60734_().m_6807_(state, this, pos, old, false);
        if (state.m_60734_() instanceof EntityBlock entityBlock && m_8055_(pos) == state) {
            BlockEntity existing = blockEntities.get(pos);
            if (existing == null) {
                BlockEntity created = entityBlock.m_142194_(pos, state);
                if (created != null) setBlockEntity(created);
            } else {
                existing.setBlockState(state);
                tickers.put(pos, entityBlock.m_142354_(this, state, existing.m_58903_()));
            }
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    /**
     * Unlike vanilla, air is placed even where a fluid is, and no break event is raised.
     */
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        if (dropBlock) throw new UnsupportedOperationException("the stand-in runs no block loot tables");
        if (m_8055_(pos).m_60795_()) return false;
        return m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }

    public void setBlockEntity(BlockEntity blockEntity) {
        BlockPos pos = blockEntity.m_58899_();
        BlockEntity old = blockEntities.put(pos, blockEntity);
        if (old != null && old != blockEntity) old.setRemoved();
        blockEntity.setLevel(this);
        BlockState state = m_8055_(pos);
        if (state.m_60734_() instanceof EntityBlock entityBlock) {
            tickers.put(pos, entityBlock.m_142354_(this, state, blockEntity.m_58903_()));
        }
        blockEntity.onLoad();
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity removed = blockEntities.remove(pos);
        tickers.remove(pos);
        if (removed != null) removed.setRemoved();
    }

    /** Runs the tickers of the block entities, as the server does once a tick. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void tickBlockEntities() {
        for (Map.Entry<BlockPos, BlockEntityTicker<?>> entry : new ArrayList<>(tickers.entrySet())) {
            BlockEntity blockEntity = blockEntities.get(entry.getKey());
            if (entry.getValue() == null || blockEntity == null || blockEntity.isRemoved()) continue;
            ((BlockEntityTicker) entry.getValue()).tick(this, entry.getKey(), m_8055_(entry.getKey()), blockEntity);
        }
    }

    public void m_186460_(BlockPos pos, Block block, int delay) {
        for (ScheduledTick tick : scheduledTicks) {
            if (tick.pos.equals(pos) && tick.block == block) return;
        }
        scheduledTicks.add(new ScheduledTick(pos, block, gameTime + delay));
    }

    /** Runs the scheduled block ticks that are due, for blocks still in place. */
    protected void runScheduledTicks() {
        List<ScheduledTick> due = new ArrayList<>();
        scheduledTicks.removeIf(tick -> tick.due <= gameTime && due.add(tick));
        for (ScheduledTick tick : due) {
            BlockState state = m_8055_(tick.pos);
            if (state.m_60713_(tick.block)) tick.block.m_213897_(state, (net.minecraft.server.level.ServerLevel) this, tick.pos, random);
        }
    }

    /**
     * Records the explosion and removes the blocks it breaks. The stand-in's rule, a plain form of vanilla's ray
     * walk: a block whose centre lies within the radius breaks when the strength left on reaching it, the radius
     * less 0.75 per block of distance, exceeds (blast resistance + 0.3) x 0.3.
     */
    public void m_255391_(Entity source, double x, double y, double z, float radius, boolean fire, ExplosionInteraction interaction) {
        explosions.add(new ExplosionRecord(source, x, y, z, radius, fire, interaction));
        // Only blocks are affected here: no entity is hurt, no fire is placed whatever fire says,
        // broken blocks drop nothing, and MOB explosions break blocks even when the mobGriefing
        // rule is off, all of which vanilla handles.
        if (interaction == ExplosionInteraction.NONE || f_46443_) return;
        int r = (int) Math.ceil(radius);
        List<BlockPos> broken = new ArrayList<>();
        for (int dx = -r - 1; dx <= r; dx++) {
            for (int dy = -r - 1; dy <= r; dy++) {
                for (int dz = -r - 1; dz <= r; dz++) {
                    BlockPos pos = new BlockPos((int) Math.floor(x) + dx, (int) Math.floor(y) + dy, (int) Math.floor(z) + dz);
                    BlockState state = m_8055_(pos);
                    if (state.m_60795_()) continue;
                    double cx = pos.m_123341_() + 0.5 - x, cy = pos.m_123342_() + 0.5 - y, cz = pos.m_123343_() + 0.5 - z;
                    double distance = Math.sqrt(cx * cx + cy * cy + cz * cz);
                    if (distance > radius) continue;
                    double left = radius - distance * 0.75;
                    if (left > (state.m_60734_().getExplosionResistance() + 0.3) * 0.3) broken.add(pos);
                }
            }
        }
        for (BlockPos pos : broken) m_7731_(pos, Blocks.AIR.m_49966_(), 3);
    }

    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        // Tells clients to redraw; the stand-in's client reads the same level, so nothing is sent.
    }

    /**
     * Recorded for every call; vanilla on the server sends the sound to nearby players except the
     * one passed.
     */
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new SoundRecord(player, pos, sound, source, volume, pitch));
    }

    /**
     * Recorded on either side; vanilla's base level shows nothing for this call on the server.
     */
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new ParticleRecord(particle, x, y, z, dx, dy, dz));
    }

    public void dropItem(BlockPos pos, ItemStack stack) {
        drops.add(new DropRecord(pos, stack));
    }

    public static long sectionKey(BlockPos pos) {
        return new BlockPos(pos.m_123341_() >> 4, pos.m_123342_() >> 4, pos.m_123343_() >> 4).asLong();
    }
}
