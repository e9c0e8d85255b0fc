package com.qualeren.sdk.events

import com.qualeren.sdk.internal.LongPreference
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences

/** When the SDK first ran on this install (set once, with the first-run event). */
internal val FrameworkPreferences.firstRunTime: LongPreference
    get() = LongPreference(sharedPreferences, "sdk_first_run_time")

/** The host app's first install time, stored once with the install event. */
internal val FrameworkPreferences.installTime: LongPreference
    get() = LongPreference(sharedPreferences, "sdk_install_time")
