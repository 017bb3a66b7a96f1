package com.galvario.bsm.storage;

import java.util.Objects;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * An immutable record that serves as a unique key for storing an object in a map,
 * combining the identity of a registry type (like an Item) with arbitrary data components (like NBT),
 * independent of quantity.
 *
 * @param value The registry value (e.g., Item)
 * @param components The data components (NBT)
 */
public record ItemKey<T>(T value, DataComponentMap components) {

    /**
     * Both parts feed equals and hashCode for Storage lookups, so nulls are rejected up front.
     */
    public ItemKey {
        Objects.requireNonNull(value, "Registry value cannot be null");
        Objects.requireNonNull(components, "Components map cannot be null");
    }

    /**
     * A factory method to create an ItemKey from an ItemStack
     * It extracts the Item and the full component map. The stack's count is ignored
     * @param stack The ItemStack to create a key from. Must not be empty
     * @return A new ItemKey representing the non-count properties of the stack
     */
    public static ItemKey<Item> of(ItemStack stack) {
        // Stacks with the same item and equal components give equal keys, so they share one
        // Storage entry. The components come from a copy, so later changes to the caller's stack
        // leave the key unchanged.
        return new ItemKey<>(stack.getItem(), stack.copy().getComponents());
    }

    /**
     * Converts this key back into a concrete ItemStack with a specified count
     * @param count the number of items in the new stack (must be between 0 and 2147483647)
     * @return a reconstructed ItemStack with the key's item and components
     */
    public ItemStack toStack(int count) {
        // Only Item keys can become stacks; any other value type throws below.
        if (this.value instanceof Item itemType) {
            // ItemStack counts are ints, so callers holding long amounts must clamp before
            // calling.
            ItemStack stack = new ItemStack(itemType, count);
            // Apply the components (NBT) to the stack
            stack.applyComponents(this.components);
            return stack;
        }

        throw new IllegalStateException("Cannot convert non-Item key type to an ItemStack!");
    }
}
