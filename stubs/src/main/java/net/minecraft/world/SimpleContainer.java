// Stand-in for Minecraft's SimpleContainer: a container backed by a list of stacks.
package net.minecraft.world;

import net.minecraft.core.NonNullList;
import net.minecraft.world.item.ItemStack;

public class SimpleContainer implements Container {
    private final NonNullList<ItemStack> items;

    public SimpleContainer(int size) {
        this.items = NonNullList.m_122780_(size, ItemStack.f_41583_);
    }

    @Override
    public int getContainerSize() {
        return items.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        return slot >= 0 && slot < items.size() ? items.get(slot) : ItemStack.f_41583_;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        // Vanilla cuts the stack down to the slot limit and calls setChanged here; this stub does
        // neither.
        items.set(slot, stack);
    }

    @Override
    public ItemStack removeItem(int slot, int count) {
        ItemStack held = m_8020_(slot);
        if (held.m_41619_() || count <= 0) return ItemStack.f_41583_;
        ItemStack taken = held.copyWithCount(Math.min(count, held.m_41613_()));
        held.m_41774_(taken.m_41613_());
        return taken;
    }
}
