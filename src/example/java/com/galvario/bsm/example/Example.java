package com.galvario.bsm.example;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import com.galvario.bsm.blockentity.ControllerBlockEntity;
import com.galvario.bsm.blocks.ModBlocks;
import com.galvario.bsm.menu.StorageMenu;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.energy.IEnergyStorage;

/**
 * Does the host's part and no more: loads the mod, places a controller, powers it, right-clicks it
 * and shift-clicks the given stacks ("id=count" each) into its storage, then prints the storage and
 * energy and writes the open screen to a PNG.
 */
public class Example {
    public static void main(String[] args) throws Exception {
        ModLoader.load();
        Level level = new Level(false);
        BlockPos pos = new BlockPos(0, 64, 0);
        level.setBlockAndUpdate(pos, ModBlocks.CONTROLLER.get().defaultBlockState());

        IEnergyStorage energy = level.getCapability(Capabilities.EnergyStorage.BLOCK, pos, Direction.NORTH);
        while (energy.receiveEnergy(1500, false) > 0) {
            // a generator pushing until the controller is full
        }

        ServerPlayer player = new ServerPlayer();
        player.setPos(0.5, 65, 2.5);
        String[] stacks = args.length > 0 ? args : new String[] {"minecraft:stone=64", "minecraft:diamond=5"};
        for (int i = 0; i < stacks.length; i++) {
            String[] idAndCount = stacks[i].split("=");
            Item item = Registries.ITEM.get(idAndCount[0]);
            if (item == null) throw new IllegalArgumentException("Unknown item " + idAndCount[0]);
            player.getInventory().setItem(9 + i, new ItemStack(item, Integer.parseInt(idAndCount[1])));
        }

        level.getBlockState(pos).useWithoutItem(level, player, new BlockHitResult(pos));
        StorageMenu menu = (StorageMenu) player.containerMenu;
        for (int i = 0; i < stacks.length; i++) {
            // Inventory slot 9 + i is the menu slot right after the storage slots, plus i.
            menu.clicked(menu.getStorageSlotCount() + i, 0, ClickType.QUICK_MOVE, player);
        }
        level.tickBlockEntities();
        player.tick();

        ControllerBlockEntity controller = (ControllerBlockEntity) level.getBlockEntity(pos);
        controller.getStorage().getEntries().forEach(entry ->
            System.out.println(Registries.ITEM.getKey((Item) entry.getKey().value()) + " x " + entry.getValue()));
        System.out.println("energy: " + energy.getEnergyStored() + " of " + energy.getMaxEnergyStored());

        BufferedImage image = new BufferedImage(427, 240, BufferedImage.TYPE_INT_ARGB);
        Minecraft.getInstance().screen.render(new GuiGraphics(image), 0, 0, 0);
        File png = new File("target/storage-screen.png");
        ImageIO.write(image, "png", png);
        System.out.println("screen: " + png.getAbsolutePath());
    }
}
