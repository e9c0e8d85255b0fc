/*
 * An immutable value holding battery and power state, with equality, hashing and text form over
 * all four fields. The no-argument constructor gives a level of -1 and every flag false, and copy
 * builds a changed instance while leaving the original as it is.
 */
package app.device.info;

public final class SystemInfo {
    public final boolean powerSaveMode;
    public final boolean onExternalPowerSource;
    public final boolean batteryFullOrCharging;
    public final int batteryLevel;

    public SystemInfo() {
        this(false, -1, false, false);
    }

    // Each set bit of mask keeps the value of systemInfo instead of the matching argument.
    public static SystemInfo copy(SystemInfo systemInfo, boolean z2, int i, boolean z3, boolean z4, int mask) {
        // For example, mask 2 keeps the old batteryLevel and takes the three flags from the
        // arguments, while mask 15 copies all four values from systemInfo.
        boolean fullOrCharging = (mask & 1) != 0 ? systemInfo.batteryFullOrCharging : z2;
        int level = (mask & 2) != 0 ? systemInfo.batteryLevel : i;
        boolean saveMode = (mask & 4) != 0 ? systemInfo.powerSaveMode : z3;
        boolean externalPower = (mask & 8) != 0 ? systemInfo.onExternalPowerSource : z4;
        return new SystemInfo(fullOrCharging, level, saveMode, externalPower);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SystemInfo)) {
            return false;
        }
        SystemInfo systemInfo = (SystemInfo) obj;
        if (this.batteryFullOrCharging != systemInfo.batteryFullOrCharging) {
            return false;
        }
        if (this.batteryLevel != systemInfo.batteryLevel) {
            return false;
        }
        if (this.powerSaveMode != systemInfo.powerSaveMode) {
            return false;
        }
        return this.onExternalPowerSource == systemInfo.onExternalPowerSource;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the multiplier 31 in the same order as equals, counting
        // booleans as 1 or 0. For example, charging with level 50 and the other flags false gives
        // ((1*31+50)*31+0)*31+0 = 77841.
        int i = ((this.batteryFullOrCharging ? 1 : 0) * 31 + this.batteryLevel) * 31;
        int i2 = (i + (this.powerSaveMode ? 1 : 0)) * 31;
        return i2 + (this.onExternalPowerSource ? 1 : 0);
    }

    @Override
    public final String toString() {
        return "SystemInfo(batteryFullOrCharging=" + this.batteryFullOrCharging + ", batteryLevel=" + this.batteryLevel
                + ", powerSaveMode=" + this.powerSaveMode + ", onExternalPowerSource=" + this.onExternalPowerSource + ")";
    }

    /**
     * The arguments run full-or-charging, level, power-save, external power, which differs from
     * the order the fields are declared in.
     */
    public SystemInfo(boolean z2, int i, boolean z3, boolean z4) {
        this.batteryFullOrCharging = z2;
        this.batteryLevel = i;
        this.powerSaveMode = z3;
        this.onExternalPowerSource = z4;
    }


}
