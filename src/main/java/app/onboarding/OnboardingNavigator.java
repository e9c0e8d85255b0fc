/*
 * Drives the onboarding screens inside the activation activity by swapping one fragment at a time
 * into a single container. The current step is not stored; it is read back from the fragment
 * manager each time. Each show method replaces the content only when its step is not already
 * displayed, so repeated calls leave the visible fragment and its state alone. The open methods
 * are aliases that map flow events onto these show methods.
 */
package app.onboarding;

import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import startup.ActivationConfig;
import addkeyboard.AddKeyboardFragment;
import activation.onboarding.ActivationFragment;
import app.privacy.PrivacySettingsFragment;
import app.ui.fix.ComposeFragment;
import activation.success.ActivationSuccessFragment;
import switchkeyboard.SwitchKeyboardFragment;

import com.qualeren.keyboard.framework.activation.internal.ActivationActivity;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class OnboardingNavigator {
    public final ActivationActivity activity;
    public final FragmentManager fragmentManager;

    public OnboardingNavigator(ActivationActivity activity, ActivationConfig activationExtensions) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(activationExtensions, "activationExtensions");
        this.activity = activity;
        FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(supportFragmentManager, "getSupportFragmentManager(...)");
        this.fragmentManager = supportFragmentManager;
    }

    // The step is derived from the fragment that was added last.
    public final OnboardingStep currentStep() {
        // With no fragments, lastOrNull gives null, no instanceof test matches, and the result is
        // NONE.
        List fragments = this.fragmentManager.getFragments();
        Intrinsics.checkNotNullExpressionValue(fragments, "getFragments(...)");
        // A fragment of any type not listed below also maps to NONE, so every show method will
        // replace it.
        Fragment lastFragment = (Fragment) CollectionsKt.lastOrNull(fragments);
        if (lastFragment instanceof ComposeFragment) {
            return OnboardingStep.SPLASH;
        }
        if (lastFragment instanceof ActivationFragment) {
            return OnboardingStep.BENEFITS;
        }
        if (lastFragment instanceof PrivacySettingsFragment) {
            return OnboardingStep.COLLECT_DATA;
        }
        if (lastFragment instanceof AddKeyboardFragment) {
            return OnboardingStep.ADD_KEYBOARD;
        }
        if (lastFragment instanceof SwitchKeyboardFragment) {
            return OnboardingStep.SWITCH_KEYBOARD;
        }
        if (lastFragment instanceof ActivationSuccessFragment) {
            return OnboardingStep.SUCCESS;
        }
        return OnboardingStep.NONE;
    }

    public final void showAddKeyboard() {
        // Example: while AddKeyboardFragment is on top, this call does nothing; from SPLASH it
        // swaps the splash for a new AddKeyboardFragment.
        if (currentStep() != OnboardingStep.ADD_KEYBOARD) {
            replaceFragment(new AddKeyboardFragment());
        }
    }

    /** The benefits carousel (activation.onboarding), shown after the splash. */
    public final void showBenefits() {
        if (currentStep() != OnboardingStep.BENEFITS) {
            replaceFragment(new ActivationFragment());
        }
    }

    public final void showCollectData() {
        if (currentStep() != OnboardingStep.COLLECT_DATA) {
            replaceFragment(new PrivacySettingsFragment());
        }
    }

    public final void showSuccess() {
        if (currentStep() != OnboardingStep.SUCCESS) {
            replaceFragment(new ActivationSuccessFragment());
        }
    }

    public final void showSwitchKeyboard() {
        if (currentStep() != OnboardingStep.SWITCH_KEYBOARD) {
            replaceFragment(new SwitchKeyboardFragment());
        }
    }

    /** The consent step (the success screen goes back to it while consent is unanswered). */
    public final void openConsent() {
        showCollectData();
    }

    /** The step after adding the keyboard: choosing it. */
    public final void openNextStep() {
        showSwitchKeyboard();
    }

    /** The first keyboard step: adding (enabling) it. */
    public final void openFirstStep() {
        showAddKeyboard();
    }

    /**
     * Replaces whatever fills the onboarding container, with no tag and without adding the
     * transaction to the back stack.
     */
    public final void replaceFragment(Fragment fragment) {
        FragmentManager fragmentManager = this.fragmentManager;
        fragmentManager.getClass();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.replace(2131362162, fragment, null);
        // This avoids the exception that commit throws after the activity has saved its state, but
        // the change may be lost on restore. The commit also runs asynchronously, so currentStep
        // can still report the old step right after this returns, and two quick show calls can
        // both pass their guard.
        transaction.commitAllowingStateLoss();
    }
}
