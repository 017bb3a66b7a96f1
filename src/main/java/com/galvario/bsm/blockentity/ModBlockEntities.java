/*
 * Deferred register for the mod's block entity types in the bsm namespace. It holds one type,
 * controller, which creates ControllerBlockEntity instances and accepts only the
 * ModBlocks.CONTROLLER block.
 */
package com.galvario.bsm.blockentity;

import com.galvario.bsm.blocks.ModBlocks;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlockEntities {
  public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
      DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, "bsm");

  public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<ControllerBlockEntity>> CONTROLLER =
      BLOCK_ENTITIES.register("controller", () ->
          BlockEntityType.Builder.of(ControllerBlockEntity::new, ModBlocks.CONTROLLER.get())
              .build(null)
      );
}
