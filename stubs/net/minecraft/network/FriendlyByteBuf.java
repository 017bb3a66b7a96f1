// Stand-in for Minecraft's FriendlyByteBuf.
package net.minecraft.network;

public class FriendlyByteBuf {
  private final java.nio.ByteBuffer data = java.nio.ByteBuffer.allocate(1024);
  private int readerIndex;

  public void writeInt(int value) { data.putInt(value); }
  public int readInt() { readerIndex += 4; return data.getInt(readerIndex - 4); }
}
