// Stand-in for Minecraft's integrated server: loads the mods and the classpath's data (tags, recipes, damage types),
// holds one level and its players, runs commands, and ticks when told to. Client and server share this process.
package net.minecraft.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.fml.ModLoader;

public class MinecraftServer {
    private static final Logger LOGGER = LoggerFactory.getLogger(MinecraftServer.class);
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final RecipeManager recipeManager = new RecipeManager();
    private final ConcurrentLinkedQueue<Runnable> tasks = new ConcurrentLinkedQueue<>();
    private final Commands commands;
    private final ServerLevel level;

    private MinecraftServer() {
        for (Registry<?> registry : BuiltInRegistries.IN_ORDER) registryAccess.add(registry);
        ResourceManager data = ResourceManager.classpath("data");
        loadTags(data, BuiltInRegistries.BLOCK, "blocks");
        loadTags(data, BuiltInRegistries.ITEM, "items");
        loadTags(data, BuiltInRegistries.FLUID, "fluids");
        registryAccess.add(loadDamageTypes(data));
        recipeManager.load(data);
        CommandBuildContext context = new CommandBuildContext(registryAccess);
        this.commands = new Commands(context);
        this.level = new ServerLevel(this);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher(), context));
    }

    /** Loads the mods (once per process), then starts a server with a fresh level. */
    public static MinecraftServer start() {
        ModLoader.loadMods();
        MinecraftServer server = new MinecraftServer();
        MinecraftForge.EVENT_BUS.post(new ServerStartingEvent(server));
        return server;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    public Commands getCommands() {
        return commands;
    }

    public ServerLevel overworld() {
        return level;
    }

    /**
     * Adds a player (an operator, permission level 4) standing at the given position. The first player to join this
     * server also becomes the player of the client, which then shows this level and receives the recipes.
     */
    public ServerPlayer createPlayer(String name, double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level, name, 4);
        player.setPos(x, y, z);
        level.addPlayer(player);
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91073_ != level) minecraft.joinWorld(level, player);
        return player;
    }

    public int runCommand(ServerPlayer player, String line) {
        return commands.performPrefixedCommand(CommandSourceStack.of(player), line);
    }

    /** Queues work (a packet that arrived) for the next tick. */
    public void execute(Runnable task) {
        tasks.add(task);
    }

    /** One tick: queued work, the level, then the open menus' data copied to the client's menus. */
    public void tick() {
        Runnable task;
        while ((task = tasks.poll()) != null) task.run();
        level.tick();
        for (ServerPlayer player : level.players()) {
            AbstractContainerMenu menu = player.containerMenu;
            if (menu == null) continue;
            if (!menu.m_6875_(player)) {
                player.closeContainer();
                Minecraft minecraft = Minecraft.m_91087_();
                if (minecraft.f_91074_ == player) minecraft.setScreen(null);
            } else if (player.clientMenu != null) {
                // Every data slot is copied on every tick, straight into the client menu; the game
                // sends only changed data slots, in packets.
                for (int i = 0; i < menu.getDataSlots().size(); i++) player.clientMenu.setData(i, menu.getDataSlots().get(i).get());
            }
        }
    }

    private static <T> void loadTags(ResourceManager data, Registry<T> registry, String folder) {
        String prefix = "tags/" + folder + "/";
        Map<ResourceLocation, JsonObject> files = new HashMap<>();
        for (Map.Entry<ResourceLocation, Resource> file : data.listResources("tags/" + folder, id -> id.m_135815_().endsWith(".json")).entrySet()) {
            String path = file.getKey().m_135815_();
            files.put(ResourceLocation.fromNamespaceAndPath(file.getKey().getNamespace(), path.substring(prefix.length(), path.length() - 5)), readJson(file.getValue()));
        }
        Map<ResourceLocation, List<T>> tags = new HashMap<>();
        for (ResourceLocation tag : files.keySet()) tags.put(tag, new ArrayList<>(resolveTag(tag, files, registry, new LinkedHashSet<>())));
        registry.setTags(tags);
    }

    private static <T> Set<T> resolveTag(ResourceLocation tag, Map<ResourceLocation, JsonObject> files, Registry<T> registry, Set<ResourceLocation> visiting) {
        Set<T> values = new LinkedHashSet<>();
        if (!files.containsKey(tag) || !visiting.add(tag)) return values;
        for (JsonElement entry : files.get(tag).getAsJsonArray("values")) {
            String id = entry.isJsonObject() ? entry.getAsJsonObject().get("id").getAsString() : entry.getAsString();
            if (id.startsWith("#")) {
                values.addAll(resolveTag(ResourceLocation.parse(id.substring(1)), files, registry, visiting));
            } else if (registry.containsKey(ResourceLocation.parse(id))) {
                values.add(registry.get(ResourceLocation.parse(id)));
            } else {
                // The game fails the whole tag when a required entry is missing and skips only
                // entries marked required false; here each missing entry is left out on its own.
                LOGGER.warn("Tag {} names {}, which is not registered; left out", tag, id);
            }
        }
        return values;
    }

    private static Registry<DamageType> loadDamageTypes(ResourceManager data) {
        Registry<DamageType> registry = new Registry<>(Registries.f_268580_, null);
        for (Map.Entry<ResourceLocation, Resource> file : data.listResources("damage_type", id -> id.m_135815_().endsWith(".json")).entrySet()) {
            String path = file.getKey().m_135815_();
            JsonObject json = readJson(file.getValue());
            // Only message_id and exhaustion are read; the game's damage type also takes scaling,
            // effects and death message type from the same JSON.
            registry.register(ResourceLocation.fromNamespaceAndPath(file.getKey().getNamespace(), path.substring("damage_type/".length(), path.length() - 5)),
                    new DamageType(json.get("message_id").getAsString(), json.get("exhaustion").getAsFloat()));
        }
        return registry;
    }

    private static JsonObject readJson(Resource resource) {
        try (Reader reader = resource.openAsReader()) {
            return JsonParser.parseReader(reader).getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
