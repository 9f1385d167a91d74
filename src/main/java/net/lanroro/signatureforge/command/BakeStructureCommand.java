/*
 * Registers a /bakestructure command that scans the box between two corners and writes Java source
 * for a matching StructurePattern to bakestructures/<name>.txt. The scan runs y, then z, then x,
 * producing one layer per y level, one quoted row per z and one character per x, the same layout
 * validateStructure reads. Each distinct non-air block gets a symbol in order of first appearance.
 * The generated addToLegend calls map each symbol back to a ModBlocks entry derived from the
 * block's description id.
 */
package net.lanroro.signatureforge.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "signatureforge", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class BakeStructureCommand {

    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // Only sources with permission level 2 or higher can use it; name is a single word, which
        // also becomes the file name.
        dispatcher.register(Commands.m_82127_("bakestructure")
                .requires(source -> source.m_6761_(2))
                .then(Commands.m_82129_("from", BlockPosArgument.m_118239_())
                        .then(Commands.m_82129_("to", BlockPosArgument.m_118239_())
                                .then(Commands.m_82129_("name", StringArgumentType.word())
                                        .executes(ctx -> bakeStructure(
                                                ctx.getSource(),
                                                BlockPosArgument.m_264582_(ctx, "from"),
                                                BlockPosArgument.m_264582_(ctx, "to"),
                                                StringArgumentType.getString(ctx, "name")
                                        ))
                                )
                        )
                )
        );
    }

    /**
     * Corners are normalised first, so from and to may be given in either order. Sizes are
     * inclusive: from (0,60,0) to (2,61,1) gives 3×2×2, that is two layers of two rows of three
     * characters. Returns 1 whether or not the file write succeeds; a write failure is only
     * reported as an error message.
     */
    private static int bakeStructure(CommandSourceStack source, BlockPos pos1, BlockPos pos2, String name) {
        Level level = source.m_81372_();

        BlockPos min = new BlockPos(
                Math.min(pos1.m_123341_(), pos2.m_123341_()),
                Math.min(pos1.m_123342_(), pos2.m_123342_()),
                Math.min(pos1.m_123343_(), pos2.m_123343_())
        );

        BlockPos max = new BlockPos(
                Math.max(pos1.m_123341_(), pos2.m_123341_()),
                Math.max(pos1.m_123342_(), pos2.m_123342_()),
                Math.max(pos1.m_123343_(), pos2.m_123343_())
        );

        int sizeX = max.m_123341_() - min.m_123341_() + 1;
        int sizeY = max.m_123342_() - min.m_123342_() + 1;
        int sizeZ = max.m_123343_() - min.m_123343_() + 1;

        List<String> outputLayers = new ArrayList<>();
        Map<Block, Character> blockToChar = new HashMap<>();
        // AtomicInteger acts as a mutable counter that the computeIfAbsent lambda can capture.
        AtomicInteger charCounter = new AtomicInteger('A');

        for (int y = 0; y < sizeY; y++) {
            List<String> layerRows = new ArrayList<>();

            for (int z = 0; z < sizeZ; z++) {
                StringBuilder row = new StringBuilder();

                for (int x = 0; x < sizeX; x++) {
                    BlockPos worldPos = min.m_7918_(x, y, z);
                    Block block = level.m_8055_(worldPos).m_60734_();

                    // Air becomes a space, which accepts any block when the pattern is validated.
                    if (block.m_49966_().m_60795_()) {
                        row.append(' ');
                    } else {
                        // Letters A..Z are assigned in order of appearance, then a..z and the
                        // characters after them once they run out
                        char symbol = blockToChar.computeIfAbsent(block, b -> {
                            // Runs only the first time a block is seen, so the counter advances
                            // once per distinct block.
                            char c = (char) charCounter.getAndIncrement();
                            // The 27th distinct block skips the six characters between 'Z' and 'a'.
                            return c > 'Z' ? (char) (c + 6) : c;
                        });
                        row.append(symbol);
                    }
                }

                // Rows are emitted as quoted Java string literals.
                layerRows.add("\"" + row.toString() + "\"");
            }

            outputLayers.add("List.of(" + String.join(", ", layerRows) + ")");
        }

        // Строим код
        StringBuilder result = new StringBuilder();
        // The output uses the list constructor, so spaces stay inside rows as wildcards instead of
        // being split as the varargs constructor would split them.
        result.append("StructurePattern pattern = new StructurePattern(List.of(\n");

        for (int i = 0; i < outputLayers.size(); i++) {
            result.append("    ").append(outputLayers.get(i));
            if (i < outputLayers.size() - 1) result.append(",");
            result.append("\n");
        }

        result.append("))\n");

        // Legend lines come out in HashMap order, not letter order. The description id
        // "block.modid.frame" becomes "modid_frame" and then MODID_FRAME, so the text only
        // compiles if ModBlocks has a field of that name.
        blockToChar.forEach((block, ch) -> {
            String blockName = block.m_7705_()
                    .replace("block.", "")
                    .replace(".", "_");
            result.append("    .addToLegend('").append(ch)
                    .append("', ModBlocks.").append(blockName.toUpperCase())
                    .append(".get())\n");
        });

        result.append("    .setName(\"").append(name).append("\");");

        // Сохраняем в файл
        try {
            // Resolved against the process working directory. createDirectories does nothing when
            // the folder exists, and writeString replaces any earlier file with the same name.
            Path dir = Paths.get("bakestructures");
            Files.createDirectories(dir);
            Path file = dir.resolve(name + ".txt");
            Files.writeString(file, result.toString());

            source.m_288197_(() -> Component.m_237113_("Структура успешно запечена!"), true);
            source.m_288197_(() -> Component.m_237113_("Файл: bakestructures/" + name + ".txt"), true);
            source.m_288197_(() -> Component.m_237113_("Размер: " + sizeX + "×" + sizeY + "×" + sizeZ), true);
        } catch (IOException e) {
            source.m_81352_(Component.m_237113_("Ошибка записи файла: " + e.getMessage()));
        }

        return 1;
    }
}
