package policy

/**
 * The legal page a policy update concerns. The keyboard's notice picks its message and link by
 * this order: the privacy policy, the terms of service, and both (the trust center).
 */
enum class PolicyPage { PRIVACY_POLICY, TERMS_OF_SERVICE, ALL }
