// Stand-in for NeoForge's DeferredRegister.
package net.neoforged.neoforge.registries;

import java.util.*;
import java.util.function.Supplier;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.Block;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
  private final Registry<T> registry;
  private final String namespace;
  private final Map<DeferredHolder<T, ?>, Supplier<? extends T>> entries = new LinkedHashMap<>();

  protected DeferredRegister(Registry<T> registry, String namespace) { this.registry = registry; this.namespace = namespace; }
  public static <T> DeferredRegister<T> create(Registry<T> registry, String namespace) { return new DeferredRegister<>(registry, namespace); }
  public static Items createItems(String namespace) { return new Items(namespace); }
  protected <I extends T> DeferredHolder<T, I> createHolder(String id) { return new DeferredHolder<>(id); }

  /**
   * A duplicate name is not rejected here, whereas NeoForge throws on it.
   */
  public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
    DeferredHolder<T, I> holder = createHolder(namespace + ":" + name);
    entries.put(holder, supplier);
    return holder;
  }

  /**
   * A second call adds a second listener here; NeoForge throws when the same register is hooked to
   * a bus twice.
   */
  public void register(IEventBus bus) {
    bus.addListener(RegisterEvent.class, event -> {
      if (event.getRegistry() == registry) entries.forEach((holder, supplier) -> holder.bind(registry.register(holder.id, supplier.get())));
    });
  }

  public static class Items extends DeferredRegister<Item> {
    protected Items(String namespace) { super(Registries.ITEM, namespace); }
    @Override protected <I extends Item> DeferredHolder<Item, I> createHolder(String id) { return new DeferredItem<>(id); }

    public DeferredItem<BlockItem> registerSimpleBlockItem(String name, Supplier<? extends Block> block) {
      return (DeferredItem<BlockItem>) register(name, () -> new BlockItem(block.get()));
    }
  }
}
