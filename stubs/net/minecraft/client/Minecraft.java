// Stand-in for the Minecraft client: its open screen, and its user, the one running the JVM (no sign-in).
package net.minecraft.client;

import net.minecraft.client.gui.screens.Screen;

public class Minecraft {
  private static final Minecraft INSTANCE = new Minecraft();
  private final User user = new User(System.getProperty("user.name"));
  public Screen screen;

  public static Minecraft getInstance() { return INSTANCE; }
  public User getUser() { return user; }

  public void setScreen(Screen screen) {
    this.screen = screen;
    if (screen != null) screen.init(427, 240);
  }

  public record User(String getName) {}
}
