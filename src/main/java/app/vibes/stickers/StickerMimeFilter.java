/*
 * Narrows the resolver's configured mime types to those the focused editor accepts, using the
 * content mime types that the editor advertises in its EditorInfo.
 */
package app.vibes.stickers;

import app.vibes.VibesCapabilityResolver;

import android.content.ClipDescription;
import android.content.Context;
import android.view.inputmethod.EditorInfo;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import androidx.core.view.inputmethod.EditorInfoCompat;

import kotlin.collections.ArraysKt;

public final class StickerMimeFilter extends VibesCapabilityResolver {
    public StickerMimeFilter(Context context, List list) {
        super(context, list);
    }

    // Keeps the mime types the editor accepts; webp also passes when the editor lists "image/webp.wasticker".
    @Override
    public final ArrayList filterSupportedMimeTypes(EditorInfo editorInfo) {
        Intrinsics.checkNotNullParameter(editorInfo, "editorInfo");
        // EditorInfoCompat returns an empty array when the editor declares no content types, and
        // then no type passes either check, so the result is empty.
        String[] supportedMimeTypes = EditorInfoCompat.getContentMimeTypes(editorInfo);
        Iterable iterable = (List) this.mimeTypes;
        // The output keeps the order of this.mimeTypes, not the order of the editor's list.
        ArrayList filtered = new ArrayList();
        for (Object element : iterable) {
            Object obj = element;
            String mimeType = (String) obj;
            if (Intrinsics.areEqual(mimeType, "image/webp") && ArraysKt.contains(supportedMimeTypes, "image/webp.wasticker")) {
                filtered.add(obj);
            } else {
                int length = supportedMimeTypes.length;
                int i = 0;
                while (true) {
                    if (i >= length) {
                        break;
                    }
                    String supportedMimeType = supportedMimeTypes[i];
                    if (!ClipDescription.compareMimeTypes(mimeType, supportedMimeType)) {
                        i++;
                    } else {
                        filtered.add(obj);
                        break;
                    }
                }
            }
        }
        return filtered;
    }
}
