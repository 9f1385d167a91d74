// Stand-in for Minecraft's Ingredient: a test for item stacks by item or by item tag.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.util.GsonHelper;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.ItemLike;

public class Ingredient implements Predicate<ItemStack> {
    public static final Ingredient f_43901_ = new Ingredient(List.of());

    private final List<Value> values;

    private Ingredient(List<Value> values) {
        this.values = values;
    }

    private interface Value {
        List<ItemStack> getItems();

        JsonObject serialize();
    }

    private record ItemValue(ItemStack item) implements Value {
        @Override
        public List<ItemStack> getItems() {
            return List.of(item);
        }

        @Override
        public JsonObject serialize() {
            JsonObject json = new JsonObject();
            json.addProperty("item", String.valueOf(BuiltInRegistries.ITEM.getKey(item.m_41720_())));
            return json;
        }
    }

    private record TagValue(TagKey<Item> tag) implements Value {
        @Override
        public List<ItemStack> getItems() {
            List<ItemStack> items = new ArrayList<>();
            for (Item item : BuiltInRegistries.ITEM.getTag(tag.location())) items.add(new ItemStack(item));
            return items;
        }

        @Override
        public JsonObject serialize() {
            JsonObject json = new JsonObject();
            json.addProperty("tag", tag.location().toString());
            return json;
        }
    }

    /**
     * Builds a new array from the values on every call, so a tag's current members are read each
     * time; vanilla builds the array once and hands back that same array afterwards.
     */
    public ItemStack[] m_43908_() {
        List<ItemStack> items = new ArrayList<>();
        for (Value value : values) items.addAll(value.getItems());
        return items.toArray(new ItemStack[0]);
    }

    @Override
    public boolean test(ItemStack stack) {
        if (stack == null) return false;
        if (m_43947_()) return stack.m_41619_();
        for (ItemStack item : m_43908_()) {
            if (stack.m_150930_(item.m_41720_())) return true;
        }
        return false;
    }

    public boolean m_43947_() {
        return values.isEmpty();
    }

    public JsonElement m_43942_() {
        if (values.size() == 1) return values.get(0).serialize();
        JsonArray array = new JsonArray();
        for (Value value : values) array.add(value.serialize());
        return array;
    }

    public void m_43923_(FriendlyByteBuf buffer) {
        ItemStack[] items = m_43908_();
        buffer.writeVarInt(items.length);
        for (ItemStack item : items) buffer.writeItemStack(item, false);
    }

    public static Ingredient m_43940_(FriendlyByteBuf buffer) {
        int size = buffer.readVarInt();
        List<Value> values = new ArrayList<>();
        for (int i = 0; i < size; i++) values.add(new ItemValue(buffer.m_130267_()));
        return new Ingredient(values);
    }

    public static Ingredient m_43927_(ItemStack... stacks) {
        List<Value> values = new ArrayList<>();
        for (ItemStack stack : stacks) {
            if (!stack.m_41619_()) values.add(new ItemValue(stack));
        }
        return values.isEmpty() ? f_43901_ : new Ingredient(values);
    }

    public static Ingredient m_43929_(ItemLike... items) {
        return m_43927_(Arrays.stream(items).map(ItemStack::new).toArray(ItemStack[]::new));
    }

    public static Ingredient of(TagKey<Item> tag) {
        return new Ingredient(List.of(new TagValue(tag)));
    }

    public static Ingredient m_43917_(JsonElement json) {
        if (json == null || json.isJsonNull()) throw new JsonSyntaxException("Item cannot be null");
        if (json.isJsonObject()) return new Ingredient(List.of(valueFromJson(json.getAsJsonObject())));
        if (json.isJsonArray()) {
            JsonArray array = json.getAsJsonArray();
            if (array.isEmpty()) throw new JsonSyntaxException("Item array cannot be empty, at least one item must be defined");
            List<Value> values = new ArrayList<>();
            for (JsonElement element : array) values.add(valueFromJson(element.getAsJsonObject()));
            return new Ingredient(values);
        }
        throw new JsonSyntaxException("Expected item to be object or array of objects");
    }

    private static Value valueFromJson(JsonObject json) {
        if (json.has("item") && json.has("tag")) throw new JsonParseException("An ingredient entry is either a tag or an item, not both");
        if (json.has("item")) return new ItemValue(new ItemStack(itemFromJson(json)));
        if (json.has("tag")) {
            ResourceLocation tag = ResourceLocation.parse(GsonHelper.m_13906_(json, "tag"));
            return new TagValue(TagKey.m_203882_(Registries.f_256913_, tag));
        }
        throw new JsonParseException("An ingredient entry needs either a tag or an item");
    }

    static Item itemFromJson(JsonObject json) {
        String id = GsonHelper.m_13906_(json, "item");
        ResourceLocation location = ResourceLocation.parse(id);
        if (!BuiltInRegistries.ITEM.containsKey(location)) throw new JsonSyntaxException("Unknown item '" + id + "'");
        Item item = BuiltInRegistries.ITEM.get(location);
        if (item == Items.f_41852_) throw new JsonSyntaxException("Invalid item: " + id);
        return item;
    }

    @Override
    public String toString() {
        return "Ingredient" + m_43942_();
    }
}
