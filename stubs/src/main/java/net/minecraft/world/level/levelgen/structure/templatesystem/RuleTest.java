// Stand-in for Minecraft's RuleTest: a test of which blocks world generation may replace, written as JSON.
package net.minecraft.world.level.levelgen.structure.templatesystem;

import com.google.gson.JsonObject;

public abstract class RuleTest {
    public abstract JsonObject toJson();
}
