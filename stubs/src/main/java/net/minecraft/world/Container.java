// Stand-in for Minecraft's Container: a fixed number of item slots.
package net.minecraft.world;

import net.minecraft.world.item.ItemStack;

public interface Container {
    int getContainerSize();

    ItemStack m_8020_(int slot);

    void m_6836_(int slot, ItemStack stack);

    /** Takes up to count items out of the slot and gives them back. */
    ItemStack removeItem(int slot, int count);

    default int getMaxStackSize() {
        return 64;
    }

    default void setChanged() {
    }
}
