package activation.onboarding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualeren.sdk.internal.framework.database.EntityHelper;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class SlideViewHolder extends ViewHolder {
    public final EntityHelper binding;

    public SlideViewHolder(EntityHelper binding) {
        // The item view is the binding's processName field, which must be a ConstraintLayout or
        // this cast throws.
        super((ConstraintLayout) binding.processName);
        this.binding = binding;
    }
}
