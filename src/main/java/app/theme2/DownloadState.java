/*
 * Common serializable base for the download states, each keyed by a theme id.
 */
package app.theme2;

import java.io.Serializable;

public abstract class DownloadState implements Serializable {
    public abstract String getId();
}
