/*
 * Registers a /itemcost command that prints the value ItemCostCalculator gives an item, either the
 * one in the player's main hand or one named as an argument. All four forms lead into
 * showItemCost, which prints the registry id and cost inside a box-drawn frame. The detail forms
 * add the recipe breakdown, or, for items without one, the leaf factors behind their value.
 */
package net.lanroro.signatureforge.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.List;

import net.lanroro.signatureforge.ItemCostCalculator;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.item.ItemArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "signatureforge", bus = Mod.EventBusSubscriber.Bus.FORGE)
public class ItemCalculationCommand {

    @SubscribeEvent
    public static void registerCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // The "hand" literal is registered twice; Brigadier merges children with the same name, so
        // /itemcost hand and /itemcost hand detail share one node.
        dispatcher.register(
                Commands.m_82127_("itemcost")
                        .requires(source -> source.m_6761_(2))
                        .then(Commands.m_82127_("hand")
                                .executes(ctx -> showHandItemCost(ctx.getSource(), false)))
                        .then(Commands.m_82127_("hand")
                                .then(Commands.m_82127_("detail")
                                        .executes(ctx -> showHandItemCost(ctx.getSource(), true))))
                        .then(Commands.m_82129_("item", ItemArgument.m_235279_(event.getBuildContext()))
                                .executes(ctx -> {
                                    // Builds a one-item stack from the parsed item argument; the
                                    // detail form does the same.
                                    ItemStack stack = ItemArgument.m_120963_(ctx, "item")
                                            .m_120980_(1, false);
                                    return showItemCost(ctx.getSource(), stack, false);
                                })
                                .then(Commands.m_82127_("detail")
                                        .executes(ctx -> {
                                            ItemStack stack = ItemArgument.m_120963_(ctx, "item")
                                                    .m_120980_(1, false);
                                            return showItemCost(ctx.getSource(), stack, true);
                                        })))
        );
    }

    /**
     * Throws CommandSyntaxException when the source is not a player, which Brigadier reports as a
     * failed command. An empty main hand returns 0 after an error message instead of printing a
     * cost.
     */
    private static int showHandItemCost(CommandSourceStack source, boolean detail) throws CommandSyntaxException {
        ServerPlayer player = source.m_81375_();
        ItemStack stack = player.m_21205_();

        if (stack.m_41619_()) {
            source.m_81352_(Component.m_237113_("В руке нет предмета"));
            return 0;
        }

        return showItemCost(source, stack, detail);
    }

    /**
     * Each line is an empty root component with coloured, styled pieces appended. Always returns
     * 1. String.format uses the default locale, so a cost of 3.5 prints as 3.50 or 3,50 depending
     * on it.
     */
    private static int showItemCost(CommandSourceStack source, ItemStack stack, boolean detail) {
        String id = ForgeRegistries.ITEMS.getKey(stack.m_41720_()).toString();
        double cost = ItemCostCalculator.getValue(stack);

        source.m_288197_(() -> Component.m_237113_("")
                .m_7220_(Component.m_237113_("┌ ").m_130938_(s -> s.m_178520_(0x888888)))
                .m_7220_(Component.m_237113_(id).m_130938_(s -> s.m_178520_(0xFFFFAA).m_131136_(true)))
                .m_7220_(Component.m_237113_(" \u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500").m_130938_(s -> s.m_178520_(0x444444))), false);

        source.m_288197_(() -> Component.m_237113_("")
                .m_7220_(Component.m_237113_("│ Стоимость: ").m_130938_(s -> s.m_178520_(0xAAAAAA)))
                .m_7220_(Component.m_237113_(String.format("%.2f", cost)).m_130938_(s -> s.m_178520_(0xFFD700).m_131136_(true))), false);

        if (detail) {
            // An empty breakdown is treated as a leaf item: the source line is shown here and the
            // factor list further down.
            List<ItemCostCalculator.CostBreakdown> breakdown = ItemCostCalculator.getBreakdown(stack);

            if (breakdown.isEmpty()) {
                source.m_288197_(() -> Component.m_237113_("│ Источник: листовой предмет (нет рецепта)")
                        .m_130938_(s -> s.m_178520_(0xFF8888)), false);
            } else {
                source.m_288197_(() -> Component.m_237113_("│ Рецепты найдены:")
                        .m_130938_(s -> s.m_178520_(0xAAAAAA)), false);

                for (var b : breakdown) {
                    // %d and %.2f need an integral outputCount and floating-point costs. A
                    // breakdown with type crafting, output 4, total 8 and ingredients 8 prints
                    // "[crafting] x4 → 8.00 (ингр: 8.00)".
                    source.m_288197_(() -> Component.m_237113_(String.format("│   [%s] x%d → %.2f (ингр: %.2f)",
                                    b.recipeType(), b.outputCount(), b.totalCost(), b.ingredientCost()))
                            .m_130938_(s -> s.m_178520_(0x88CCFF)), false);

                    for (var ing : b.ingredients()) {
                        // %-40s pads the ingredient id to 40 characters so the costs line up in
                        // one column.
                        source.m_288197_(() -> Component.m_237113_(String.format("│     + %-40s %.2f",
                                        ing.itemId(), ing.cost()))
                                .m_130938_(s -> s.m_178520_(0x666666)), false);
                    }
                }
            }

            // Факторы — только для листовых предметов
            if (breakdown.isEmpty()) {
                // Factors are looked up by item, not by stack, so data carried on the stack does
                // not affect them.
                List<ItemCostCalculator.LeafFactor> factors = ItemCostCalculator.getLeafFactors(stack.m_41720_());
                source.m_288197_(() -> Component.m_237113_("│ Факторы оценки:")
                        .m_130938_(s -> s.m_178520_(0xAAAAAA)), false);
                for (var f : factors) {
                    // %+.2f always prints a sign, so 1.5 shows as +1.50 and -0.25 as -0.25.
                    source.m_288197_(() -> Component.m_237113_(String.format("│   %-25s %+.2f", f.name(), f.value()))
                            .m_130938_(s -> s.m_178520_(0x99FF99)), false);
                }
            }
        }

        // Closing line of the frame opened by the id header.
        source.m_288197_(() -> Component.m_237113_("\u2514\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500\u2500")
                .m_130938_(s -> s.m_178520_(0x444444)), false);

        return 1;
    }
}
