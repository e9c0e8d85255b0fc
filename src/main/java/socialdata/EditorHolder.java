package socialdata;

import app.di3.ComponentHolder;
import com.qualeren.sdk.MochaSdkConfig;
import dagger.internal.Factory;

/** The SDK's configuration (campaign id and the rest) as the program's start gave it. */
public enum EditorHolder implements Factory<MochaSdkConfig> {
    INSTANCE;

    @Override
    public MochaSdkConfig get() {
        return ComponentHolder.instance.sdkConfig;
    }
}
