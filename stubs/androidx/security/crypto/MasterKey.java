// Stand-in for androidx.security:security-crypto's MasterKey (the library is not served here).
// It records the key alias and spec; EncryptedSharedPreferences below does no encryption with it.
package androidx.security.crypto;

import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;

public final class MasterKey {
    public static final String DEFAULT_MASTER_KEY_ALIAS = "_androidx_security_master_key_";

    private final String alias;

    private MasterKey(String alias) {
        this.alias = alias;
    }

    public String getAlias() {
        return alias;
    }

    public static final class Builder {
        private String alias = DEFAULT_MASTER_KEY_ALIAS;

        public Builder(Context context) {
        }

        public Builder setKeyGenParameterSpec(KeyGenParameterSpec spec) {
            this.alias = spec.getKeystoreAlias();
            return this;
        }

        public MasterKey build() {
            return new MasterKey(alias);
        }
    }
}
