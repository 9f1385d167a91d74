/*
 * Checks whether the blocks around a start position in a world match a layered character pattern.
 * addToLegend maps each symbol to its accepted blocks and also collects every accepted block into
 * one set. validateStructure first flood-fills through neighbouring blocks from that set,
 * recording them in the matrix and in cachedStructureBlocks. It then compares each pattern layer
 * with the collected blocks, measured from their lowest corner. The matrix and the cached list are
 * rebuilt on every validation, so getCachedStructureBlocks reflects only the latest call.
 */
package net.lanroro.signatureforge.block.entity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class StructurePattern {

    private static final boolean DEBUG_ENABLED = false;

    /**
     * Carries a pass/fail flag and, per position, an error text and the block that was expected
     * there. addError writes both maps under the same key, so a second error at one position
     * replaces the first. The getters hand out read-only views of the live maps.
     */
    public class StructureValidationResult {
        private final boolean valid;
        private final Map<BlockPos, String> errors;
        private final Map<BlockPos, Block> expectedBlocks;

        public StructureValidationResult(boolean valid) {
            this.valid = valid;
            this.errors = new HashMap<>();
            this.expectedBlocks = new HashMap<>();
        }

        public void addError(BlockPos pos, String error, Block expectedBlock) {
            errors.put(pos, error);
            expectedBlocks.put(pos, expectedBlock);
        }

        public boolean isValid() { return valid; }
        public Map<BlockPos, String> getErrors() {
            return Collections.unmodifiableMap(errors);
        }
        public Map<BlockPos, Block> getExpectedBlocks() {
            return Collections.unmodifiableMap(expectedBlocks);
        }
        public boolean hasErrorAt(BlockPos pos) { return errors.containsKey(pos); }
        public String getErrorAt(BlockPos pos) { return errors.get(pos); }
        public Block getExpectedBlockAt(BlockPos pos) { return expectedBlocks.get(pos); }
    }

    /**
     * Copy of a position's coordinates and the block found there, so the matrix can filter and
     * sort by plain int fields.
     */
    private class StructureBlock {
        public final int x; public final int y; public final int z;
        public final Block block;

        public StructureBlock(BlockPos pos, Block block) {
            this.x = pos.m_123341_(); this.y = pos.m_123342_(); this.z = pos.m_123343_();
            this.block = block;
        }

        public boolean at(int x, int y, int z) {
            return x == this.x && y == this.y && z == this.z;
        }
    }

    /**
     * Blocks collected by the flood fill, keyed by world position. Every added position also goes
     * into reached, which the fill checks so it never visits a position twice. clear empties both
     * so a new validation starts fresh.
     */
    private class StructureMatrix {
        private final HashMap<BlockPos, StructureBlock> blocks = new HashMap<>();
        private final Set<BlockPos> reached = new HashSet<>();

        public void addBlock(BlockPos pos, Block block) {
            blocks.put(pos, new StructureBlock(pos, block));
            reached.add(pos);
        }

        public StructureBlock getBlock(int x, int y, int z) {
            return getBlock(new BlockPos(x, y, z));
        }

        public StructureBlock getBlock(BlockPos pos) {
            return blocks.get(pos);
        }

        public boolean isReached(BlockPos pos) {
            return reached.contains(pos);
        }

        /**
         * Each min getter scans all blocks; on an empty matrix it returns its starting value
         * unchanged.
         */
        public int getMinX() {
            int min = 9999999;
            for (StructureBlock b : blocks.values()) {
                if (b.x < min) min = b.x;
            }
            return min;
        }
        public int getMinY() {
            int min = 320;
            for (StructureBlock b : blocks.values()) {
                if (b.y < min) min = b.y;
            }
            return min;
        }
        public int getMinZ() {
            int min = 9999999;
            for (StructureBlock b : blocks.values()) {
                if (b.z < min) min = b.z;
            }
            return min;
        }

        /**
         * A null coordinate matches any value, so getSideOf(null, 64, null) returns every block on
         * the y = 64 plane, in the order sortSide chooses.
         */
        public List<StructureBlock> getSideOf(Integer x, Integer y, Integer z) {
            List<StructureBlock> side = new ArrayList<>();
            for (StructureBlock b : blocks.values()) {
                if ((x == null || b.x == x) &&
                        (y == null || b.y == y) &&
                        (z == null || b.z == z)) {
                    side.add(b);
                }
            }
            return sortSide(side);
        }

        /**
         * Orders blocks by the two axes that vary, chosen by the first constant axis, checked X,
         * then Y, then Z. For (3,64,1), (1,64,2), (1,64,0) only Y is constant, so the result is
         * (1,64,0), (1,64,2), (3,64,1). A single block counts as constant on X and is ordered by y
         * then z. The input list is left as it was.
         */
        public List<StructureBlock> sortSide(List<StructureBlock> side) {
            List<StructureBlock> sorted = new ArrayList<>(side);
            if (side.isEmpty()) return sorted;

            boolean sameX = side.stream().allMatch(b -> b.x == side.get(0).x);
            boolean sameY = side.stream().allMatch(b -> b.y == side.get(0).y);
            boolean sameZ = side.stream().allMatch(b -> b.z == side.get(0).z);

            if (sameX) {
                sorted.sort(Comparator.<StructureBlock>comparingInt(b -> b.y).thenComparingInt(b -> b.z));
            } else if (sameY) {
                sorted.sort(Comparator.<StructureBlock>comparingInt(b -> b.x).thenComparingInt(b -> b.z));
            } else if (sameZ) {
                sorted.sort(Comparator.<StructureBlock>comparingInt(b -> b.x).thenComparingInt(b -> b.y));
            } else {
                sorted.sort(Comparator.<StructureBlock>comparingInt(b -> b.x)
                        .thenComparingInt(b -> b.y)
                        .thenComparingInt(b -> b.z));
            }

            return sorted;
        }

        public int size() {
            return blocks.size();
        }

        public void clear() {
            blocks.clear();
            reached.clear();
        }
    }

    /**
     * Maps each pattern symbol to the blocks accepted there; a later addToLegend with the same
     * symbol replaces the list.
     */
    private final Map<Character, List<Block>> legend = new HashMap<>();
    /**
     * Union of all legend blocks, and the only blocks the flood fill enters. Replacing a symbol's
     * list leaves its old blocks in this set.
     */
    private final Set<Block> allowedBlocks = new HashSet<>();
    /**
     * Outer index is the layer, counted upward from the lowest collected block; inner index is the
     * row along z; the character index within a row is x.
     */
    private final List<List<String>> layers;
    private String name = "unnamed";
    /**
     * Positions collected by the last fillMatrix call, in the order the fill reached them.
     */
    public final List<BlockPos> cachedStructureBlocks = new ArrayList<>();
    private final StructureMatrix matrix = new StructureMatrix();

    public StructurePattern(List<List<String>> layers) {
        this.layers = layers;
    }

    public StructurePattern(String... layers) {
        this(convert(layers));
    }

    /**
     * Splits each argument on single spaces into rows, so "AB CD" becomes row "AB" at z = 0 and
     * row "CD" at z = 1. Because spaces separate rows, patterns built this way cannot hold the ' '
     * wildcard inside a row; the list constructor can.
     */
    private static List<List<String>> convert(String... layers) {
        List<List<String>> result = new ArrayList<>();
        for (String layer : layers) {
            result.add(Arrays.stream(layer.split(" ")).toList());
        }
        return result;
    }

    /**
     * Returns this so legend entries and setName can be chained after the constructor.
     */
    public StructurePattern addToLegend(char symbol, Block... blocks) {
        legend.put(symbol, Arrays.asList(blocks));
        allowedBlocks.addAll(Arrays.asList(blocks));
        return this;
    }

    public StructurePattern setName(String name) {
        this.name = name;
        return this;
    }

    /**
     * Rebuilds the matrix from the world, then anchors the pattern at the smallest x, y and z of
     * the collected blocks, each taken independently. Every non-space symbol is compared with the
     * block at its offset, and the first mismatch returns false. Collected blocks lying outside
     * the pattern's rows and columns are not examined.
     */
    public boolean validateStructure(BlockPos startPos, Level level) {
        fillMatrix(startPos, level);

        int minX = matrix.getMinX();
        int minY = matrix.getMinY();
        int minZ = matrix.getMinZ();

        for (int y = 0; y < layers.size(); y++) {
            var layer = layers.get(y);
            var side = matrix.getSideOf(null, minY + y, null);

            // Keyed by offset from the anchor: with minX = 10 and minZ = 20, a block at x = 12, z
            // = 21 is stored as "2,1" and is matched by row 1, character 2 of this layer.
            Map<String, StructureBlock> map = new HashMap<>();
            for (StructureBlock b : side) {
                int relX = b.x - minX;
                int relZ = b.z - minZ;
                map.put(relX + "," + relZ, b);
            }

            for (int z = 0; z < layer.size(); z++) {
                var row = layer.get(z);
                for (int x = 0; x < row.length(); x++) {
                    char symbol = row.charAt(x);
                    String key = x + "," + z;
                    StructureBlock found = map.get(key);

                    int worldX = minX + x;
                    int worldY = minY + y;
                    int worldZ = minZ + z;

                    if (symbol == ' ') continue;

                    // '.' marks a position that must not contain any structure block
                    if (symbol == '.') {
                        if (found != null) {
                            return false;
                        }
                        continue;
                    }

                    // Any other symbol needs a collected block at this offset.
                    if (found == null) {
                        return false;
                    }

                    List<Block> allowed = legend.get(symbol);
                    // A symbol that never went through addToLegend fails the structure.
                    if (allowed == null) {
                        return false;
                    }

                    if (!allowed.contains(found.block)) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Breadth-first fill: the head of toCheck is expanded in all six directions, allowed blocks
     * not yet reached are recorded and queued at the tail, then the head is dropped. Because
     * reached is checked before queuing, each position is queued at most once. The fill stops only
     * when no connected allowed block is left. The start position itself is recorded only when the
     * fill reaches it from one of its neighbours.
     */
    private void fillMatrix(BlockPos startPos, Level level) {
        // Both collections are cleared so results from an earlier validation do not mix with this
        // one.
        cachedStructureBlocks.clear();
        matrix.clear();

        // Flood fill over neighbouring blocks that appear in the legend
        List<BlockPos> toCheck = new ArrayList<>(List.of(startPos));
        while (!toCheck.isEmpty()) {
            var pos = toCheck.get(0);
            for (var testDirection : Direction.values()) {
                var newPos = pos.m_121955_(testDirection.m_122436_());
                if (matrix.isReached(newPos)) continue;

                var blockAtPos = level.m_8055_(newPos).m_60734_();
                if (allowedBlocks.contains(blockAtPos)) {
                    matrix.addBlock(newPos, blockAtPos);
                    cachedStructureBlocks.add(newPos);
                    toCheck.add(newPos);
                }
            }
            toCheck.remove(0);
        }
    }

    /**
     * Read-only view of the live list, so its contents change on the next validation.
     */
    public List<BlockPos> getCachedStructureBlocks() {
        return Collections.unmodifiableList(cachedStructureBlocks);
    }
}
