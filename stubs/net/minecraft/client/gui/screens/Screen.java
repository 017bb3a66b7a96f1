// Stand-in for Minecraft's Screen.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.*;
import net.minecraft.network.chat.Component;

public abstract class Screen {
  protected final Component title;
  protected final Font font = new Font();
  public int width, height;

  protected Screen(Component title) { this.title = title; }
  protected void init() {}
  /**
   * Draws only the background here; Minecraft's render also draws the screen's widgets.
   */
  public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { renderBackground(graphics, mouseX, mouseY, partialTick); }
  public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { graphics.blur(); graphics.fill(0, 0, width, height, 0xC0101010); }
  public void init(int width, int height) { this.width = width; this.height = height; init(); }
}
