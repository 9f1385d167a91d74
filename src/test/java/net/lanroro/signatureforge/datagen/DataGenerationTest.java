/*
 * Runs the data generator into a temporary directory and reads back the JSON it writes. A separate
 * test starts a server and checks that the committed recipe files load through the mod's
 * serializer. The first test looks only at freshly generated files. The second looks only at what
 * the server's recipe manager holds, so each can fail on its own.
 */
package net.lanroro.signatureforge.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import net.lanroro.signatureforge.item.ModItems;
import net.lanroro.signatureforge.recipe.SimpleRecipe;
import net.minecraft.data.Main;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.item.crafting.RecipeManager;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGenerationTest {
    /**
     * Parses a whole file as one JSON object; a file holding an array or a primitive fails the
     * cast.
     */
    private static JsonObject read(Path file) throws IOException {
        return JsonParser.parseString(Files.readString(file)).getAsJsonObject();
    }

    @Test
    void dataRunWritesTheRecipesLootTablesAndTags(@TempDir Path out) throws IOException {
        Main.main(new String[] {"--output", out.toString()});

        // Generated files follow data/<namespace>/<kind>/<path>.json, so the recipe id
        // charger/nickel_charging maps to this path.
        JsonObject charging = read(out.resolve("data/signatureforge/recipes/charger/nickel_charging.json"));
        assertEquals("signatureforge:simple", charging.get("type").getAsString());
        assertEquals("charger", charging.get("source").getAsString());
        assertEquals("signatureforge:charged_nickel_ingot", charging.getAsJsonArray("output").get(0).getAsJsonObject().get("item").getAsString());
        String oreLoot = read(out.resolve("data/signatureforge/loot_tables/blocks/nickel_ore.json")).toString();
        // The check searches the serialized text, so it only proves that the table names both the
        // raw nickel drop and a silk touch entry, not how they are nested.
        assertTrue(oreLoot.contains("\"name\":\"signatureforge:raw_nickel\"") && oreLoot.contains("minecraft:silk_touch"));
        JsonObject pickaxe = read(out.resolve("data/minecraft/tags/blocks/mineable/pickaxe.json"));
        // The charger block must be tagged as mineable with a pickaxe.
        assertTrue(pickaxe.getAsJsonArray("values").contains(new JsonPrimitive("signatureforge:charger")));
    }

    @Test
    void committedRecipesLoadThroughTheModSerializers() {
        RecipeManager recipes = MinecraftServer.start().getRecipeManager();

        SimpleRecipe charging = (SimpleRecipe) recipes.byKey(ResourceLocation.fromNamespaceAndPath("signatureforge", "charger/nickel_charging")).orElseThrow();
        // Hardness and source come from the committed JSON through the mod serializer, not from
        // generated output.
        assertEquals(80, charging.getHardness());
        assertEquals("charger", charging.getSourceId());
        assertSame(ModItems.CHARGED_NICKEL.get(), charging.getResultItems().get(0).m_41720_());
        // All twenty SimpleRecipe entries must load, the same total the four single-machine JEI
        // pages show.
        assertEquals(20, recipes.m_44013_(SimpleRecipe.Type.INSTANCE).size());
    }
}
