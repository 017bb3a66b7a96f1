package com.galvario.bsm;

import static org.junit.jupiter.api.Assertions.*;

import com.galvario.bsm.blockentity.ModBlockEntities;
import com.galvario.bsm.blocks.ModBlocks;
import com.galvario.bsm.client.StorageScreen;
import com.galvario.bsm.items.ModItems;
import com.galvario.bsm.menu.ModMenus;
import com.galvario.bsm.menu.StorageMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.items.IItemHandler;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GameTest {
    static final BlockPos POS = new BlockPos(0, 64, 0);
    Level level;

    @BeforeEach
    void place() throws Exception {
        ModLoader.load();
        level = placed(false);
        Minecraft.getInstance().setScreen(null);
    }

    static Level placed(boolean clientSide) {
        Level level = new Level(clientSide);
        level.setBlockAndUpdate(POS, ModBlocks.CONTROLLER.get().defaultBlockState());
        return level;
    }

    IEnergyStorage energy() {
        return level.getCapability(Capabilities.EnergyStorage.BLOCK, POS, Direction.UP);
    }

    IItemHandler items(Direction side) {
        return level.getCapability(Capabilities.ItemHandler.BLOCK, POS, side);
    }

    @Test
    void loadingBindsTheRegistersCapabilitiesAndScreens() throws Exception {
        ModContainer container = ModLoader.load();

        assertSame(ModBlocks.CONTROLLER.get(), Registries.BLOCK.get("bsm:controller"));
        assertSame(ModItems.CONTROLLER.get(), Registries.ITEM.get("bsm:controller"));
        assertSame(ModBlockEntities.CONTROLLER.get(), Registries.BLOCK_ENTITY_TYPE.get("bsm:controller"));
        assertSame(ModMenus.STORAGE.get(), Registries.MENU.get("bsm:storage"));

        assertNotNull(items(null));
        assertNotNull(energy());

        Inventory inventory = new Inventory();
        assertInstanceOf(StorageScreen.class, MenuScreens.create(new StorageMenu(0, inventory), inventory, Component.literal("Controller")));
        assertTrue(container.getCustomExtension(IConfigScreenFactory.class).isPresent());
    }

}
