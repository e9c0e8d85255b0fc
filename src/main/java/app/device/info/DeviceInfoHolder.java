/*
 * Stores nine untyped slots whose meaning depends on which constructor filled them or on direct
 * writes to the public fields, and offers several unrelated views over them. As a DeviceInfo, the
 * getters unwrap Lazy values held in the slots. As a batch store, b picks an unused cached file
 * and records it in the set in ninth under a lock, and i later finds a recorded batch by its path.
 * The other methods check slots and build process or device records, load settings from JSON, or
 * build child deserializers that inherit the parent's context. Each method casts slots to the type
 * it expects, so calling it on an instance filled for another use throws ClassCastException.
 */
package app.device.info;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.atomic.AtomicReference;

import app.flow.TextFormat;
import app.util.Ordinals;

import kotlin.Lazy;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONObject;

public final class DeviceInfoHolder implements DeviceInfo, p4.h_2 {
    // Shared slots; what each one holds depends on the constructor used.
    public Object primary;
    public Object secondary;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;
    public Object eighth;
    public Object ninth;

    /**
     * View form: stores nine views of a timer, progress and close layout in slot order, with no
     * null checks.
     */
    public DeviceInfoHolder(
            TextView timerTextView,
            View pausedDotView,
            ImageView toggleImageView,
            View progressView,
            View countBackground,
            View exclamationView,
            TextView countTextView,
            TextView closeTextView,
            View closeContainer
    ) {
        primary = timerTextView;
        secondary = pausedDotView;
        third = toggleImageView;
        fourth = progressView;
        fifth = countBackground;
        sixth = exclamationView;
        seventh = countTextView;
        eighth = closeTextView;
        ninth = closeContainer;
    }

    /**
     * Record form: the natural key goes into ninth, not primary, and third always holds the fixed
     * column name rowid.
     */
    public DeviceInfoHolder(
            String naturalKey,
            String timestamp,
            String dataProviderId,
            LinkedHashMap attributesMap,
            String[] recipients,
            Double version,
            Integer encoding,
            List methodResult
    ) {
        ninth = naturalKey;
        primary = timestamp;
        secondary = dataProviderId;
        third = "rowid";
        fourth = attributesMap;
        fifth = recipients;
        sixth = version;
        seventh = encoding;
        eighth = methodResult;
    }

    /**
     * Deserializer form: five arguments are checked for null, while owner, table, source and
     * parent may be null.
     */
    public DeviceInfoHolder(
            nc.i_2 owner,
            Xb.f_2 nameResolver,
            Bb.j containingDeclaration,
            B5.b_2 table,
            Xb.g_2 versionRequirementTable,
            Xb.a_2 metadataVersion,
            pc.i_2 source,
            p.q1_2 parent,
            List typeParameters
    ) {
        Intrinsics.checkNotNullParameter(nameResolver, "nameResolver");
        Intrinsics.checkNotNullParameter(containingDeclaration, "containingDeclaration");
        Intrinsics.checkNotNullParameter(versionRequirementTable, "versionRequirementTable");
        Intrinsics.checkNotNullParameter(metadataVersion, "metadataVersion");
        Intrinsics.checkNotNullParameter(typeParameters, "typeParameters");
        primary = owner;
        secondary = nameResolver;
        third = containingDeclaration;
        fourth = table;
        fifth = versionRequirementTable;
        sixth = metadataVersion;
        seventh = source;
        // For a declaration named Foo, the label reads Deserializer for "Foo".
        String label = "Deserializer for \"" + containingDeclaration.getName() + "\"";
        String containerName;
        // The assignment inside the condition keeps the source's name when both are present; a
        // null source or a null name gives the placeholder.
        if (source == null || (containerName = source.d()) == null) {
            containerName = "[container not found]";
        }
        // Both eighth and ninth receive this before the constructor finishes, and createChild
        // later passes eighth as the parent of each child.
        eighth = new p.q1_2(this, parent, typeParameters, label, containerName);
        ninth = new nc.r_2(this);
    }

    /**
     * Empty form: all slots start null and must be written directly, which buildProcessInfo and
     * buildDevice rely on.
     */
    public DeviceInfoHolder() {}

    /**
     * A static shortcut for createChild that reuses the parent's name resolver, table, requirement
     * table and metadata version.
     */
    public static DeviceInfoHolder createChildFrom(DeviceInfoHolder deviceInfoHolder, Eb.q_2 declaration, List list) {
        return deviceInfoHolder.createChild(declaration, list, (Xb.f_2) deviceInfoHolder.secondary, (B5.b_2) deviceInfoHolder.fourth, (Xb.g_2) deviceInfoHolder.fifth, (Xb.a_2) deviceInfoHolder.sixth);
    }

    /**
     * Requires pid, processName, reasonCode, importance, pss, rss and timestamp, while seventh and
     * eighth may stay null. Each missing one adds its name to the exception text; for example,
     * with pid and processName unset the text starts with " pid processName".
     */
    public final G6.B_2 buildProcessInfo() {
        String string = "";
        if (((Integer) this.primary) == null) {
            string = " pid";
        }
        if (((String) this.ninth) == null) {
            string = string + " processName";
        }
        if (((Integer) this.secondary) == null) {
            string = TextFormat.append(string, " reasonCode");
        }
        if (((Integer) this.third) == null) {
            string = TextFormat.append(string, " importance");
        }
        if (((Long) this.fourth) == null) {
            string = TextFormat.append(string, " pss");
        }
        if (((Long) this.fifth) == null) {
            string = TextFormat.append(string, " rss");
        }
        if (((Long) this.sixth) == null) {
            string = TextFormat.append(string, " timestamp");
        }
        if (string.isEmpty()) {
            return new G6.B_2((Integer) this.primary, (String) this.ninth, (Integer) this.secondary, (Integer) this.third, (Long) this.fourth, (Long) this.fifth, (Long) this.sixth, (String) this.seventh, (List) this.eighth);
        }
        throw new IllegalStateException("Missing required properties:" + string);
    }

    /**
     * Hands out at most one batch file per call. Under the lock on the set in ninth, it gathers
     * the files already handed out. If g() on the cache in secondary is true, it stamps v with the
     * current time and takes the first file from h() that is neither handed out nor passes the f
     * check against j_2. With no such file, callback runs and nothing is recorded. Otherwise
     * process gets the batch path and a handle for it, and is called after the lock is released.
     */
    @Override
    public final void b(Function0 callback, Function2 process) {
        File file;
        File batchFile;
        // The same set is the lock in i, so handing out a batch and looking one up never
        // interleave.
        synchronized ((LinkedHashSet) this.ninth) {
            z3.c_2 fileCache = (z3.c_2) this.secondary;
            Iterable activeAssets = (LinkedHashSet) this.ninth;
            int iCollectionSizeOrDefault = CollectionsKt.collectionSizeOrDefault(activeAssets, 10);
            ArrayList arrayList = new ArrayList(iCollectionSizeOrDefault);
            Iterator iterator = activeAssets.iterator();
            while (iterator.hasNext()) {
                arrayList.add(((p4.b_2) iterator.next()).a);
            }
            Set activeAssets2 = CollectionsKt.toSet(arrayList);
            batchFile = null;
            if (fileCache.g()) {
                fileCache.d();
                fileCache.v = System.currentTimeMillis();
                for (Object candidate : fileCache.h()) {
                    File file2 = (File) candidate;
                    if (!activeAssets2.contains(file2) && !z3.c_2.f(file2, fileCache.j_2)) {
                        batchFile = file2;
                        break;
                    }
                }
            }
            // callback runs while the lock is still held.
            if (batchFile == null) {
                callback.invoke();
                return;
            }
            // The batch file and the companion file that b returns are recorded before the lock is
            // released, so a concurrent call already sees this batch as handed out.
            file = ((z3.c_2) this.secondary).b(batchFile);
            ((LinkedHashSet) this.ninth).add(new p4.b_2(batchFile, file));
        }
        String absolutePath = batchFile.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "absolutePath");
        process.invoke(new p4.a_2(absolutePath), new p4.d_2(file, this, batchFile));
    }

    @Override
    public final String getManufacturer() {
        // Each DeviceInfo getter unwraps a Lazy from a slot, so its value is computed on first
        // access; the manufacturer comes from third.
        return (String) ((Lazy) this.third).getValue();
    }

    /**
     * Picks a cache by the ordinal of the context's m: 0 uses secondary, 1 passes null, 2 uses
     * third, and any other ordinal throws. The work is submitted to the executor in primary, and a
     * rejection is reported through seventh instead of being thrown to the caller.
     */
    @Override
    public final void e(k4.a_2 datadogContext, b9.s_2 listener) {
        Intrinsics.checkNotNullParameter(datadogContext, "datadogContext");
        z3.c_2 fileCache;
        switch (datadogContext.m.ordinal()) {
            case 0:
                fileCache = (z3.c_2) this.secondary;
                break;
            case 1:
                fileCache = null;
                break;
            case 2:
                fileCache = (z3.c_2) this.third;
                break;
            default:
                throw new F5.e_2(0);
        }
        try {
            ((ExecutorService) this.primary).submit(new A1.o_2(fileCache, this, listener, 11));
        } catch (RejectedExecutionException e) {
            ((z2.j) this.seventh).y0(5, j4.e_2.MAINTAINER, "Execution in the write context was rejected.", e);
        }
    }

    @Override
    public final String getDeviceName() {
        return (String) ((Lazy) this.seventh).getValue();
    }

    @Override
    public final String getDeviceType() {
        return (String) ((Lazy) this.eighth).getValue();
    }

    /**
     * Finds the recorded batch whose file path equals batchId's path and gives listener a handle
     * for it, outside the lock. If no entry matches, the method returns without calling listener.
     */
    @Override
    public final void i(p4.a_2 batchId, Function1 listener) {
        Intrinsics.checkNotNullParameter(batchId, "batchId");
        p4.b_2 found;
        synchronized ((LinkedHashSet) this.ninth) {
            Iterator iterator = ((LinkedHashSet) this.ninth).iterator();
            while (true) {
                if (iterator.hasNext()) {
                    Object next = iterator.next();
                    p4.b_2 batchEntry = (p4.b_2) next;
                    String absolutePath = batchEntry.a.getAbsolutePath();
                    Intrinsics.checkNotNullExpressionValue(absolutePath, "absolutePath");
                    if (absolutePath.equals(batchId.a)) {
                        found = batchEntry;
                        break;
                    }
                } else {
                    return;
                }
            }
        }
        listener.invoke(new p4.c_2(this, found));
    }

    /**
     * Returns settings parsed from the JSON that fifth reads, or null. The value i is compared
     * through Ordinals.same: 2 skips loading, and 3 accepts settings whose c time is already
     * before now, while any other value turns such settings into null. A settings_version of 3
     * selects one parser and any other version the other. Any exception, such as a missing version
     * key, yields null.
     */
    public final L6.c_2 loadSettings(int i) {
        L6.c_2 settings;
        try {
            if (Ordinals.same(2, i)) {
                return null;
            }
            JSONObject jSONObjectD = ((A3.a_2) this.fifth).d();
            if (jSONObjectD == null) {
                Log.isLoggable("FirebaseCrashlytics", 3);
                return null;
            }
            m2.n_2 parser = (m2.n_2) this.third;
            parser.getClass();
            settings = (jSONObjectD.getInt("settings_version") != 3 ? new V6.e_2(14) : new f4.a_2(14)).p((f6.e_2) parser.e, jSONObjectD);
            jSONObjectD.toString();
            Log.isLoggable("FirebaseCrashlytics", 3);
            ((f6.e_2) this.fourth).getClass();
            long jCurrentTimeMillis = System.currentTimeMillis();
            if (!Ordinals.same(3, i) && settings.c < jCurrentTimeMillis) {
                Log.isLoggable("FirebaseCrashlytics", 2);
                return null;
            }
        } catch (Exception e) {
            return null;
        }
        try {
            Log.isLoggable("FirebaseCrashlytics", 2);
            return settings;
        } catch (Exception e) {
            return settings;
        }
    }

    /**
     * Returns whatever the AtomicReference in eighth holds at the moment.
     */
    public final L6.c_2 getSettings() {
        return (L6.c_2) ((AtomicReference) this.eighth).get();
    }

    @Override
    public final String getPackageName() {
        return (String) ((Lazy) this.secondary).getValue();
    }

    @Override
    public final String getDeviceBuildId() {
        // This getter, like the model and OS version getters, throws if its lazy value is null;
        // manufacturer, name, type and package name can return null.
        Object value = ((Lazy) this.fifth).getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-deviceBuildId>(...)");
        return (String) value;
    }

    @Override
    public final String getArchitecture() {
        // Unlike the other getters, ninth holds a plain string here rather than a Lazy.
        return (String) this.ninth;
    }

    @Override
    public final String getDeviceModel() {
        Object value = ((Lazy) this.fourth).getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-deviceModel>(...)");
        return (String) value;
    }

    @Override
    public final String getOsVersion() {
        Object value = ((Lazy) this.sixth).getValue();
        Intrinsics.checkNotNullExpressionValue(value, "<get-osVersion>(...)");
        return (String) value;
    }

    @Override
    public final k4.c_2 getProfileType() {
        return (k4.c_2) ((Lazy) this.primary).getValue();
    }

    /**
     * Builds a deserializer for a nested declaration that shares owner, source and the parent's
     * eighth. The given requirement table is used when the version's b is above 1, or b is 1 and c
     * is at least 4; otherwise the parent's fifth is kept. For example, b 1 and c 3 keeps the
     * parent's table, b 1 and c 4 takes the new one, and b 0 keeps the parent's.
     */
    public final DeviceInfoHolder createChild(Bb.j declaration, List typeParameterProtos, Xb.f_2 nameResolverNameResolver, B5.b_2 table, Xb.g_2 requirementTable, Xb.a_2 metadataVersion) {
        Intrinsics.checkNotNullParameter(typeParameterProtos, "typeParameterProtos");
        Intrinsics.checkNotNullParameter(nameResolverNameResolver, "nameResolver");
        Intrinsics.checkNotNullParameter(requirementTable, "versionRequirementTable");
        Intrinsics.checkNotNullParameter(metadataVersion, "metadataVersion");
        return new DeviceInfoHolder((nc.i_2) this.primary, nameResolverNameResolver, declaration, table, metadataVersion.b != 1 || metadataVersion.c < 4 ? metadataVersion.b > 1 ? requirementTable : (Xb.g_2) this.fifth : requirementTable, metadataVersion, (pc.i_2) this.seventh, (p.q1_2) this.eighth, typeParameterProtos);
    }

    /**
     * Uses the same check-then-build pattern as buildProcessInfo, but all nine slots are required,
     * including manufacturer and modelClass.
     */
    public final G6.K_2 buildDevice() {
        String string = "";
        if (((Integer) this.primary) == null) {
            string = " arch";
        }
        if (((String) this.ninth) == null) {
            string = string + " model";
        }
        if (((Integer) this.secondary) == null) {
            string = TextFormat.append(string, " cores");
        }
        if (((Long) this.third) == null) {
            string = TextFormat.append(string, " ram");
        }
        if (((Long) this.fourth) == null) {
            string = TextFormat.append(string, " diskSpace");
        }
        if (((Boolean) this.fifth) == null) {
            string = TextFormat.append(string, " simulator");
        }
        if (((Integer) this.sixth) == null) {
            string = TextFormat.append(string, " state");
        }
        if (((String) this.seventh) == null) {
            string = TextFormat.append(string, " manufacturer");
        }
        if (((String) this.eighth) == null) {
            string = TextFormat.append(string, " modelClass");
        }
        if (string.isEmpty()) {
            return new G6.K_2((Integer) this.primary, (String) this.ninth, (Integer) this.secondary, (Long) this.third, (Long) this.fourth, (Boolean) this.fifth, (Integer) this.sixth, (String) this.seventh, (String) this.eighth);
        }
        throw new IllegalStateException("Missing required properties:" + string);
    }

}
