package app.util;

import android.database.Cursor;
import android.security.keystore.KeyGenParameterSpec;

import com.qualeren.sdk.internal.framework.database.Database;
import com.qualeren.sdk.sync.SpellfixSync;
import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;

/**
 * One class serves three roles, chosen by the constructor through kind: 0 (no table), 2 (key alias,
 * the only one with its own toString) and 3 (table name). Only kind 3 suits the spellfix methods.
 * (The shrinker also merged Crashlytics' request-header and url roles in here; they are the
 * library's and are not kept.)
 */
public final class SpellfixIndex {
    // Set by the constructor that was used; selects the toString behaviour.
    public final int kind;

    /**
     * Its meaning depends on kind: a table-name prefix or a key alias. Only the kind 0
     * constructor leaves it null.
     */
    public String tableName;

    public SpellfixIndex() {
        this.kind = 0;
    }

    /**
     * The table name goes into the SQL as text, not as a bind argument, because SQLite cannot bind
     * identifiers. An empty result returns 0.
     */
    public static int countRows(Database database, String str) {
        Cursor rawQuery = database.query("SELECT COUNT(*) FROM " + str, null);
        int i;
        try {
            i = rawQuery.moveToFirst() ? rawQuery.getInt(0) : 0;
        } catch (Throwable th) {
            // On failure the original throwable is rethrown, so the caller sees the query error
            // and not a cursor error.
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(rawQuery, th);
            }
        }
        // Only the normal path reaches this close.
        rawQuery.close();
        return i;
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
     * "words_vocab" and "words_spellfix". An empty vocab table empties the spellfix tables.
     * Otherwise SpellfixSync gets the flag and the spellfix row count.
     */
    public void rebuildSpellfix(Database database, boolean z) {
        Intrinsics.checkNotNullParameter(database, "database");
        String spellfixIndex = this.tableName;
        int countRows = countRows(database, spellfixIndex.concat("_vocab"));
        int countRows2 = countRows(database, spellfixIndex.concat("_spellfix"));
        if (countRows == 0) {
            database.runInTransaction(() -> dropSpellfixTables(database));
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
     * obj must be a KeyGenParameterSpec or null. Any other type throws ClassCastException.
     */
    public SpellfixIndex(String str, Object obj) {
        this.kind = 2;
        this.tableName = str;
        KeyGenParameterSpec keyGenParameterSpec = (KeyGenParameterSpec) obj;
    }
}
