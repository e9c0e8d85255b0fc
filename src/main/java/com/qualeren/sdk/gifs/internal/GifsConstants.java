package com.qualeren.sdk.gifs.internal;

import app.di.ServiceProvider;

public abstract class GifsConstants {
    /**
     * Created once at class load and shared by every user.
     */
    public static final ServiceProvider DEFAULT_FORMAT = new ServiceProvider(21);
}
