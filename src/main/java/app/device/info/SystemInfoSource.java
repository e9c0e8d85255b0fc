/*
 * Supplies SystemInfo snapshots and receives an Android Context through attach.
 */
package app.device.info;

import android.content.Context;

public interface SystemInfoSource {
    SystemInfo getSystemInfo();
    void attach(Context context);
}
