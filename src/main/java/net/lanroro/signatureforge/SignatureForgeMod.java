/*
 * Entry point of the mod: the constructor hands the mod event bus to each content holder, builds
 * the game rules, registers the network packet and subscribes the instance to the Forge bus. Two
 * nested client-only subscribers do the rest. During client setup, one binds each menu type to its
 * screen and sets the fluid render layer. The other forwards GUI overlay, screen-init and
 * recipe-update events to ErosionCurseRenderer and ItemCostCalculator. isInPercent provides a
 * shared, clamped percentage roll.
 */
package net.lanroro.signatureforge;

import com.mojang.logging.LogUtils;

import net.lanroro.signatureforge.block.ModBlocks;
import net.lanroro.signatureforge.block.entity.ModBlockEntities;
import net.lanroro.signatureforge.fluid.ModFluidTypes;
import net.lanroro.signatureforge.fluid.ModFluids;
import net.lanroro.signatureforge.item.ModCreativeModTabs;
import net.lanroro.signatureforge.item.ModItems;
import net.lanroro.signatureforge.network.UniversalSFPacket;
import net.lanroro.signatureforge.recipe.ModRecipes;
import net.lanroro.signatureforge.renderer.ErosionCurseRenderer;
import net.lanroro.signatureforge.screen.AlloyMakerScreen;
import net.lanroro.signatureforge.screen.AssemblerScreen;
import net.lanroro.signatureforge.screen.ChargerScreen;
import net.lanroro.signatureforge.screen.CrusherScreen;
import net.lanroro.signatureforge.screen.ErosionCleanerControllerScreen;
import net.lanroro.signatureforge.screen.FormerScreen;
import net.lanroro.signatureforge.screen.SignatureAssemblerControllerScreen;
import net.lanroro.signatureforge.screen.SignatureForgeControllerScreen;
import net.lanroro.signatureforge.screen.menu.AlloyMakerMenu;
import net.lanroro.signatureforge.screen.menu.AssemblerMenu;
import net.lanroro.signatureforge.screen.menu.ChargerMenu;
import net.lanroro.signatureforge.screen.menu.CrusherMenu;
import net.lanroro.signatureforge.screen.menu.ErosionCleanerControllerMenu;
import net.lanroro.signatureforge.screen.menu.FormerMenu;
import net.lanroro.signatureforge.screen.menu.ModMenuTypes;
import net.lanroro.signatureforge.screen.menu.SignatureAssemblerControllerMenu;
import net.lanroro.signatureforge.screen.menu.SignatureForgeControllerMenu;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.ItemBlockRenderTypes;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RecipesUpdatedEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.server.ServerStartingEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

import org.slf4j.Logger;

@Mod("signatureforge")
public class SignatureForgeMod {
    public static final String MODID = "signatureforge";
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Both the client and the server checks accept only the exact version string "1.0", so a peer
     * that advertises any other string is rejected for this channel.
     */
    public static final SimpleChannel NETWORK = NetworkRegistry.newSimpleChannel(ResourceLocation.fromNamespaceAndPath(MODID, "main_chanel"), () -> "1.0", (version) -> "1.0".equals(version), (version) -> "1.0".equals(version));

    private void registerPackets() {
        // Ids start at 0 and rise by one with each registerMessage call, so registering packets in
        // a different order on client and server would give the same id to different classes.
        // UniversalSFPacket is written by encode, rebuilt by its constructor and dispatched to
        // handle.
        int id = 0;

        NETWORK.registerMessage(id++, UniversalSFPacket.class, UniversalSFPacket::encode, UniversalSFPacket::new, UniversalSFPacket::handle);
    }


    public SignatureForgeMod(FMLJavaModLoadingContext context) {
        IEventBus modEventBus = context.getModEventBus();

        // Each register(modEventBus) call passes the mod bus to that holder, while
        // ModGameRules.register() takes no bus and builds its rule keys immediately during this
        // constructor.
        ModCreativeModTabs.register(modEventBus);

        ModItems.register(modEventBus);
        ModBlocks.register(modEventBus);

        ModFluidTypes.register(modEventBus);
        ModFluids.register(modEventBus);

        ModBlockEntities.register(modEventBus);
        ModMenuTypes.register(modEventBus);
        ModRecipes.register(modEventBus);
        ModGameRules.register();
        ModEffects.register(modEventBus);

        registerPackets();

        modEventBus.addListener(this::commonSetup);

        // Subscribing this instance to the Forge bus is what lets the non-static onServerStarting
        // receive ServerStartingEvent.
        MinecraftForge.EVENT_BUS.register(this);

        modEventBus.addListener(this::addCreative);
    }

    private void commonSetup(final FMLCommonSetupEvent event) {

    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
        if(event.getTabKey() == CreativeModeTabs.f_256968_) {
        }
    }

    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {

    }

    /**
     * Runs on the mod bus, on the physical client only. Each menu type is mapped to a factory that
     * builds its screen from the menu, the player inventory and the title. The still and flowing
     * quark concentrate fluids get the same render layer so they draw alike.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
    public static class ClientModEventsMod {
        @SubscribeEvent
        public static void onClientSetup(FMLClientSetupEvent event) {
            MenuScreens.m_96206_(ModMenuTypes.SIGNATURE_ASSEMBLER_CONTROLLER_MENU.get(), (menu, inventory, component) -> new SignatureAssemblerControllerScreen(menu, inventory, component));
            MenuScreens.m_96206_(ModMenuTypes.SIGNATURE_FORGE_CONTROLLER_MENU.get(), (menu, inventory, component) -> new SignatureForgeControllerScreen(menu, inventory, component));
            MenuScreens.m_96206_(ModMenuTypes.EROSION_CLEANER_CONTROLLER_MENU.get(), (menu, inventory, component) -> new ErosionCleanerControllerScreen(menu, inventory, component));

            MenuScreens.m_96206_(ModMenuTypes.ALLOY_MAKER_MENU.get(), (menu, inventory, component) -> new AlloyMakerScreen(menu, inventory, component));


            MenuScreens.m_96206_(ModMenuTypes.CHARGER_MENU.get(), (menu, inventory, component) -> new ChargerScreen(menu, inventory, component));
            MenuScreens.m_96206_(ModMenuTypes.FORMER_MENU.get(), (menu, inventory, component) -> new FormerScreen(menu, inventory, component));
            MenuScreens.m_96206_(ModMenuTypes.CRUSHER_MENU.get(), (menu, inventory, component) -> new CrusherScreen(menu, inventory, component));
            MenuScreens.m_96206_(ModMenuTypes.ASSEMBLER_MENU.get(), (menu, inventory, component) -> new AssemblerScreen(menu, inventory, component));

            ItemBlockRenderTypes.setRenderLayer(ModFluids.QUARK_CONCENTRATE_FLUID.get(), RenderType.m_110466_());
            ItemBlockRenderTypes.setRenderLayer(ModFluids.QUARK_CONCENTRATE_FLOWING.get(), RenderType.m_110466_());
        }
    }

    /**
     * Listens on the Forge bus, client side only, and forwards overlay drawing and screen
     * initialisation to ErosionCurseRenderer, which treats every screen init as a window resize.
     */
    @Mod.EventBusSubscriber(modid = MODID, bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
    public static class ClientModEventsForge {
        @SubscribeEvent
        public static void onRenderGui(RenderGuiOverlayEvent.Post event) {
            ErosionCurseRenderer.onRenderGui(event);
        }
        @SubscribeEvent
        public static void onScreenInit(ScreenEvent.Init.Post event) {
            ErosionCurseRenderer.onWindowResize(event);
        }
        @SubscribeEvent
        public static void onRecipesUpdated(RecipesUpdatedEvent event) {
            ItemCostCalculator.onRecipesUpdated(event.getRecipeManager());
            Thread thread = new Thread(ItemCostCalculator::precalculateAll, "SignatureForge-Precalc");
            thread.setDaemon(true);
            thread.start();
        }
    }

    /**
     * Clamps percent to 0..100 and compares a uniform roll in [0, 1) against percent / 100. For
     * example, 25 succeeds about a quarter of the time, 150 becomes 1.0 and always succeeds, and 0
     * or -5 becomes 0.0 and never succeeds.
     */
    public static boolean isInPercent(int percent) {
        return (Math.random() < (Math.max(Math.min(percent, 100), 0) / 100.0));
    }
}
