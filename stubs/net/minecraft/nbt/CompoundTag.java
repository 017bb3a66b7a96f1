// Stand-in for Minecraft's CompoundTag.
package net.minecraft.nbt;

import java.util.*;

public class CompoundTag implements Tag {
  private final Map<String, Object> values = new LinkedHashMap<>();

  @Override public int getId() { return TAG_COMPOUND; }
  public void put(String key, Tag tag) { values.put(key, tag); }
  public void putInt(String key, int value) { values.put(key, value); }
  public void putLong(String key, long value) { values.put(key, value); }
  public void putString(String key, String value) { values.put(key, value); }
  public int getInt(String key) { return values.get(key) instanceof Number n ? n.intValue() : 0; }
  public long getLong(String key) { return values.get(key) instanceof Number n ? n.longValue() : 0L; }
  public String getString(String key) { return values.get(key) instanceof String s ? s : ""; }
  public CompoundTag getCompound(String key) { return values.get(key) instanceof CompoundTag t ? t : new CompoundTag(); }
  public Set<String> getAllKeys() { return values.keySet(); }
  public boolean contains(String key) { return values.containsKey(key); }
  /**
   * Only nested compounds and lists can match here, since numbers and strings are stored
   * unwrapped; Minecraft matches every tag type.
   */
  public boolean contains(String key, int type) { return values.get(key) instanceof Tag t && t.getId() == type; }
  public ListTag getList(String key, int type) {
    return values.get(key) instanceof ListTag l && (l.isEmpty() || l.get(0).getId() == type) ? l : new ListTag();
  }
}
