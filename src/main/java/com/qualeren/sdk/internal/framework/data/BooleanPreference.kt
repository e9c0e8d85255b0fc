package com.qualeren.sdk.internal.framework.data

import android.content.SharedPreferences

/** A yes/no setting stored under [key]; null while it was never set. */
class BooleanPreference(val preferences: SharedPreferences, val key: String) {
    fun getValue(): Boolean? = if (preferences.contains(key)) preferences.getBoolean(key, false) else null

    /** The stored value as a property (the search widget reads it so). */
    val value: Boolean?
        @JvmName("currentValue") get() = getValue()

    fun setValue(value: Boolean?) {
        if (value == null) preferences.edit().remove(key).apply() else preferences.edit().putBoolean(key, value).apply()
    }
}
