// Stand-in for Minecraft's registries, holding a few vanilla items beside what mods register.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

/**
 * Minecraft's Registries holds registry keys; the registries themselves are in BuiltInRegistries.
 */
public final class Registries {
  public static final Registry<Block> BLOCK = new Registry<>();
  public static final Registry<Item> ITEM = new Registry<>();
  public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = new Registry<>();
  public static final Registry<MenuType<?>> MENU = new Registry<>();
  static {
    ITEM.register("minecraft:stone", Items.STONE);
    ITEM.register("minecraft:dirt", Items.DIRT);
    ITEM.register("minecraft:diamond", Items.DIAMOND);
  }
}
