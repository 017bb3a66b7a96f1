/*
 * Block entity that pairs a capacity-bounded Storage, exposed through a StorageItemHandler, with a
 * 20,000-unit energy buffer. The handler counts as active only while energy is stored, and the
 * menu refuses to open at zero energy. Each server tick drains the buffer. Both parts are exposed
 * as capabilities and are saved and loaded under the "Storage" and "Energy" keys. Changes to
 * either part mark the entity dirty through setChanged.
 */
package com.galvario.bsm.blockentity;

import com.galvario.bsm.menu.StorageMenu;
import com.galvario.bsm.storage.Storage;
import com.galvario.bsm.storage.StorageItemHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.energy.IEnergyStorage;
import net.neoforged.neoforge.items.IItemHandler;

import org.jetbrains.annotations.NotNull;

public class ControllerBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Capacity handed to the Storage that backs the item handler.
     */
    private static final long DEFAULT_CAPACITY = 57_982_058_469L;
    /**
     * Any real (non-simulated) receive or extract that moves energy runs setChanged, so the new
     * level is written on the next save.
     */
    private final ControllerEnergyStorage energyStorage = new ControllerEnergyStorage(this::setChanged);
    private static final int ENERGY_PER_TICK = 100;

    private final StorageItemHandler itemHandler =
        new StorageItemHandler(new Storage(DEFAULT_CAPACITY));

    public ControllerBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.CONTROLLER.get(), pos, state);
        // Routes storage changes to setChanged, so item moves through the handler mark the entity
        // for saving as well.
        itemHandler.setOnChanged(this::setChanged);

        // A supplier is passed instead of a fixed flag, so each check reads the buffer at that
        // moment. It is true while at least 1 unit is stored.
        itemHandler.setActive(() -> energyStorage.getEnergyStored() > 0);
    }

    /**
     * The side argument is ignored, so every face, and a null side, exposes the same item handler
     * and the same energy buffer.
     */
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.registerBlockEntity(
            Capabilities.ItemHandler.BLOCK,
            ModBlockEntities.CONTROLLER.get(),
            (be, side) -> be.itemHandler
        );
        event.registerBlockEntity(
            Capabilities.EnergyStorage.BLOCK,
            ModBlockEntities.CONTROLLER.get(),
            (be, side) -> be.getEnergyStorage()
        );
    }

    public StorageItemHandler getItemHandler() {
        return itemHandler;
    }

    public Storage getStorage() {
        return itemHandler.getStorage();
    }

    @Override
    public @NotNull Component getDisplayName() {
        return Component.literal("Controller");
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, @NotNull Inventory playerInventory, @NotNull Player player) {
        // With an empty buffer no menu is created, so an unpowered controller cannot be opened
        // even though the use is still reported as successful.
        if (energyStorage.getEnergyStored() <= 0) {
            return null;
        }
        assert this.level != null;
        return new StorageMenu(containerId, playerInventory, itemHandler,
            ContainerLevelAccess.create(this.level, this.worldPosition));
    }

    @Override
    protected void saveAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
        super.saveAdditional(tag, registries);
        // These keys must match the ones read in loadAdditional. Renaming one side alone would
        // drop that data on reload.
        tag.put("Storage", getStorage().save(registries));
        tag.put("Energy", energyStorage.save());
    }

    @Override
    protected void loadAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
        super.loadAdditional(tag, registries);
        // Each part loads only if its key is present. When a key is missing, that part keeps the
        // default it got in the constructor: an empty storage or zero energy.
        if (tag.contains("Storage")) {
            getStorage().load(tag.getCompound("Storage"), registries);
        }
        if (tag.contains("Energy")) {
            energyStorage.load(tag.getCompound("Energy"));
        }
    }

    public IEnergyStorage getEnergyStorage() {
        return energyStorage;
    }

    /**
     * Drains up to 100 a tick, so a remainder of 1 to 99 is drained too and the controller then
     * goes inactive. Without input, a full 20,000 buffer lasts 200 ticks.
     */
    public void serverTick() {
        if (energyStorage.getEnergyStored() > 0) {
            energyStorage.extractEnergy(ENERGY_PER_TICK, false);
            setChanged();
        }
    }
}
