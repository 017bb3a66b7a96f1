// Stand-in for NeoForge's DeferredHolder.
package net.neoforged.neoforge.registries;

public class DeferredHolder<R, T extends R> implements java.util.function.Supplier<T> {
  final String id;
  private T value;

  protected DeferredHolder(String id) { this.id = id; }
  @SuppressWarnings("unchecked") void bind(R value) { this.value = (T) value; }

  @Override
  public T get() {
    if (value == null) throw new IllegalStateException("Registry object not present: " + id);
    return value;
  }
}
