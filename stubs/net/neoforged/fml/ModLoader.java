// Stand-in for FML's mod loading on the client dist: constructs the mod's @Mod classes, then posts the host's events.
package net.neoforged.fml;

import java.nio.file.*;
import java.util.*;

import net.minecraft.core.registries.Registries;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.*;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

public final class ModLoader {
  private static ModContainer loaded;

  public static synchronized ModContainer load() throws Exception {
    if (loaded != null) return loaded;
    ClassLoader loader = ModLoader.class.getClassLoader();
    Path toml = Path.of(loader.getResource("META-INF/neoforge.mods.toml").toURI()), root = toml.getParent().getParent();
    String modId = Files.readAllLines(toml).stream().filter(l -> l.startsWith("modId=")).findFirst().orElseThrow().split("\"")[1];
    ModContainer container = new ModContainer(modId);
    IEventBus bus = container.getEventBus();
    Map<Class<?>, Object> arguments = Map.of(IEventBus.class, bus, ModContainer.class, container, Dist.class, Dist.CLIENT);
    List<Path> classFiles;
    try (var files = Files.walk(root)) {
      classFiles = files.filter(p -> p.toString().endsWith(".class")).sorted().toList();
    }
    for (Path file : classFiles) {
      Class<?> type = Class.forName(root.relativize(file).toString().replace('/', '.').replace(".class", ""), false, loader);
      Mod mod = type.getAnnotation(Mod.class);
      if (mod != null && mod.value().equals(modId) && List.of(mod.dist()).contains(Dist.CLIENT)) {
        var constructor = type.getConstructors()[0];
        // Parameters of any other type get null here, where FML rejects such a constructor.
        constructor.newInstance(Arrays.stream(constructor.getParameterTypes()).map(arguments::get).toArray());
      }
      EventBusSubscriber subscriber = type.getAnnotation(EventBusSubscriber.class);
      // Every matching subscriber goes on the mod bus here, while NeoForge puts subscribers on the
      // game bus unless told otherwise.
      if (subscriber != null && subscriber.modid().equals(modId) && List.of(subscriber.value()).contains(Dist.CLIENT)) bus.register(type);
    }
    for (var registry : List.of(Registries.BLOCK, Registries.ITEM, Registries.BLOCK_ENTITY_TYPE, Registries.MENU)) bus.post(new RegisterEvent(registry));
    bus.post(new RegisterCapabilitiesEvent());
    bus.post(new FMLClientSetupEvent());
    bus.post(new RegisterMenuScreensEvent());
    return loaded = container;
  }
}
