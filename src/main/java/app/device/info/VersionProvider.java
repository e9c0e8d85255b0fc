/*
 * Holds a version string that callers can read and replace.
 */
package app.device.info;

public interface VersionProvider {

    String getVersion();

    void setVersion(String str);

}
