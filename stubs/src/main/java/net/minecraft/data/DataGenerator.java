// Stand-in for Minecraft's DataGenerator: the providers of a data run, run in order into a fresh output folder.
package net.minecraft.data;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

public class DataGenerator {
    private final Path outputFolder;
    private final PackOutput packOutput;
    private final List<DataProvider> providers = new ArrayList<>();

    public DataGenerator(Path outputFolder) {
        this.outputFolder = outputFolder;
        this.packOutput = new PackOutput(outputFolder);
    }

    public PackOutput getPackOutput() {
        return packOutput;
    }

    /** Adds the provider to the run when run is true; returns it either way. */
    public <T extends DataProvider> T addProvider(boolean run, T provider) {
        if (run) providers.add(provider);
        return provider;
    }

    /** Empties the output folder, then runs every added provider in the order added. */
    public void run() throws IOException {
        if (Files.exists(outputFolder)) {
            try (Stream<Path> files = Files.walk(outputFolder)) {
                List<Path> inside = files.filter(path -> !path.equals(outputFolder)).sorted(Comparator.reverseOrder()).toList();
                for (Path path : inside) Files.delete(path);
            }
        }
        Files.createDirectories(outputFolder);
        CachedOutput output = new CachedOutput();
        for (DataProvider provider : providers) provider.run(output);
    }
}
