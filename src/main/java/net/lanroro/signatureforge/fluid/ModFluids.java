/*
 * Registers the source and flowing forms of one fluid under the signatureforge namespace, in a
 * deferred register that register attaches to an event bus. Both suppliers build their settings
 * from makeProperties, which links the fluid type, both fluid objects and the fluid block to each
 * other.
 */
package net.lanroro.signatureforge.fluid;

import net.lanroro.signatureforge.block.ModBlocks;
import net.minecraft.world.level.material.FlowingFluid;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fluids.ForgeFlowingFluid;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModFluids {
    public static final DeferredRegister<Fluid> FLUIDS =
            DeferredRegister.create(ForgeRegistries.FLUIDS, "signatureforge");

    public static final RegistryObject<FlowingFluid> QUARK_CONCENTRATE_FLUID
            = FLUIDS.register("quark_concentrate_fluid",
            () -> new ForgeFlowingFluid.Source(makeProperties()));

    public static final RegistryObject<FlowingFluid> QUARK_CONCENTRATE_FLOWING
            = FLUIDS.register("quark_concentrate_fluid_flowing",
            () -> new ForgeFlowingFluid.Flowing(makeProperties()));

    /**
     * Takes the RegistryObject references rather than resolved values, so each form can name the
     * other before either exists. It sets a tick rate of 20, a slope-find distance of 6 and a
     * level drop of 1 per block.
     */
    private static ForgeFlowingFluid.Properties makeProperties()
    {
        return new ForgeFlowingFluid.Properties(ModFluidTypes.QUARK_CONCENTRATE_FLUID,
                QUARK_CONCENTRATE_FLUID, QUARK_CONCENTRATE_FLOWING)
                .block(ModBlocks.QUARK_CONCENTRATE_FLUID_BLOCK).tickRate(20)
                .slopeFindDistance(6).levelDecreasePerBlock(1);
    }

    public static void register(IEventBus eventBus) {
        FLUIDS.register(eventBus);
    }
}
