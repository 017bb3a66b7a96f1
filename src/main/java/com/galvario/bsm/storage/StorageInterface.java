package com.galvario.bsm.storage;

import net.minecraft.world.item.ItemStack;

/**
 * Basic storage operations
 */
public interface StorageInterface {
    /**
     * Inserts items into the storage
     * @return Amount of items inserted
     */
    long insert(ItemStack stack);

    /**
     * Extracts items from the storage
     * @return Amount of items extracted
     */
    long extract(ItemKey<?> key, long amount);

    /**
     * @return Amount of item type stored
     */
    long getStored(ItemKey<?> key);

    /**
     * @return Total amount stored
     */
    long getTotalStored();

    /**
     * @return Storage capacity
     */
    long getCapacity();
}
