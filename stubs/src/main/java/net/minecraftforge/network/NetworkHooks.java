// Stand-in for Forge's NetworkHooks: opens a menu on the server and its screen on the client, with the extra data
// written by the opener passing through a buffer.
package net.minecraftforge.network;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;

public final class NetworkHooks {
    private NetworkHooks() {
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider, BlockPos pos) {
        openScreen(player, provider, buffer -> buffer.m_130064_(pos));
    }

    public static void openScreen(ServerPlayer player, MenuProvider provider, Consumer<FriendlyByteBuf> extraDataWriter) {
        int id = player.nextContainerCounter();
        AbstractContainerMenu menu = provider.m_7208_(id, player.getInventory(), player);
        if (menu == null) return;
        FriendlyByteBuf extraData = new FriendlyByteBuf();
        extraDataWriter.accept(extraData);
        // Forge closes any menu the player already has open and fires the open-container event;
        // this stub does neither before replacing the menu.
        player.containerMenu = menu;
        AbstractContainerMenu clientMenu = menu.getType().create(id, player.getInventory(), extraData);
        player.clientMenu = clientMenu;
        for (int i = 0; i < menu.getDataSlots().size(); i++) clientMenu.setData(i, menu.getDataSlots().get(i).get());
        Minecraft minecraft = Minecraft.m_91087_();
        if (minecraft.f_91074_ == player) minecraft.setScreen(MenuScreens.createScreen(clientMenu, player.getInventory(), provider.m_5446_()));
    }
}
