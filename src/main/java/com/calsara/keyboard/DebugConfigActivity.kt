/*
 * Builds a debug screen in code: a scroll view holding a vertical list of text rows, each made by
 * createConfigRow. The rows show ad settings, taken from manifest metadata and fixed text, and,
 * unless the stored install variant counts as "control", a header row plus one row per test
 * variant. Each row passes its TextView to a handler, ThemeSettings or LanguageChoiceHandler, as
 * soon as the row is built, along with the 8dp margin in pixels and a number.
 */
package com.calsara.keyboard

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import android.content.Context
import config.InstallVariants
import config.TestVariants
import config.ThemeSettings
import experiments.Variant
import handlers.LanguageChoiceHandler
import kotlin.math.roundToInt
import packagecompat.PackageManagerApi

class DebugConfigActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val root = ScrollView(this)

        val test = LinearLayout(this)
        test.orientation = LinearLayout.VERTICAL

        // 8dp converted to pixels and rounded; for example, a density of 2.625 gives 21.
        val pxMargin = resources.displayMetrics.density.times(8f).roundToInt()

        test.addView(
            createConfigRow(this, "AdsConfig", onClick = ThemeSettings(pxMargin, 0)),
        )

        // metaData is read below with no null check, so it must be present for this screen to
        // open.
        val appInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getApplicationInfo(packageName, PackageManagerApi.metaDataFlags())
        } else {
            packageManager.getApplicationInfo(packageName, 128)
        }
        // Only the app id line comes from the manifest and the other values are fixed text; if the
        // key is missing, append writes "null".
        val message = buildString {
            append("enabled=false")
            append("\n")

            append("gmsAdsAppId=")
            append(
                (appInfo.metaData.getString("com.google.android.gms.ads.APPLICATION_ID")),
            )
            append("\n")

            append("adId=")
            append("ca-app-pub-0000000000000000/0000000000")
            append("\n")

            append("refreshFrequencyMinutes=")
            append("20")
        }

        test.addView(createConfigRow(this, message, onClick = ThemeSettings(pxMargin, 1)))

        // Same check as in CalsaraApplication and EntryActivity, here read through the layout's
        // context.
        val isLimitedInstallVariant = run {
            val installVariant =
                test.context.getSharedPreferences("InstallVariant", Context.MODE_PRIVATE)
                    .getString("install_variant", "")
            InstallVariants.variants.map { "control" }
                .contains(installVariant)
        }

        if (!isLimitedInstallVariant) {
            test.addView(
                createConfigRow(
                    this,
                    "TestVariant",
                    onClick = ThemeSettings(pxMargin, 2)))

            // Every row is labelled with its own variant, one per entry in TestVariants.variants,
            // and only the entry equal to Variant.CONTROL gets " (default)".
            val defaultVariant = TestVariants.variants.map {
                val isDefaultForBuild = Variant.CONTROL == it
                // Names are lowercased, so the variants A, CONTROL and B give the rows "a",
                // "control (default)" and "b".
                Pair(it.name.lowercase(), isDefaultForBuild)
            }

            for (variant in defaultVariant) {
                val currentVariant = variant.first
                val safeVariant = currentVariant
                test.addView(
                    createConfigRow(
                        this,
                        "$currentVariant${if (variant.second) " (default)" else ""}",
                        onClick = LanguageChoiceHandler(
                            this,
                            pxMargin,
                            safeVariant,
                            2))
                )
            }
        }

        root.addView(test)
        setContentView(root)
    }

    companion object {
        const val DEFAULT_INT = 0

        /**
         * onClick is called once inside apply while the row is being built, not when it is tapped,
         * so any click handling has to be set up by that function.
         */
        fun createConfigRow(
            activity: DebugConfigActivity,
            title: String,
            onClick: Function1<TextView, Unit>
        ) = TextView(activity).apply {
            text = title
            // Light gray ripple over transparent content; the white mask only limits where the
            // ripple draws.
            background = RippleDrawable(
                ColorStateList.valueOf(Color.LTGRAY), ColorDrawable(Color.TRANSPARENT),
                ColorDrawable(Color.WHITE)
            )
            gravity = Gravity.CENTER_VERTICAL or Gravity.LEFT
            layoutParams =
                ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )

            onClick(this)
        }
    }
}
