/*
 * RecyclerView view holder that keeps a benefit item's binding. The binding's root serves as the
 * item view, so adapters reach child views through the binding.
 */
package activation.onboarding;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.qualeren.keyboard.databinding.MochaActivationBenefitItemBinding;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

public final class SlideViewHolder extends ViewHolder {
    public final MochaActivationBenefitItemBinding binding;

    public SlideViewHolder(MochaActivationBenefitItemBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
