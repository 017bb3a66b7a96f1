/*
 * Declares the block register for namespace "bsm" and its controller entry; CONTROLLER.get() works
 * only after BSM has attached BLOCKS to the mod event bus and registration has run.
 */
package com.galvario.bsm.blocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
  public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(Registries.BLOCK, "bsm");

  /**
   * ControllerBlock's constructor is protected, so the block is created in this package.
   */
  public static final DeferredHolder<Block, ControllerBlock> CONTROLLER =
      BLOCKS.register("controller", () -> new ControllerBlock(BlockBehaviour.Properties.of()));
}
