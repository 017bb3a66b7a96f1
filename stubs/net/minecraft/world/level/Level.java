// Stand-in for Minecraft's Level.
package net.minecraft.world.level;

import java.util.*;

import net.minecraft.core.*;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class Level {
  public final boolean isClientSide;
  private final Map<BlockPos, BlockState> states = new HashMap<>();
  private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
  private final Map<BlockPos, BlockEntityTicker<BlockEntity>> tickers = new LinkedHashMap<>();

  public Level(boolean isClientSide) { this.isClientSide = isClientSide; }
  /**
   * A position that was never set gives null here, unlike Minecraft, which returns an air block
   * state.
   */
  public BlockState getBlockState(BlockPos pos) { return states.get(pos); }
  public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }
  public void tickBlockEntities() { Map.copyOf(tickers).forEach((pos, ticker) -> ticker.tick(this, pos, states.get(pos), blockEntities.get(pos))); }

  @SuppressWarnings("unchecked")
  public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
    removeBlock(pos, false);
    states.put(pos, state);
    if (state.getBlock() instanceof BaseEntityBlock block && block.newBlockEntity(pos, state) instanceof BlockEntity be) {
      be.setLevel(this);
      blockEntities.put(pos, be);
      var ticker = block.getTicker(this, state, (BlockEntityType<BlockEntity>) be.getType());
      if (ticker != null) tickers.put(pos, ticker);
    }
    // Always true here; Minecraft returns false when the block could not be set.
    return true;
  }

  public boolean removeBlock(BlockPos pos, boolean isMoving) {
    tickers.remove(pos);
    blockEntities.remove(pos);
    return states.remove(pos) != null;
  }

  public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
    return blockEntities.containsKey(pos) ? capability.getCapability(blockEntities.get(pos), context) : null;
  }
}
