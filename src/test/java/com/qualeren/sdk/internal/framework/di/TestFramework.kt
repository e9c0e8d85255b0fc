/*
 * Builds a FrameworkComponent by hand over an in-memory Room Database and stores it in
 * ComponentHolder.framework. Code that reads the framework from that holder then gets this
 * instance. Moshi has ApiImplementationConfigAdapter, the config uses campaign "campaign" with
 * TestVariant "control", and the preferences use their own shared-preferences file. Each call
 * replaces the component from the previous call.
 */
package com.qualeren.sdk.internal.framework.di

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.room.Room
import app.di3.BrowserComponentDependencies
import com.qualeren.sdk.MochaSdkConfig
import com.qualeren.sdk.internal.commons.ConfigProvider
import com.qualeren.sdk.internal.di.ComponentHolder
import com.qualeren.sdk.internal.framework.api.ApiMarker
import com.qualeren.sdk.internal.framework.api.response.ApiImplementationConfigAdapter
import com.qualeren.sdk.internal.framework.data.FrameworkPreferences
import com.qualeren.sdk.internal.framework.database.Database
import com.qualeren.sdk.internal.framework.database.DatabaseProvider
import com.squareup.moshi.Moshi
import variants.TestVariant

/** Builds the SDK framework component the way MochaSdk.start does, over an in-memory mocha.db. */
object TestFramework {
    fun install(context: Context): FrameworkComponent {
        val moshi = Moshi.Builder().add(ApiImplementationConfigAdapter()).build()
        val config = MochaSdkConfig("campaign", TestVariant("control"))
        val framework = FrameworkComponent(Any(), BrowserComponentDependencies(context, config),
            FrameworkPreferences(moshi, context.getSharedPreferences("framework_test", 0)), moshi, "campaign", config.testVariant,
            ApiMarker(), DatabaseProvider(ConfigProvider { Room.inMemoryDatabaseBuilder(context, Database::class.java) }), MutableLiveData<Any>())
        // Assigned before returning, so every later lookup through ComponentHolder finds this
        // component.
        ComponentHolder.framework = framework
        return framework
    }
}
