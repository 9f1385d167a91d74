// Stand-in for Minecraft's CollisionContext: who a shape is asked for; the stand-in has no physics, so only the empty context.
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    static CollisionContext empty() {
        return new CollisionContext() {
        };
    }
}
