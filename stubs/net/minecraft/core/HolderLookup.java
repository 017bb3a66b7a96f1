// Stand-in for Minecraft's HolderLookup; items are looked up in Registries.ITEM, so null serves as a provider.
package net.minecraft.core;

public interface HolderLookup {
  interface Provider {}
}
