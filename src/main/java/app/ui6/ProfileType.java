package app.ui6;

/**
 * The device's form factor, as the device-type check (app.di2.ServiceFactory kind 1) resolves it
 * from the ui mode, the system features, the model name and the configuration.
 */
public enum ProfileType {
    MOBILE("mobile"),
    TABLET("tablet"),
    TV("tv"),
    OTHER("other");

    /** The value reported for this form factor. */
    public final String value;

    ProfileType(String value) {
        this.value = value;
    }
}
