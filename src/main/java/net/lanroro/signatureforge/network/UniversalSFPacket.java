/*
 * Message carrying a block position and one of two actions, encoded as the position followed by
 * the enum. handle queues the work on the network context and marks the packet handled. The queued
 * task requires a sender, requires the position to pass level.m_46749_ and limits distance. It
 * then either empties the fluid tank of a MechanismBaseBlockEntity or toggles its enabled state.
 * In both cases it calls m_6596_ and then m_7260_ with flag 3, passing the unchanged block state
 * as both old and new.
 */
package net.lanroro.signatureforge.network;

import java.util.function.Supplier;

import net.lanroro.signatureforge.block.entity.MechanismBaseBlockEntity;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.network.NetworkEvent;

public class UniversalSFPacket {
    private final BlockPos pos;
    private final NetworkAction action;

    public enum NetworkAction {
        TANK_CLEAR,
        TOGGLE_MECHANISM_ENABLED
    }

    public UniversalSFPacket(BlockPos pos, NetworkAction action) {
        this.pos = pos;
        this.action = action;
    }
    /**
     * Reads the fields in the same order encode writes them, so changing one side without the
     * other breaks decoding.
     */
    public UniversalSFPacket(FriendlyByteBuf buf) {
        this.pos = buf.m_130135_();
        this.action = buf.m_130066_(NetworkAction.class);
    }
    public void encode(FriendlyByteBuf buf) {
        buf.m_130064_(pos);
        buf.m_130068_(action);
    }
    public void handle(Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer sender = context.getSender();
            if (sender == null) return;
            Level level = sender.m_9236_();
            if (!level.m_46749_(pos)) return;
            // The m_20275_ value, measured to the block centre (+0.5 on each axis), must not
            // exceed 64.0, otherwise the action is dropped.
            if (sender.m_20275_(pos.m_123341_() + 0.5D, pos.m_123342_() + 0.5D, pos.m_123343_() + 0.5D) > 64.0D) return;
            BlockEntity be = level.m_7702_(pos);
            switch (action) {
                case TANK_CLEAR:
                    if (be instanceof MechanismBaseBlockEntity machine) {
                        machine.getFluidTank().setFluid(FluidStack.EMPTY);
                        machine.m_6596_();
                        level.m_7260_(pos, machine.m_58900_(), machine.m_58900_(), 3);
                    }
                    break;
                case TOGGLE_MECHANISM_ENABLED:
                    if (be instanceof MechanismBaseBlockEntity machine) {
                        machine.toggleEnabled();
                        machine.m_6596_();
                        level.m_7260_(pos, machine.m_58900_(), machine.m_58900_(), 3);
                    }
                    break;
            }
        });
        // This is set outside the queued task, so the packet counts as handled even when a later
        // check drops the action.
        context.setPacketHandled(true);
    }
}
