/*
 * Bundles several unrelated jobs into one class: which of the untyped slots value, holder and
 * helper is filled, and with what, depends on the constructor used and on kind. Work-database
 * instances run tag queries and inserts through the database in value and the DAO in holder.
 * Image-reader instances keep a ByteBuffer in value and a list of header parsers in holder. The
 * locale instance caches a LocaleGroup keyed by the platform LocaleList, under a lock on helper.
 * Event instances pair sendEventSync with onAnalyticsEvent through a CountDownLatch in helper, so
 * the callback must arrive on another thread while the sender waits.
 */
package app.adapter;

import app.handler.HandlerTarget;

import room.RoomDatabase;
import room.RoomSQLiteQuery;

import imaging.ImageReader;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.LocaleList;
import android.util.Log;

import androidx.work.impl.WorkDatabase_Impl;

import com.bumptech.glide.load.ImageHeaderParser$ImageType;
import com.qualeren.keyboard.framework.MochaIME;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.TimeUnit;

import app.keyboard.core.ViewsHandler;

public final class ComponentHolder implements analytics.EventLogger, analytics.EventReceiver, app.locale.LocaleSource, ImageReader {
    // Selects which of the combined behaviours this instance provides.
    public final int kind;
    /**
     * The slots are typed only by the cast at each use, so every method relies on the constructor
     * that filled them; a slot of the wrong type throws ClassCastException, and a null slot that
     * is then dereferenced throws NullPointerException.
     */
    public Object helper;
    public Object holder;
    public Object value;

    public ComponentHolder(int kind) {
        this.kind = kind;
    }

    /**
     * Needs holder to be a BrowserComponent that is also BrowserComponentDependencies; it reads
     * analytics and context from it and passes them with a new FrameworkHelper and
     * OnboardingPreferences to the tracker.
     */
    public app.tracking.UsageTracker createUsageTracker() {
        app.di3.BrowserComponentDependencies deps = (app.di3.BrowserComponentDependencies) ((app.ui.BrowserComponent) this.holder);
        app.analytics.Analytics analytics = deps.getAnalytics();
        com.bumptech.glide.c_2.k(analytics);

        final com.qualeren.sdk.internal.framework.data.FrameworkHelper frameworkHelper = new com.qualeren.sdk.internal.framework.data.FrameworkHelper(25);
        final Context context = (Context) deps.context;
        final app.onboarding.OnboardingPreferences prefs = new app.onboarding.OnboardingPreferences(context);
        return new app.tracking.UsageTracker(analytics, frameworkHelper, prefs);
    }

    @Override
    public int getImageOrientation() throws IOException {
        List list = (List) this.holder;
        ByteBuffer buffer = bytes.BufferUtils.rewind((ByteBuffer) value);
        pool.BufferPool options = (pool.BufferPool) this.helper;

        if (buffer != null) {
            int size = list.size();
            for (int i = 0; i < size; i++) {
                headers.HeaderParser parser = (headers.HeaderParser) list.get(i);
                int result;
                try {
                    result = parser.getOrientation(buffer, options);
                } finally {
                    // Resets the position after each parser, even when one throws, so the next
                    // parser reads from the start.
                    ByteBuffer rewound = (ByteBuffer) ((Buffer) buffer).position(0);
                }
                if (result != -1) {
                    return result;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the distinct tags for one work spec id in cursor order; a null id binds SQL NULL,
     * which the = test never matches, so the list comes back empty, and null tag values become
     * null entries.
     */
    public ArrayList getTagsByWorkSpecId(String s) {
        RoomDatabase database = (WorkDatabase_Impl) value;
        RoomSQLiteQuery statement = RoomSQLiteQuery.a(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?");
        if (s == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, s);
        }
        database.b();
        Cursor cursor = dbutil.DbUtil.query(database, statement, false);

        ArrayList list;
        try {
            // Sized to the row count so the list need not grow while rows are copied.
            list = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(cursor.isNull(0) ? null : cursor.getString(0));
            }
        } finally {
            // Closes the cursor and releases the query even when reading rows fails.
            cursor.close();
            statement.release();
        }
        return list;
    }

    /**
     * Creates the cache in value on the first call and returns that same instance on later calls.
     */
    public cache.Cache getOrCreateCache() {
        if ((cache.Cache) value == null) {
            value = new cache.Cache();
        }
        return (cache.Cache) value;
    }

    /**
     * kind 0: the work database goes in value, a DAO built on it in holder, and a tag statement in
     * helper; getTagsByWorkSpecId and insertWorkTags expect this layout.
     */
    public ComponentHolder(WorkDatabase_Impl roomDatabase) {
        this.kind = 0;
        this.value = roomDatabase;
        this.holder = new app.messages.storage.MessageDao(roomDatabase, false, 29);
        this.helper = new TagStatement(roomDatabase, 9);
    }

    /**
     * kind 1: holder gets a plain Object that sendEventSync locks on, and value gets the adapter
     * that events are forwarded to.
     */
    public ComponentHolder(MultiplexAdapter multiplexAdapter) {
        this.kind = 1;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        this.holder = new Object();
        this.value = multiplexAdapter;
    }

    /**
     * Lets the caller choose kind and fill the slots in the order value, holder, helper.
     */
    public ComponentHolder(Object obj, Object obj2, Object obj3, int i) {
        this.kind = i;
        this.value = obj;
        this.holder = obj2;
        this.helper = obj3;
    }

    /**
     * kind 2: the deserializer in helper is the lock get() takes; holder and value start null, so
     * the first get() builds the group.
     */
    public ComponentHolder() {
        this.kind = 2;
        this.helper = new rum.events.RumEventDeserializer(12);
    }

    /**
     * The no-argument Handler binds to the calling thread's Looper, so this constructor must run
     * on a thread that has one; holder gets a callback that refers back to this instance.
     */
    public ComponentHolder(HandlerTarget target) {
        this.kind = 3;
        this.helper = target;
        this.value = new Handler();
        this.holder = new app.handler.HandlerCallback(this);
    }

    @Override
    public locale.LocaleGroup get() {
        ArrayList list;
        LocaleList platformLocales = LocaleList.getDefault();
        synchronized (((rum.events.RumEventDeserializer) this.helper)) {
            locale.LocaleGroup cached = (locale.LocaleGroup) this.holder;
            if (cached != null) {
                LocaleList lastLocales = (LocaleList) this.value;
                if (platformLocales == lastLocales) {
                    return cached;
                }
            }
            int size = platformLocales.size();
            list = new ArrayList(size);
            for (int i = 0; i < size; i++) {
                java.util.Locale platformLocale = platformLocales.get(i);
                // Wraps each platform locale in list order, so the group keeps the platform's
                // preference order.
                list.add(new app.locale.LocaleKey(new locale.LocaleWrapper(platformLocale)));
            }
            locale.LocaleGroup created = new locale.LocaleGroup(list);
            // Stores the list and the group together inside the lock, so the next call compares
            // against the list this group was built from.
            this.value = platformLocales;
            this.holder = created;
            return created;
        }
    }

    @Override
    public ImageHeaderParser$ImageType getImageType() throws IOException {
        // Rewinds the buffer in value first so type detection reads from the start; the parsers
        // come from holder.
        return app.util2.CommonUtils.getImageTypeFromBuffer((List) this.holder, bytes.BufferUtils.rewind((ByteBuffer) this.value));
    }

    @Override
    public Bitmap decodeBitmap(BitmapFactory.Options options) {
        // Decodes from the start of the buffer in value through a stream wrapper; options with
        // inJustDecodeBounds set makes BitmapFactory return null and fill only the size fields.
        ByteBuffer buffer = bytes.BufferUtils.rewind((ByteBuffer) this.value);
        bytes.BufferInputStream stream = new bytes.BufferInputStream(buffer);
        return BitmapFactory.decodeStream(stream, null, options);
    }

    /**
     * Builds one TagEntry per tag, pairing the tag with the id, and wraps each insert in its own
     * set of database calls, so the tags are handled one by one; an empty set touches nothing.
     */
    public void insertWorkTags(String id, Set tags) {
        intrinsics.Intrinsics.f(id, "id");
        intrinsics.Intrinsics.f(tags, "tags");
        for (String tag : (Set<String>) tags) {
            TagEntry entry = new TagEntry(tag, id);
            RoomDatabase database = (WorkDatabase_Impl) this.value;
            database.b();
            database.c();
            try {
                app.messages.storage.MessageDao dao = (app.messages.storage.MessageDao) this.holder;
                dao.insert(entry);
                database.s();
            } finally {
                // Runs even when the insert throws, closing the block opened before it.
                database.l();
            }
        }
    }

    @Override
    public void stopGrowingBuffers() {
    }

    @Override
    public String toString() {
        // Only kind 11 has a custom form; every other kind uses Object's default.
        switch (this.kind) {
            case 11:
                // Lists the chained values after the stored name.
                StringBuilder sb = new StringBuilder(32);
                sb.append((String) this.value);
                sb.append('{');
                // Skips the head node that the String constructor stores in holder and follows
                // secondary links until null.
                DispatchHolder node = (DispatchHolder) ((DispatchHolder) this.holder).secondary;
                Object obj = "";
                while (node != null) {
                    Object entity = node.primary;
                    sb.append(obj);
                    if (entity == null || !entity.getClass().isArray()) {
                        sb.append(entity);
                    } else {
                        // Wrapping the array in a one-element array and trimming the outer
                        // brackets prints nested arrays by content: an int array {1, 2} gives
                        // "[[1, 2]]", which is trimmed to "[1, 2]".
                        String str = Arrays.deepToString(new Object[]{entity});
                        sb.append(str, 1, str.length() - 1);
                    }
                    node = (DispatchHolder) node.secondary;
                    // The separator is empty before the first value and ", " after it, so the
                    // output reads name{a, b} with no leading comma.
                    obj = ", ";
                }

                sb.append('}');
                return sb.toString();
            default:
                return super.toString();
        }
    }

    /**
     * kind 13: value holds the database holder, holder the executor used by scheduleWriteTask, and
     * helper the logger for rejected tasks.
     */
    public ComponentHolder(app.messages.storage.MessageDatabaseHolder dbHolder, ExecutorService executorService, TaggedHolder internalLogger) {
        this.kind = 13;
        intrinsics.Intrinsics.f(internalLogger, "internalLogger");
        this.value = dbHolder;
        this.holder = executorService;
        this.helper = internalLogger;
    }

    /**
     * kind 11: helper and holder start at the same head node; toString walks the chain from
     * holder.
     */
    public ComponentHolder(String str) {
        this.kind = 11;
        DispatchHolder node = new DispatchHolder(27, false);
        this.helper = node;
        this.holder = node;
        this.value = str;
    }

    /**
     * kind 12: only value is set, to the given analytics.
     */
    public ComponentHolder(app.analytics.Analytics analytics) {
        this.kind = 12;
        intrinsics.Intrinsics.f(analytics, "analytics");
        this.value = analytics;
    }

    @Override
    public void onAnalyticsEvent(String str, Bundle bundle) {
        CountDownLatch latch = (CountDownLatch) this.helper;
        if (latch != null && "_ae".equals(str)) {
            latch.countDown();
        }
    }

    @Override
    public void sendEventSync(Bundle bundle) {
        // Locking holder lets only one send run at a time, so only one latch exists; holder must
        // be non-null, as the kind 1 constructor sets it.
        synchronized (this.holder) {
            Objects.toString(bundle);
            Log.isLoggable("FirebaseCrashlytics", 2);
            // The latch is set before forwarding, so an "_ae" callback that arrives during the
            // forward call is not missed.
            this.helper = new CountDownLatch(1);
            ((MultiplexAdapter) this.value).sendEventSync(bundle);
            Log.isLoggable("FirebaseCrashlytics", 2);
            try {
                CountDownLatch latch = (CountDownLatch) this.helper;

                // Waits briefly for the "_ae" event to come back through onAnalyticsEvent.
                if (latch.await(500, TimeUnit.MILLISECONDS)) {
                    Log.isLoggable("FirebaseCrashlytics", 2);
                }
            } catch (InterruptedException e) {
                // Restores the interrupt flag so callers can still see it; the wait ends early and
                // the send returns normally.
                Thread.currentThread().interrupt();
            }
            // Cleared so that "_ae" events arriving outside a send do nothing.
            this.helper = null;
        }
    }

    public ComponentHolder(app.ui.BrowserComponent browserComponent, MochaIME mochaIME) {
        // kind 10: value holds the keyboard service, holder the browser component, and helper a
        // provider from DoubleCheck, which creates its value once and reuses it.
        this.kind = 10;
        this.value = mochaIME;
        this.holder = browserComponent;
        this.helper = inject.DoubleCheck.provider(app.browser.toolbar.Defaults.defaultModule);
    }

    /**
     * Needs value to be the keyboard service and holder the browser component; it takes the views
     * handler and editor from the keyboard and the context from the component, then builds the
     * handler.
     */
    public browser.webview.KeyboardHandler createCashbackHandler() {
        app.keyboard.core.KeyboardHost mochaIME = (MochaIME) this.value;
        ViewsHandler viewsHandler1 = mochaIME.getViewsHandler();
        com.bumptech.glide.c_2.k(viewsHandler1);
        ViewsHandler viewsHandler = viewsHandler1;

        final app.keyboard.core.Editor editor = mochaIME.getEditor();
        com.bumptech.glide.c_2.k(editor);

        final Context context = (Context) ((app.di3.BrowserComponentDependencies) ((app.ui.BrowserComponent) this.holder)).context;
        com.qualeren.sdk.cashback.di.TaggedValue cashbackDependency = new com.qualeren.sdk.cashback.di.TaggedValue(context);
        return new browser.webview.KeyboardHandler(viewsHandler, editor, cashbackDependency);
    }

    public void scheduleWriteTask(app.ui6.Settings2 settings) {
        // A rejected submit, such as one on an executor that has shut down, is logged through the
        // logger in helper instead of thrown, and the settings are then not written.
        try {
            ((ExecutorService) this.holder).submit(new tasks.QueuedTask(6, this, settings));
        } catch (RejectedExecutionException e) {
            ((TaggedHolder) this.helper).log(5, logging.LogTarget.MAINTAINER, "Unable to schedule writing on the executor", e);
        }
    }
}
