// Stand-in for Minecraft's DataComponentMap.
package net.minecraft.core.component;

import java.util.Map;

/**
 * Components here are plain string pairs, not typed values.
 */
public record DataComponentMap(Map<String, String> values) {
  public static final DataComponentMap EMPTY = new DataComponentMap(Map.of());
}
