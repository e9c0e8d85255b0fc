package com.qualeren.sdk

/**
 * The kind of text field the keyboard is typing into, as decided by the [KeyboardContextRule]s.
 */
sealed class KeyboardContext {
    object NONE : KeyboardContext() { override fun toString() = "NONE" }
    object BROWSER : KeyboardContext() { override fun toString() = "BROWSER" }
    object INCOGNITO : KeyboardContext() { override fun toString() = "INCOGNITO" }
    object PASSWORD : KeyboardContext() { override fun toString() = "PASSWORD" }
    object MESSAGING : KeyboardContext() { override fun toString() = "MESSAGING" }
}
