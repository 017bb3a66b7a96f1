// Stand-in for Minecraft's ListTag.
package net.minecraft.nbt;

public class ListTag extends java.util.ArrayList<Tag> implements Tag {
  @Override public int getId() { return TAG_LIST; }
  public CompoundTag getCompound(int i) { return i >= 0 && i < size() && get(i) instanceof CompoundTag t ? t : new CompoundTag(); }
}
