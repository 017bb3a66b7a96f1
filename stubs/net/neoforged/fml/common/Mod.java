// Stand-in for FML's @Mod.
package net.neoforged.fml.common;

import net.neoforged.api.distmarker.Dist;

@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Mod {
  String value();
  Dist[] dist() default { Dist.CLIENT, Dist.DEDICATED_SERVER };
}
