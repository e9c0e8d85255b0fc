package app.privacy

/** Marks the screen that hosts PrivacySettingsFragment (the activation flow's consent step). */
interface PrivacyListener
