/*
 * Registers the controller block's item form under the "bsm" namespace through a deferred
 * register, so it is created alongside ModBlocks.CONTROLLER.
 */
package com.galvario.bsm.items;

import com.galvario.bsm.blocks.ModBlocks;

import net.minecraft.world.item.BlockItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModItems {
    //Create deferred register
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("bsm");

    //Controller
    public static final DeferredItem<BlockItem> CONTROLLER = ITEMS.registerSimpleBlockItem("controller", ModBlocks.CONTROLLER);
}
