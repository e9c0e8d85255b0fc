package app.config;

public final class Flags {
    public boolean enabled;
    public boolean firstOption;
    public boolean secondOption;

    public Flags(boolean enabled, boolean firstOption, boolean secondOption) {
        this.enabled = enabled;
        this.firstOption = firstOption;
        this.secondOption = secondOption;
    }

    // True when enabled and at least one of the two options is set.
    public final boolean isActive() {
        return (this.secondOption || this.firstOption) && this.enabled;
    }

    /**
     * Leaves all three flags false, so isActive() returns false until fields are set.
     */
    public Flags() {
    }
}
