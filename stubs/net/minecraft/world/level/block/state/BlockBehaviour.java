// Stand-in for Minecraft's BlockBehaviour.
package net.minecraft.world.level.block.state;

import com.mojang.serialization.MapCodec;
import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

public abstract class BlockBehaviour {
  /**
   * Ignores the factory here; Minecraft builds a codec that calls it.
   */
  protected static <B extends Block> MapCodec<B> simpleCodec(java.util.function.Function<Properties, B> factory) { return new MapCodec<>(); }

  protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) { return InteractionResult.PASS; }

  public static class Properties {
    public static Properties of() { return new Properties(); }
  }
}
