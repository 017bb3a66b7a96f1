package com.galvario.bsm.storage;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.IItemHandlerModifiable;

import org.jetbrains.annotations.NotNull;

/**
 * Bridges a {@link Storage} with Minecraft's item handling, providing access to stored items as if they were in traditional inventory slots
 */
public class StorageItemHandler implements IItemHandlerModifiable {
    public final Storage storage;
    /**
     * -1 means dynamic sizing; any other value is returned by getSlots unchanged.
     */
    private final int fixedSlots;
    private Runnable onChanged = () -> {};
    /**
     * Defaults to always active; insertItem hands the stack back unchanged while inactive.
     */
    private BooleanSupplier active = () -> true;

    /**
     * Constructs a StorageItemHandler
     * @param storage The storage backing this handler
     * @param fixedSlots The total number of slots this handler should present.
     *                   If -1, slots expand as needed
     */
    public StorageItemHandler(Storage storage, int fixedSlots) {
        this.storage = storage;
        this.fixedSlots = fixedSlots;
    }

    public StorageItemHandler(Storage storage) {
        this(storage, -1);
    }

    public void setOnChanged(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    public void setActive(BooleanSupplier active) {
        this.active = active;
    }

    public BooleanSupplier getActive() {
        return this.active;
    }

    /**
     * @return Snapshot of the storage's entries
     */
    private List<Map.Entry<ItemKey<?>, Long>> entries() {
        return this.storage.getEntries();
    }

    /**
     * @return Number of slots
     */
    @Override
    public int getSlots() {
        if (this.fixedSlots != -1) return this.fixedSlots;

        // Dynamic
        int unique = entries().size();
        // There is always at least one free row: 0 keys give 9 slots, 9 give 18, 17 give 18.
        return ((unique / 9) + 1) * 9;
    }

    /**
     * @return View of an item slot
     */
    @Override
    public @NotNull ItemStack getStackInSlot(int slot) {
        List<Map.Entry<ItemKey<?>, Long>> snapshot = entries();
        // Slots are positions in insertion order; any index past the last entry is an empty slot.
        if (slot < 0 || slot >= snapshot.size()) return ItemStack.EMPTY;

        var entry = snapshot.get(slot);

        // Clamp to the maximum size of an ItemStack
        int displayCount = (int) Math.min(entry.getValue(), Integer.MAX_VALUE);

        // Return a new ItemStack
        return entry.getKey().toStack(displayCount);
    }

    /**
     * Replaces all stored items in a slot with provided stack
     */
    @Override
    public void setStackInSlot(int slot, @NotNull ItemStack stack) {
        List<Map.Entry<ItemKey<?>, Long>> snapshot = entries();
        if (slot >= 0 && slot < snapshot.size()) {
            ItemKey<?> key = snapshot.get(slot).getKey();

            // Drops every stored unit of that slot's key; the new stack may then land as a new key
            // at the end.
            this.storage.extract(key, Long.MAX_VALUE, false);
        }

        if (!stack.isEmpty()) {
            this.storage.insert(stack, false);
        }

        // Runs even when nothing was stored or removed.
        this.onChanged.run();
    }

    /**
     * Insert a stack into a slot
     * @param slot Slot number (unused)
     * @param stack The {@link ItemStack} to be inserted
     * @param simulate If true, the insertion is only simulated
     * @return The remaining {@link ItemStack} that was not inserted
     */
    @Override
    public @NotNull ItemStack insertItem(int slot, @NotNull ItemStack stack, boolean simulate) {
        if (stack.isEmpty()) return ItemStack.EMPTY;
        if (!this.active.getAsBoolean()) return stack;

        long inserted = this.storage.insert(stack, simulate);
        // Storage never inserts more than the stack count, so the remainder is between 0 and
        // count.
        int remainder = (int)(stack.getCount() - inserted);

        // Call onChanged only for a real, successful insertion
        if (!simulate && inserted > 0 && this.active.getAsBoolean()) {
            this.onChanged.run();
        }

        if (remainder <= 0) return ItemStack.EMPTY;
        ItemStack leftover = stack.copy();
        leftover.setCount(remainder);
        return leftover;
    }

    /**
     * Extracts a stack from a slot
     * @param slot The slot number of the stack to extract (matches the order from {@link #entries()})
     * @param amount The maximum number of items to extract
     * @param simulate If true, the extraction is only simulated
     * @return The {@link ItemStack} that was extracted
     */
    @Override
    public @NotNull ItemStack extractItem(int slot, int amount, boolean simulate) {
        if (amount <= 0 || !this.active.getAsBoolean()) return ItemStack.EMPTY;

        List<Map.Entry<ItemKey<?>, Long>> snapshot = entries();
        if (slot < 0 || slot >= snapshot.size()) return ItemStack.EMPTY;

        ItemKey<?> key = snapshot.get(slot).getKey();
        // The slot is resolved against a fresh snapshot; if an earlier key was removed, the same
        // index now names the next key.
        long extracted = this.storage.extract(key, amount, simulate);
        if (extracted <= 0) return ItemStack.EMPTY;

        if (!simulate && this.active.getAsBoolean()) {
            this.onChanged.run();
        }

        // The amount extracted is at most the int amount requested, so this cast cannot overflow.
        return key.toStack((int)extracted);
    }

    /**
     * @return Max amount of a slot
     */
    @Override
    public int getSlotLimit(int slot) {
        // Reports int max so menus do not cap slots at the item's usual stack size.
        return Integer.MAX_VALUE;
    }

    /**
     * @return true
     */
    @Override
    public boolean isItemValid(int slot, @NotNull ItemStack stack) {
        return true;
    }

    public Storage getStorage() {
        return this.storage;
    }
}
