// Stand-in for Minecraft's AbstractContainerScreen.
package net.minecraft.client.gui.screens.inventory;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.*;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
  protected final T menu;
  protected final Component playerInventoryTitle = Component.literal("Inventory");
  protected int imageWidth = 176, imageHeight = 166, leftPos, topPos, inventoryLabelY = imageHeight - 94;

  public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) { super(title); this.menu = menu; }
  public T getMenu() { return menu; }
  @Override protected void init() { leftPos = (width - imageWidth) / 2; topPos = (height - imageHeight) / 2; }
  protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);
  /**
   * Only the title; Minecraft also draws the inventory title.
   */
  protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) { graphics.drawString(font, title, 8, 6, 0xFF404040, false); }
  protected void renderTooltip(GuiGraphics graphics, int mouseX, int mouseY) {}

  @Override
  public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { super.renderBackground(graphics, mouseX, mouseY, partialTick); renderBg(graphics, partialTick, mouseX, mouseY); }

  @Override
  public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
    super.render(graphics, mouseX, mouseY, partialTick);
    graphics.translate(leftPos, topPos);
    for (Slot slot : menu.slots) {
      // Draws the count alone as text, even a count of 1; Minecraft draws the item and omits a
      // count of 1.
      if (slot.hasItem()) graphics.drawString(font, Component.literal("" + slot.getItem().getCount()), slot.x + 1, slot.y + 8, 0xFFFFFFFF, true);
    }
    renderLabels(graphics, mouseX, mouseY);
    graphics.translate(-leftPos, -topPos);
  }
}
