// Stand-in for Minecraft's VoxelShape: here a single box in block units (0..1), or nothing.
package net.minecraft.world.phys.shapes;

/**
 * Unlike Minecraft's shapes, this one holds only a single box, and axes are chars, with any char
 * besides 'x' and 'y' meaning z.
 */
public final class VoxelShape {
    private final double minX, minY, minZ, maxX, maxY, maxZ;
    private final boolean empty;

    VoxelShape(boolean empty, double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.empty = empty;
        this.minX = minX;
        this.minY = minY;
        this.minZ = minZ;
        this.maxX = maxX;
        this.maxY = maxY;
        this.maxZ = maxZ;
    }

    public boolean isEmpty() {
        return empty;
    }

    public double min(char axis) {
        return axis == 'x' ? minX : axis == 'y' ? minY : minZ;
    }

    public double max(char axis) {
        return axis == 'x' ? maxX : axis == 'y' ? maxY : maxZ;
    }

    public boolean isFullBlock() {
        return !empty && minX == 0 && minY == 0 && minZ == 0 && maxX == 1 && maxY == 1 && maxZ == 1;
    }

    @Override
    public String toString() {
        return empty ? "VoxelShape[empty]" : "VoxelShape[" + minX + ", " + minY + ", " + minZ + " -> " + maxX + ", " + maxY + ", " + maxZ + "]";
    }
}
