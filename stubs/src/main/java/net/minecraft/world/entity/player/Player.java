// Stand-in for Minecraft's Player: a living entity with an inventory, an open menu and the messages it was sent.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final List<Message> messages = new ArrayList<>();
    public AbstractContainerMenu containerMenu;

    /** A line the player was shown, in chat or over the hotbar. */
    public record Message(Component text, boolean actionBar) {
    }

    protected Player(Level level) {
        super(level);
    }

    public Inventory getInventory() {
        return inventory;
    }

    @Override
    public ItemStack m_21205_() {
        return inventory.getSelected();
    }

    public void setMainHandItem(ItemStack stack) {
        inventory.m_6836_(inventory.selected, stack);
    }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add(new Message(message, actionBar));
    }

    public void sendSystemMessage(Component message) {
        m_5661_(message, false);
    }

    public List<Message> getMessages() {
        return messages;
    }
}
