/*
 * Checks for newly published sticker packs and themes in a background worker and posts at most one
 * notification about them. Each run past the activation check compares the ids now available
 * against the id sets saved by the previous run in the "sync_triggers" preferences, then
 * overwrites those sets. The first such run only records a baseline. Later runs pick one
 * notification: a combined one when both kinds are new, else one for a single sticker pack or for
 * the newest theme, each with a deep link into the main app.
 */
package com.calsara.keyboard.features.mainApp.notifications

import startup.ActivationConfig
import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.WorkerThread
import androidx.core.content.edit
import androidx.work.Worker
import androidx.work.WorkerParameters
import com.bumptech.glide.Glide
import com.calsara.keyboard.R
import com.calsara.keyboard.features.mainApp.MainAppActivity
import com.qualeren.sdk.MochaSdk
import com.qualeren.sdk.Vibe
import injection.MainAppComponentHolder
import kotlinx.coroutines.runBlocking
import app.core.LogFacade
import com.calsara.keyboard.features.mainApp.core.ScreenType as MainScreen
import app.stickers.StickersScreen
import app.stickers.SelectedTheme
import app.stickers.ThemesScreen
import notification.ContentNotification
import sender.NotificationSender
import app.keyboard.theme.BrowserTabsStore
import app.theme2.ThemeRepository
import javax.inject.Inject

/**
 * Preference keys: the two id sets are rewritten on every run that reaches them, while the flag
 * goes from false to true once and stays true.
 */
private const val PREF_STICKER_PACK_IDS = "pack_ids"
private const val PREF_THEME_IDS = "theme_ids"
private const val PREF_CHECKED_INITIAL_CONTENT = "checked_initial_content"

class ContentUpdatesWorker(context: Context, params: WorkerParameters) : Worker(context, params) {

    @Inject
    lateinit var context: Context

    @Inject
    lateinit var notificationSender: NotificationSender

    @Inject
    lateinit var activationExtensions: ActivationConfig

    @Inject
    lateinit var keyboardThemesRepo: BrowserTabsStore

    /**
     * Built from the constructor's context, not the injected one, so it is usable before injection
     * runs in doWork.
     */
    private val syncPrefs = context.getSharedPreferences("sync_triggers", Context.MODE_PRIVATE)

    override fun doWork(): Result {
        // Must come first, because every lateinit field below is unset until this call and reading
        // one earlier throws.
        MainAppComponentHolder.component.inject(this)
        // (VibesExtensions.component.load() here: the SDK that holds the vibes is started with the
        // program, AppHelpers.initializeApp.)
        val activationApi = activationExtensions
        // Returning here reads and stores nothing, so the first run after activation diffs against
        // whatever sets were saved before, which is empty on a fresh install.
        if (!(activationApi.isActivated() && activationApi.isKeyboardEnabled())) {
            LogFacade.tree.info("keyboard not yet activated")
            return Result.success()
        }

        // Check for available stickers
        val newStickerPacks = runBlocking {
            // A failed fetch throws out of doWork before any ids are saved.
            // toSet and the set difference below both keep this reversed order, so the
            // sticker branch picks the first new pack in this order.
            MochaSdk.Vibes().loadVibes(Vibe.Type.STICKER).reversed()
        }

        val newStickerPackIds = newStickerPacks.map { it.id }.toSet()
        // The default keeps the result non-null, which makes the !! hold; the returned set is only
        // read, never modified.
        val oldStickerPackIds = syncPrefs.getStringSet(PREF_STICKER_PACK_IDS, emptySet())!!

        // Only additions count: new {a,b,c} minus old {b} gives {a,c}, and a removed pack never
        // shows up here.
        val diffIds = newStickerPackIds - oldStickerPackIds
        LogFacade.tree.debug("new stickers: $newStickerPackIds | old stickers ${syncPrefs.getStringSet(PREF_STICKER_PACK_IDS, emptySet())!!} | diff: $diffIds")

        // The new set is saved before any notification is sent, so these ids count as seen even if
        // a later step throws.
        syncPrefs.edit {
            this.putStringSet(PREF_STICKER_PACK_IDS, newStickerPackIds)
        }

        // Check for available themes
        val sortedThemeListItems = ThemeRepository.fetchAvailableThemes(keyboardThemesRepo as ThemeRepository)
            .toList()
            .sortedBy { it.createdAt }

        // These hold theme ids; sorting by createdAt above puts the newest theme last, which the
        // theme-only branch relies on.
        val newThumbnailUrls = sortedThemeListItems.map { it.id }.toSet()
        val oldThumbnailUrls = syncPrefs.getStringSet(PREF_THEME_IDS, emptySet())!!

        val diffThemeIds = newThumbnailUrls - oldThumbnailUrls
        LogFacade.tree.debug("new themes: ${newThumbnailUrls} | old themes ${oldThumbnailUrls} | diff: $diffThemeIds")

        syncPrefs.edit {
            this.putStringSet(PREF_THEME_IDS, newThumbnailUrls)
        }

        // With no baseline every id would look new, so the first run only stores both sets and
        // this flag, then sends nothing.
        val hasBaseline = syncPrefs.getBoolean(PREF_CHECKED_INITIAL_CONTENT, false)
        if (!hasBaseline) {
            LogFacade.tree.info("First run. Don't show a notification for now.")
            syncPrefs.edit {
                this.putBoolean(PREF_CHECKED_INITIAL_CONTENT, true)
            }
        } else if (diffIds.isNotEmpty() && diffThemeIds.isNotEmpty()) {
            // Both kinds are new, so a single generic notification opening the home screen
            // replaces the two specific ones.
            val keyboardName = context.getString(R.string.keyboard_name_notification)

            notificationSender.send(
                ContentNotification(
                    context.getString(R.string.more_content_available, keyboardName),
                    deepLink = MainAppActivity.intent(context, MainScreen.Home, null),
                    priority = 2
                )
            )
        } else if (diffIds.isNotEmpty()) {
            // New sticker pack
            val newStickerPack = newStickerPacks.firstOrNull {
                it.id == diffIds.firstOrNull()
            }
            // If no loaded pack carries that id, the let body is skipped and no notification is
            // sent.
            newStickerPack?.let {
                val id = it.id
                val name = it.name
                // Blocks this worker thread until the image is decoded; a null thumbnail gives a
                // null bitmap.
                val bitmap = loadBitmap(it.thumbnail)
                notificationSender.send(
                    ContentNotification(
                        context.getString(R.string.sticker_pack_download, name),
                        context.getString(R.string.new_content_subtext),
                        bitmap,
                        MainAppActivity.intent(context, MainScreen.Stickers, StickersScreen(id)),
                        2
                    )
                )
            }
        } else if (diffThemeIds.isNotEmpty()) {
            // A non-empty theme diff means the sorted list has items, so last() cannot throw here.
            val newTheme = sortedThemeListItems.last()
            val bitmap = loadBitmap(newTheme.previewImageUrl)
            notificationSender.send(
                ContentNotification(
                    context.getString(R.string.theme_download, newTheme.displayName),
                    image = bitmap,
                    deepLink = MainAppActivity.intent(
                        context,
                        MainScreen.Themes,
                        ThemesScreen(SelectedTheme(newTheme.id))
                    ),
                    priority = 2
                )
            )
        } else {
            LogFacade.tree.info("No new content to show.")
        }

        // Every path that reaches this point reports success, whichever branch ran.
        return Result.success()
    }

    /**
     * submit().get() waits for Glide to finish loading, so this must stay off the main thread; a
     * failed load throws out of get() and out of doWork.
     */
    @WorkerThread
    private fun loadBitmap(coverImageUrl: String?): Bitmap? =
        coverImageUrl?.let {
            Glide.with(context).asBitmap()
                .load(it)
                .submit()
                .get()
        }
}
