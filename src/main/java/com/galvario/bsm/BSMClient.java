/*
 * Client-only entry point for the bsm mod. Its constructor registers a config screen factory, and
 * its static event handlers log at client setup and tie the storage menu type to StorageScreen, so
 * opening that menu on the client shows that screen.
 */
package com.galvario.bsm;

import com.galvario.bsm.client.StorageScreen;
import com.galvario.bsm.menu.ModMenus;

import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

@Mod(value = "bsm", dist = Dist.CLIENT)
@EventBusSubscriber(modid = "bsm", value = Dist.CLIENT)
public class BSMClient {
    public BSMClient(ModContainer container) {
        // Allows NeoForge to create a config screen for this mod's configs.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);
    }

    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        BSM.LOGGER.info("HELLO FROM CLIENT SETUP");
        BSM.LOGGER.info("MINECRAFT NAME >> {}", Minecraft.getInstance().getUser().getName());
    }

    @SubscribeEvent
    static void registerScreens(RegisterMenuScreensEvent event) {
        // Binds ModMenus.STORAGE to StorageScreen's constructor. Without this binding the client
        // has no screen for that menu type when the server opens it.
        event.register(ModMenus.STORAGE.get(), StorageScreen::new);
    }
}
