/*
 * Declares a deferred register of Forge fluid types in the signatureforge namespace, holding one
 * type whose client extension supplies its textures and tint. The entry exists only after register
 * has attached the register to the mod event bus and the registry event has fired.
 */
package net.lanroro.signatureforge.fluid;

import java.util.function.Consumer;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.client.extensions.common.IClientFluidTypeExtensions;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.FluidType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFluidTypes {
    /**
     * QUARK_CONCENTRATE_FLUID.get() fails until this register has been attached to the bus and its
     * registry event has run.
     */
    public static final DeferredRegister<FluidType> FLUID_TYPES =
            DeferredRegister.create(ForgeRegistries.Keys.FLUID_TYPES, "signatureforge");

    /**
     * The client extension gives the still and flowing textures and the ARGB tint that fluid bars
     * draw the still texture with.
     */
    public static final RegistryObject<FluidType> QUARK_CONCENTRATE_FLUID = FLUID_TYPES.register("quark_concentrate_fluid",
            () -> new FluidType(FluidType.Properties.create()) {
                // Properties.create() is passed with no settings, so only the client-side look is
                // customised.
                @Override
                public void initializeClient(Consumer<IClientFluidTypeExtensions> consumer) {
                    // Forge collects this extension on the physical client. Dedicated servers do
                    // not use the texture locations.
                    consumer.accept(new IClientFluidTypeExtensions() {
                        @Override
                        public ResourceLocation getStillTexture() {
                            // Paths resolve under the namespace's textures folder, for example
                            // textures/block/quark_concentrate_still.png.
                            return ResourceLocation.fromNamespaceAndPath("signatureforge", "block/quark_concentrate_still");
                        }

                        @Override
                        public ResourceLocation getFlowingTexture() {
                            return ResourceLocation.fromNamespaceAndPath("signatureforge", "block/quark_concentrate_flow");
                        }

                        @Override
                        public int getTintColor() {
                            // The value is read as ARGB: alpha 0xD0 (208 of 255, about 82%
                            // opaque), red 0x7A, green 0x3C, blue 0xE0.
                            return 0xD07A3CE0;
                        }
                    });
                }
            });

    public static void register(IEventBus eventBus) {
        // Call this once during mod construction, before registry events fire; registering late
        // leaves the entry unfilled.
        FLUID_TYPES.register(eventBus);
    }
}
