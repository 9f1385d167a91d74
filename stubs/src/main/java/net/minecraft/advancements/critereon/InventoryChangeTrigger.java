// Stand-in for Minecraft's InventoryChangeTrigger: the criterion "the player's inventory holds one of these items".
package net.minecraft.advancements.critereon;

import java.util.List;

import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.world.item.Item;

public final class InventoryChangeTrigger {
    private InventoryChangeTrigger() {
    }

    public record TriggerInstance(List<Item> items) implements CriterionTriggerInstance {
    }
}
