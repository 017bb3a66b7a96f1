// Stand-in for NeoForge's RegisterEvent.
package net.neoforged.neoforge.registries;

import net.minecraft.core.Registry;

public class RegisterEvent extends net.neoforged.bus.api.Event {
  private final Registry<?> registry;

  public RegisterEvent(Registry<?> registry) { this.registry = registry; }
  public Registry<?> getRegistry() { return registry; }
}
