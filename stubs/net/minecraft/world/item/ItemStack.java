// Stand-in for Minecraft's ItemStack.
package net.minecraft.world.item;

import java.util.*;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.*;

public final class ItemStack {
  public static final ItemStack EMPTY = new ItemStack(null, 0);
  private final Item item;
  private int count;
  private DataComponentMap components = DataComponentMap.EMPTY;

  public ItemStack(Item item, int count) { this.item = item; this.count = count; }
  public boolean isEmpty() { return item == null || count <= 0; }
  public Item getItem() { return item; }
  public int getCount() { return isEmpty() ? 0 : count; }
  public void setCount(int count) { if (this != EMPTY) this.count = count; }
  /**
   * Always 64 here; Minecraft takes the limit from the stack's max stack size component.
   */
  public int getMaxStackSize() { return 64; }
  public DataComponentMap getComponents() { return components; }
  public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) { return a.item == b.item && a.components.equals(b.components); }
  public static boolean matches(ItemStack a, ItemStack b) { return a.getCount() == b.getCount() && (a.isEmpty() || isSameItemSameComponents(a, b)); }

  public void applyComponents(DataComponentMap changes) {
    Map<String, String> merged = new HashMap<>(components.values());
    merged.putAll(changes.values());
    components = new DataComponentMap(merged);
  }

  public ItemStack copy() {
    if (isEmpty()) return EMPTY;
    ItemStack copy = new ItemStack(item, count);
    copy.components = components;
    return copy;
  }

  public ItemStack split(int amount) {
    ItemStack part = copy();
    part.setCount(Math.min(amount, getCount()));
    setCount(getCount() - part.getCount());
    return part;
  }

  /**
   * The registries argument is ignored here; Minecraft encodes the stack through its codec using
   * these registries.
   */
  public Tag save(HolderLookup.Provider registries) {
    CompoundTag tag = new CompoundTag(), saved = new CompoundTag();
    tag.putString("id", Registries.ITEM.getKey(item));
    tag.putInt("count", count);
    components.values().forEach(saved::putString);
    tag.put("components", saved);
    return tag;
  }

  public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) {
    Item item = tag instanceof CompoundTag t ? Registries.ITEM.get(t.getString("id")) : null;
    if (item == null) return Optional.empty();
    CompoundTag t = (CompoundTag) tag, saved = t.getCompound("components");
    ItemStack stack = new ItemStack(item, t.getInt("count"));
    saved.getAllKeys().forEach(key -> stack.applyComponents(new DataComponentMap(Map.of(key, saved.getString(key)))));
    return Optional.of(stack);
  }
}
