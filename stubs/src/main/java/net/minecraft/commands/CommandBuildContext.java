// Stand-in for Minecraft's CommandBuildContext: the registries that command arguments look things up in.
package net.minecraft.commands;

import net.minecraft.core.HolderLookup;

public record CommandBuildContext(HolderLookup.Provider registries) {
}
