// Stand-in for Minecraft's CriterionTriggerInstance: the condition of one advancement criterion.
package net.minecraft.advancements;

public interface CriterionTriggerInstance {
}
