package com.galvario.bsm;

import com.galvario.bsm.blockentity.ControllerBlockEntity;
import com.galvario.bsm.blockentity.ModBlockEntities;
import com.galvario.bsm.blocks.ModBlocks;
import com.galvario.bsm.items.ModItems;
import com.galvario.bsm.menu.ModMenus;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Common entry point, loaded on both dists. Each register must be attached to the mod event bus
 * here, or its entries are never created.
 */
@Mod("bsm")
public class BSM {
    public static final Logger LOGGER = LoggerFactory.getLogger(BSM.class);

    public BSM(IEventBus modEventBus) {
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModMenus.MENUS.register(modEventBus);
        modEventBus.addListener(RegisterCapabilitiesEvent.class, ControllerBlockEntity::registerCapabilities);
    }
}
