/*
 * Lists the battery charging states, with UNKNOWN as a separate value.
 */
package app.device.info;

public enum BatteryStatus {
    UNKNOWN,
    CHARGING,
    DISCHARGING,
    NOT_CHARGING,
    FULL
}
