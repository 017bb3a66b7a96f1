// Stand-in for NeoForge's BlockCapability.
package net.neoforged.neoforge.capabilities;

import java.util.*;
import java.util.function.BiFunction;

import net.minecraft.world.level.block.entity.*;

public final class BlockCapability<T, C> {
  private final Map<BlockEntityType<?>, BiFunction<BlockEntity, C, ? extends T>> providers = new HashMap<>();

  @SuppressWarnings("unchecked")
  <BE extends BlockEntity> void register(BlockEntityType<BE> type, BiFunction<? super BE, C, ? extends T> provider) {
    // Later providers for a type replace earlier ones here; NeoForge keeps all of them and the
    // first non-null answer wins.
    providers.put(type, (be, context) -> provider.apply((BE) be, context));
  }

  public T getCapability(BlockEntity be, C context) {
    var provider = providers.get(be.getType());
    return provider == null ? null : provider.apply(be, context);
  }
}
