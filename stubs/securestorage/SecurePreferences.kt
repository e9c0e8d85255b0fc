// Stand-in for the SDK's encrypted preferences (androidx.security's EncryptedSharedPreferences
// with an Android Keystore master key), which Maven does not serve for this build. Opening always
// fails, so MochaSdk.start takes its own fallback: the plain "mocha_preferences_unencrypted" file.
package securestorage

import android.content.Context
import android.content.SharedPreferences
import java.security.GeneralSecurityException

object SecurePreferences {
    @JvmStatic
    @Throws(GeneralSecurityException::class)
    fun open(context: Context): SharedPreferences =
        throw GeneralSecurityException("encrypted preferences are not available on this host")
}
