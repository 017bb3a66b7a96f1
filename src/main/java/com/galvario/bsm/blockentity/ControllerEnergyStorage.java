/*
 * Fixed-size energy buffer holding up to 20,000 units, with per-call limits of 1500 in and 1000
 * out. It runs a callback after every non-simulated change and saves its level to NBT.
 */
package com.galvario.bsm.blockentity;

import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.energy.IEnergyStorage;

public class ControllerEnergyStorage implements IEnergyStorage {
    private static final int CAPACITY = 20_000;
    private static final int MAX_RECEIVE = 1500;
    private static final int MAX_EXTRACT = 1000;

    private int energy;
    private final Runnable onChanged;

    public ControllerEnergyStorage(Runnable onChanged) {
        this.onChanged = onChanged;
    }

    @Override
    public int receiveEnergy(int toReceive, boolean simulate) {
        // The amount received is the smallest of the request, the per-call limit and the free
        // space. With 19,500 stored and 2000 offered: min(2000, 1500) = 1500, then min(1500, 500)
        // = 500. A negative request yields a negative result, which is returned without changing
        // the stored energy.
        int received = Math.min(Math.min(toReceive, MAX_RECEIVE), CAPACITY - energy);
        if (received > 0 && !simulate) {
            energy += received;
            onChanged.run();
        }
        return received;
    }

    @Override
    public int extractEnergy(int toExtract, boolean simulate) {
        // With 50 stored, a request for 100 returns 50 and leaves 0. Requests above 1000 are cut
        // to 1000.
        int extracted = Math.min(Math.min(toExtract, MAX_EXTRACT), energy);
        if (extracted > 0 && !simulate) {
            energy -= extracted;
            onChanged.run();
        }
        return extracted;
    }

    @Override
    public int getEnergyStored() {
        return energy;
    }

    @Override
    public int getMaxEnergyStored() {
        return CAPACITY;
    }

    @Override
    public boolean canExtract() {
        return true;
    }

    @Override
    public boolean canReceive() {
        return true;
    }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putInt("Energy", energy);
        return tag;
    }

    public void load(CompoundTag tag) {
        // A missing key reads as 0. The clamp keeps a bad saved value within 0 to 20,000.
        energy = Math.clamp(tag.getInt("Energy"), 0, CAPACITY);
    }
}
