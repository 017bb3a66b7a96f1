// Stand-in for Minecraft's ServerPlayer, doing the client's part of opening a menu too.
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;

public class ServerPlayer extends Player {
  private int containerCounter;
  private AbstractContainerMenu clientMenu;

  /**
   * Opens the client's menu copy and screen directly within this call; Minecraft does that on the
   * client after sending a packet.
   */
  public OptionalInt openMenu(MenuProvider provider, java.util.function.Consumer<FriendlyByteBuf> extraDataWriter) {
    AbstractContainerMenu menu = provider.createMenu(++containerCounter, getInventory(), this);
    if (menu == null) return OptionalInt.empty();
    containerMenu = menu;
    FriendlyByteBuf buf = new FriendlyByteBuf();
    extraDataWriter.accept(buf);
    clientMenu = menu.getType().create(menu.containerId, getInventory(), buf);
    tick();
    Minecraft.getInstance().setScreen(MenuScreens.create(clientMenu, getInventory(), provider.getDisplayName()));
    return OptionalInt.of(menu.containerId);
  }

  public void tick() {
    for (int i = 0; clientMenu != null && i < containerMenu.slots.size(); i++) {
      ItemStack stack = containerMenu.getSlot(i).getItem();
      if (!ItemStack.matches(stack, clientMenu.getSlot(i).getItem())) clientMenu.getSlot(i).set(stack.copy());
    }
  }
}
