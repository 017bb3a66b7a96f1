// Stand-in for Minecraft's Player.
package net.minecraft.world.entity.player;

import net.minecraft.world.inventory.AbstractContainerMenu;

public class Player {
  private final Inventory inventory = new Inventory();
  /**
   * Null when closed; Minecraft keeps the inventory menu here instead.
   */
  public AbstractContainerMenu containerMenu;
  private double x, y, z;

  public Inventory getInventory() { return inventory; }
  public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
  public double distanceToSqr(double x, double y, double z) {
    return (this.x - x) * (this.x - x) + (this.y - y) * (this.y - y) + (this.z - z) * (this.z - z);
  }
}
