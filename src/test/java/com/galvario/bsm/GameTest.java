/*
 * Runs the mod against the game in stubs: each test loads it afresh and places a new controller at
 * POS on a server-side level, then works it through the energy and item capabilities, a
 * right-click that opens a menu and screen, and clicks on that menu. The helpers all read the
 * field level, so a test that replaces it sends every later call to the new controller.
 */
package com.galvario.bsm;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.image.BufferedImage;

import com.galvario.bsm.blockentity.ControllerBlockEntity;
import com.galvario.bsm.blockentity.ModBlockEntities;
import com.galvario.bsm.blocks.ModBlocks;
import com.galvario.bsm.client.StorageScreen;
import com.galvario.bsm.items.ModItems;
import com.galvario.bsm.menu.ModMenus;
import com.galvario.bsm.menu.StorageMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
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

    /**
     * Clears the screen because Minecraft.getInstance() is one shared object; without this, a
     * screen opened by an earlier test would still be set when a later one asserts null.
     */
    @BeforeEach
    void place() throws Exception {
        ModLoader.load();
        level = placed(false);
        Minecraft.getInstance().setScreen(null);
    }

    /**
     * clientSide picks the kind of level; only the ticking test places a controller on a
     * client-side one.
     */
    static Level placed(boolean clientSide) {
        Level level = new Level(clientSide);
        level.setBlockAndUpdate(POS, ModBlocks.CONTROLLER.get().defaultBlockState());
        return level;
    }

    IEnergyStorage energy() {
        return level.getCapability(Capabilities.EnergyStorage.BLOCK, POS, Direction.UP);
    }

    /**
     * side may be null, as the registration test passes it.
     */
    IItemHandler items(Direction side) {
        return level.getCapability(Capabilities.ItemHandler.BLOCK, POS, side);
    }

    /**
     * The player stands 2 blocks along z and 0.5 up from the block's centre (0.5, 64.5, 0.5), a
     * squared distance of 4.25, well inside a squared reach of 64.
     */
    ServerPlayer rightClick() {
        ServerPlayer player = new ServerPlayer();
        player.setPos(0.5, 65, 2.5);
        level.getBlockState(POS).useWithoutItem(level, player, new BlockHitResult(POS));
        return player;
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
        // Getting a StorageScreen back shows a constructor is registered for the menu type;
        // without one, create gives null.
        assertInstanceOf(StorageScreen.class, MenuScreens.create(new StorageMenu(0, inventory), inventory, Component.literal("Controller")));
        assertTrue(container.getCustomExtension(IConfigScreenFactory.class).isPresent());
    }

    @Test
    void aPlacedControllerTicksOnTheServerOnly() {
        // One server tick costs 100 here, taking 1000 to 900.
        energy().receiveEnergy(1000, false);
        level.tickBlockEntities();
        assertEquals(900, energy().getEnergyStored());

        level = placed(true);
        energy().receiveEnergy(1000, false);
        level.tickBlockEntities();
        assertEquals(1000, energy().getEnergyStored());
    }

    @Test
    void aGeneratorPushesAtMost1500ACallUpTo20000() {
        assertEquals(1500, energy().receiveEnergy(5000, false));
        int pushed = 1500;
        // Offers 5000 until refused: 13 calls of 1500 reach 19,500, then one of 500 fills the
        // 20,000.
        for (int offer; (offer = energy().receiveEnergy(5000, false)) > 0; ) pushed += offer;
        assertEquals(20_000, pushed);
        assertEquals(20_000, energy().getEnergyStored());
    }

    @Test
    void rightClickOpensTheMenuAndScreenWhileInReach() {
        energy().receiveEnergy(1000, false);
        items(Direction.UP).insertItem(0, new ItemStack(Items.STONE, 10), false);
        ServerPlayer player = rightClick();

        StorageMenu menu = assertInstanceOf(StorageMenu.class, player.containerMenu);
        StorageScreen screen = assertInstanceOf(StorageScreen.class, Minecraft.getInstance().screen);
        // The screen holds the client's own menu, built by the menu type from the written buffer
        // and filled by ServerPlayer.tick, not the server's menu.
        assertNotSame(menu, screen.getMenu());
        // One stored key plus the free slot fits in one row of 9.
        assertEquals(9, screen.getMenu().getStorageSlotCount());
        assertEquals(10, screen.getMenu().getSlot(0).getItem().getCount());

        assertTrue(menu.stillValid(player));
        // At z = 9 the player is 8.5 from the centre along z, so 72.25 + 0.25 = 72.5 squared, past
        // 64.
        player.setPos(0.5, 65, 9);
        assertFalse(menu.stillValid(player));
        player.setPos(0.5, 65, 2.5);
        level.removeBlock(POS, false);
        assertFalse(menu.stillValid(player));
    }

    @Test
    void theScreenDrawsItsPanelCentredWithSlotCounts() {
        energy().receiveEnergy(1000, false);
        items(Direction.UP).insertItem(0, new ItemStack(Items.STONE, 64), false);
        rightClick();
        BufferedImage image = new BufferedImage(427, 240, BufferedImage.TYPE_INT_ARGB);
        Minecraft.getInstance().screen.render(new GuiGraphics(image), 0, 0, 0);

        // 9 storage slots give a 178 x 133 panel: its border at the centred corner, then the panel.
        int left = (427 - 178) / 2, top = (240 - 133) / 2;
        // left = (427 - 178) / 2 = 124 and top = (240 - 133) / 2 = 53, integer division dropping
        // the half pixel.
        assertEquals(0xFF414956, image.getRGB(left, top));
        assertEquals(0xFF20242B, image.getRGB(left + 3, top + 3));
        boolean countDrawn = false;
        // Scans the 18-pixel square at (8, 18) inside the panel, where the test expects the first
        // slot, for the white that the screen draws slot counts in; the 64 stone must leave text
        // there.
        for (int x = left + 8; x < left + 26; x++) {
            for (int y = top + 18; y < top + 36; y++) countDrawn |= image.getRGB(x, y) == 0xFFFFFFFF;
        }
        assertTrue(countDrawn);
    }

    @Test
    void clicksMoveItemsBetweenInventoryAndStorage() {
        energy().receiveEnergy(1000, false);
        ServerPlayer player = rightClick();
        player.getInventory().setItem(9, new ItemStack(Items.STONE, 64));
        player.getInventory().setItem(10, new ItemStack(Items.STONE, 36));
        StorageMenu menu = (StorageMenu) player.containerMenu;
        int firstPlayerSlot = menu.getStorageSlotCount();

        // Quick-moving inventory slots 9 and 10 merges 64 + 36 stone into one key of 100, shown in
        // storage slot 0.
        menu.clicked(firstPlayerSlot, 0, ClickType.QUICK_MOVE, player);
        menu.clicked(firstPlayerSlot + 1, 0, ClickType.QUICK_MOVE, player);
        assertEquals(100, menu.getSlot(0).getItem().getCount());
        assertTrue(player.getInventory().getItem(9).isEmpty());

        // A pickup takes at most one stack: min(100, 64) = 64, leaving 36 stored.
        menu.clicked(0, 0, ClickType.PICKUP, player);
        assertEquals(64, menu.getCarried().getCount());
        // firstPlayerSlot + 2 is inventory slot 11, which is empty, so all 64 carried are placed.
        menu.clicked(firstPlayerSlot + 2, 0, ClickType.PICKUP, player);
        assertEquals(64, player.getInventory().getItem(11).getCount());
        assertTrue(menu.getCarried().isEmpty());

        // The 100 in storage go back 64 to the hotbar's last slot, then 36 to the one before it.
        menu.clicked(firstPlayerSlot + 2, 0, ClickType.QUICK_MOVE, player);
        // One click moves all 100 because clicked repeats quickMoveStack while slot 0 still holds
        // stone.
        menu.clicked(0, 0, ClickType.QUICK_MOVE, player);
        assertEquals(0, menu.getItemHandler().getStorage().getTotalStored());
        assertEquals(64, player.getInventory().getItem(8).getCount());
        assertEquals(36, player.getInventory().getItem(7).getCount());
    }

    @Test
    void automationInsertsAndExtractsFromEverySide() {
        energy().receiveEnergy(1000, false);
        for (Direction side : Direction.values()) {
            assertTrue(items(side).insertItem(0, new ItemStack(Items.DIRT, 10), false).isEmpty());
        }
        ItemStack taken = items(Direction.DOWN).extractItem(0, 25, false);
        assertEquals(25, taken.getCount());
        assertSame(Items.DIRT, taken.getItem());
        // The six sides took 10 dirt each, 60 in all; 60 - 25 = 35 read from another side shows
        // they share one storage.
        assertEquals(35, items(Direction.NORTH).getStackInSlot(0).getCount());
    }

    @Test
    void aSavedControllerReloadsItsItemsComponentsAndEnergy() {
        energy().receiveEnergy(1500, false);
        // Named and plain stone get separate keys, so saving must keep components apart.
        items(Direction.UP).insertItem(0, RulesTest.named(Items.STONE, 5, "Rock"), false);
        items(Direction.UP).insertItem(0, new ItemStack(Items.STONE, 7), false);
        ControllerBlockEntity saved = (ControllerBlockEntity) level.getBlockEntity(POS);

        // The saved tag goes to a fresh controller on a new level.
        ControllerBlockEntity loaded = (ControllerBlockEntity) placed(false).getBlockEntity(POS);
        loaded.loadWithComponents(saved.saveWithoutMetadata(null), null);

        assertEquals(saved.getStorage().getEntries(), loaded.getStorage().getEntries());
        assertEquals(1500, loaded.getEnergyStorage().getEnergyStored());
    }

    @Test
    void aControllerThatRunsOutOfPowerRefusesItemsAndOpensNoMenu() {
        // Three ticks are enough to take 250 to empty.
        energy().receiveEnergy(250, false);
        items(Direction.UP).insertItem(0, new ItemStack(Items.STONE, 10), false);
        for (int i = 0; i < 3; i++) level.tickBlockEntities();
        assertEquals(0, energy().getEnergyStored());

        ItemStack offered = new ItemStack(Items.DIRT, 5);
        // A refused insert hands back the very same stack object.
        assertSame(offered, items(Direction.UP).insertItem(0, offered, false));
        // Nothing comes out either, though 10 stone went in while the controller was powered.
        assertTrue(items(Direction.UP).extractItem(0, 10, false).isEmpty());
        // Without power the click opens nothing: containerMenu stays null and no screen is set.
        assertNull(rightClick().containerMenu);
        assertNull(Minecraft.getInstance().screen);
    }
}
