/*
 * Builds a container menu that shows a StorageItemHandler's entries as a grid nine wide, followed
 * by the player's 27 main slots and 9 hotbar slots. Storage slots are added first, so indices
 * below storageSlotCount are storage and the next 36 are the player's. The server menu wraps a
 * block's handler, and client menus wrap an empty unlimited Storage. Shift-click moves items
 * between the two groups, and the handler's active supplier gates taking from and placing into
 * storage slots.
 */
package com.galvario.bsm.menu;

import com.galvario.bsm.blockentity.ModBlockEntities;
import com.galvario.bsm.storage.Storage;
import com.galvario.bsm.storage.StorageItemHandler;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.SlotItemHandler;

import org.jetbrains.annotations.NotNull;

public class StorageMenu extends AbstractContainerMenu {
    private final StorageItemHandler itemHandler;
    private final ContainerLevelAccess access;
    /**
     * Fixed at construction, so later changes in the handler's slot count add or remove no slots;
     * quickMoveStack uses it as the storage/player boundary.
     */
    private final int storageSlotCount;

    /**
     * Client-side menu
    */

    public StorageMenu(int containerId, Inventory playerInventory, FriendlyByteBuf buf) {
        //Create dummy inventory with the slot count sent by the server
        this(containerId, playerInventory, new StorageItemHandler(new Storage(Long.MAX_VALUE), buf.readInt()), ContainerLevelAccess.NULL);
    }

    /**
     * Client-side menu with a dynamically sized dummy inventory
    */
    public StorageMenu(int containerId, Inventory playerInventory) {
        // With no fixed size, getSlots rounds the empty storage up to one row, so this menu gets 9
        // storage slots.
        this(containerId, playerInventory, new StorageItemHandler(new Storage(Long.MAX_VALUE)), ContainerLevelAccess.NULL);
    }

    /**
     * Server-side menu for a given BlockEntity
    */
    public StorageMenu(int containerId, Inventory playerInventory, StorageItemHandler itemHandler, ContainerLevelAccess access) {
        super(ModMenus.STORAGE.get(), containerId);
        this.itemHandler = itemHandler;
        this.access = access;

        this.storageSlotCount = itemHandler.getSlots();

        // Storage inventory slots
        for (int i = 0; i < storageSlotCount; i++) {
            // Slot i goes to column i%9 and row i/9, so slot 10 sits at column 1, row 1, pixel
            // (26, 36).
            int col = i % 9;
            int row = i / 9;
            this.addSlot(new SlotItemHandler(itemHandler, i, 8 + col * 18, 18 + row * 18) {
                @Override
                public int getMaxStackSize() {
                    // Lifts the usual stack cap so a storage slot can hold the large counts the
                    // handler reports.
                    return Integer.MAX_VALUE;
                }

                @Override
                public int getMaxStackSize(@NotNull ItemStack stack) {
                    return Integer.MAX_VALUE;
                }

                @Override
                public boolean mayPickup(@NotNull Player playerIn) {
                    // An inactive handler refuses pickup outright; otherwise the normal slot
                    // checks decide.
                    if (itemHandler.getActive().getAsBoolean()) {
                        return super.mayPickup(playerIn);
                    }
                    return false;
                }

                @Override
                public boolean mayPlace(@NotNull ItemStack stack) {
                    if (itemHandler.getActive().getAsBoolean()) return super.mayPlace(stack);
                    return false;
                }
            });
        }

        // Inventory
        // Storage rows round up: 10 slots give (10+8)/9 = 2 rows, 36 px, so the player grid starts
        // at 18+36+14 = 68.
        int playerInvY = 18 + (storageSlotCount + 8) / 9 * 18 + 14;

        // 3x9 grid
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Main inventory uses player indices 9 to 35: col + row*9 + 9 gives 9 at top-left
                // and 35 at bottom-right.
                this.addSlot(new Slot(playerInventory, col + row * 9 + 9, 8 + col * 18, playerInvY + row * 18));
            }
        }

        // Hotbar
        int hotbarY = playerInvY + 54 + 4;
        // The hotbar uses indices 0 to 8, placed 58 px below the main grid's top (three 18 px rows
        // plus 4).
        for (int col = 0; col < 9; col++) {
            this.addSlot(new Slot(playerInventory, col, 8 + col * 18, hotbarY));
        }
    }

    @Override
    public @NotNull ItemStack quickMoveStack(@NotNull Player player, int index) {
        if (index < 0 || index >= this.slots.size()) return ItemStack.EMPTY;

        Slot sourceSlot = this.slots.get(index);
        if (!sourceSlot.hasItem()) return ItemStack.EMPTY;

        ItemStack sourceStack = sourceSlot.getItem();
        // Kept before any change, because sourceStack may shrink.
        ItemStack originalStack = sourceStack.copy();

        int playerStart = this.storageSlotCount;
        // Player slots follow storage; with 9 storage slots the range is 9 to 44, end exclusive.
        int playerEnd = this.storageSlotCount + 36;

        if (index < playerStart) {
            // From storage to player inventory/hotbar
            ItemStack transferStack = sourceStack.copy();
            // Runs on a copy so sourceStack keeps its count; reversed, it fills hotbar slots first
            // and shrinks the copy by what it placed.
            if (!this.moveItemStackTo(transferStack, playerStart, playerEnd, true)) return ItemStack.EMPTY;

            // 100 stored with 64 placed leaves the copy at 36, so 64 moved.
            int actualMoved = sourceStack.getCount() - transferStack.getCount();
            if (actualMoved <= 0) return ItemStack.EMPTY;

            // The player slots already hold the items, so any other extracted count throws.
            ItemStack extracted = this.itemHandler.extractItem(index, actualMoved, false);
            if (extracted.getCount() != actualMoved) {
                throw new IllegalStateException("Storage extraction mismatch: expected: " + actualMoved + ", got " + extracted.getCount());
            }

            sourceSlot.setChanged();
        } else {
            // From player inventory/hotbar to storage
            // Try and insert into storage
            ItemStack remainder = this.itemHandler.insertItem(0, sourceStack, false);
            // Insertion ignores the slot index; the slot keeps only what did not fit, which is the
            // whole stack when the handler is inactive.
            sourceSlot.set(remainder);

            // No items were inserted
            if (remainder.getCount() == originalStack.getCount()) return ItemStack.EMPTY;
        }

        return originalStack;
    }

    @Override
    public boolean stillValid(@NotNull Player player) {
        // Checks distance to the controller type's first valid block; the client's NULL access
        // passes.
        return stillValid(this.access, player, ModBlockEntities.CONTROLLER.get().getValidBlocks().stream().findFirst().orElseThrow());
    }

    public StorageItemHandler getItemHandler() {
        return itemHandler;
    }

    public int getStorageSlotCount() {
        return storageSlotCount;
    }
}
