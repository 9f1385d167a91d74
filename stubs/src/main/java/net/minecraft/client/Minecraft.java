// Stand-in for Minecraft's client: the player and level it shows, its window, font, textures and current screen.
// A frame renders the screen into a recording GuiGraphics and posts the GUI overlay event.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraftforge.client.event.RecipesUpdatedEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;

public class Minecraft {
    private static Minecraft instance;

    public Level f_91073_;
    public Player f_91074_;
    public Screen screen;
    public final Font font = new Font();
    private final Window window = new Window(854, 480);
    private final TextureManager textureManager = new TextureManager();
    private final RenderTarget mainRenderTarget = new RenderTarget("main", 854, 480);
    private final Map<ResourceLocation, Map<ResourceLocation, TextureAtlasSprite>> atlases = new HashMap<>();

    private Minecraft() {
    }

    public static synchronized Minecraft m_91087_() {
        if (instance == null) instance = new Minecraft();
        return instance;
    }

    /** The client joins a world: it closes its screen, shows that level and player and receives the server's recipes. */
    public void joinWorld(Level level, Player player) {
        setScreen(null);
        this.f_91073_ = level;
        this.f_91074_ = player;
        MinecraftForge.EVENT_BUS.post(new RecipesUpdatedEvent(level.m_7465_()));
    }

    public void setScreen(Screen screen) {
        if (this.screen != null) this.screen.removed();
        this.screen = screen;
        if (screen != null) {
            screen.m_6575_(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
            MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen));
        }
    }

    /** One frame: the current screen with the mouse at the given GUI position, then the GUI overlay event. */
    public GuiGraphics renderFrame(int mouseX, int mouseY) {
        GuiGraphics graphics = new GuiGraphics();
        if (screen != null) screen.m_88315_(graphics, mouseX, mouseY, m_91296_());
        MinecraftForge.EVENT_BUS.post(new RenderGuiOverlayEvent.Post(graphics, m_91296_()));
        return graphics;
    }

    public TextureManager m_91097_() {
        return textureManager;
    }

    public ResourceManager m_91098_() {
        return ResourceManager.classpath("assets");
    }

    /** The sprites of an atlas by texture location; the stand-in stitches no atlas, so a sprite is just its name. */
    public Function<ResourceLocation, TextureAtlasSprite> m_91258_(ResourceLocation atlas) {
        Map<ResourceLocation, TextureAtlasSprite> sprites = atlases.computeIfAbsent(atlas, key -> new HashMap<>());
        return name -> sprites.computeIfAbsent(name, key -> new TextureAtlasSprite(atlas, key));
    }

    public Window m_91268_() {
        return window;
    }

    public float m_91296_() {
        return 0.0F;
    }

    public RenderTarget m_91385_() {
        return mainRenderTarget;
    }
}
