// Stand-in for Minecraft's player Inventory.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory {
  /**
   * No armour or offhand slots here, unlike Minecraft's.
   */
  private final ItemStack[] items = new ItemStack[36];

  public Inventory() { java.util.Arrays.fill(items, ItemStack.EMPTY); }
  public ItemStack getItem(int slot) { return items[slot]; }
  public void setItem(int slot, ItemStack stack) { items[slot] = stack; }
  public ItemStack removeItem(int slot, int amount) { return items[slot].split(amount); }
}
