// Stand-in for Minecraft's CachedOutput: writes the JSON files of one data run, each path once, in a stable form.
package net.minecraft.data;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CachedOutput {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private final Set<Path> written = new HashSet<>();

    /** Writes the JSON with 2-space indentation, keys sorted ("type", then "parent", then the rest), no final newline. */
    public void writeJson(Path path, JsonElement json) throws IOException {
        Path file = path.toAbsolutePath().normalize();
        if (!written.add(file)) throw new IllegalStateException("Duplicate path " + file + " in this data run");
        Files.createDirectories(file.getParent());
        // Writes the file on every call, with no content-hash check, unlike Minecraft's
        // CachedOutput, which writes a file only when its hash differs from the one cached.
        Files.writeString(file, GSON.toJson(sorted(json)), StandardCharsets.UTF_8);
    }

    private static JsonElement sorted(JsonElement json) {
        if (json.isJsonArray()) {
            JsonArray array = new JsonArray();
            for (JsonElement element : json.getAsJsonArray()) array.add(sorted(element));
            return array;
        }
        if (!json.isJsonObject()) return json;
        JsonObject source = json.getAsJsonObject();
        List<String> keys = new ArrayList<>(source.keySet());
        keys.sort((a, b) -> rank(a) != rank(b) ? Integer.compare(rank(a), rank(b)) : a.compareTo(b));
        JsonObject result = new JsonObject();
        for (String key : keys) result.add(key, sorted(source.get(key)));
        return result;
    }

    private static int rank(String key) {
        return key.equals("type") ? 0 : key.equals("parent") ? 1 : 2;
    }
}
