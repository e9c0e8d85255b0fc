// Names of the AI chat's buttons as analytics reports them.
package analytics

enum class ButtonName(@JvmField val value: String) {
    COPY("copy"),
}
