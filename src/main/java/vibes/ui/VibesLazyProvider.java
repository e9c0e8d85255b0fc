/*
 * One class behind four of VibesView's deferred values, chosen by caseIndex. 0 gives the preview
 * content height from the presenter state, or 0 without state; 1 inflates the preview image layout
 * with the ABC bar background color; 2 removes the full-screen view and clears the preview image;
 * any other index builds a PlaceholderAdapter with the state's span count. VibesView wraps 0, 1
 * and 3 in lazy, so each of those runs once, while 2 runs on every selection change.
 */
package vibes.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.calsara.keyboard.R;
import ui.viewbinding.ImageOnlyBinding;
import app.keyboard.core.KeyboardViewManager;

public final class VibesLazyProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int caseIndex;
    public final VibesView owner;

    public VibesLazyProvider(VibesView vibesView, int i) {
        super(0);
        this.caseIndex = i;
        this.owner = vibesView;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            case 0:
                // Read only at the first access through lazy; later state changes don't reach the
                // cached height.
                VibeViewTypeParams vibeViewTypeParams = (VibeViewTypeParams) this.owner.getPresenter().getState();
                if (vibeViewTypeParams == null) {
                    return 0;
                }
                return Integer.valueOf(vibeViewTypeParams.previewContentHeight);
            case 1:
                Context context = this.owner.context2;
                // Inflated with no parent, so the returned FrameLayout is the root that the
                // binding wraps.
                View inflate = LayoutInflater.from(context).inflate(2131558557, null, false);
                ImageView imageView = (ImageView) androidx.viewbinding.ViewBindings.findChildViewById(inflate, R.id.vibe_preview_image);
                if (imageView == null) {
                    // Fails at once, naming the missing id, instead of returning a binding without
                    // its image.
                    throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(R.id.vibe_preview_image)));
                }
                ImageOnlyBinding imageOnlyBinding2 = new ImageOnlyBinding((FrameLayout) inflate, imageView);
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "<this>");
                ((FrameLayout) inflate).setBackgroundColor(this.owner.abcBarStyles.getBackgroundColor());
                return imageOnlyBinding2;
            case 2:
                KeyboardViewManager keyboardViewManager = (KeyboardViewManager) this.owner.viewsHandler2;
                keyboardViewManager.removeFullScreenView();
                ((ImageOnlyBinding) this.owner.previewBinding.getValue()).imageView.setImageDrawable(null);
                return kotlin.Unit.INSTANCE;
            default:
                PlaceholdersAdapterFactory placeholdersAdapterFactory = this.owner.placeholdersAdapterFactory;
                Resources resources = this.owner.context2.getResources();
                VibeViewTypeParams vibeViewTypeParams2 = (VibeViewTypeParams) this.owner.getPresenter().getState();
                // State must be set first: with none, Resources is asked for id 0, which throws
                // NotFoundException.
                return new PlaceholderAdapter(placeholdersAdapterFactory.styles, resources.getInteger(vibeViewTypeParams2 != null ? vibeViewTypeParams2.spanCountResource : 0));
        }
    }
}
