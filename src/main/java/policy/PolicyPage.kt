package policy

/**
 * The legal page a policy update concerns: both (the trust center), the privacy policy, the terms
 * of service, in the order PolicyUpdateView picks its message by.
 */
enum class PolicyPage { ALL, PRIVACY_POLICY, TERMS_OF_SERVICE }
