/*
 * Checks the rules of storage, item keys, the item handler's slot count, loading saved entries and
 * the energy store directly on those classes, with no level or player. named and entry build the
 * inputs: a stack set apart only by its custom_name component, and a saved entry tag that can lack
 * its item or its amount.
 */
package com.galvario.bsm;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Map;

import com.galvario.bsm.blockentity.ControllerEnergyStorage;
import com.galvario.bsm.storage.ItemKey;
import com.galvario.bsm.storage.Storage;
import com.galvario.bsm.storage.StorageItemHandler;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class RulesTest {
    static ItemStack named(Item item, int count, String name) {
        ItemStack stack = new ItemStack(item, count);
        stack.applyComponents(new DataComponentMap(Map.of("custom_name", name)));
        return stack;
    }

    /**
     * A null id leaves out the Item compound and a null amount leaves out Amount, giving the
     * malformed entries that load must skip.
     */
    static CompoundTag entry(String id, Long amount) {
        CompoundTag item = new CompoundTag(), entry = new CompoundTag();
        item.putString("id", id);
        item.putInt("count", 1);
        if (id != null) entry.put("Item", item);
        if (amount != null) entry.putLong("Amount", amount);
        return entry;
    }

    @Test
    void storageSharesOneCapacityAndDropsEmptiedKeys() {
        Storage storage = new Storage(100);
        // The 100 capacity is shared by all keys: 64 stone fit, then only 36 of 64 dirt, then no
        // room for a diamond.
        assertEquals(64, storage.insert(new ItemStack(Items.STONE, 64)));
        assertEquals(36, storage.insert(new ItemStack(Items.DIRT, 64)));
        assertEquals(0, storage.insert(new ItemStack(Items.DIAMOND, 1)));

        // Asking for 100 gives only the 64 held, and the emptied stone key is removed, leaving
        // dirt as the one entry.
        assertEquals(64, storage.extract(ItemKey.of(new ItemStack(Items.STONE, 1)), 100));
        assertEquals(1, storage.getEntries().size());
        assertEquals(ItemKey.of(new ItemStack(Items.DIRT, 1)), storage.getEntries().get(0).getKey());
        assertEquals(36, storage.getTotalStored());
    }

    @Test
    void stacksWithOtherComponentsGetTheirOwnKey() {
        // Keys compare item and components, not count.
        assertNotEquals(ItemKey.of(new ItemStack(Items.STONE, 1)), ItemKey.of(named(Items.STONE, 1, "Rock")));
        assertEquals(ItemKey.of(named(Items.STONE, 1, "Rock")), ItemKey.of(named(Items.STONE, 5, "Rock")));
        assertNotEquals(ItemKey.of(named(Items.STONE, 1, "Rock")), ItemKey.of(named(Items.STONE, 1, "Pebble")));
    }

    @Test
    void slotsShowOneFreeRowBeyondTheKeysUnlessFixed() {
        Storage storage = new Storage(1000);
        StorageItemHandler handler = new StorageItemHandler(storage);
        assertEquals(9, handler.getSlots());
        // Eight keys still leave one free slot in the first 9; the ninth fills that row, so a
        // second row of 9 appears.
        for (int i = 0; i < 8; i++) storage.insert(named(Items.STONE, 1, "" + i));
        assertEquals(9, handler.getSlots());
        storage.insert(named(Items.STONE, 1, "8"));
        assertEquals(18, handler.getSlots());
        assertEquals(5, new StorageItemHandler(storage, 5).getSlots());
    }

    @Test
    void loadSkipsBadEntriesAndSumsDuplicates() {
        ListTag list = new ListTag();
        list.add(entry("minecraft:stone", 5L));
        list.add(entry("minecraft:stone", 7L));
        list.add(entry("minecraft:no_such_item", 3L));
        list.add(entry("minecraft:dirt", null));
        list.add(entry(null, 4L));
        CompoundTag root = new CompoundTag();
        root.put("StoredItems", list);

        Storage storage = new Storage(1000);
        // The diamonds present before load are gone after it, so load replaces the contents rather
        // than adding to them.
        storage.insert(new ItemStack(Items.DIAMOND, 9));
        storage.load(root, null);
        // Only the two stone entries count, 5 + 7 = 12 under one key; the unknown id and the
        // entries lacking Amount or Item are dropped.
        assertEquals(12, storage.getTotalStored());
        assertEquals(12, storage.getStored(ItemKey.of(new ItemStack(Items.STONE, 1))));
        assertEquals(1, storage.getEntries().size());
    }

    @Test
    void energyIsCappedPerCallAndClampedOnLoad() {
        ControllerEnergyStorage energy = new ControllerEnergyStorage(() -> {});
        assertEquals(1500, energy.receiveEnergy(1800, true));
        assertEquals(0, energy.getEnergyStored());
        // 12 × 1500 + 1000 = 19,000 stored, so the next 1800 offer takes just the 1000 left below
        // 20,000; the 5000 extraction is then held to 1000.
        for (int i = 0; i < 12; i++) energy.receiveEnergy(1500, false);
        energy.receiveEnergy(1000, false);
        assertEquals(1000, energy.receiveEnergy(1800, false));
        assertEquals(1000, energy.extractEnergy(5000, false));

        CompoundTag saved = new CompoundTag();
        saved.putInt("Energy", 50_000);
        energy.load(saved);
        assertEquals(20_000, energy.getEnergyStored());
        saved.putInt("Energy", -5);
        energy.load(saved);
        assertEquals(0, energy.getEnergyStored());
    }
}
