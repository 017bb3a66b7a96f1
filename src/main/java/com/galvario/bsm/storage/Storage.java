package com.galvario.bsm.storage;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

/**
 * Counts items per ItemKey against one shared capacity. LinkedHashMap order is the slot order in
 * StorageItemHandler; removing a key shifts later slots down.
 */
public class Storage implements StorageInterface {
    private final Map<ItemKey<?>, Long> storedItems = new LinkedHashMap<>();
    private final long capacity;
    private long totalStored = 0L;

    /**
     * Constructs a new Storage instance
     * @param capacity The maximum number of items the storage can hold
     */
    public Storage(long capacity) {
        // Zero capacity is allowed and makes every insert return 0.
        if (capacity < 0) throw new IllegalArgumentException("Capacity cannot be negative");
        this.capacity = capacity;
    }

    @Override
    public long insert(ItemStack stack) {
        return insert(stack,false);
    }

    /**
     * Inserts an ItemStack into storage if capacity allows
     * @param stack The stack to insert
     * @param simulate If true, the insertion is only simulated
     * @return The amount of items actually inserted
     */
    public long insert(ItemStack stack, boolean simulate) {
        if (stack == null || stack.isEmpty()) return 0;

        ItemKey<?> key = ItemKey.of(stack);
        long amountToAdd = stack.getCount();
        if (amountToAdd <= 0) return 0;

        // Capacity is shared by all keys, e.g. capacity 1000 with 990 stored and 64 offered
        // inserts 10.
        long remainingCapacity = this.capacity - this.totalStored;
        if (remainingCapacity <= 0) return 0;

        // How many we can actually add is the minimum of the amount and remaining space.
        long toAdd = Math.min(amountToAdd, remainingCapacity);

        if (!simulate) {
            // New keys go to the end of the slot order; existing keys keep their position.
            this.storedItems.put(key, this.storedItems.getOrDefault(key, 0L) + toAdd);
            this.totalStored += toAdd;
        }

        return toAdd;
    }

    @Override
    public long extract(ItemKey<?> key, long amount) {
        return extract(key, amount, false);
    }

    /**
     * Extracts a specified amount of an item from storage
     * @param key The key of the item to extract
     * @param amount The maximum number of items to extract
     * @param simulate If true, the extraction is only simulated
     * @return The amount of items actually extracted
     */
    public long extract(ItemKey<?> key, long amount, boolean simulate) {
        if (amount <= 0 || key == null) return 0;

        long currentlyStored = this.getStored(key);
        // Can't extract more than is currently stored
        long toTake = Math.min(currentlyStored, amount);

        if (!simulate && toTake > 0) {
            long newAmount = currentlyStored - toTake;
            // Keys that reach zero are removed, so getEntries never lists empty entries.
            if (newAmount == 0) {
                this.storedItems.remove(key);
            } else {
                this.storedItems.put(key, newAmount);
            }
            this.totalStored -= toTake;
        }

        return toTake;
    }

    @Override
    public long getStored(ItemKey<?> key) {
        return this.storedItems.getOrDefault(key, 0L);
    }

    @Override
    public long getTotalStored() {
        return this.totalStored;
    }

    @Override
    public long getCapacity() {
        return this.capacity;
    }

    /**
     * @return A list of entries in the storage
     */
    public List<Map.Entry<ItemKey<?>, Long>> getEntries() {
        // A new list on every call; slot indices are positions in it.
        return new ArrayList<>(this.storedItems.entrySet());
    }

    /**
     * Serializes the contents of this storage into a CompoundTag for saving
     * Requires HolderLookup.Provider to correctly serialize components
     */
    public CompoundTag save(HolderLookup.Provider registries) {
        CompoundTag rootTag = new CompoundTag();
        ListTag listTag = new ListTag();

        for (Map.Entry<ItemKey<?>, Long> entry : this.storedItems.entrySet()) {
            CompoundTag entryTag = new CompoundTag();

            // Convert the ItemKey back to a temporary ItemStack to use the `save` method
            ItemStack dummyStack = entry.getKey().toStack(1);
            Tag itemTag = dummyStack.save(registries);

            entryTag.put("Item", itemTag);
            entryTag.putLong("Amount", entry.getValue());
            listTag.add(entryTag);
        }

        rootTag.put("StoredItems", listTag);
        return rootTag;
    }

    /**
     * Deserializes a CompoundTag and loads the data into this storage instance
     */
    public void load(CompoundTag rootTag, HolderLookup.Provider registries) {
        // Clearing first makes load replace the current contents rather than merge with them.
        this.storedItems.clear();
        this.totalStored = 0L;

        if (!rootTag.contains("StoredItems", Tag.TAG_LIST)) {
            return; // No data to load
        }

        ListTag listTag = rootTag.getList("StoredItems", Tag.TAG_COMPOUND);
        for (int i = 0; i < listTag.size(); i++) {
            CompoundTag entryTag = listTag.getCompound(i);

            // Entries missing either field are skipped.
            if (!entryTag.contains("Item", Tag.TAG_COMPOUND) || !entryTag.contains("Amount")) {
                continue;
            }

            CompoundTag itemTag = entryTag.getCompound("Item");
            long amount = entryTag.getLong("Amount");

            // Items that fail to parse or parse as empty are dropped, and their amount is not
            // counted.
            Optional<ItemStack> parsedStack = ItemStack.parse(registries, itemTag);
            if (parsedStack.isPresent() && !parsedStack.get().isEmpty()) {
                ItemKey<?> key = ItemKey.of(parsedStack.get());
                // Duplicate entries for one key are summed.
                this.storedItems.put(key, this.storedItems.getOrDefault(key, 0L) + amount);
                this.totalStored += amount;
            }
        }
    }
}
