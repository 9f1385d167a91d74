// Stand-in for Minecraft's DataProvider: one generator of a data run, writing its files through a CachedOutput.
package net.minecraft.data;

import java.io.IOException;

public interface DataProvider {
    void run(CachedOutput output) throws IOException;

    String getName();
}
