// Stand-in for Minecraft's AbstractContainerMenu.
package net.minecraft.world.inventory;

import java.util.*;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public abstract class AbstractContainerMenu {
  public final List<Slot> slots = new ArrayList<>();
  public final int containerId;
  private final MenuType<?> menuType;
  private ItemStack carried = ItemStack.EMPTY;

  protected AbstractContainerMenu(MenuType<?> menuType, int containerId) { this.menuType = menuType; this.containerId = containerId; }
  public abstract ItemStack quickMoveStack(Player player, int index);
  public abstract boolean stillValid(Player player);
  public MenuType<?> getType() { return menuType; }
  public Slot getSlot(int index) { return slots.get(index); }
  public ItemStack getCarried() { return carried; }
  protected Slot addSlot(Slot slot) { slots.add(slot); return slot; }

  protected static boolean stillValid(ContainerLevelAccess access, Player player, Block block) {
    return access.evaluate((level, pos) -> level.getBlockState(pos) != null && level.getBlockState(pos).is(block)
      && player.distanceToSqr(pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5) <= 64, true);
  }

  /**
   * The button is ignored, and a carried stack never swaps with a different item; Minecraft uses
   * the right button to split or place one, and swaps unlike stacks.
   */
  public void clicked(int slotId, int button, ClickType clickType, Player player) {
    Slot slot = slots.get(slotId);
    if (clickType == ClickType.QUICK_MOVE) {
      ItemStack moved = slot.mayPickup(player) ? quickMoveStack(player, slotId) : ItemStack.EMPTY;
      while (!moved.isEmpty() && slot.getItem().getItem() == moved.getItem()) moved = quickMoveStack(player, slotId);
    } else if (carried.isEmpty()) {
      if (slot.mayPickup(player)) carried = slot.remove(Math.min(slot.getItem().getCount(), slot.getItem().getMaxStackSize()));
    } else if (slot.mayPlace(carried) && (!slot.hasItem() || ItemStack.isSameItemSameComponents(slot.getItem(), carried))) place(slot, carried);
  }

  protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
    boolean moved = false;
    for (int pass = 0; pass < 2; pass++) {
      // Merges into matching slots even for unstackable items; Minecraft skips that pass for them.
      for (int i = 0; i < endIndex - startIndex && !stack.isEmpty(); i++) {
        Slot slot = slots.get(reverseDirection ? endIndex - 1 - i : startIndex + i);
        ItemStack in = slot.getItem();
        if ((pass == 0 ? !in.isEmpty() && ItemStack.isSameItemSameComponents(in, stack) : in.isEmpty() && slot.mayPlace(stack)) && place(slot, stack)) {
          moved = true;
          if (pass == 1) break;
        }
      }
    }
    return moved;
  }

  private static boolean place(Slot slot, ItemStack stack) {
    int inSlot = slot.getItem().getCount(), amount = Math.min(stack.getCount(), slot.getMaxStackSize(stack) - inSlot);
    if (amount <= 0) return false;
    ItemStack placed = stack.split(amount);
    placed.setCount(inSlot + amount);
    slot.set(placed);
    return true;
  }
}
