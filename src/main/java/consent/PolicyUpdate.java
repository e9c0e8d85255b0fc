/*
 * A value object naming which policy page changed and how, with equality based on both fields.
 */
package consent;

import policy.PolicyPage;
import update.UpdateType;

public final class PolicyUpdate {
    public final PolicyPage policy;
    public final UpdateType type;

    public PolicyUpdate(UpdateType type, PolicyPage policy) {
        this.type = type;
        this.policy = policy;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PolicyUpdate)) {
            return false;
        } else {
            PolicyUpdate update = (PolicyUpdate) other;
            // Both fields are compared by identity, which matches equality for enum constants.
            if (this.type != update.type) {
                return false;
            } else {
                return this.policy == update.policy;
            }
        }
    }

    @Override
    public final int hashCode() {
        // A null type or policy makes this throw NullPointerException, so both fields are expected
        // to be non-null.
        return this.type.hashCode() * 31 + this.policy.hashCode();
    }

    @Override
    public final String toString() {
        return "PolicyUpdate(type=" + this.type + ", policy=" + this.policy + ")";
    }
}
