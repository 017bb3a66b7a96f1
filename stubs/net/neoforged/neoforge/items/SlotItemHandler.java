// Stand-in for NeoForge's SlotItemHandler.
package net.neoforged.neoforge.items;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * Keeps Slot's stack limits; NeoForge's version asks the handler's getSlotLimit.
 */
public class SlotItemHandler extends Slot {
  private final IItemHandler itemHandler;

  public SlotItemHandler(IItemHandler itemHandler, int index, int x, int y) { super(null, index, x, y); this.itemHandler = itemHandler; }
  @Override public ItemStack getItem() { return itemHandler.getStackInSlot(slot); }
  @Override public void set(ItemStack stack) { ((IItemHandlerModifiable) itemHandler).setStackInSlot(slot, stack); setChanged(); }
  @Override public ItemStack remove(int amount) { return itemHandler.extractItem(slot, amount, false); }
  @Override public boolean mayPickup(Player player) { return !itemHandler.extractItem(slot, 1, true).isEmpty(); }
  @Override public boolean mayPlace(ItemStack stack) { return !stack.isEmpty() && itemHandler.isItemValid(slot, stack); }
}
