// Stand-in for Forge's mod loader: finds the @Mod classes of the classpath entries that hold a mods.toml, builds
// each with its own mod bus, registers its @Mod.EventBusSubscriber classes, fires registration for every registry,
// then common and client setup. The stand-in acts as an integrated client, so client-only subscribers are included.
package net.minecraftforge.fml;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ClassInfo;
import io.github.classgraph.ScanResult;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.material.Fluids;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

public final class ModLoader {
    private static final Map<String, IEventBus> MOD_BUSES = new LinkedHashMap<>();
    private static final Map<String, Object> MODS = new LinkedHashMap<>();
    private static final List<String> CLASSES = new ArrayList<>();
    private static boolean loaded;

    private ModLoader() {
    }

    public static synchronized void loadMods() {
        if (loaded) return;
        loaded = true;
        bootstrapVanilla();
        try (ScanResult scan = new ClassGraph().enableClassInfo().enableAnnotationInfo()
                .filterClasspathElementsByURL(ModLoader::holdsModsToml).scan()) {
            scan.getAllClasses().forEach(info -> CLASSES.add(info.getName()));
            for (ClassInfo info : scan.getClassesWithAnnotation(Mod.class.getName())) {
                Class<?> modClass = info.loadClass();
                String modId = modClass.getAnnotation(Mod.class).value();
                IEventBus modBus = new EventBus();
                MOD_BUSES.put(modId, modBus);
                MODS.put(modId, construct(modClass, modBus));
            }
            for (ClassInfo info : scan.getClassesWithAnnotation(Mod.EventBusSubscriber.class.getName())) {
                Class<?> subscriber = info.loadClass();
                Mod.EventBusSubscriber annotation = subscriber.getAnnotation(Mod.EventBusSubscriber.class);
                IEventBus modBus = MOD_BUSES.get(annotation.modid());
                // A subscriber must name its mod id and list the client dist. Unlike Forge, an
                // empty modid is not filled in from the mod's own file, so such a class is skipped
                // here.
                if (modBus == null || !Arrays.asList(annotation.value()).contains(Dist.CLIENT)) continue;
                (annotation.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(subscriber);
            }
        }
        for (Registry<?> registry : BuiltInRegistries.IN_ORDER) postModBusEvent(new RegisterEvent(registry));
        postModBusEvent(new FMLCommonSetupEvent());
        postModBusEvent(new FMLClientSetupEvent());
    }

    /** Registers the vanilla entries the stand-in has, before any mod's. */
    private static void bootstrapVanilla() {
        Items.f_41852_.getRegistryName();
        Fluids.EMPTY.getFluidType();
        RecipeSerializer.SHAPED_RECIPE.getClass();
    }

    private static Object construct(Class<?> modClass, IEventBus modBus) {
        try {
            try {
                Constructor<?> constructor = modClass.getConstructor(FMLJavaModLoadingContext.class);
                return constructor.newInstance(new FMLJavaModLoadingContext(modBus));
            } catch (NoSuchMethodException e) {
                return modClass.getConstructor().newInstance();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to construct mod " + modClass.getName(), e.getCause() != null ? e.getCause() : e);
        }
    }

    private static boolean holdsModsToml(URL url) {
        try {
            File file = new File(url.toURI());
            if (file.isDirectory()) return new File(file, "META-INF/mods.toml").isFile();
            if (!file.isFile()) return false;
            try (JarFile jar = new JarFile(file)) {
                return jar.getEntry("META-INF/mods.toml") != null;
            }
        } catch (IOException | URISyntaxException | IllegalArgumentException e) {
            return false;
        }
    }

    /**
     * Buses are posted one after another, in the order their mods were found. Forge dispatches
     * lifecycle events such as common setup to mods in parallel.
     */
    public static void postModBusEvent(Event event) {
        for (IEventBus bus : MOD_BUSES.values()) bus.post(event);
    }

    /** The names of every class in the loaded mods, for hosts that look for annotated classes (JEI plugins). */
    public static List<String> getModClassNames() {
        return CLASSES;
    }
}
