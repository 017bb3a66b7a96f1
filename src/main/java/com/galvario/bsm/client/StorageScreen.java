/*
 * Flat-colour container screen whose height follows the menu's storage slot count. The constructor
 * computes the layout once: storage rows, then the 3×9 player inventory, then the hotbar. renderBg
 * fills the panel, its 1-pixel border and each slot square at those offsets. renderLabels places
 * the titles, and render adds hover tooltips on top. No texture is used; every shape is a filled
 * rectangle.
 */
package com.galvario.bsm.client;

import com.galvario.bsm.menu.StorageMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

import org.jetbrains.annotations.NotNull;

public class StorageScreen extends AbstractContainerScreen<StorageMenu> {

    private static final int PANEL_COLOR = 0xFF20242B;
    private static final int SLOT_COLOR = 0xFF101318;
    private static final int BORDER_COLOR = 0xFF414956;

    private static final int SLOT_SIZE = 18;
    private static final int SLOT_COLUMNS = 9;
    private static final int SLOT_ROWS = 3;

    private static final int SLOT_PADDING = 8;
    private static final int TITLE_HEIGHT = 18;
    private static final int SECTION_SPACING = 14;
    private static final int HOTBAR_SPACING = 4;
    private static final int BOTTOM_PADDING = 7;
    private static final int TITLE_X = 8;
    private static final int TITLE_Y = 5;
    private static final int INVENTORY_LABEL_OFFSET = 10;

    /**
     * 8 + 9 × 18 + 8 = 178 pixels wide.
     */
    private static final int PANEL_WIDTH = SLOT_PADDING + SLOT_COLUMNS * SLOT_SIZE + SLOT_PADDING;

    private final int storageStartY;
    private final int inventoryStartY;
    private final int hotbarStartY;

    public StorageScreen(StorageMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);

        // The storage grid starts directly below the 18-pixel title band.
        this.storageStartY = TITLE_HEIGHT;

        // Rounds up, so a partial row still gets space: 10 slots gives (10 + 8) / 9 = 2 rows, and
        // 0 slots gives 0 rows.
        int storageRows = (menu.getStorageSlotCount() + SLOT_COLUMNS - 1) / SLOT_COLUMNS;
        // For 27 slots: 3 rows, so 18 + 54 + 14 = 86.
        this.inventoryStartY = storageStartY + storageRows * SLOT_SIZE + SECTION_SPACING;
        // Continuing the 27-slot case: 86 + 54 + 4 = 144.
        this.hotbarStartY = inventoryStartY + SLOT_ROWS * SLOT_SIZE + HOTBAR_SPACING;

        this.imageWidth = PANEL_WIDTH;
        // Continuing the 27-slot case: 144 + 18 + 7 = 169.
        this.imageHeight = hotbarStartY + SLOT_SIZE + BOTTOM_PADDING;

        // Places the "Inventory" label 10 pixels above the inventory grid, at 76 in the 27-slot
        // case.
        this.inventoryLabelY = inventoryStartY - INVENTORY_LABEL_OFFSET;
    }

    @Override
    protected void renderBg(@NotNull GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        int x = this.leftPos;
        int y = this.topPos;

        // The panel is filled first, then a 1-pixel border is drawn on each of the four edges over
        // it.
        graphics.fill(x, y, x + imageWidth, y + imageHeight, PANEL_COLOR);
        graphics.fill(x, y, x + imageWidth, y + 1, BORDER_COLOR);
        graphics.fill(x, y + imageHeight - 1, x + imageWidth, y + imageHeight, BORDER_COLOR);
        graphics.fill(x, y, x + 1, y + imageHeight, BORDER_COLOR);
        graphics.fill(x + imageWidth - 1, y, x + imageWidth, y + imageHeight, BORDER_COLOR);

        int storageSlots = menu.getStorageSlotCount();
        // Slots fill rows left to right, so when the count is not a multiple of 9 the last row is
        // only partly drawn.
        for (int i = 0; i < storageSlots; i++) {
            int col = i % SLOT_COLUMNS;
            int row = i / SLOT_COLUMNS;
            drawSlot(graphics, x + SLOT_PADDING + col * SLOT_SIZE, y + storageStartY + row * SLOT_SIZE);
        }

        for (int row = 0; row < SLOT_ROWS; row++) {
            for (int col = 0; col < SLOT_COLUMNS; col++) {
                drawSlot(graphics, x + SLOT_PADDING + col * SLOT_SIZE, y + inventoryStartY + row * SLOT_SIZE);
            }
        }

        for (int col = 0; col < SLOT_COLUMNS; col++) {
            drawSlot(graphics, x + SLOT_PADDING + col * SLOT_SIZE, y + hotbarStartY);
        }
    }

    private void drawSlot(GuiGraphics graphics, int slotX, int slotY) {
        // The border colour fills the whole 18×18 square, and a 17×17 slot fill is drawn over it
        // from the same corner. This leaves a border line only on the right and bottom edges.
        graphics.fill(slotX, slotY, slotX + SLOT_SIZE, slotY + SLOT_SIZE, BORDER_COLOR);
        graphics.fill(slotX, slotY, slotX + SLOT_SIZE - 1, slotY + SLOT_SIZE - 1, SLOT_COLOR);
    }

    @Override
    protected void renderLabels(@NotNull GuiGraphics graphics, int mouseX, int mouseY) {
        // Coordinates here are relative to the panel's top-left corner. renderBg adds leftPos and
        // topPos itself, but this method does not.
        graphics.drawString(font, title, TITLE_X, TITLE_Y, 0xFFFFFFFF, false);
        graphics.drawString(font, playerInventoryTitle, SLOT_PADDING, inventoryLabelY, 0xFFB8C2D1, false);
    }

    @Override
    public void render(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // The parent render draws the background under the panel. The tooltip comes last so it
        // draws over the slots.
        super.render(graphics, mouseX, mouseY, partialTick);
        renderTooltip(graphics, mouseX, mouseY);
    }
}
