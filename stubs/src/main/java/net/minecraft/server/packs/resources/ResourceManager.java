// Stand-in for Minecraft's ResourceManager: the data ("data") or resource ("assets") pack built from the classpath.
package net.minecraft.server.packs.resources;

import io.github.classgraph.ClassGraph;
import io.github.classgraph.ScanResult;

import java.io.FileNotFoundException;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.TreeMap;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

public class ResourceManager {
    private static final Map<String, ResourceManager> BY_ROOT = new LinkedHashMap<>();
    private final Map<ResourceLocation, URL> files = new TreeMap<>();

    private ResourceManager(String root) {
        try (ScanResult scan = new ClassGraph().acceptPaths(root).scan()) {
            scan.getAllResources().forEach(resource -> {
                String[] parts = resource.getPath().split("/", 3);
                if (parts.length == 3 && parts[1].matches("[a-z0-9_.-]+") && parts[2].matches("[a-z0-9_./-]+")) {
                    files.putIfAbsent(ResourceLocation.fromNamespaceAndPath(parts[1], parts[2]), resource.getURL());
                }
            });
        }
    }

    /** The pack of every "root/namespace/path" file on the classpath; the first classpath entry wins. */
    public static synchronized ResourceManager classpath(String root) {
        return BY_ROOT.computeIfAbsent(root, ResourceManager::new);
    }

    public Optional<Resource> getResource(ResourceLocation location) {
        URL url = files.get(location);
        return url == null ? Optional.empty() : Optional.of(new Resource(url));
    }

    public Resource getResourceOrThrow(ResourceLocation location) throws FileNotFoundException {
        return getResource(location).orElseThrow(() -> new FileNotFoundException(location.toString()));
    }

    /** The files under a folder of every namespace whose location passes the filter, by location. */
    public Map<ResourceLocation, Resource> listResources(String folder, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new TreeMap<>();
        files.forEach((location, url) -> {
            if (location.m_135815_().startsWith(folder + "/") && filter.test(location)) found.put(location, new Resource(url));
        });
        return found;
    }
}
