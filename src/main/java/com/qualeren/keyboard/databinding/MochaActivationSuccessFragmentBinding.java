// View binding of layout/mocha_activation_success_fragment (the activation flow's success screen),
// as view binding generates it.
package com.qualeren.keyboard.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.qualeren.keyboard.R;

/**
 * Holds the FrameLayout root of the success screen together with the learn-more container, the
 * content frame and the continue text view. All three are found once in bind.
 */
public final class MochaActivationSuccessFragmentBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout containerLearnMoreView;

  public final FrameLayout contentFrame;

  public final TextView learnMoreButtonContinue;

  private MochaActivationSuccessFragmentBinding(FrameLayout rootView,
      LinearLayout containerLearnMoreView, FrameLayout contentFrame,
      TextView learnMoreButtonContinue) {
    this.rootView = rootView;
    this.containerLearnMoreView = containerLearnMoreView;
    this.contentFrame = contentFrame;
    this.learnMoreButtonContinue = learnMoreButtonContinue;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the root's layout attributes get no container to build params from until it is
   * added somewhere with params.
   */
  public static MochaActivationSuccessFragmentBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static MochaActivationSuccessFragmentBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // parent is passed only for building layout params, and attaching is done manually below. A
    // true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.mocha_activation_success_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the children in the order container, content frame, continue text. id always names the
   * view being tried, so the exception reports the first one absent. The root itself must be a
   * FrameLayout, or the cast throws.
   */
  public static MochaActivationSuccessFragmentBinding bind(View rootView) {
    int id = R.id.container_learn_more_view;
    LinearLayout containerLearnMoreView = ViewBindings.findChildViewById(rootView, id);
    if (containerLearnMoreView != null) {
      id = R.id.content_frame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame != null) {
        id = R.id.learn_more_button_continue;
        TextView learnMoreButtonContinue = ViewBindings.findChildViewById(rootView, id);
        if (learnMoreButtonContinue != null) {
          return new MochaActivationSuccessFragmentBinding((FrameLayout) rootView,
              containerLearnMoreView, contentFrame, learnMoreButtonContinue);
        }
      }
    }
    // Runs only after a lookup failed. It turns the remaining id into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
