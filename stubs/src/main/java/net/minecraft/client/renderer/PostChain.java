// Stand-in for Minecraft's PostChain: a post-processing chain read from its JSON; records resizes, runs and closing.
package net.minecraft.client.renderer;

import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.shaders.Uniform;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.GsonHelper;

/**
 * Reads targets and passes from the chain JSON, but nothing is drawn. Process only counts runs and
 * passes the partial tick to each pass, which records it. Close frees the chain's targets but does
 * not close the passes' programs, as Minecraft's does.
 */
public class PostChain implements AutoCloseable {
    private static final String MAIN_TARGET = "minecraft:main";
    private static final List<PostChain> CREATED = new CopyOnWriteArrayList<>();

    private final ResourceLocation name;
    private final RenderTarget screenTarget;
    private final Map<String, RenderTarget> targets = new LinkedHashMap<>();
    private final List<PostPass> passes = new ArrayList<>();
    private int width;
    private int height;
    private int processCount;
    private boolean closed;

    public PostChain(TextureManager textureManager, ResourceManager resourceManager, RenderTarget screenTarget,
                     ResourceLocation name) throws IOException, JsonSyntaxException {
        this.name = name;
        this.screenTarget = screenTarget;
        this.width = screenTarget.getWidth();
        this.height = screenTarget.getHeight();
        JsonObject chain = readJson(resourceManager, name);
        if (chain.has("targets")) {
            // Only the name of an object entry is read. Minecraft gives such a target its own
            // width and height and leaves it out of resizing, but here every target takes the
            // screen size and is resized.
            for (JsonElement target : GsonHelper.m_13933_(chain, "targets")) addTarget(targetName(target));
        }
        if (chain.has("passes")) {
            for (JsonElement pass : GsonHelper.m_13933_(chain, "passes")) passes.add(readPass(resourceManager, asObject(pass, "pass")));
        }
        CREATED.add(this);
    }

    /** Every chain built so far, in order. */
    public static List<PostChain> created() {
        return Collections.unmodifiableList(CREATED);
    }

    /** getTempTarget: a target named in the chain, "minecraft:main" being the screen; null for any other name. */
    public RenderTarget m_110036_(String targetName) {
        return MAIN_TARGET.equals(targetName) ? screenTarget : targets.get(targetName);
    }

    /** resize: the chain's own targets take the new size. */
    public void m_110025_(int width, int height) {
        this.width = width;
        this.height = height;
        for (RenderTarget target : targets.values()) target.resize(width, height);
    }

    /** process: runs each pass in order. */
    public void m_110023_(float partialTick) {
        processCount++;
        for (PostPass pass : passes) pass.process(partialTick);
    }

    /** Frees the chain's own targets. */
    @Override
    public void close() {
        for (RenderTarget target : targets.values()) target.destroyBuffers();
        closed = true;
    }

    public String getName() {
        return name.toString();
    }

    public int getProcessCount() {
        return processCount;
    }

    public boolean isClosed() {
        return closed;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    private void addTarget(String targetName) {
        if (MAIN_TARGET.equals(targetName) || targets.containsKey(targetName)) {
            throw new JsonSyntaxException("Render target '" + targetName + "' is already defined");
        }
        targets.put(targetName, new RenderTarget(targetName, screenTarget.getWidth(), screenTarget.getHeight()));
    }

    private PostPass readPass(ResourceManager resourceManager, JsonObject json) throws IOException {
        String program = GsonHelper.m_13906_(json, "name");
        // Any "auxtargets" array is ignored here, while Minecraft binds those extra targets to the
        // pass as samplers.
        RenderTarget in = namedTarget(GsonHelper.m_13906_(json, "intarget"), "Input");
        RenderTarget out = namedTarget(GsonHelper.m_13906_(json, "outtarget"), "Output");
        EffectInstance effect = readProgram(resourceManager, program);
        if (json.has("uniforms")) {
            for (JsonElement element : GsonHelper.m_13933_(json, "uniforms")) {
                JsonObject uniformJson = asObject(element, "uniform");
                String uniformName = GsonHelper.m_13906_(uniformJson, "name");
                Uniform uniform = effect.getUniform(uniformName);
                // A vanilla program that is not on the classpath comes with no declared uniforms,
                // so any uniform a pass sets on it fails here. In Minecraft those programs declare
                // their uniforms.
                if (uniform == null) throw new JsonSyntaxException("Uniform '" + uniformName + "' does not exist in program " + program);
                uniform.setValues(floats(GsonHelper.m_13933_(uniformJson, "values")));
            }
        }
        return new PostPass(program, effect, in, out);
    }

    /**
     * The program JSON at namespace:shaders/program/path.json for a program named namespace:path. A vanilla program
     * (such as "blit") is the host's own and is not on the classpath: it comes with no declared uniforms.
     */
    private static EffectInstance readProgram(ResourceManager resourceManager, String program) throws IOException {
        ResourceLocation programName = ResourceLocation.parse(program);
        ResourceLocation location = ResourceLocation.fromNamespaceAndPath(programName.getNamespace(),
                "shaders/program/" + programName.m_135815_() + ".json");
        if (programName.getNamespace().equals("minecraft") && resourceManager.getResource(location).isEmpty()) return new EffectInstance(program);
        JsonObject json = readJson(resourceManager, location);
        EffectInstance effect = new EffectInstance(program);
        if (json.has("uniforms")) {
            for (JsonElement element : GsonHelper.m_13933_(json, "uniforms")) {
                JsonObject uniformJson = asObject(element, "uniform");
                float[] values = uniformJson.has("values") ? floats(GsonHelper.m_13933_(uniformJson, "values")) : new float[0];
                int count = GsonHelper.getAsInt(uniformJson, "count", values.length);
                Uniform uniform = new Uniform(GsonHelper.m_13906_(uniformJson, "name"), GsonHelper.getAsString(uniformJson, "type", "float"), count);
                uniform.setValues(values);
                effect.addUniform(uniform);
            }
        }
        return effect;
    }

    private RenderTarget namedTarget(String targetName, String role) {
        RenderTarget target = m_110036_(targetName);
        if (target == null) throw new JsonSyntaxException(role + " target '" + targetName + "' does not exist");
        return target;
    }

    private static String targetName(JsonElement element) {
        if (element.isJsonPrimitive()) return element.getAsString();
        return GsonHelper.m_13906_(asObject(element, "target"), "name");
    }

    private static JsonObject readJson(ResourceManager resourceManager, ResourceLocation location) throws IOException {
        try (Reader reader = resourceManager.getResourceOrThrow(location).openAsReader()) {
            JsonElement json = JsonParser.parseReader(reader);
            return asObject(json, location.toString());
        }
    }

    private static JsonObject asObject(JsonElement element, String what) {
        if (!element.isJsonObject()) throw new JsonSyntaxException("Expected " + what + " to be a JSON object, was " + element);
        return element.getAsJsonObject();
    }

    private static float[] floats(JsonArray array) {
        float[] values = new float[array.size()];
        for (int i = 0; i < values.length; i++) {
            JsonElement value = array.get(i);
            if (!value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber()) {
                throw new JsonSyntaxException("Expected a number in values, was " + value);
            }
            values[i] = value.getAsFloat();
        }
        return values;
    }
}
