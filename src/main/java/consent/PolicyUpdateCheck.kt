package consent

import androidx.core.content.edit
import kotlinx.coroutines.withContext

internal suspend fun PolicyUpdateCheck(
    initialManager: PolicyUpdateManager,
    action: (PolicyUpdate) -> Unit,
) {
    // Once the context has been collected, returns without checking either URL or recording the
    // check time.
    val context = initialManager.contextRef.get() ?: return

    // Fall back to the default policy pages when the client config has none.
    val privacyPolicyUrl = initialManager.config.requireClientConfig().privacyPolicyUrl
        ?: run {
            PolicyDefaults.component.initialize(context)
            System.getProperty(POLICY_PAGES_URL_SETTING, DEFAULT_POLICY_PAGES_URL) + "privacy-policy-keyboards"
        }
    val termsOfServiceUrl = initialManager.config.requireClientConfig().termsOfServiceUrl
        ?: run {
            PolicyDefaults.component.initialize(context)
            System.getProperty(POLICY_PAGES_URL_SETTING, DEFAULT_POLICY_PAGES_URL) + "terms-of-service"
        }

    // Perform network operations to check if the ETag has changed.
    // Check at the server level to make sure there has actually been a change.
    val isPrivacyPolicyUpdated = initialManager.hasEtagChanged(
        url = privacyPolicyUrl,
        etagKey = PREF_PRIVACY_POLICY_ETAG,
    )
    // Both checks always run before reporting, so each stored ETag is refreshed even when the
    // other one changed.
    val isTermsUpdated = initialManager.hasEtagChanged(
        url = termsOfServiceUrl,
        etagKey = PREF_TERMS_ETAG,
    )

    // Switch to the manager's dispatcher to report the updates.
    if (isPrivacyPolicyUpdated && isTermsUpdated) {
        // When both changed, privacy policy updates are synced before terms updates.
        withContext(initialManager.dispatcher) {
            PrivacyPolicyUpdateCollector(action, null).invokeSuspend(Unit)
            TermsUpdateCollector(action, null).invokeSuspend(Unit)
        }
    } else if (isPrivacyPolicyUpdated) {
        withContext(initialManager.dispatcher) {
            PrivacyPolicyUpdateCollector(action, null).invokeSuspend(Unit)
        }
    } else if (isTermsUpdated) {
        withContext(initialManager.dispatcher) {
            TermsUpdateCollector(action, null).invokeSuspend(Unit)
        }
    }

    // Recorded after every check that reaches here, even when nothing changed.
    initialManager.prefs.edit {
        putLong(PREF_LAST_CHECK_TIME, System.currentTimeMillis())
    }
}
