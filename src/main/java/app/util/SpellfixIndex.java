package app.util;

import android.database.Cursor;
import android.security.keystore.KeyGenParameterSpec;
import android.text.TextUtils;

import app.config.Settings2;
import com.qualeren.sdk.internal.framework.database.Database;
import com.qualeren.sdk.sync.SpellfixSync;
import converter.SenderConverter;
import state.ActivationState;
import tasks.PostRunnable;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.HashMap;

/**
 * One class serves four roles, chosen by the constructor through kind: 0 (no table), 1 (url), 2
 * (key alias, the only one with its own toString) and 3 (table name). Only kind 3 suits the
 * spellfix methods.
 */
public final class SpellfixIndex {
    // Set by the constructor that was used; selects the toString behaviour.
    public final int kind;

    /**
     * Its meaning depends on kind: a table-name prefix, a url or a key alias. Only the kind 0
     * constructor leaves it null.
     */
    public String tableName;

    public SpellfixIndex() {
        this.kind = 0;
    }

    /**
     * The client type, client version and Accept headers are always sent. Each optional header is
     * added only when its setting is non-null, so a missing value drops the header instead of
     * sending "null".
     */
    public static void addHeaders(ActivationState activationState, Settings2 settings) {
        String googleAppId = settings.googleAppId;
        if (googleAppId != null) {
            activationState.putHeader("X-CRASHLYTICS-GOOGLE-APP-ID", googleAppId);
        }
        activationState.putHeader("X-CRASHLYTICS-API-CLIENT-TYPE", "android");
        activationState.putHeader("X-CRASHLYTICS-API-CLIENT-VERSION", "18.6.2");
        activationState.putHeader("Accept", "application/json");
        String modelName = settings.modelName;
        if (modelName != null) {
            activationState.putHeader("X-CRASHLYTICS-DEVICE-MODEL", modelName);
        }
        String osBuildVersion = settings.osBuildVersion;
        if (osBuildVersion != null) {
            activationState.putHeader("X-CRASHLYTICS-OS-BUILD-VERSION", osBuildVersion);
        }
        String osDisplayVersion = settings.osDisplayVersion;
        if (osDisplayVersion != null) {
            activationState.putHeader("X-CRASHLYTICS-OS-DISPLAY-VERSION", osDisplayVersion);
        }
        String installationId = settings.installIdProvider.getInstallIds().id;
        if (installationId != null) {
            activationState.putHeader("X-CRASHLYTICS-INSTALLATION-ID", installationId);
        }
    }

    /**
     * The table name goes into the SQL as text, not as a bind argument, because SQLite cannot bind
     * identifiers. An empty result returns 0.
     */
    public static int countRows(Database database, String str) {
        Cursor rawQuery = database.rawQuery("SELECT COUNT(*) FROM " + str, null);
        int i;
        try {
            i = rawQuery.moveToFirst() ? rawQuery.getInt(0) : 0;
        } catch (Throwable th) {
            // On failure the original throwable is rethrown, so the caller sees the query error
            // and not a cursor error.
            try {
                throw th;
            } finally {
                jb.b_2.f(rawQuery, th);
            }
        }
        // Only the normal path reaches this close.
        rawQuery.close();
        return i;
    }

    /**
     * Builds a new map on every call. source is written in decimal, so 3 becomes "3". instance is
     * left out when instanceId is null or empty.
     */
    public static HashMap buildParams(Settings2 settings) {
        HashMap hashMap = new HashMap();
        hashMap.put("build_version", settings.version);
        hashMap.put("display_version", settings.name);
        hashMap.put("source", Integer.toString(settings.source));
        String instanceId = settings.instanceId;
        if (!TextUtils.isEmpty(instanceId)) {
            hashMap.put("instance", instanceId);
        }
        return hashMap;
    }

    /**
     * Uses DELETE, so both tables stay and only their rows go. With tableName "words" it empties
     * "words_spellfix" and "words_spellfix_vocab".
     */
    public void dropSpellfixTables(Database database) {
        String spellfixIndex = this.tableName;
        database.compileStatement("DELETE FROM " + spellfixIndex + "_spellfix").execute();
        database.compileStatement("DELETE FROM " + spellfixIndex + "_spellfix_vocab").execute();
    }

    /**
     * Both counts are read before either transaction starts. With tableName "words" they come from
     * "words_vocab" and "words_spellfix". An empty vocab table selects the PostRunnable path.
     * Otherwise SpellfixSync gets the flag and the spellfix row count.
     */
    public void rebuildSpellfix(Database database, boolean z) {
        mb.j.f(database, "database");
        String spellfixIndex = this.tableName;
        int countRows = countRows(database, spellfixIndex.concat("_vocab"));
        int countRows2 = countRows(database, spellfixIndex.concat("_spellfix"));
        if (countRows == 0) {
            database.runInTransaction(new PostRunnable(20, this, database));
        } else {
            database.runInTransaction(new SpellfixSync(z, countRows2, this, database));
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 2:
                StringBuilder sb = new StringBuilder("MasterKey{keyAlias=");
                sb.append(this.tableName);
                sb.append(", isKeyStoreBacked=");
                boolean z = false;
                // The keystore must be loaded before containsAlias. Any of these failures leaves
                // isKeyStoreBacked false, so toString never throws them.
                try {
                    KeyStore instance = KeyStore.getInstance("AndroidKeyStore");
                    instance.load(null);
                    z = instance.containsAlias(this.tableName);
                } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException unused) {
                }
                sb.append(z);
                sb.append("}");
                return sb.toString();
            default:
                return super.toString();
        }
    }

    public SpellfixIndex(String str) {
        this.kind = 3;
        this.tableName = str;
    }

    /**
     * A null str is rejected here, before tableName is assigned.
     */
    public SpellfixIndex(String str, SenderConverter senderConverter) {
        this.kind = 1;
        if (str == null) {
            throw new IllegalArgumentException("url must not be null.");
        }
        this.tableName = str;
    }

    /**
     * obj must be a KeyGenParameterSpec or null. Any other type throws ClassCastException.
     */
    public SpellfixIndex(String str, Object obj) {
        this.kind = 2;
        this.tableName = str;
        KeyGenParameterSpec keyGenParameterSpec = (KeyGenParameterSpec) obj;
    }
}
