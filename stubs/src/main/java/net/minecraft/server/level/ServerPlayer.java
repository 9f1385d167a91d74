// Stand-in for Minecraft's ServerPlayer: the player on the server, who can use items on blocks and open menus.
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class ServerPlayer extends Player {
    private final String name;
    private final int permissionLevel;
    private int containerCounter;
    /** The client's copy of the open menu, which its screen shows; null while no menu is open. */
    public AbstractContainerMenu clientMenu;

    public ServerPlayer(ServerLevel level, String name, int permissionLevel) {
        super(level);
        this.name = name;
        this.permissionLevel = permissionLevel;
    }

    public String getName() {
        return name;
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    public ServerLevel serverLevel() {
        return (ServerLevel) level;
    }

    public int nextContainerCounter() {
        containerCounter = containerCounter % 100 + 1;
        return containerCounter;
    }

    public void closeContainer() {
        containerMenu = null;
        clientMenu = null;
    }

    /**
     * Uses the main hand on a block face in vanilla's order: the block's own use first (skipped while sneaking with
     * an item in hand), then the held item's useOn.
     */
    public InteractionResult useItemOn(BlockPos pos, Direction face) {
        ItemStack stack = m_21205_();
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5), face, pos, false);
        if (!(isShiftKeyDown() && !stack.m_41619_())) {
            BlockState state = level.m_8055_(pos);
            InteractionResult result = state.m_60734_().m_6227_(state, level, pos, this, InteractionHand.MAIN_HAND, hit);
            if (result.consumesAction()) return result;
        }
        if (stack.m_41619_()) return InteractionResult.PASS;
        return stack.useOn(new UseOnContext(level, this, InteractionHand.MAIN_HAND, stack, hit));
    }

    @Override
    public String toString() {
        return "ServerPlayer{" + name + "}";
    }
}
