// Stand-in for Minecraft's Slot.
package net.minecraft.world.inventory;

import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.ItemStack;

public class Slot {
  private final Inventory container;
  protected final int slot;
  public final int x, y;

  public Slot(Inventory container, int slot, int x, int y) { this.container = container; this.slot = slot; this.x = x; this.y = y; }
  public ItemStack getItem() { return container.getItem(slot); }
  public boolean hasItem() { return !getItem().isEmpty(); }
  public void set(ItemStack stack) { container.setItem(slot, stack); setChanged(); }
  public ItemStack remove(int amount) { return container.removeItem(slot, amount); }
  /**
   * Does nothing here, unlike Minecraft's Slot, which forwards setChanged to its container.
   */
  public void setChanged() {}
  public boolean mayPickup(Player player) { return true; }
  public boolean mayPlace(ItemStack stack) { return true; }
  public int getMaxStackSize() { return 99; }
  public int getMaxStackSize(ItemStack stack) { return Math.min(getMaxStackSize(), stack.getMaxStackSize()); }
}
