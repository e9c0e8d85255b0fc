package config

/** The benefits carousel's settings (SlideCarouselViewModel reads them). */
class ActivationConfig private constructor() {
    companion object {
        @JvmField
        val DEFAULT = ActivationConfig()

        /** How long a slide stays before the carousel moves on, in milliseconds; null: it does not move on by itself. */
        @JvmField
        var timerDelay: Long? = 4000L
    }
}
