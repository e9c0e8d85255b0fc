/*
 * Serializes a JSON payload in the background, then on the main thread sends the string to each
 * registered view whose tag is in the task's tag set and whose hierarchy started no later than the
 * task's timestamp. Mode 0 sends the payload unconditionally and marks hierarchies state 3,
 * skipping any already at 3. Other modes compare the payload with the last one stored in the
 * shared holder, and they store and send it only when it changed, marking matching hierarchies
 * state 2. Both paths end in the base handler, which clears the session's current task and starts
 * the next.
 */
package app.async;

import android.text.TextUtils;

import app.core2.MultiHolder;
import app.json.JsonUtils;

import java.util.Collections;
import java.util.HashSet;

import org.json.JSONObject;

import app.native2.HierarchyBridge;
import app.native2.ViewEntry;
import app.native2.ViewHierarchy;
import app.native2.ViewRegistry;

public final class NativeHierarchyTask extends BaseAsyncTask {
    public final int mode;
    public final JSONObject payload;
    public final long timestamp;
    public final HashSet viewTags;

    public NativeHierarchyTask(MultiHolder multiHolder, HashSet hashSet, JSONObject jSONObject, long j, int i) {
        super(multiHolder);
        this.mode = i;
        // Copies the set so that later changes by the caller do not alter which views this task
        // targets.
        this.viewTags = new HashSet(hashSet);
        this.payload = jSONObject;
        this.timestamp = j;
    }

    @Override
    public final void onResult(String str) {
        int i = this.mode;
        HierarchyBridge hierarchyBridge = HierarchyBridge.instance;
        long j = this.timestamp;
        HashSet hashSet = this.viewTags;
        switch (i) {
            case 0:
                ViewRegistry viewRegistry = ViewRegistry.instance;
                if (viewRegistry != null) {
                    for (ViewEntry viewEntry : Collections.unmodifiableCollection(viewRegistry.views)) {
                        if (hashSet.contains(viewEntry.tag)) {
                            ViewHierarchy viewHierarchy = viewEntry.hierarchy;
                            // Example: a hierarchy with startTime 1000 is updated by a task
                            // stamped 1200 but skipped by one stamped 900; the state 3 check stops
                            // mode 0 from sending to the same hierarchy twice.
                            if (j >= viewHierarchy.startTime && viewHierarchy.state != 3) {
                                viewHierarchy.state = 3;
                                hierarchyBridge.dispatch(viewHierarchy.getViewTag(), "setNativeViewHierarchy", str, viewHierarchy.argument);
                            }
                        }
                    }
                    break;
                }
                break;
            default:
                // A null or empty string, which doInBackground returns for an unchanged payload,
                // dispatches nothing, but the base handler below still runs.
                if (!TextUtils.isEmpty(str)) {
                    ViewRegistry viewRegistry2 = ViewRegistry.instance;
                    if (viewRegistry2 != null) {
                        for (ViewEntry viewEntry2 : Collections.unmodifiableCollection(viewRegistry2.views)) {
                            if (hashSet.contains(viewEntry2.tag)) {
                                ViewHierarchy viewHierarchy2 = viewEntry2.hierarchy;
                                if (j >= viewHierarchy2.startTime) {
                                    viewHierarchy2.state = 2;
                                    hierarchyBridge.dispatch(viewHierarchy2.getViewTag(), "setNativeViewHierarchy", str, viewHierarchy2.argument);
                                }
                            }
                        }
                        break;
                    }
                }
                break;
        }
        // Runs after either branch so the session's queue advances even when nothing was sent.
        super.onResult(str);
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (this.mode) {
            case 0:
                return this.payload.toString();
            default:
                MultiHolder multiHolder = this.state;
                JSONObject jSONObject = (JSONObject) multiHolder.primary;
                JSONObject jSONObject2 = this.payload;
                // Skip the update when the payload equals the last one sent.
                if (JsonUtils.isEqual(jSONObject2, jSONObject)) {
                    return null;
                }
                multiHolder.primary = jSONObject2;
                return jSONObject2.toString();
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                onResult((String) obj);
                return;
            default:
                onResult((String) obj);
                return;
        }
    }
}
