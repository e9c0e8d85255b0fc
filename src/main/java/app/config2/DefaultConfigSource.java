/*
 * A ConfigSource that returns placeholder data: an empty extras map, and a context filled with
 * empty strings, zero metrics, null settings and an OTHER profile.
 */
package app.config2;

import collections.Defaults;

import java.util.Map;

import app.ui6.Flags;
import app.ui6.Location2;
import app.ui6.Metrics;
import app.ui6.Profile;
import app.ui6.ProfileType;
import app.ui6.RequestContext;
import app.ui6.Settings2;
import permission.PermissionState;

// 默认配置源（空值填充）
public final class DefaultConfigSource implements ConfigSource {
    @Override
    public Map getExtras() {
        return Defaults.EMPTY;
    }

    @Override
    public RequestContext getContext() {
        // A new context is built on every call, so callers never share one instance; permission is
        // reported as NOT_GRANTED.
        return new RequestContext("", "", "", "", "", "", "",
                new Metrics(0L, 0L, 0L, 0L),
                new Flags(true, 0),
                new Settings2(12, null, null, null, null, null, null),
                new Profile("", "", "", ProfileType.OTHER, "", "", "", "", ""),
                new Location2(null, null, null, Defaults.EMPTY),
                PermissionState.NOT_GRANTED, Defaults.EMPTY);
    }
}
