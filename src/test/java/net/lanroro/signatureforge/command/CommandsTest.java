/*
 * Drives the itemcost and bakestructure chat commands through the server's command dispatcher and
 * checks the text they send back or the file they write. The run helpers note how many messages
 * the player already holds, execute the command, and return only the lines added since, so output
 * from an earlier command in the same test never reaches an assertion. Expected strings follow the
 * report's box-drawn frame: a top corner line naming the item, side-bar lines for each fact, and a
 * bottom corner line closing it.
 */
package net.lanroro.signatureforge.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.lanroro.signatureforge.ItemCostCalculator;
import net.lanroro.signatureforge.TestWorld;
import net.lanroro.signatureforge.block.ModBlocks;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class CommandsTest {
    private final TestWorld world = new TestWorld();

    /**
     * Slicing from the earlier size means a command that prints nothing yields an empty list
     * rather than stale output.
     */
    private List<String> run(ServerPlayer player, String command) {
        int before = player.getMessages().size();
        world.server.getCommands().performPrefixedCommand(CommandSourceStack.of(player), command);
        return player.getMessages().subList(before, player.getMessages().size()).stream().map(message -> message.text().getString()).toList();
    }

    /**
     * Shorthand for running as the test world's own player.
     */
    private List<String> run(String command) {
        return run(world.player, command);
    }

    @Test
    void itemCostDetailPrintsTheFramedCostAndTheRecipesOfAnItem() {
        List<String> lines = run("/itemcost signatureforge:nickel_block detail");

        assertTrue(lines.get(0).startsWith("\u250c signatureforge:nickel_block"));
        // The cost line must equal the calculator's own value formatted to two decimals, so the
        // command and ItemCostCalculator cannot drift apart.
        assertEquals("\u2502 Стоимость: " + String.format("%.2f", ItemCostCalculator.getValue(new ItemStack(ModBlocks.NICKEL_BLOCK.get()))), lines.get(1));
        assertEquals("\u2502 Рецепты найдены:", lines.get(2));
        assertTrue(lines.get(3).startsWith("\u2502   [crafting] x1 \u2192 "));
        // The block's recipe must produce nine indented ingredient lines naming the nickel ingot,
        // counted anywhere in the report rather than at fixed positions.
        assertEquals(9, lines.stream().filter(line -> line.startsWith("\u2502     + signatureforge:nickel_ingot ")).count());
        assertTrue(lines.get(lines.size() - 1).startsWith("\u2514\u2500"));
    }

    @Test
    void itemCostDetailOfAnItemWithoutRecipeListsItsLeafFactors() {
        List<String> lines = run("/itemcost signatureforge:raw_nickel detail");

        assertTrue(lines.contains("\u2502 Источник: листовой предмет (нет рецепта)"));
        assertTrue(lines.contains("\u2502 Факторы оценки:"));
        // Factor lines pad the name to 25 columns and print a signed two-decimal value: "base"
        // gets 21 padding spaces, then a space and +5.00.
        assertTrue(lines.contains(String.format("\u2502   %-25s %+.2f", "base", 5.0)));
        assertTrue(lines.contains(String.format("\u2502   %-25s %+.2f", "mod namespace bonus", 10.0)));
    }

    @Test
    void itemCostOfTheHandNeedsAnItemInIt() {
        // With an empty hand the command answers with exactly one message.
        assertEquals(List.of("В руке нет предмета"), run("/itemcost hand"));

        // The checks below rely on /give putting the charger in the hand.
        run("/give signatureforge:charger");
        List<String> lines = run("/itemcost hand");
        assertTrue(lines.get(0).startsWith("\u250c signatureforge:charger"));
        assertTrue(run("/itemcost hand detail").contains("\u2502 Рецепты найдены:"));
    }

    @Test
    void bothCommandsNeedPermissionLevelTwo() {
        // At level 1 the dispatcher answers as if the command did not exist rather than with a
        // permission error, for both commands. A level-2 player gets the three-line report.
        ServerPlayer guest = new ServerPlayer(world.level, "Guest", 1);
        assertEquals(List.of("Unknown command: itemcost signatureforge:charger"), run(guest, "/itemcost signatureforge:charger"));
        assertEquals(List.of("Unknown command: bakestructure 0 64 0 1 64 0 guest"), run(guest, "/bakestructure 0 64 0 1 64 0 guest"));
        assertEquals(3, run(new ServerPlayer(world.level, "Helper", 2), "/itemcost signatureforge:charger").size());
    }

    @Test
    void anUnknownItemIdIsRefused() {
        assertEquals(List.of("Unknown item 'signatureforge:nothing'"), run("/itemcost signatureforge:nothing"));
    }

    @Test
    void bakeStructureWritesThePatternOfTheBoxWhateverTheCornerOrder() throws IOException {
        // The blocks sit two apart, so x 1 between them stays air.
        run("/setblock 0 64 0 signatureforge:charger");
        run("/setblock 2 64 0 signatureforge:crusher");
        Path file = Path.of("bakestructures", "bake_test.txt");
        try {
            // The corners are given high x first, yet the box still spans x 0 to 2, giving the
            // 3×1×1 size.
            List<String> lines = run("/bakestructure 2 64 0 0 64 0 bake_test");

            assertEquals(List.of("Структура успешно запечена!", "Файл: bakestructures/bake_test.txt", "Размер: 3\u00d71\u00d71"), lines);
            String code = Files.readString(file);
            // The air gap becomes a space in the row "A B" and gets no legend entry. The charger
            // at x 0 takes A and the crusher takes B.
            assertTrue(code.contains("List.of(\"A B\")"), code);
            assertFalse(code.contains("AIR"), code);
            assertTrue(code.contains(".addToLegend('A', ModBlocks.SIGNATUREFORGE_CHARGER.get())"), code);
            assertTrue(code.contains(".addToLegend('B', ModBlocks.SIGNATUREFORGE_CRUSHER.get())"), code);
            assertTrue(code.endsWith(".setName(\"bake_test\");"), code);
        } finally {
            // Runs even when an assertion fails, so no baked file is left in the working directory
            // for later runs.
            Files.deleteIfExists(file);
        }
    }
}
