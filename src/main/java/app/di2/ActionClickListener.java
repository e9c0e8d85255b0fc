/*
 * Routes taps from many unrelated views through one listener class: the int given at construction
 * picks a branch of onClick, and that branch casts the stored target to the one type it expects.
 * Branches forward the tap to a handler on the target, dismiss a dialog, reset a search screen,
 * launch a search click action, flip password visibility, or drive the keyboard activation flow.
 * The cast happens only when a tap arrives, so pairing an id with a target of the wrong type is
 * not caught at construction and fails with ClassCastException on the first tap. Any id above 27
 * or below 0 runs the activation-success branch.
 */
package app.di2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import app.ads.inline.InlineAdDialog;
import app.ads.inline.InlineAdExpand;
import app.categories.CategoryChip;
import app.chat.ChatAction;
import app.core.LogFacade;
import app.di3.AppComponent;
import app.di3.ComponentHolder;
import app.emoji.EmojiScreenBinder;
import app.emoji.KeyboardActionLambda;
import app.events.Event;
import app.events.EventTracker;
import app.events.ScreenEvent;
import app.events.tracking.DefaultEventTracker;
import app.extras.ExtraKeysAction;
import app.keyboard.core.KeyboardPanel;
import app.keyboard.state.KeyboardState;
import app.keyboard.suggest.SearchPanel;
import app.keyboard.suggest.SearchPresenter;
import app.keyboard.suggest.SuggestionsWindow;
import app.onboarding.ActivationHandlerHolder;
import app.onboarding.ActivationPollHandler;
import app.onboarding.OnboardingNavigator;
import app.results.ResultsView;
import app.setup.AddKeyboardFragment;
import app.status.KeyboardStatus;
import app.toolbar.SuggestionsBarView;
import app.toolbar.ToolbarView;
import app.verification.EnterCodeFragment;
import app.wallpaper.WallpaperSetDialogFragment;
import app.wallpaper2.WallpaperFragment;
import app.wallpaper2.WallpaperPresenter;
import activation.onboarding.ActivationFragment;
import activation.onboarding.SlideCarouselViewModel;
import activation.success.ActivationSuccessFragment;
import vibes.ui.VibesScreenBinder;
import vibes.ui.VibesView;

import com.qualeren.keyboard.framework.AbcBarView;
import com.qualeren.keyboard.inputmethod.latin.suggestions.SuggestionStripView;
import com.qualeren.sdk.Brand;
import com.qualeren.sdk.Product;
import com.qualeren.sdk.Suggestion;
import com.qualeren.sdk.events.internal.track.TrackingUtils;
import com.qualeren.sdk.internal.framework.database.ValuePair;
import com.qualeren.sdk.search.MochaSearchWidget;
import com.qualeren.sdk.search.internal.QuickLinkClickListener;
import com.qualeren.sdk.search.internal.viewholder.ProductViewHolder;
import com.qualeren.sdk.search.internal.viewholder.SearchResultViewHolder;
import com.qualeren.sdk.search.internal.viewholder.SuggestionViewHolder;
import com.qualeren.sdk.search.internal.vm.BrandClickAction;
import com.qualeren.sdk.search.internal.vm.ProductClickAction;
import com.qualeren.sdk.search.internal.vm.SearchViewModel;
import com.qualeren.sdk.search.internal.vm.SuggestionClickAction;

import java.util.Collection;
import java.util.List;

public final class ActionClickListener implements View.OnClickListener {
   /**
    * Fixed for the listener's life, so one instance always runs the same branch; for example 6
    * handles the toolbar expand button and 26 the add-keyboard button.
    */
   public final int component;
   /**
    * Its type must match the branch chosen by component, for example a ToolbarView for 6 or an
    * AddKeyboardFragment for 26, because each branch casts it without checking first.
    */
   public final Object firstProvider;

   /**
    * No check is made here that target suits component; a mismatch only shows up when the view is
    * tapped.
    */
   public ActionClickListener(Object target, int component) {
      this.component = component;
      this.firstProvider = target;
   }

   /**
    * Fixes the branch at 9 and casts the target when the listener is built, so this overload
    * cannot pair the action with the wrong branch.
    */
   public ActionClickListener(lb.a_2 action) {
      this.component = 9;
      this.firstProvider = (mb.h_2)action;
   }

   @Override
   public final void onClick(View view) {
      switch (this.component) {
         case 0: {
            VoiceInputView voiceInputView = (VoiceInputView)this.firstProvider;
            mb.j.f(voiceInputView, "this$0");
            // The voice input view does no work itself; the tap goes to the object returned by
            // getMicButtonClick.
            voiceInputView.getMicButtonClick().d();
            break;
         }
         case 1:
            ((LinearLayout)((EnterCodeFragment)this.firstProvider).binding.errorContainer).setVisibility(8);
            break;
         case 2: {
            Dialog dialog = (InlineAdDialog)this.firstProvider;
            mb.j.f(dialog, "this$0");
            dialog.dismiss();
            break;
         }
         case 3: {
            InlineAdExpand expand = (InlineAdExpand)this.firstProvider;
            mb.j.f(expand, "$this_expand");
            pd.d_2.i(expand);
            break;
         }
         case 4:
            ((ExtraKeysAction)this.firstProvider).d();
            break;
         case 5:
            ((ChatAction)this.firstProvider).d();
            break;
         case 6: {
            ToolbarView toolbarView = (ToolbarView)this.firstProvider;
            LogFacade.INSTANCE.verbose("handleExpandButtonPressed");
            // Every panel is switched off before resetState runs, and onExpandClick is told last,
            // so its handler sees a toolbar with no panel still marked active.
            for (KeyboardPanel panel : (List<KeyboardPanel>)toolbarView.panels) {
               panel.setActive(false);
            }
            toolbarView.resetState();
            toolbarView.onExpandClick.d();
            break;
         }
         case 7: {
            SuggestionsBarView suggestionsBarView = (SuggestionsBarView)this.firstProvider;
            mb.j.f(suggestionsBarView, "this$0");
            suggestionsBarView.clickAction.d();
            break;
         }
         case 8: {
            DialogFragment dialogFragment = (WallpaperSetDialogFragment)this.firstProvider;
            mb.j.f(dialogFragment, "this$0");
            dialogFragment.dismiss();
            break;
         }
         case 9:
            ((lb.a_2)(mb.h_2)this.firstProvider).d();
            break;
         case 10: {
            // Puts the emoji search back to its starting view: empty field, hidden clear button,
            // default items, highlighted category, refresh, then the first category chip selected.
            // Each read of searchPanel is null-checked on its own, so with no panel attached only
            // the presenter-level steps run.
            SearchPresenter presenter = (SearchPresenter)((EmojiScreenBinder)this.firstProvider).presenter.t();
            SearchPanel searchPanel = presenter.searchPanel;
            if (searchPanel != null) {
               // TextView treats a null text as an empty string, so this empties the field.
               searchPanel.host.getBinding().searchField.setText(null);
            }
            SearchPanel panelToHide = presenter.searchPanel;
            if (panelToHide != null) {
               panelToHide.host.getBinding().clearButton.setVisibility(8);
            }
            List items = presenter.defaultItems;
            if (items != null) {
               // The same panel, used here as a ResultsView, shows the default list in place of
               // whatever results were on screen.
               ResultsView resultsView = presenter.searchPanel;
               if (resultsView != null) {
                  resultsView.showItems(items);
               }
            }
            CategoryChip selected = presenter.selectedCategory;
            if (selected != null) {
               selected.setHighlighted(true);
            }
            presenter.refresh();
            List categories = presenter.categories;
            if (categories != null) {
               // Only runs when a category list exists and the helper yields a chip; otherwise the
               // selection stays as refresh left it.
               CategoryChip firstCategory = (CategoryChip)Za.o_2.x0(categories);
               if (firstCategory != null) {
                  presenter.selectCategory(firstCategory, 0, false);
               }
            }
            break;
         }
         case 11: {
            WallpaperPresenter presenter = ((WallpaperFragment)this.firstProvider).getPresenter();
            Fragment fragment = presenter.fragment;
            // With no fragment attached the tap does nothing; with a fragment but no wallpaperUrl
            // set, the branch throws instead of opening a dialog without a URL.
            if (fragment != null) {
               String wallpaperUrl = presenter.wallpaperUrl;
               if (wallpaperUrl == null) {
                  mb.j.m("wallpaperUrl");
                  throw null;
               }
               WallpaperSetDialogFragment dialog = new WallpaperSetDialogFragment();
               Bundle bundle = new Bundle();
               // Passing the URL in the arguments bundle under wallpaper_url lets the dialog read
               // it back even after the system recreates the fragment.
               bundle.putString("wallpaper_url", wallpaperUrl);
               dialog.setArguments(bundle);
               // The child fragment manager ties the dialog to this fragment rather than to the
               // activity.
               dialog.show(fragment.getChildFragmentManager(), null);
            }
            break;
         }
         case 12:
            ((com.google.android.material.datepicker.l_2)this.firstProvider).h();
            throw null;
         case 13:
            SuggestionStripView.onWordViewClick(view, (SuggestionStripView)this.firstProvider);
            break;
         case 14:
            MochaSearchWidget.onWidgetClick((KeyboardActionLambda)this.firstProvider, view);
            break;
         case 15: {
            // Taps are ignored while no brand is bound to the holder; the action gets the brand,
            // the view model, the int from c() as its position and the holder's item collection.
            SearchResultViewHolder holder = (SearchResultViewHolder)this.firstProvider;
            Brand brand = holder.brand;
            if (brand != null) {
               SearchViewModel viewModel = holder.viewModel;
               // A bound brand without a view model ends the tap by throwing, so the holder must
               // be given its view model before a brand can be tapped.
               if (viewModel == null) {
                  mb.j.m("viewModel");
                  throw null;
               }
               int position = holder.c();
               Collection items = (Collection)holder.items;
               viewModel.launch(new BrandClickAction(brand, viewModel, position, items, null));
            }
            break;
         }
         case 16: {
            // Same guard as the brand branch, but the product action gets no item collection.
            ProductViewHolder holder = (ProductViewHolder)this.firstProvider;
            Product product = holder.product;
            if (product != null) {
               SearchViewModel viewModel = holder.viewModel;
               if (viewModel == null) {
                  mb.j.m("viewModel");
                  throw null;
               }
               int position = holder.c();
               viewModel.launch(new ProductClickAction(product, viewModel, position, null));
            }
            break;
         }
         case 17:
            ((QuickLinkClickListener)this.firstProvider).d();
            break;
         case 18: {
            SuggestionViewHolder holder = (SuggestionViewHolder)this.firstProvider;
            mb.j.f(holder, "this$0");
            Suggestion suggestion = holder.suggestion;
            if (suggestion != null) {
               SearchViewModel viewModel = holder.viewModel;
               if (viewModel == null) {
                  mb.j.m("viewModel");
                  throw null;
               }
               // The suggestion text is read at tap time, so a holder rebound to a new suggestion
               // sends the new text.
               String text = suggestion.getText();
               int position = holder.c();
               mb.j.f(text, "suggestion");
               viewModel.launch(new SuggestionClickAction(viewModel, text, position, null));
            }
            break;
         }
         case 19:
            ((SuggestionsWindow)this.firstProvider).getOnDismiss().d();
            break;
         case 20: {
            // Same reset sequence as branch 10, run on the vibes screen's presenter; the two
            // copies are separate, so a change to one is not picked up by the other.
            SearchPresenter presenter = (SearchPresenter)((VibesScreenBinder)this.firstProvider).presenter.t();
            SearchPanel searchPanel = presenter.searchPanel;
            if (searchPanel != null) {
               searchPanel.host.getBinding().searchField.setText(null);
            }
            SearchPanel panelToHide = presenter.searchPanel;
            if (panelToHide != null) {
               panelToHide.host.getBinding().clearButton.setVisibility(8);
            }
            List items = presenter.defaultItems;
            if (items != null) {
               ResultsView resultsView = presenter.searchPanel;
               if (resultsView != null) {
                  resultsView.showItems(items);
               }
            }
            CategoryChip selected = presenter.selectedCategory;
            if (selected != null) {
               selected.setHighlighted(true);
            }
            presenter.refresh();
            List categories = presenter.categories;
            if (categories != null) {
               CategoryChip firstCategory = (CategoryChip)Za.o_2.x0(categories);
               if (firstCategory != null) {
                  presenter.selectCategory(firstCategory, 0, false);
               }
            }
            break;
         }
         case 21:
            ((VibesView)this.firstProvider).resetVibes();
            break;
         case 22: {
            // Clearing through the Editable keeps the same EditText and its text listeners; q() is
            // called only when a field is attached.
            j6.c_2 clearTextIcon = (j6.c_2)this.firstProvider;
            EditText editText = clearTextIcon.i;
            if (editText != null) {
               Editable text = editText.getText();
               if (text != null) {
                  text.clear();
               }
               clearTextIcon.q();
            }
            break;
         }
         case 23:
            ((j6.i_2)this.firstProvider).u();
            break;
         case 24: {
            // Flips the field between hidden and shown text: a PasswordTransformationMethod is
            // removed if present, otherwise one is set. The selection end is read before the
            // change and put back afterwards so the cursor stays where it was; a value of -1,
            // meaning no selection, is not restored.
            j6.u_2 passwordToggle = (j6.u_2)this.firstProvider;
            TextView field = passwordToggle.f;
            if (field != null) {
               int selectionEnd = field.getSelectionEnd();
               TextView current = passwordToggle.f;
               if (current != null && current.getTransformationMethod() instanceof PasswordTransformationMethod) {
                  passwordToggle.f.setTransformationMethod(null);
               } else {
                  passwordToggle.f.setTransformationMethod(PasswordTransformationMethod.getInstance());
               }
               if (selectionEnd >= 0) {
                  passwordToggle.f.setSelection(selectionEnd);
               }
               passwordToggle.q();
            }
            break;
         }
         case 25:
            AbcBarView.onActionItemClick((AbcBarView)this.firstProvider);
            break;
         case 26: {
            // Logs the add_keyboard tap, starts polling for activation, then opens the system
            // input method settings, so polling is already running while the user is in settings.
            // A missing presenter ends the tap by throwing.
            ValuePair presenter = ((AddKeyboardFragment)this.firstProvider).presenter;
            if (presenter == null) {
               mb.j.m("presenter");
               throw null;
            }
            EventTracker tracker = (EventTracker)presenter.first;
            Event event = TrackingUtils.createButtonTappedEvent("add_keyboard", ScreenEvent.ADD_KEYBOARD, null, null, 12);
            ((DefaultEventTracker)tracker).track(event, false);
            OnboardingNavigator navigator = (OnboardingNavigator)presenter.second;
            AppComponent appComponent = ComponentHolder.component;
            if (appComponent == null) {
               mb.j.m("component");
               throw null;
            }
            // ComponentHolder.component must be set before this tap, or the branch throws before
            // any polling starts.
            ActivationHandlerHolder handlerHolder = (ActivationHandlerHolder)((Wa.d_2)appComponent.activationHandlerHolderProvider).get();
            Activity activity = navigator.activity;
            mb.j.f(activity, "activity");
            G6.l0_2.j();
            Handler previousHandler = handlerHolder.handler;
            // Message 0 of the handler from an earlier tap is removed before the new handler
            // replaces it, so repeated taps leave only the newest handler's poll pending.
            if (previousHandler != null) {
               previousHandler.removeMessages(0);
            }
            ActivationPollHandler pollHandler = new ActivationPollHandler(activity, null);
            // The first poll waits the handler's own delayMillis; storing the handler in the
            // holder is what lets a later tap cancel it.
            pollHandler.sendMessageDelayed(pollHandler.obtainMessage(0), pollHandler.delayMillis);
            handlerHolder.handler = pollHandler;
            Intent intent = new Intent();
            // Same value as Settings.ACTION_INPUT_METHOD_SETTINGS, which opens the system list of
            // keyboards.
            intent.setAction("android.settings.INPUT_METHOD_SETTINGS");
            intent.addCategory("android.intent.category.DEFAULT");
            activity.startActivity(intent);
            break;
         }
         case 27: {
            SlideCarouselViewModel viewModel = ((ActivationFragment)this.firstProvider).viewModel;
            if (viewModel == null) {
               mb.j.m("viewModel");
               throw null;
            }
            OnboardingNavigator navigator = viewModel.navigator;
            EventTracker tracker = viewModel.tracker;
            Event event = TrackingUtils.createButtonTappedEvent("get_started", ScreenEvent.GET_STARTED, null, null, 12);
            ((DefaultEventTracker)tracker).track(event, false);
            KeyboardState state = KeyboardStatus.current();
            // Checked in this order, so a fully activated keyboard goes to the completed screen
            // even if it also counts as partially activated; neither state starts the first step.
            if (state.isFullyActivated()) {
               navigator.showCompleted();
            } else if (state.isPartiallyActivated()) {
               navigator.showNextStep();
            } else {
               navigator.showFirstStep();
            }
            break;
         }
         default: {
            ActivationSuccessFragment fragment = (ActivationSuccessFragment)this.firstProvider;
            sb.w_2[] delegatedProperties = ActivationSuccessFragment.$$delegatedProperties;
            // Set before the permission step, so it is already true on either path. From API level
            // 33 the fragment runs its notification permission check; on older devices
            // permissionCallback is handed the work at once.
            fragment.pendingAdShow = true;
            if (Build.VERSION.SDK_INT >= 33) {
               fragment.checkNotificationPermission();
            } else {
               ((lb.a_2)fragment.permissionCallback).d();
            }
         }
      }
   }
}
