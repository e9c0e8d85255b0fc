package sheets

/** Where the upgrade sheet rests: off the screen, open, or open at half its layout's height. */
enum class SheetValue { Hidden, Expanded, HalfExpanded }
