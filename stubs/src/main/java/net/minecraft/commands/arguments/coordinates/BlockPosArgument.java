// Stand-in for Minecraft's BlockPosArgument: three whole-number coordinates, each absolute or "~"-relative.
package net.minecraft.commands.arguments.coordinates;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;

/**
 * Reads three integers, each optionally prefixed by "~" to be added to the running player's block
 * position, or to 0 without a player; a bare "~" adds 0. Minecraft's local "^" coordinates are not
 * parsed.
 */
public class BlockPosArgument implements ArgumentType<BlockPosArgument.Coordinates> {
    /** Three coordinates; a relative one is added to the source's position. */
    public record Coordinates(int x, int y, int z, boolean relX, boolean relY, boolean relZ) {
        BlockPos resolve(CommandSourceStack source) {
            ServerPlayer player = source.getPlayer();
            BlockPos origin = player == null ? BlockPos.ZERO : player.blockPosition();
            return new BlockPos(x + (relX ? origin.m_123341_() : 0), y + (relY ? origin.m_123342_() : 0), z + (relZ ? origin.m_123343_() : 0));
        }
    }

    public static BlockPosArgument m_118239_() {
        return new BlockPosArgument();
    }

    public static BlockPos m_264582_(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        BlockPos pos = context.getArgument(name, Coordinates.class).resolve(context.getSource());
        if (!context.getSource().m_81372_().m_46749_(pos)) throw new CommandSyntaxException("That position is out of this world");
        return pos;
    }

    @Override
    public Coordinates parse(StringReader reader) throws CommandSyntaxException {
        int[] values = new int[3];
        boolean[] relative = new boolean[3];
        for (int i = 0; i < 3; i++) {
            if (i > 0) {
                if (!reader.canRead() || reader.peek() != ' ') throw new CommandSyntaxException("Incomplete (expected 3 coordinates) at position " + reader.getCursor());
                reader.skip();
            }
            if (reader.canRead() && reader.peek() == '~') {
                relative[i] = true;
                reader.skip();
                if (!reader.canRead() || reader.peek() == ' ') continue;
            }
            values[i] = reader.readInt();
        }
        return new Coordinates(values[0], values[1], values[2], relative[0], relative[1], relative[2]);
    }
}
