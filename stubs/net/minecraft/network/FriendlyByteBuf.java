// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

/**
 * Carries ints only, read back in write order.
 */
public class FriendlyByteBuf {
  private final java.util.Queue<Integer> ints = new java.util.ArrayDeque<>();

  public void writeInt(int value) { ints.add(value); }
  public int readInt() { return ints.remove(); }
}
