package example;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;

/**
 * The example console: starts the stand-in host with the mod, one level and one player, ticks it twenty times a
 * second, and runs each line typed on standard input as a command of that player, printing what comes back.
 */
public final class Example {
    private static final String END = "\u0000end";

    private Example() {
    }

    public static void main(String[] args) throws InterruptedException {
        MinecraftServer server = MinecraftServer.start();
        ServerPlayer player = server.createPlayer("Dev", 0.5, 65.0, 0.5);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread input = new Thread(() -> {
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(System.in))) {
                for (String line; (line = reader.readLine()) != null; ) lines.add(line);
            } catch (IOException e) {
                e.printStackTrace();
            }
            lines.add(END);
        }, "console");
        input.setDaemon(true);
        input.start();
        System.out.println("Ready. Type a command such as /gamerule plagueSpikeChance 40 (end with Ctrl-D).");

        List<Player.Message> messages = player.getMessages();
        int printed = 0;
        long nextTick = System.nanoTime();
        boolean ended = false;
        while (!ended) {
            for (String line; (line = lines.poll()) != null; ) {
                if (line.equals(END)) ended = true;
                else if (!line.isBlank()) server.runCommand(player, line.trim());
            }
            server.tick();
            for (; printed < messages.size(); printed++) {
                System.out.println(messages.get(printed).text().getString().replaceAll("\u00a7.", ""));
            }
            nextTick += 50_000_000L;
            Thread.sleep(Math.max(0, (nextTick - System.nanoTime()) / 1_000_000L));
        }
    }
}
