/*
 * Builds one of three pieces of the search panel's UI for a GenericScreenViewHandler, whose
 * context it uses, with the branch fixed by the kind given to the constructor. As a Function0, the
 * piece is built only when invoke is called, and each call builds a fresh object. The kind-0 path
 * inflates a layout with the themed inflater and checks its required children one by one. It
 * either returns an AbcPanelBinding with its listeners attached, or throws NullPointerException
 * naming the first child that is missing.
 */
package app.keyboard.suggest;

import app.di2.ActionClickListener;

import G6.l0_2;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.keyboard.framework.AbcBarView;
import com.qualeren.keyboard.framework.internal.ControlScrollLinearLayoutManager;
import com.qualeren.keyboard.framework.internal.ExpandableRecyclerView;

import app.chat2.EditorActionListener;

import app.telemetry.helpers.SdkUtils;

import ui.viewbinding.AbcPanelBinding;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.internal.Lambda;

/**
 * Kind 0 inflates the panel binding, kind 1 creates the preview container,
 * any other kind creates the layout manager.
 */
public final class SearchLayoutFactory extends Lambda implements Function0 {
	/**
	 * Chooses the branch in invoke: 0 and 1 have their own branches and every other value falls to
	 * the default branch.
	 */
	public final int kind;
	/**
	 * Supplies the Context for all branches and is passed to the listeners created in the kind-0
	 * branch, so their events reach it.
	 */
	public final GenericScreenViewHandler handler;

	public SearchLayoutFactory(GenericScreenViewHandler genericScreenViewHandler, int kind) {
		// Arity 0 matches Function0: invoke takes no arguments.
		super(0);
		this.kind = kind;
		this.handler = genericScreenViewHandler;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: {
				// Inflated with no parent and attachToRoot false, so the root comes back detached
				// and whoever uses the binding must add it to a parent.
				View inflate = SdkUtils.getThemedLayoutInflater(this.handler.context).inflate(2131558559, null, false);
				// missingId is set before each lookup, so when any lookup yields null the nested
				// ifs fall through with it naming that lookup; for example, if the first lookup
				// succeeds and the second yields null, the message names 2131362061.
				int missingId = 2131361806;
				AbcBarView abcBarView = (AbcBarView) l0_2.n(inflate, 2131361806);
				if (abcBarView != null) {
					missingId = 2131362061;
					View imageView = l0_2.n(inflate, 2131362061);
					if (imageView != null) {
						missingId = 2131362071;
						View textView = l0_2.n(inflate, 2131362071);
						if (textView != null) {
							missingId = 2131362113;
							View linearLayout = l0_2.n(inflate, 2131362113);
							if (linearLayout != null) {
								missingId = 2131362114;
								Group group = (Group) l0_2.n(inflate, 2131362114);
								if (group != null) {
									missingId = 2131362115;
									RecyclerView recyclerView = (RecyclerView) l0_2.n(inflate, 2131362115);
									if (recyclerView != null) {
										missingId = 2131362116;
										TextView textView2 = (TextView) l0_2.n(inflate, 2131362116);
										if (textView2 != null) {
											missingId = 2131362148;
											View view = l0_2.n(inflate, 2131362148);
											if (view != null) {
												missingId = 2131362490;
												EditText editText = (EditText) l0_2.n(inflate, 2131362490);
												if (editText != null) {
													missingId = 2131362491;
													ImageView imageView2 = (ImageView) l0_2.n(inflate, 2131362491);
													if (imageView2 != null) {
														missingId = 2131362492;
														ImageView imageView3 = (ImageView) l0_2.n(inflate, 2131362492);
														if (imageView3 != null) {
															missingId = 2131362493;
															View linearLayout2 = l0_2.n(inflate, 2131362493);
															if (linearLayout2 != null) {
																missingId = 2131362677;
																ExpandableRecyclerView expandableRecyclerView = (ExpandableRecyclerView) l0_2.n(inflate, 2131362677);
																if (expandableRecyclerView != null) {
																	// The root must be a ConstraintLayout; any other
																	// root type makes this cast throw
																	// ClassCastException.
																	ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
																	AbcPanelBinding abcPanelBinding = new AbcPanelBinding(constraintLayout, abcBarView, imageView, textView, linearLayout, group, recyclerView, textView2, view, editText, imageView2, imageView3, linearLayout2, expandableRecyclerView);
																	// Listeners and settings are applied only after
																	// every child has been found and the binding built,
																	// so a failed inflate never leaves half-wired views.
																	expandableRecyclerView.getHeightManager().h = true;
																	editText.setOnEditorActionListener(new EditorActionListener(this.handler, 1));
																	// A clickable root consumes touches that no child
																	// handles, so they do not pass through to views
																	// behind the panel.
																	constraintLayout.setClickable(true);
																	expandableRecyclerView.l(new com.google.android.material.datepicker.i_2());
																	imageView2.setOnClickListener(new ActionClickListener(this.handler, 19));
																	return abcPanelBinding;
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
				// Reached only when a lookup returned null; getResourceName turns the numeric id
				// into its resource name for the message.
				String message = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(missingId));
				throw new NullPointerException(message);
			}
			case 1: {
				Context context = this.handler.context;
				FrameLayout frameLayout = new FrameLayout(context);
				// Width -1 and height -2 are Android's MATCH_PARENT and WRAP_CONTENT, so the
				// container spans its parent and grows with its content.
				frameLayout.setLayoutParams(new androidx.constraintlayout.widget.d_2(-1, -2));
				return frameLayout;
			}
			default: {
				Context context2 = this.handler.context;
				Intrinsics.checkNotNullParameter(context2, "context");
				// Every kind other than 0 and 1 lands here, and each call returns a new layout
				// manager instance.
				return new ControlScrollLinearLayoutManager(1);
			}
		}
	}
}
