// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

public class Items {
  public static final Item STONE = new Item();
  public static final Item DIRT = new Item();
  public static final Item DIAMOND = new Item();
}
