/*
 * Registers the mod's block entity types under the "signatureforge" namespace through a Forge
 * DeferredRegister. Each entry pairs a block entity constructor with the single block it may be
 * attached to. register must be called with the mod event bus so the entries are created when the
 * registry event fires, after which the RegistryObject fields are read through get(), as
 * MechanismPortBlockEntity does in its constructor.
 */
package net.lanroro.signatureforge.block.entity;

import net.lanroro.signatureforge.block.ModBlocks;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModBlockEntities {
    /**
     * Entries added here only become real types once the register is attached to the event bus in
     * register, so get() on a field is only valid after the registry event has run.
     */
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "signatureforge");


    //#region PORT

        public static final RegistryObject<BlockEntityType<MechanismPortBlockEntity>> MECHANISM_PORT_BE =
            BLOCK_ENTITIES.register("mechanism_port_be", () -> BlockEntityType.Builder.m_155273_(
                    MechanismPortBlockEntity::new, ModBlocks.MECHANISM_PORT.get()).m_58966_(null));

    //#endregion

    //#region MICROCHIP

        public static final RegistryObject<BlockEntityType<SignatureAssemblerControllerBlockEntity>> SIGNATURE_ASSEMBLER_CONTROLLER_BE =
                BLOCK_ENTITIES.register("signature_assembler_controller_be", () -> BlockEntityType.Builder.m_155273_(
                        SignatureAssemblerControllerBlockEntity::new, ModBlocks.SIGNATURE_ASSEMBLER.get()).m_58966_(null));

        public static final RegistryObject<BlockEntityType<SignatureForgeControllerBlockEntity>> SIGNATURE_FORGE_CONTROLLER_BE =
            BLOCK_ENTITIES.register("signature_forge_controller_be", () -> BlockEntityType.Builder.m_155273_(
                    SignatureForgeControllerBlockEntity::new, ModBlocks.SIGNATURE_FORGE.get()).m_58966_(null));

        public static final RegistryObject<BlockEntityType<AlloyMakerBlockEntity>> ALLOY_MAKER_BE =
            BLOCK_ENTITIES.register("alloy_maker_be", () -> BlockEntityType.Builder.m_155273_(
                    AlloyMakerBlockEntity::new, ModBlocks.ALLOY_MAKER.get()).m_58966_(null));

        public static final RegistryObject<BlockEntityType<ChargerBlockEntity>> CHARGER_BE =
            BLOCK_ENTITIES.register("charger_be", () -> BlockEntityType.Builder.m_155273_(
                    ChargerBlockEntity::new, ModBlocks.CHARGER.get()).m_58966_(null));

        public static final RegistryObject<BlockEntityType<FormerBlockEntity>> FORMER_BE =
            BLOCK_ENTITIES.register("former_be", () -> BlockEntityType.Builder.m_155273_(
                    FormerBlockEntity::new, ModBlocks.FORMER.get()).m_58966_(null));

        public static final RegistryObject<BlockEntityType<CrusherBlockEntity>> CRUSHER_BE =
            BLOCK_ENTITIES.register("crusher_be", () -> BlockEntityType.Builder.m_155273_(
                    CrusherBlockEntity::new, ModBlocks.CRUSHER.get()).m_58966_(null));

        public static final RegistryObject<BlockEntityType<AssemblerBlockEntity>> ASSEMBLER_BE =
            BLOCK_ENTITIES.register("assembler_be", () -> BlockEntityType.Builder.m_155273_(
                    AssemblerBlockEntity::new, ModBlocks.ASSEMBLER.get()).m_58966_(null));

    //#endregion

    //#region POLLUTION

        public static final RegistryObject<BlockEntityType<ErosionCleanerControllerBlockEntity>> EROSION_CLEANER_CONTROLLER_BE =
            BLOCK_ENTITIES.register("erosion_cleaner_controller_be", () -> BlockEntityType.Builder.m_155273_(
                    ErosionCleanerControllerBlockEntity::new, ModBlocks.EROSION_CLEANER.get()).m_58966_(null));

    //#endregion


    public static void register(IEventBus eventBus) {
        // Must run during mod construction, before registry events fire, or none of the types
        // above are registered.
        BLOCK_ENTITIES.register(eventBus);
    }
}
