/*
 * Finds keyboard themes in two places and turns a chosen one into KeyboardThemeResources. The
 * first place is installed apps whose package names match a prefix list. The second is
 * subdirectories of the app's files/themes_go/ folder. App themes (type 0) are described by
 * resource ids, looked up by name at scan time and resolved later against that package's
 * Resources. Directory themes (type 1) are described by description.json and loaded from
 * resources.json through an InputStreamProvider. Both paths fill a GoThemeResources, which
 * convertToRedrawResources maps onto the keyboard theme model, taking the top-bar color from the
 * background bitmap. initialize must run once before getInstance, and construction starts
 * listening for package broadcasts.
 */
package com.dramerio.redrawkeyboard.themes.go;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.palette.graphics.Palette;

import com.android.inputmethod.keyboard.TopBarUtils;
import com.crashlytics.android.Crashlytics;
import com.dramerio.redrawkeyboard.R;
import com.dramerio.redrawkeyboard.themes.InstalledThemeDescription;
import com.dramerio.redrawkeyboard.themes.KeyboardThemeResources;
import com.dramerio.redrawkeyboard.themes.ThemeBackgroundDrawable;
import com.dramerio.redrawkeyboard.themes.ThemeLoader;
import com.dramerio.redrawkeyboard.utils.Compat;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;

public class GoThemeLoader extends ThemeLoader {
    /**
     * Set once by initialize. getInstance throws until then, and a second initialize throws
     * instead of replacing it.
     */
    private static GoThemeLoader sInstance;
    /**
     * Application context, used for the package manager, the files directory and receiver
     * registration, so the singleton never holds a shorter-lived context.
     */
    private final Context mContext;
    /**
     * Package names rejected by shouldIncludePackageName even when they match a theme prefix.
     */
    private List<String> mExcludedPackageNames = new ArrayList<>();

    /**
     * Inner class, so onReceive can use the outer loader's package filter and list-updated
     * notification.
     */
    private class PackageBroadcastReceiver extends BroadcastReceiver {

        public void register() {
            final IntentFilter f = new IntentFilter();
            f.addAction(Intent.ACTION_PACKAGE_ADDED);
            f.addAction(Intent.ACTION_PACKAGE_REMOVED);
            f.addAction(Intent.ACTION_PACKAGE_CHANGED);
            // Package broadcasts carry package:<name> data URIs, so a filter without this scheme
            // would match none of them.
            f.addDataScheme("package");
            // Registering on the application context ties the receiver to the process rather than
            // to a component's lifecycle.
            mContext.registerReceiver(new PackageBroadcastReceiver(), f);
        }

        @Override
        public void onReceive(final Context context, final Intent intent) {
            // The scheme-specific part of a package:<name> URI is the bare package name, e.g.
            // "com.themesforemoji.blue" from "package:com.themesforemoji.blue".
            final String type = intent.getData().getSchemeSpecificPart();
            // Events for unrelated or excluded packages are ignored; the theme list is refreshed
            // only when a matching package is added, removed or changed.
            if (shouldIncludePackageName(context, type)) {
                notifiyThemeListUpdated();
            }
        }
    }

    /**
     * Private; instances come only from initialize, which enforces the single instance.
     */
    private GoThemeLoader(Context context) {
        super(context);

        mContext = context.getApplicationContext();

        // Registering here means package changes are watched from the moment the singleton exists.
        PackageBroadcastReceiver packageBroadcastReceiver = new PackageBroadcastReceiver();
        packageBroadcastReceiver.register();
    }

    public static void initialize(Context context) {
        // Guards against a second instance, which would also register a second package receiver.
        if (sInstance != null) throw new IllegalStateException();
        sInstance = new GoThemeLoader(context);
    }

    @NonNull
    public static GoThemeLoader getInstance() {
        if (sInstance == null) throw new IllegalStateException();
        return sInstance;
    }

    /**
     * Replaces the contents of the exclusion list, not the list object. The caller's elements are
     * copied in, so later changes to the passed list have no effect here.
     */
    public void setExcludedPackageNames(@NonNull List<String> packageNames) {
        if (mExcludedPackageNames != null) {
            mExcludedPackageNames.clear();
        } else {
            mExcludedPackageNames = new ArrayList<>();
        }

        // A null argument leaves the list cleared with no notification; otherwise listeners are
        // told to rescan with the new exclusions.
        if (packageNames != null) {
            mExcludedPackageNames.addAll(packageNames);
            notifiyThemeListUpdated();
        }
    }

    @NonNull
    @Override
    public List<InstalledThemeDescription> getInstalledThemes() {
        // Builds a fresh list on every call with no caching: installed-app themes first, then
        // downloaded directory themes.
        List<InstalledThemeDescription> themes = new ArrayList<>();
        scanForLocalThemes(themes);

        scanDownloadDirectory(themes);
        return themes;
    }

    private void scanForLocalThemes(List<InstalledThemeDescription> themes) {
        final PackageManager pm = mContext.getPackageManager();
        // Every installed app is checked, but only by package name; the metadata flag does not
        // affect the prefix filter.
        List<ApplicationInfo> packages = pm.getInstalledApplications(PackageManager.GET_META_DATA);
        for (ApplicationInfo packageInfo : packages) {
            if (shouldIncludePackageName(mContext, packageInfo.packageName)) {
                // Null means the package lacks a required resource, so incomplete themes are
                // skipped without an error.
                GoInstalledThemeDescription theme = loadThemeDescription(packageInfo.packageName);
                if (theme != null) {
                    themes.add(theme);
                }
            }
        }
    }

    private void scanDownloadDirectory(List<InstalledThemeDescription> themes) {
        // Each subdirectory is one theme. listFiles returns null when the folder is missing or
        // unreadable, which ends this scan with nothing added.
        final File[] files = new File(mContext.getFilesDir().toString() + "/themes_go/").listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                FileInputStreamProvider provider = new FileInputStreamProvider(file.getPath());
                // A broken directory, such as one whose description.json lacks name or id, is
                // logged and skipped so it cannot hide the other themes.
                try {
                    // Type 1 marks a file-based theme; loadThemeResources uses it to take the JSON
                    // loading path.
                    GoInstalledThemeDescription theme = readThemeDescription(provider, 1);
                    if (theme != null) {
                        themes.add(theme);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private GoInstalledThemeDescription readThemeDescription(InputStreamProvider provider, int type) throws JSONException {
        // When description.json cannot be read into an object, the directory is not treated as a
        // theme.
        final JSONObject json = readJSONObject(provider, "description.json");
        if (json == null) {
            return null;
        }
        Uri previewUri;
        // The preview is optional. A missing key, a missing file or any other error leaves
        // previewUri null while the theme is still listed.
        try {
            // Passing the path through File normalises separators, e.g. "img//preview.png" becomes
            // "img/preview.png" before the existence check.
            final String previewPath = new File(json.getString("preview")).getPath();
            previewUri = provider.exists(previewPath) ? provider.getUri(previewPath) : null;
        } catch (Exception e) {
            e.printStackTrace();
            previewUri = null;
        }
        // Unlike the preview, name and id are required; a JSONException here propagates to the
        // caller's catch.
        final String name = json.getString("name");
        final int id = json.getInt("id");
        return new GoInstalledThemeDescription(previewUri, name, id, type, provider.getRoot());
    }

    /**
     * Decides whether a package counts as a theme. The same rule is used by the installed-app scan
     * and by the broadcast receiver, so both agree.
     */
    private boolean shouldIncludePackageName(Context context, String packageName) {
        boolean include;
        if ("redraw".equals("redraw")) {
            // In this branch a package is included when it starts with one of the listed prefixes
            // and does not contain "twamericankeyboard". For example "com.american.blue" passes,
            // but "com.american.twamericankeyboard" fails.
            include = (packageName.startsWith("com.american") || packageName.startsWith("com.jb.gokeyboard.theme") || packageName.startsWith("com.redraw.emoji") || packageName.startsWith("com.newapp.emoji.keyboard") || packageName.startsWith("com.cootek.smartinputv5.theme")
                    || packageName.startsWith("com.aitype.android.theme") || packageName.startsWith("com.themesforemoji"))
                    && !packageName.contains("twamericankeyboard");
        } else {
            include = packageName.equals(context.getPackageName()) || packageName.startsWith("com.american") || packageName.startsWith("com.jb.gokeyboard.theme") || packageName.startsWith("com.redraw.emoji") || packageName.startsWith("com.newapp.emoji.keyboard") || packageName.startsWith("com.cootek.smartinputv5.theme") || packageName
                    .startsWith("com.aitype.android.theme") || packageName.startsWith("com.themesforemoji");
        }

        // The exclusion list overrides any prefix match.
        return include && !mExcludedPackageNames.contains(packageName);
    }

    /**
     * Reads the foreign package's Resources and stores its resource ids for loadGoThemeResources
     * to resolve later.
     */
    private GoInstalledThemeDescription loadThemeDescription(String packageName) {
        try {
            final Resources resources = mContext.getPackageManager().getResourcesForApplication(packageName);
            // displayName and preview_img are required. A missing one throws NotFoundException,
            // which the catch below turns into null.
            final String name = getString(resources, "displayName", packageName, false);
            final Uri previewUri = getDrawableUri(resources, "preview_img", packageName, false);
            final GoThemeResourceIds resourceIds = getResourceIds(resources, packageName);

            return new GoInstalledThemeDescription(previewUri, name, packageName, resourceIds);
        } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {
            return null;
        }
    }

    /**
     * Every lookup except the landscape background and the two top-bar colors is required. A
     * single missing required resource throws and discards the whole theme.
     */
    private GoThemeResourceIds getResourceIds(Resources resources, String packageName) {
        GoThemeResourceIds ids = new GoThemeResourceIds();
        ids.packageName = packageName;
        ids.backgroundDrawable = getDrawableId(resources, "background", packageName, false);
        // The GIF lookup is non-optional, so a theme without the raw resource throws here and the
        // empty catch keeps the static background id.
        try {
            // An animated background, when present, replaces the static one
            ids.backgroundDrawable = getGifDrawableId(resources, "gif_keyboard_background", packageName, false);
        } catch (Exception e) {
        }
        // Optional: 0 when the theme has no landscape image, and that id is later fetched as
        // optional.
        ids.landscapeBackgroundDrawable = getDrawableId(resources, "background_landscape", packageName, true);

        ids.keyBackgroundNormalDrawable = getDrawableId(resources, "btn_keyboard_key_normal", packageName, false);
        ids.keyBackgroundNormalPressedDrawable = getDrawableId(resources, "btn_keyboard_key_pressed", packageName, false);
        ids.keyBackgroundFunctionalDrawable = getDrawableId(resources, "btn_keyboard_key_func_normal", packageName, false);
        ids.keyBackgroundFunctionalPressedDrawable = getDrawableId(resources, "btn_keyboard_key_func_pressed", packageName, false);
        ids.keyFeedbackBackgroundDrawable = getDrawableId(resources, "keyboard_key_feedback_background", packageName, false);

        ids.popupBackgroundDrawable = getDrawableId(resources, "keyboard_popup_panel_background", packageName, false);

        ids.symbolDeleteDrawable = getDrawableId(resources, "sym_keyboard_delete", packageName, false);
        ids.symbolReturnDrawable = getDrawableId(resources, "sym_keyboard_return", packageName, false);
        ids.symbolSearchDrawable = getDrawableId(resources, "sym_keyboard_search", packageName, false);
        ids.symbolShiftDrawable = getDrawableId(resources, "sym_keyboard_shift", packageName, false);
        ids.symbolShiftLockedDrawable = getDrawableId(resources, "sym_keyboard_shift_locked", packageName, false);
        ids.symbolSpaceDrawable = getDrawableId(resources, "sym_keyboard_space", packageName, false);

        ids.normalKeyLabelColor = getColorId(resources, "keyTextColor", packageName, false);
        ids.functionalKeyLabelColor = getColorId(resources, "function_keyTextColor", packageName, false);
        ids.swipeColor = getColorId(resources, "swipe_color", packageName, false);
        ids.previewTextColor = getColorId(resources, "key_preview_text_color", packageName, false);

        // Optional colors. When absent they resolve to null later, and convertToRedrawResources
        // falls back to the normal key label color.
        ids.topMenuCenterButtonTextColor = getColorId(resources, "topmenu_centerbtn_text", packageName, true);
        ids.candidateNormalColor = getColorId(resources, "candidate_normal", packageName, true);

        return ids;
    }

    @Override
    @Nullable
    public KeyboardThemeResources loadThemeResources(InstalledThemeDescription description) {
        // Throws IllegalArgumentException for descriptions this loader did not create.
        final GoInstalledThemeDescription goDescription = getGoThemeDescriptionOrThrow(description);
        // Type 1 loads from the theme directory via JSON, and type 0 from the installed package's
        // resources. Any other type falls through to null.
        if (goDescription.type == 1) {
            try {
                return convertToRedrawResources(loadGoThemeResources(new FileInputStreamProvider(goDescription.path)));
            } catch (Exception e) {
                Crashlytics.logException(e);
                return null;
            }
        } else if (goDescription.type == 0) {
            try {
                return convertToRedrawResources(loadGoThemeResources(goDescription));
            } catch (Exception e) {
                Crashlytics.logException(e);
                return null;
            }
        }

        return null;
    }

    private String getString(Resources resources, String name, String packageName, boolean optional) {
        // When a required string name has no identifier, getStringId throws NotFoundException
        // before any string lookup.
        return resources.getString(getStringId(resources, name, packageName, optional));
    }

    private Uri getDrawableUri(Resources resources, String name, String packageName, boolean optional) {
        return Uri.parse(ContentResolver.SCHEME_ANDROID_RESOURCE + "://" + packageName + "/" + getDrawableId(resources, name, packageName, optional));
    }

    //region Resource id's
    private int getColorId(Resources resources, String name, String packageName, boolean optional) {
        return getResourceId(resources, name, "color", packageName, optional);
    }

    private int getStringId(Resources resources, String name, String packageName, boolean optional) {
        return getResourceId(resources, name, "string", packageName, optional);
    }

    private int getDrawableId(Resources resources, String name, String packageName, boolean optional) {
        return getResourceId(resources, name, "drawable", packageName, optional);
    }

    private int getGifDrawableId(Resources resources, String name, String packageName, boolean optional) {
        return getResourceId(resources, name, "raw", packageName, optional);
    }

    /**
     * getIdentifier returns 0 when no resource matches. Required lookups turn that into
     * NotFoundException carrying the name; optional ones pass 0 on to the fetchers.
     */
    private int getResourceId(Resources resources, String name, String defType, String packageName, boolean optional) {
        final int result = resources.getIdentifier(name, defType, packageName);
        if (result == 0 && !optional) throw new Resources.NotFoundException(name);
        return result;
    }

    private GoInstalledThemeDescription getGoThemeDescriptionOrThrow(InstalledThemeDescription description) {
        if (!(description instanceof GoInstalledThemeDescription)) {
            throw new IllegalArgumentException();
        }

        return (GoInstalledThemeDescription) description;
    }

    /**
     * resources.json is an array of objects, each with "id" and "value". Drawable values are paths
     * inside the theme directory and color values are color strings. Unknown ids are ignored, and
     * ids not present leave their fields at defaults.
     */
    private GoThemeResources loadGoThemeResources(InputStreamProvider provider) throws Exception{
        final JSONArray json = readJSONArray(provider, "resources.json");
        GoThemeResources resources = new GoThemeResources();
        for (int i = 0; i < json.length(); i++) {
            JSONObject obj = json.getJSONObject(i);
            // Each entry has its own try, so one bad entry (an unreadable file or unparseable
            // color) is logged and skipped while the rest still load.
            try {
                if (obj.getString("id").equals("background")) {
                    resources.backgroundDrawable = readDrawableFromPath(provider, obj.getString("value"));
                    // The background is also kept as a bitmap because getTopBarBackgroundColor
                    // extracts its palette from it.
                    resources.backgroundBitmap = drawableToBitmap(resources.backgroundDrawable);
                } else if (obj.getString("id").equals("topmenu_centerbtn_text")) {
                    // Color.parseColor takes forms such as "#RRGGBB" or "#AARRGGBB", e.g.
                    // "#FF0000" gives opaque red; an unsupported string throws and is logged by
                    // the catch below.
                    resources.topMenuCenterButtonTextColor = Color.parseColor(obj.getString("value"));
                } else if (obj.getString("id").equals("candidate_normal")) {
                    resources.candidateNormalColor = Color.parseColor(obj.getString("value"));
                } else if (obj.getString("id").equals("btn_keyboard_key_normal")) {
                    resources.keyBackgroundNormalDrawable = readDrawableFromPath(provider, obj.getString("value"));
                } else if (obj.getString("id").equals("btn_keyboard_key_pressed")) {
                    resources.keyBackgroundNormalPressedDrawable = readDrawableFromPath(provider, obj.getString("value"));
                } else if (obj.getString("id").equals("btn_keyboard_key_func_normal")) {
                    resources.keyBackgroundFunctionalDrawable = readDrawableFromPath(provider, obj.getString("value"));
                } else if (obj.getString("id").equals("btn_keyboard_key_func_pressed")) {
                    resources.keyBackgroundFunctionalPressedDrawable = readDrawableFromPath(provider, obj.getString("value"));
                } else if (obj.getString("id").equals("keyboard_key_feedback_background")) {
                    resources.keyFeedbackBackgroundDrawable = readDrawableFromPath(provider, obj.getString("value"));
                } else if (obj.getString("id").equals("keyboard_popup_panel_background")) {
                    resources.popupBackgroundDrawable = readDrawableFromPath(provider, obj.getString("value"));
                } else if (obj.getString("id").equals("sym_keyboard_delete")) {
                    resources.symbolDeleteDrawable = readDrawableFromPath(provider, obj.getString("value"));
                } else if (obj.getString("id").equals("sym_keyboard_return")) {
                    resources.symbolReturnDrawable = readDrawableFromPath(provider, obj.getString("value"));
                } else if (obj.getString("id").equals("sym_keyboard_search")) {
                    resources.symbolSearchDrawable = readDrawableFromPath(provider, obj.getString("value"));
                } else if (obj.getString("id").equals("sym_keyboard_search")) {
                    resources.symbolSearchDrawable = readDrawableFromPath(provider, obj.getString("value"));
                } else if (obj.getString("id").equals("sym_keyboard_shift")) {
                    resources.symbolShiftDrawable = readDrawableFromPath(provider, obj.getString("value"));
                } else if (obj.getString("id").equals("sym_keyboard_shift_locked")) {
                    resources.symbolShiftLockedDrawable = readDrawableFromPath(provider, obj.getString("value"));
                } else if (obj.getString("id").equals("sym_keyboard_space")) {
                    resources.symbolSpaceDrawable = readDrawableFromPath(provider, obj.getString("value"));
                } else if (obj.getString("id").equals("keyTextColor")) {
                    resources.normalKeyLabelColor = Color.parseColor(obj.getString("value"));
                } else if (obj.getString("id").equals("function_keyTextColor")) {
                    resources.functionalKeyLabelColor = Color.parseColor(obj.getString("value"));
                } else if (obj.getString("id").equals("key_preview_text_color")) {
                    resources.previewTextColor = Color.parseColor(obj.getString("value"));
                } else if (obj.getString("id").equals("swipe_color")) {
                    resources.swipeColor = Color.parseColor(obj.getString("value"));
                }
            } catch (Exception e) {
                Crashlytics.logException(e);
            }
        }

        return resources;
    }

    /**
     * Resolves the ids stored at scan time against the package's current Resources, and throws if
     * the package has since been removed.
     */
    private GoThemeResources loadGoThemeResources(GoInstalledThemeDescription description) throws PackageManager.NameNotFoundException {
        Resources resources = mContext.getPackageManager().getResourcesForApplication(description.packageName);
        GoThemeResourceIds ids = description.resourceIds;

        GoThemeResources details = new GoThemeResources();
        // The background id may point at the raw GIF chosen in getResourceIds; getDrawable tries
        // GIF decoding first.
        details.backgroundDrawable = getDrawable(resources, ids.backgroundDrawable, false);
        // Decoded again as a plain bitmap for palette extraction; a required resource that does
        // not decode throws NotFoundException.
        details.backgroundBitmap = getBitmap(resources, ids.backgroundDrawable, false);
        details.landscapeBackgroundDrawable = getDrawable(resources, ids.landscapeBackgroundDrawable, true);
        details.keyBackgroundNormalDrawable = getDrawable(resources, ids.keyBackgroundNormalDrawable, false);
        details.keyBackgroundNormalPressedDrawable = getDrawable(resources, ids.keyBackgroundNormalPressedDrawable, false);
        details.keyBackgroundFunctionalDrawable = getDrawable(resources, ids.keyBackgroundFunctionalDrawable, false);
        details.keyBackgroundFunctionalPressedDrawable = getDrawable(resources, ids.keyBackgroundFunctionalPressedDrawable, false);
        details.keyFeedbackBackgroundDrawable = getDrawable(resources, ids.keyFeedbackBackgroundDrawable, false);
        details.popupBackgroundDrawable = getDrawable(resources, ids.popupBackgroundDrawable, false);
        details.symbolDeleteDrawable = getDrawable(resources, ids.symbolDeleteDrawable, false);
        details.symbolReturnDrawable = getDrawable(resources, ids.symbolReturnDrawable, false);
        details.symbolSearchDrawable = getDrawable(resources, ids.symbolSearchDrawable, false);
        details.symbolShiftDrawable = getDrawable(resources, ids.symbolShiftDrawable, false);
        details.symbolShiftLockedDrawable = getDrawable(resources, ids.symbolShiftLockedDrawable, false);
        details.symbolSpaceDrawable = getDrawable(resources, ids.symbolSpaceDrawable, false);
        details.normalKeyLabelColor = getColor(resources, ids.normalKeyLabelColor, false);
        details.functionalKeyLabelColor = getColor(resources, ids.functionalKeyLabelColor, false);
        details.swipeColor = getColor(resources, ids.swipeColor, false);
        details.previewTextColor = getColor(resources, ids.previewTextColor, false);
        // Only the two top-bar colors are fetched as optional, so they can be null and fall back
        // later.
        details.topMenuCenterButtonTextColor = getColor(resources, ids.topMenuCenterButtonTextColor, true);
        details.candidateNormalColor = getColor(resources, ids.candidateNormalColor, true);

        return details;
    }

    /**
     * Maps the theme onto the keyboard model, reusing images where the theme has fewer variants.
     * One return icon serves every editor action except search, and the locked shift icon serves
     * both the pressed and locked states.
     */
    private KeyboardThemeResources convertToRedrawResources(GoThemeResources details) {
        KeyboardThemeResources.ActionSymbolTheme actionSymbol = new KeyboardThemeResources.ActionSymbolTheme();
        actionSymbol.done = details.symbolReturnDrawable;
        actionSymbol.enter = details.symbolReturnDrawable;
        actionSymbol.go = details.symbolReturnDrawable;
        actionSymbol.next = details.symbolReturnDrawable;
        actionSymbol.send = details.symbolReturnDrawable;
        actionSymbol.search = details.symbolSearchDrawable;

        KeyboardThemeResources.ShiftSymbolTheme shiftSymbol = new KeyboardThemeResources.ShiftSymbolTheme();
        shiftSymbol.def = details.symbolShiftDrawable;
        shiftSymbol.pressed = details.symbolShiftLockedDrawable;
        shiftSymbol.locked = details.symbolShiftLockedDrawable;

        KeyboardThemeResources.KeyLabelTheme keyLabel = new KeyboardThemeResources.KeyLabelTheme();
        // A ColorStateList with one empty state set applies the same color in every state.
        keyLabel.normal = new ColorStateList(new int[][]{new int[0]}, new int[]{details.normalKeyLabelColor});
        keyLabel.noPreview = new ColorStateList(new int[][]{new int[0]}, new int[]{details.functionalKeyLabelColor});
        keyLabel.space = keyLabel.normal;
        keyLabel.bigNormal = keyLabel.normal;
        keyLabel.bigNoPreview = keyLabel.noPreview;

        KeyboardThemeResources.KeyBackgroundTheme keyBackground = new KeyboardThemeResources.KeyBackgroundTheme();
        keyBackground.normal = makeKeyBackgroundDrawable(details.keyBackgroundNormalDrawable, details.keyBackgroundNormalPressedDrawable);
        keyBackground.noPreview = makeKeyBackgroundDrawable(details.keyBackgroundFunctionalDrawable, details.keyBackgroundFunctionalPressedDrawable);
        // Each key variant gets its own drawable from the shared constant state, so bounds and
        // pressed state are independent while the image data is shared.
        keyBackground.space = keyBackground.normal.getConstantState().newDrawable();
        keyBackground.bigNormal = keyBackground.normal.getConstantState().newDrawable();
        keyBackground.bigNoPreview = keyBackground.noPreview.getConstantState().newDrawable();
        keyBackground.bigSpace = keyBackground.space.getConstantState().newDrawable();

        KeyboardThemeResources.KeyPreviewTheme keyPreviewTheme = new KeyboardThemeResources.KeyPreviewTheme();
        keyPreviewTheme.background = details.keyFeedbackBackgroundDrawable;
        keyPreviewTheme.labelColor = details.previewTextColor;

        KeyboardThemeResources.TopbarTheme topbarTheme = new KeyboardThemeResources.TopbarTheme();
        // Optional top-bar colors fall back to the normal key label color when the theme does not
        // provide them.
        topbarTheme.topbarFunctionsColor = details.topMenuCenterButtonTextColor != null ? details.topMenuCenterButtonTextColor : details.normalKeyLabelColor;
        topbarTheme.topbarTextColor = details.candidateNormalColor != null ? details.candidateNormalColor : details.normalKeyLabelColor;
        // The top-bar background comes from the background image's palette, not from a theme
        // resource.
        topbarTheme.background = new ColorDrawable(getTopBarBackgroundColor(details));

        KeyboardThemeResources.MoreKeysTheme moreKeysTheme = new KeyboardThemeResources.MoreKeysTheme();
        moreKeysTheme.background = details.popupBackgroundDrawable;
        moreKeysTheme.keyBackground = keyBackground.normal.getConstantState().newDrawable();
        moreKeysTheme.keyLabelColor = keyLabel.normal;

        Drawable keyboardBackgroundDrawable;
        // ThemeBackgroundDrawable is used only when a landscape image exists; otherwise the
        // portrait background is used for every orientation.
        if (details.landscapeBackgroundDrawable != null) {
            keyboardBackgroundDrawable = new ThemeBackgroundDrawable(mContext, details.backgroundDrawable, details.landscapeBackgroundDrawable);
        } else {
            keyboardBackgroundDrawable = details.backgroundDrawable;
        }


        KeyboardThemeResources result = new KeyboardThemeResources();
        result.keyboardBackground = keyboardBackgroundDrawable;
        result.deleteSymbol = details.symbolDeleteDrawable;
        result.spaceSymbol = details.symbolSpaceDrawable;
        result.actionSymbol = actionSymbol;
        result.shiftSymbol = shiftSymbol;
        result.keyLabel = keyLabel;
        result.keyPreview = keyPreviewTheme;
        result.keyBackground = keyBackground;
        result.topbar = topbarTheme;
        result.moreKeys = moreKeysTheme;
        result.swipeTrailColor = details.swipeColor;

        // mutate() keeps the color filter below from changing other users of the same emoji
        // drawable resource.
        result.emojiViewTextDrawable = Compat.getDrawable(mContext, R.drawable.kbd_sym_emoji).mutate();
        // The emoji icon is tinted with the functional key label color so it matches the theme.
        result.emojiViewTextDrawable = TopBarUtils.applyFilterColorToIcon(result.emojiViewTextDrawable, keyLabel.noPreview.getDefaultColor());

        return result;
    }

    /**
     * Returns the first palette color that differs from the fallback, checked in this order: dark
     * vibrant, dark muted, dominant, muted, vibrant, light vibrant, light muted. If all match the
     * fallback, the fallback is returned.
     */
    private int getTopBarBackgroundColor(GoThemeResources details) {
        Palette palette = Palette.from(details.backgroundBitmap).generate();
        // The fallback is the key label color at 20% brightness. For example, white (#FFFFFF,
        // brightness 1.0) becomes brightness 0.2, which is #333333.
        int defaultColor = darkenColor(details.normalKeyLabelColor, 0.2f);
        int color = palette.getDarkVibrantColor(defaultColor);
        if (color == defaultColor) {
            color = palette.getDarkMutedColor(defaultColor);
            if (color == defaultColor) {
                color = palette.getDominantColor(defaultColor);
            }
            if (color == defaultColor) {
                color = palette.getMutedColor(defaultColor);
            }
            if (color == defaultColor) {
                color = palette.getVibrantColor(defaultColor);
            }
            if (color == defaultColor) {
                color = palette.getLightVibrantColor(defaultColor);
            }
            if (color == defaultColor) {
                color = palette.getLightMutedColor(defaultColor);
            }
        }

        return color;
    }

    /**
     * Darken the given color.
     *
     * @param color color to darken
     * @param fraction factor applied to the brightness: 0 gives black, 1 keeps the original color
     * @return new color
     */
    private int darkenColor(int color, float fraction) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        // Only the HSV value is scaled, so hue and saturation are kept. HSVToColor without an
        // alpha argument returns a fully opaque color.
        hsv[2] = hsv[2] * fraction;
        return Color.HSVToColor(hsv);
    }

    private StateListDrawable makeKeyBackgroundDrawable(Drawable normal, Drawable pressed) {
        final StateListDrawable stateList = new StateListDrawable();
        // The pressed state must be added first, because StateListDrawable picks the first
        // matching entry and the empty state set matches every state.
        stateList.addState(new int[]{android.R.attr.state_pressed}, pressed);
        stateList.addState(new int[]{}, normal);
        return stateList;
    }

    /**
     * Returns the drawable's own bitmap if it has one, otherwise renders it into a new bitmap
     * (1x1 when the drawable has no intrinsic size).
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable)drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }

        Bitmap bitmap;
        // Drawables such as ColorDrawable report no intrinsic size; a 1x1 bitmap still gives the
        // palette a color to sample.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(bitmap);
        // Bounds must cover the canvas, or the drawable would draw partly or not at all.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    //region Fetching resources
    private Bitmap getBitmap(Resources resources, int resId, boolean optional) {
        // decodeResource returns null when the resource cannot be decoded as a bitmap.
        final Bitmap result = BitmapFactory.decodeResource(resources, resId);
        if (result == null && !optional) throw new Resources.NotFoundException();
        return result;
    }

    private Integer getColor(Resources resources, int resId, boolean optional) {
        try {
            // A null theme means theme attributes are not resolved; a missing id, including 0,
            // throws NotFoundException.
            return ResourcesCompat.getColor(resources, resId, null);
        } catch (Resources.NotFoundException e) {
            if (!optional) throw e;
            return null;
        }
    }

    private Drawable getDrawable(Resources resources, int resId, boolean optional) {
        try {
            try {
                // Every drawable is first tried as a GIF. When the data is not a GIF, GifDrawable
                // fails with an IOException and the catch loads it as an ordinary drawable.
                return new GifDrawable(resources, resId);
            } catch (IOException e) {
                e.printStackTrace();
                final Drawable result = ResourcesCompat.getDrawable(resources, resId, null);
                if (result == null && !optional) throw new Resources.NotFoundException();
                return result;
            }
        } catch (Resources.NotFoundException e) {
            if (!optional) throw e;
            return null;
        }
    }
    //endregion

    //endregion

    @Override
    public void removeTheme(InstalledThemeDescription description) {
        // Only checks that the description belongs to this loader; nothing is deleted.
        getGoThemeDescriptionOrThrow(description);
    }
}
