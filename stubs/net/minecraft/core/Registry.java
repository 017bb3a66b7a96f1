// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.*;

public class Registry<T> {
  private final Map<String, T> byId = new LinkedHashMap<>();

  /**
   * Overwrites a repeated id; Minecraft's registry throws instead.
   */
  public <V extends T> V register(String id, V value) { byId.put(id, value); return value; }
  public T get(String id) { return byId.get(id); }
  public String getKey(T value) {
    for (var entry : byId.entrySet()) if (entry.getValue() == value) return entry.getKey();
    return null;
  }
}
