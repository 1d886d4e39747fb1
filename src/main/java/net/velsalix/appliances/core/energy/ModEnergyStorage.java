/*
 * Wraps Forge's EnergyStorage so that each committed, nonzero change of the stored amount calls
 * the abstract onEnergyChanged hook for a subclass to act on. Simulated calls and transfers that
 * move nothing skip the hook, while setEnergy calls it every time.
 */
package net.velsalix.appliances.core.energy;

import net.minecraftforge.energy.EnergyStorage;

/**
 * Forge energy storage that reports every change of its content to onEnergyChanged().
 */
public abstract class ModEnergyStorage extends EnergyStorage {

    public ModEnergyStorage(int capacity, int maxTransfer) {
        super(capacity, maxTransfer);
    }

    @Override
    public int extractEnergy(int maxExtract, boolean simulate) {
        int extracted = super.extractEnergy(maxExtract, simulate);
        // A simulated query or a transfer of zero leaves the content unchanged, so the hook is
        // skipped.
        if (extracted != 0 && !simulate) {
            onEnergyChanged();
        }
        return extracted;
    }

    @Override
    public int receiveEnergy(int maxReceive, boolean simulate) {
        int received = super.receiveEnergy(maxReceive, simulate);
        if (received != 0 && !simulate) {
            onEnergyChanged();
        }
        return received;
    }

    public int setEnergy(int energy) {
        // Writes the inherited field directly, so neither the capacity nor the transfer limit
        // bounds the new value, and the hook fires even when the value is unchanged.
        this.energy = energy;
        onEnergyChanged();
        return energy;
    }

    public abstract void onEnergyChanged();
}
