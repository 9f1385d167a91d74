// Stand-in for Forge's SimpleChannel: messages by index; a message sent to the server is encoded with the mod's
// encoder, and on the server's next tick decoded with its decoder and handed to its handler with the sender.
package net.minecraftforge.network.simple;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, Codec<?>> byType = new HashMap<>();
    private final Map<Integer, Codec<?>> byIndex = new HashMap<>();

    private record Codec<MSG>(int index, BiConsumer<MSG, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, MSG> decoder,
                              BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
    }

    public SimpleChannel(ResourceLocation name) {
        this.name = name;
    }

    public ResourceLocation getName() {
        return name;
    }

    public <MSG> void registerMessage(int index, Class<MSG> type, BiConsumer<MSG, FriendlyByteBuf> encoder,
                                      Function<FriendlyByteBuf, MSG> decoder, BiConsumer<MSG, Supplier<NetworkEvent.Context>> handler) {
        if (byIndex.containsKey(index)) throw new IllegalArgumentException("Duplicate message index " + index + " on " + name);
        Codec<MSG> codec = new Codec<>(index, encoder, decoder, handler);
        byType.put(type, codec);
        byIndex.put(index, codec);
    }

    /** Encodes the message: its index, then the mod's encoding. */
    @SuppressWarnings("unchecked")
    public <MSG> FriendlyByteBuf encode(MSG message) {
        Codec<MSG> codec = (Codec<MSG>) byType.get(message.getClass());
        if (codec == null) throw new IllegalArgumentException("Unregistered message " + message.getClass().getName() + " on " + name);
        FriendlyByteBuf buffer = new FriendlyByteBuf();
        buffer.writeByte(codec.index);
        codec.encoder.accept(message, buffer);
        return buffer;
    }

    /** Decodes a buffer and hands the message to its handler, as the receiving side does. */
    @SuppressWarnings("unchecked")
    public void receive(FriendlyByteBuf buffer, ServerPlayer sender) {
        Codec<Object> codec = (Codec<Object>) byIndex.get((int) buffer.readByte());
        Object message = codec.decoder.apply(buffer);
        NetworkEvent.Context context = new NetworkEvent.Context(sender);
        codec.handler.accept(message, () -> context);
    }

    public <MSG> void sendToServer(MSG message) {
        FriendlyByteBuf buffer = encode(message);
        ServerPlayer sender = (ServerPlayer) Minecraft.m_91087_().f_91074_;
        sender.serverLevel().getServer().execute(() -> receive(buffer, sender));
    }
}
