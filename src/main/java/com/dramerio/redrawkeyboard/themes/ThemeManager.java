/*
 * Gathers the keyboard themes reported by three loaders into one shared list, loads and applies
 * the chosen theme, and tells registered listeners about changes. Gathering is asynchronous: every
 * loader is asked for its themes, and the shared list is replaced in one step once all of them
 * have answered. A synchronous getCurrentTheme can block on that list until gathering ends.
 * Selecting a theme loads its resources through the loader recorded in the theme's loaderId, saves
 * the theme as the applied one, and drops the cached blurred background. The blurred background is
 * then rebuilt lazily, first unblurred on the calling thread and then blurred by a background
 * task.
 */
package com.dramerio.redrawkeyboard.themes;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.crashlytics.android.Crashlytics;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.dramerio.redrawkeyboard.R;
import com.dramerio.redrawkeyboard.RedrawPreferences;
import com.dramerio.redrawkeyboard.app.main.store.main.StoreItemInfo;
import com.dramerio.redrawkeyboard.app.main.store.personalize.PersonalizeDownloader;
import com.dramerio.redrawkeyboard.themes.custom.CustomInstalledThemeDescription;
import com.dramerio.redrawkeyboard.themes.custom.CustomSlot;
import com.dramerio.redrawkeyboard.themes.custom.CustomThemeLoader;
import com.dramerio.redrawkeyboard.themes.custom.CustomThemeSystem;
import com.dramerio.redrawkeyboard.themes.go.GoInstalledThemeDescription;
import com.dramerio.redrawkeyboard.themes.go.GoThemeLoader;
import com.dramerio.redrawkeyboard.themes.redraw.RedrawThemeLoader;
import com.dramerio.redrawkeyboard.utils.BitmapUtils;
import com.dramerio.redrawkeyboard.utils.PriorityExecutor;

import io.explod.android.collections.weak.WeakArrayList;
import io.explod.android.collections.weak.WeakList;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Nullable;

/**
 * Singleton created once by initialize; it implements ThemeLoader.Listener so that a change
 * reported by the GO loader triggers a full regather through onThemeListChanged.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class ThemeManager implements ThemeLoader.Listener {

    // The blur cache is static, so it is shared across the whole process and is cleared by every
    // successful selectTheme or selectAppTheme.
    private static int accentColor;
    private static Bitmap blurredBackground;
    private static boolean isBlurLoaded;
    // Views that asked for the blurred background before the blur finished; BlurLoader fills them
    // in on completion and then empties the set.
    @SuppressWarnings("CanBeFinal")
    private static Set<ImageView> applyBlurViews = new HashSet<>();
    private static final String TAG = ThemeManager.class.getSimpleName();
    // Loader ids serve both as keys in mThemeLoaders and as the loaderId stamped on each gathered
    // theme, so a theme can later be routed back to its loader.
    private static final int LOADER_GO = 1;
    private static final int LOADER_REDRAW = 2;
    private static final int LOADER_CUSTOM = 3;
    private static ThemeManager sInstance;
    // Insertion order is REDRAW, GO, CUSTOM, which is the order requests go out; the merged list
    // follows the order in which the responses arrive.
    private final Map<Integer, ThemeLoader> mThemeLoaders = new LinkedHashMap<>();
    private final WeakList<Listener> mListeners = new WeakArrayList<>();
    private final WeakList<CostListener> mCostUpdatedListeners = new WeakArrayList<>();
    private final WeakList<CheckListener> mCheckUpdatedListeners = new WeakArrayList<>();
    private final WeakList<CheckCustomListener> mCheckCustomUpdatedListeners = new WeakArrayList<>();
    // Read lazily from preferences by getCurrentThemeDescription and replaced on each successful
    // selectTheme.
    private InstalledThemeDescription mCurrentThemeDescription = null;
    private KeyboardThemeResources mCurrentTheme;
    // Besides holding the gathered themes, this list is the monitor that guards
    // mInstalledThemesAsync and that getCurrentTheme waits on.
    private final List<InstalledThemeDescription> mInstalledThemes = new ArrayList<>();
    private WeakReference<AsyncTask<Void, Void, Void>> mRemoveTask = new WeakReference<>(null);
    private int mRemovedPosition = -1;
    private InstalledThemeDescription mRemovedTheme = null;
    public static HashMap<String, Integer> mAppThemes = new HashMap<>();
    private Context mContext;
    /*
     * >-1 if loading
     * -1 otherwise
     *
     */
    private int mInstalledThemesAsync = -1;

    // True from the moment a gathering round starts until the last loader has answered.
    public boolean isInstalledThemesAsyncRunning() {
        return mInstalledThemesAsync > -1;
    }

    // An empty list counts as not gathered, so if every loader returns nothing, each
    // getInstalledThemes or selectTheme call starts another gathering round.
    private boolean isInstalledThemesValid() {
        return mInstalledThemes.size() > 0;
    }

    // GoThemeLoader must be initialized before getInstance is called on it; the same GO instance
    // is both registered as a source and observed for list changes.
    private ThemeManager(Context context) {
        mContext = context;

        // Initialize loaders
        GoThemeLoader.initialize(context);
        GoThemeLoader.getInstance().addListener(this);
        mThemeLoaders.put(LOADER_REDRAW, new RedrawThemeLoader(context));
        mThemeLoaders.put(LOADER_GO, GoThemeLoader.getInstance());
        mThemeLoaders.put(LOADER_CUSTOM, new CustomThemeLoader(context));

    }

    // A second call throws instead of replacing the singleton, and the first gathering round
    // starts right away.
    public static void initialize(Context context) {
        if (sInstance != null) {
            throw new IllegalStateException();
        }

        // Singleton
        sInstance = new ThemeManager(context);
        sInstance.resetThemes();
    }

    /**
     * @return instance of {@link ThemeManager}
     */
    @NonNull
    public static ThemeManager getInstance() {

        // Reads the field once into a local so the null check and the return see the same value;
        // throws if initialize was never called.
        final ThemeManager instance = sInstance;
        if (instance == null) {

            throw new IllegalStateException();
        }

        return instance;
    }

    @NonNull
    static PriorityExecutor getExecutor() {

        return PriorityExecutor.INSTANCE;
    }

    // Falls back to the applied theme saved in preferences until a selectTheme call sets it.
    public InstalledThemeDescription getCurrentThemeDescription() {
        if (mCurrentThemeDescription == null) {
            mCurrentThemeDescription = RedrawPreferences.getInstance().getAppliedTheme();
        }
        return mCurrentThemeDescription;
    }

    /**
     * Returns currently applied theme immediately.
     *
     * @return Theme engine.
     */
    public KeyboardThemeResources getCurrentTheme() {
        // On the first call the saved theme is applied if possible; selectTheme fails while the
        // list is empty or when the saved theme is no longer installed.
        if (mCurrentTheme == null) {
            if (!selectTheme(RedrawPreferences.getInstance().getAppliedTheme())) {
                // The saved theme could not be applied; wait for the installed themes to be gathered

                List<InstalledThemeDescription> objLock = ThemeManager.getInstance().getInstalledThemes();

                // The caller's thread blocks until gathering ends, then selectTheme(null) applies
                // the "Solid Black" entry; if that also fails, mCurrentTheme stays null and null
                // is returned.
                synchronized (objLock) {

                    while (ThemeManager.getInstance().isInstalledThemesAsyncRunning()) {
                        try {
                            Log.d(TAG, "waiting from " + Thread.currentThread());
                            // wait releases the list's monitor, which lets a loader callback enter
                            // its synchronized block, finish the round and call notifyAll; an
                            // interrupt only logs again and goes back to waiting while gathering
                            // still runs.
                            objLock.wait();
                        } catch (InterruptedException ignore) {
                            // Ignore, our job is done here
                        }
                    }

                    // Fall back to the default theme from the list
                    selectTheme(((InstalledThemeDescription) null));
                }
            }
        }

        return mCurrentTheme;
    }

    /**
     * Initiates an asynchronous operation to get a list of installed themes.
     */
    public void resetThemes() {
        // Always starts (or joins) an asynchronous round; it does nothing while one is already
        // running.
        getInstalledThemesAsync();
    }

    /*
     *  Returns previously gathered list of installed themes. This is likely the one you want to use.
     */
    public List<InstalledThemeDescription> getInstalledThemes() {

        // Returns the live shared list, not a copy; if it is empty, a gathering round is started
        // and the empty list is returned at once.
        if (!isInstalledThemesValid()) {
            getInstalledThemesAsync();
        }
        return mInstalledThemes;
    }

    public void getInstalledThemesAsync() {
        // Checking and setting the counter under the list's lock ensures that concurrent callers
        // start only one round; the second caller returns immediately.
        synchronized (mInstalledThemes) {
            if (isInstalledThemesAsyncRunning()) {
                return;
            }
            mInstalledThemesAsync = 0;
        }
        // Results collect here so readers keep seeing the previous list until every loader has
        // answered; the lambda-captured list is only touched under the mInstalledThemes lock.
        final List<InstalledThemeDescription> installedThemesTemp = new ArrayList<>();
        for (final Map.Entry<Integer, ThemeLoader> entry : mThemeLoaders.entrySet()) {
            // Callbacks may run on background threads; every loader must call onResponse exactly
            // once for the round to finish, otherwise the round stays marked running and later
            // calls return early.
            entry.getValue().getInstalledThemesAsync(new ThemeLoader.GetCallback() {

                @Override
                public void onResponse(@NonNull final List<InstalledThemeDescription> installedThemes) {
                    boolean needNotifyingOfChanges = false;

                    synchronized (mInstalledThemes) {
                        Log.d("getInstalledThemesAsync", "onResponse (#" + entry.getKey() + ") " + Thread.currentThread());
                        mInstalledThemesAsync++;
                        for (InstalledThemeDescription ti : installedThemes) {
                            // Stamping the loader id is what lets loadThemeResources and
                            // removeTheme find the right loader for this entry later.
                            ti.loaderId = entry.getKey();
                            installedThemesTemp.add(ti);
                        }
                        Log.d("getInstalledThemesAsync", "mInstalledThemesAsync is " + mInstalledThemesAsync + "; mThemeLoaders.size() is " + mThemeLoaders.size());
                        // With three loaders the counter goes 0 → 1 → 2 → 3; only the third
                        // response, matching mThemeLoaders.size(), swaps the full merged list in
                        // and resets the counter to -1.
                        if (mInstalledThemesAsync == mThemeLoaders.size()) {
                            mInstalledThemes.clear();
                            mInstalledThemes.addAll(installedThemesTemp);
                            Log.d("getInstalledThemesAsync", "will notify from " + Thread.currentThread());
                            mInstalledThemesAsync = -1;
                            needNotifyingOfChanges = true;
                            // Wakes any thread blocked in getCurrentTheme waiting for the round to
                            // end.
                            mInstalledThemes.notifyAll();
                        }
                    }

                    // Listeners are notified outside the lock and posted to the main looper, so
                    // they run on the UI thread after the list is already swapped.
                    if (needNotifyingOfChanges) {
                        // Notify, this is a BACKGROUND thread, may crash the UI otherwise
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                Log.d("getInstalledThemesAsync", "notifyUpdated from " + Thread.currentThread());
                                notifyUpdated();
                            }
                        });
                    }
                }

            });
        }
    }

    public List<InstalledThemeDescription> getInstalledThemesWithoutCustom() {
        // Copies into a new ArrayList because Guava's Collections2.filter returns a live view of
        // the shared list; null entries, custom-loader entries and the id 999999999 are all
        // excluded.
        List<InstalledThemeDescription> filteredInstalledThemes = new ArrayList<>(
                Collections2.filter(getInstalledThemes(), new Predicate<InstalledThemeDescription>() {
                    @Override
                    public boolean apply(@Nullable InstalledThemeDescription installedTheme) {
                        return (installedTheme != null && installedTheme.loaderId != LOADER_CUSTOM && installedTheme.id != 999999999);
                    }
                }));
        return filteredInstalledThemes;
    }

    /**
     * Reload and enable theme by id
     *
     * @param themeId theme id.
     * @return true if selected, false otherwise
     */
    public boolean selectThemeById(final int themeId) {
        // Ordinary ids are looked up in the gathered list; the id 999999999 gets special handling
        // that creates or refreshes the custom slot's entry before selection.
        InstalledThemeDescription theme = findThemeById(themeId);
        // Custom theme is a phony
        if (themeId == 999999999) {
          synchronized (mInstalledThemes) {
            boolean needToSave = false;
            // If no 999999999 entry exists yet, the first theme the custom loader reports is
            // stamped and appended; if that loader reports nothing, theme stays null and selection
            // returns false.
            if (theme == null) {
                List<InstalledThemeDescription> customThemes = mThemeLoaders.get(LOADER_CUSTOM).getInstalledThemes();
                if (!customThemes.isEmpty()) {
                    theme = customThemes.get(0);
                    theme.loaderId = LOADER_CUSTOM;
                    mInstalledThemes.add(theme);
                    needToSave = true;
                }
            }
            if (theme != null) {
                CustomSlot currentCustomSlot = CustomThemeSystem.getInstance().getCurrentTheme();
                // When the current custom slot's thumbnail differs from the entry's, the entry is
                // replaced by a new description built from the slot's thumbnail and name, still
                // with the id 999999999.
                if (currentCustomSlot != null && currentCustomSlot.getDescription() != null && !theme.getThumbnailUri().equals(currentCustomSlot.getDescription().getThumbnailUri())) {
                    if (mInstalledThemes.remove(theme)) {
                        InstalledThemeDescription customSlotDescription = CustomThemeSystem.getInstance().getCurrentTheme().getDescription();
                        theme = new CustomInstalledThemeDescription(customSlotDescription.thumbnailUri, customSlotDescription.name, 999999999);
                        theme.loaderId = LOADER_CUSTOM;
                        mInstalledThemes.add(theme);
                        needToSave = true;
                    }
                }
            }
            // Otherwise an existing entry is replaced by a fresh description with the same
            // thumbnail and name, so the list holds a new object for the custom slot.
            if (!needToSave && theme != null) {
                if (mInstalledThemes.remove(theme)) {
                    theme = new CustomInstalledThemeDescription(theme.thumbnailUri, theme.name, 999999999);
                    theme.loaderId = LOADER_CUSTOM;
                    mInstalledThemes.add(theme);
                }
            }
          }
        }
        boolean result = false;
        if (theme != null) {
            result = selectTheme(theme);
        }

        // For the custom id, listeners are told about the list change whether or not selection
        // succeeded.
        if (themeId == 999999999) {
            // Notify, as we can be on a BACKGROUND thread, otherwise a crash might happen
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    notifyUpdated();
                }
            });
        }

        return result;
    }

    /**
     * Selects the installed GO theme with the given package name and downloads the given items.
     *
     * @return true if selected, false otherwise
     */
    public boolean selectGoTheme(String packageName, StoreItemInfo claKey, StoreItemInfo claZip) {
        // A null or empty package name returns false before any download is started.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }
        InstalledThemeDescription theme = null;

        for (int i = 0; i < mInstalledThemes.size(); ++i) {
            InstalledThemeDescription td = mInstalledThemes.get(i);
            // Only GO-loader entries are checked, and they are cast to
            // GoInstalledThemeDescription; the package name is matched ignoring case, and the
            // first match wins.
            if (td.loaderId == LOADER_GO) {
                GoInstalledThemeDescription gtd = (GoInstalledThemeDescription) td;
                String themePackageName = gtd.packageName;

                if (themePackageName == null) {
                    // An entry with no package name is reported to Crashlytics under the theme's
                    // name and then skipped.
                    Crashlytics.logException(new NullPointerException(gtd.name));
                }

                if (themePackageName != null && themePackageName.equalsIgnoreCase(packageName)) {
                    theme = td;
                    break;
                }
            }

        }

        // The given items are downloaded whether or not a matching theme was found.
        if (claKey != null) {
            PersonalizeDownloader.downloadItem(mContext, claKey, false);
        }
        if (claZip != null) {
            PersonalizeDownloader.downloadItem(mContext, claZip, false);
        }
        if (theme != null) {
            return selectTheme(theme);
        }
        return false;
    }

    private InstalledThemeDescription findThemeById(int themeId) {
        // Linear scan of the gathered list that returns the first entry with the id, or null when
        // none matches or the list is still empty.
        for (int i = 0; i < mInstalledThemes.size(); ++i) {
            if (mInstalledThemes.get(i).id == themeId) {
                return mInstalledThemes.get(i);
            }
        }
        return null;
    }

    private KeyboardThemeResources loadThemeResources(InstalledThemeDescription theme) {
        // An unknown loaderId throws; both selection methods catch it and return false, and a null
        // theme fails here as well.
        ThemeLoader loader = mThemeLoaders.get(theme.loaderId);
        if (loader == null) {
            throw new RuntimeException();
        }
        return loader.loadThemeResources(theme);
    }

    /**
     * Removes listener from the listener list.
     *
     * @param listener Listener to be removed.
     */
    public void removeListener(final Listener listener) {
        // Remove by reference or event/state memory leak
        final Iterator<Listener> iterator = mListeners.iterator();

        // Matches by identity, not equals, and keeps iterating, so every occurrence of the same
        // listener is removed.
        while (iterator.hasNext()) {
            if (listener
                    == iterator.next()) {

                iterator.remove();
            }
        }
    }

    public void removeCostListener(final CostListener listener) {
        // Remove by reference or event/state memory leak
        final Iterator<CostListener> iterator = mCostUpdatedListeners.iterator();

        while (iterator.hasNext()) {
            if (listener
                    == iterator.next()) {

                // An IllegalStateException from remove is printed and the loop carries on with the
                // remaining entries.
                try {
                    iterator.remove();
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public void removeCheckListener(final CheckListener listener) {
        // Remove by reference or event/state memory leak
        final Iterator<CheckListener> iterator = mCheckUpdatedListeners.iterator();

        while (iterator.hasNext()) {
            if (listener
                    == iterator.next()) {

                try {
                    iterator.remove();
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    public void removeCheckCustomListener(final CheckCustomListener listener) {
        // Remove by reference or event/state memory leak
        final Iterator<CheckCustomListener> iterator = mCheckCustomUpdatedListeners.iterator();

        while (iterator.hasNext()) {
            if (listener
                    == iterator.next()) {

                try {
                    iterator.remove();
                } catch (IllegalStateException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    /**
     * Adds listener to the listener list
     *
     * @param listener Listener to be added.
     */
    public void addCostListener(final CostListener listener) {

        // Adding the same listener twice registers it twice, and it is then notified twice per
        // event.
        mCostUpdatedListeners.add(listener);
    }

    public void addListener(final Listener listener) {

        mListeners.add(listener);
    }

    public void addCheckListener(final CheckListener listener) {

        mCheckUpdatedListeners.add(listener);
    }

    // Registers listeners called by notifyCheckUpdatedCustom.
    public void addCheckLCustomListener(final CheckCustomListener listener) {

        mCheckCustomUpdatedListeners.add(listener);
    }

    /**
     * Loads and enables theme and saves it as the applied theme.
     * A null theme selects the default theme.
     *
     * @param theme Theme to be applied.
     * @return true if successfully applied
     */
    public boolean selectTheme(InstalledThemeDescription theme) {

        // Installed themes not gathered yet
        if (!isInstalledThemesValid()) {

            // While nothing has been gathered, selection fails at once but starts a round so that
            // a later attempt can succeed.
            getInstalledThemesAsync();
            return false;

        } else {
            String defaultTheme = "redraw";
            // A theme that is not in the gathered list fails, except null, which asks for the
            // default.
            if (mInstalledThemes.indexOf(theme) == -1) {
                if (theme != null) {
                    // Requested a theme which had been deleted
                    return false;
                }

                // Select default theme
                for (int i = 0; i < mInstalledThemes.size(); ++i) {
                    // With defaultTheme set to "redraw", the default is the first entry named
                    // "Solid Black"; if none exists, theme stays null and loadThemeResources
                    // fails, so false is returned.
                    if (defaultTheme.equals("redraw")) {
                        if (mInstalledThemes.get(i).name.equals("Solid Black")) {
                            theme = mInstalledThemes.get(i);
                            break;
                        }
                    } else {
                        if (mContext != null && mInstalledThemes.get(i).name.equals(mContext.getString(R.string.displayName))) {
                            theme = mInstalledThemes.get(i);
                            break;
                        }
                    }
                }
            }
        }

        // Memory-intensive operation
        final KeyboardThemeResources result;

        // Sync - time-consuming loading
        try {
            // Resources load synchronously on the caller's thread.
            result = loadThemeResources(theme);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (result == null) {
            return false;
        }
        // Clearing the blur cache makes the next getBlurredBackground rebuild it from the new
        // theme's keyboard background.
        isBlurLoaded = false;
        applyBlurViews.clear();
        blurredBackground = null;
        mCurrentTheme = result;
        mCurrentThemeDescription = theme;
        // The description is saved only after the resources loaded, so a failed load leaves both
        // the current theme and the saved preference unchanged.
        RedrawPreferences.getInstance().saveAppliedTheme(mCurrentThemeDescription);
        return true;
    }

    public boolean selectAppTheme(final int themeId) {

        // Memory-intensive operation
        final KeyboardThemeResources result;

        // Same lookup and default rules as selectTheme, but here the theme is found by id.
        InstalledThemeDescription theme = findThemeById(themeId);
        // Installed themes not gathered yet
        if (!isInstalledThemesValid()) {

            getInstalledThemesAsync();
            return false;

        } else {
            String defaultTheme = "redraw";
            if (mInstalledThemes.indexOf(theme) == -1) {
                if (theme != null) {
                    // Requested a theme which had been deleted
                    return false;
                }

                // Select default theme
                for (int i = 0; i < mInstalledThemes.size(); ++i) {
                    if (defaultTheme.equals("redraw")) {
                        if (mInstalledThemes.get(i).name.equals("Solid Black")) {
                            theme = mInstalledThemes.get(i);
                            break;
                        }
                    } else {
                        if (mContext != null && mInstalledThemes.get(i).name.equals(mContext.getString(R.string.displayName))) {
                            theme = mInstalledThemes.get(i);
                            break;
                        }
                    }
                }
            }
        }
        // Sync - time-consuming loading
        try {
            result = loadThemeResources(theme);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        if (result == null) {
            return false;
        }
        isBlurLoaded = false;
        applyBlurViews.clear();
        blurredBackground = null;
        // Only the resources change; mCurrentThemeDescription keeps its previous value, and that
        // previous description, if any, is what gets saved.
        mCurrentTheme = result;
        if (mCurrentThemeDescription != null) {
            RedrawPreferences.getInstance().saveAppliedTheme(mCurrentThemeDescription);
        }
        return true;
    }

    public void removeThemeById(int themeId) {
        // An unknown id yields null, which removeTheme ignores.
        removeTheme(findThemeById(themeId));
    }

    public void removeTheme(InstalledThemeDescription installedTheme) {
        if (installedTheme == null) {
            return;
        }
        ThemeLoader loader = mThemeLoaders.get(installedTheme.loaderId);
        if (loader == null) {
            throw new RuntimeException();
        }
        // The loader removes the theme first, then the entry leaves the shared list; if the list
        // was empty, getInstalledThemes also starts a gathering round.
        loader.removeTheme(installedTheme);
        getInstalledThemes().remove(installedTheme);
        // Unlike the asynchronous paths, listeners are notified here on the calling thread.
        notifyUpdated();
    }

    /**
     * Notifies listeners of the current installed themes.
     */
    private void notifyUpdated() {

        // Each listener receives the live shared list, so a listener that edits it changes the
        // manager's state.
        for (final Listener listener : mListeners) {

            listener.onThemesUpdated(mInstalledThemes);
        }
    }

    // Passes the caller's list to every registered cost listener on the calling thread.
    public void notifyCostUpdated(List<StoreItemInfo> items) {

        for (final CostListener listener : mCostUpdatedListeners) {

            listener.onThemeCostUpdated(items);
        }
    }

    // Calls every listener added through addCheckLCustomListener, on the calling thread.
    public void notifyCheckUpdatedCustom() {

        for (final CheckCustomListener listener : mCheckCustomUpdatedListeners) {

            listener.onThemeCheckCustomUpdated();
        }
    }

    /**
     * Installed themes update listener.
     */
    public interface Listener {

        /**
         * @param installedThemes New theme set.
         */
        void onThemesUpdated(final List<InstalledThemeDescription> installedThemes);
    }

    /**
     * Theme cost update listener.
     */
    public interface CostListener {

        void onThemeCostUpdated(final List<StoreItemInfo> items);
    }

    /**
     * Theme check update listener.
     */
    public interface CheckListener {

        void onThemeCheckUpdated();
    }

    /**
     * Custom theme check update listener.
     */
    public interface CheckCustomListener {

        void onThemeCheckCustomUpdated();
    }

    @Override
    public void onThemeListChanged() {
        // A change reported by the GO loader triggers a regather from all three loaders.
        resetThemes();
    }

    public Bitmap getBlurredBackground(final ImageView view) {
        // Views are queued only while the blur is pending; once it has loaded they are not queued,
        // and the caller uses the returned bitmap directly.
        if (!isBlurLoaded) {
            if (view != null) {
                applyBlurViews.add(view);
            }
        }

        // The first call after a theme change returns an unblurred copy of the background and
        // starts one BlurLoader; because the field is non-null afterwards, later calls do not
        // start another task.
        if (blurredBackground == null) {
            blurredBackground = BitmapUtils.getCustomBackgroundBitmapFromDrawable(getCurrentTheme().keyboardBackground);
            accentColor = BitmapUtils.getMainColor(mContext, blurredBackground);
            new BlurLoader().execute();
        }

        return blurredBackground;
    }

    private class BlurLoader extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // The background is decoded again from the current theme, not reused from the
                // field, then blurred, and the accent color is taken from the blurred result.
                blurredBackground = BitmapUtils.getCustomBackgroundBitmapFromDrawable(getCurrentTheme().keyboardBackground);
                blurredBackground = BitmapUtils.fastBlur(blurredBackground, 0.5F, 25);
                accentColor = BitmapUtils.getMainColor(mContext, blurredBackground);
            } catch (Exception e) {
                try {
                    // If no description is set, building the message itself throws; that is caught
                    // and printed, so a failed blur never escapes doInBackground.
                    Crashlytics.logException(new Exception("blurr failed on" + mCurrentThemeDescription.name));
                } catch (Throwable e2) {
                    e2.printStackTrace();
                }
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread and marks the blur as loaded even after a failure, so the
            // queued views get whatever bitmap the field holds at that point.
            isBlurLoaded = true;

            // Iterates a snapshot of the set, so the set can be changed or cleared without
            // disturbing the loop.
            for (ImageView view : new ArrayList<>(applyBlurViews)) {
                view.setImageBitmap(blurredBackground);
                view.invalidate();
            }
            applyBlurViews.clear();
        }
    }
}
