// Stand-in for Minecraft's GuiGraphics.
package net.minecraft.client.gui;

import java.awt.*;
import java.awt.image.BufferedImage;

import net.minecraft.network.chat.Component;

public class GuiGraphics {
  private final Graphics2D graphics;
  private boolean blurred;

  public GuiGraphics(BufferedImage image) {
    graphics = image.createGraphics();
    graphics.setFont(new java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.PLAIN, 8));
  }

  public void fill(int x1, int y1, int x2, int y2, int color) {
    graphics.setColor(new Color(color, true));
    graphics.fillRect(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
  }

  /**
   * Font and dropShadow are ignored here; Minecraft draws a shadow when dropShadow is true.
   */
  public void drawString(net.minecraft.client.gui.Font font, Component text, int x, int y, int color, boolean dropShadow) {
    graphics.setColor(new Color(color, true));
    graphics.drawString(text.getString(), x, y + 7);
  }

  public void blur() {
    if (blurred) throw new IllegalStateException("Can only blur once per frame");
    blurred = true;
  }

  public void translate(int x, int y) { graphics.translate(x, y); }
}
