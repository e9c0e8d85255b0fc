/*
 * Runs a theme search from inside the keyboard: a search field in the suggestion strip takes the
 * keyboard's own keystrokes, and matching themes are fetched over the network and shown in the
 * input view. Typing waits for a pause in input, while a suggestion chip, the search button or the
 * IME search action starts a search at once. Each search goes through startSearch, which cancels
 * the previous call so only the newest response reaches the result callback. setInputView must run
 * first, since it looks up the views and attaches every listener that the other methods rely on.
 */
package com.dramerio.redrawkeyboard.inputmethod.components;

import android.os.CountDownTimer;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.dramerio.redrawkeyboard.R;
import com.dramerio.redrawkeyboard.app.main.OnlineStoreLoader;
import com.dramerio.redrawkeyboard.app.main.store.main.StoreItemInfo;
import com.dramerio.redrawkeyboard.app.main.store.main.StoreListing;
import com.dramerio.redrawkeyboard.app.main.store.themes.search.SearchItem;
import com.dramerio.redrawkeyboard.inputmethod.RedrawInputMethodService;
import com.dramerio.redrawkeyboard.inputmethod.views.RedrawInputView;
import com.dramerio.redrawkeyboard.inputmethod.views.main.RedrawSuggestionStripView;
import com.dramerio.redrawkeyboard.net.ThemeSearchApi;
import com.dramerio.redrawkeyboard.net.responses.ThemeSearchResponse;
import com.dramerio.redrawkeyboard.utils.ContextUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ThemeSearchComponent extends RedrawKeyboardComponent implements TextWatcher, TextView.OnEditorActionListener
{
	private final StartClickListener mStartClickListener = new StartClickListener();
	private final SearchItemClickListener mItemClickListener = new SearchItemClickListener();
	private final ThemeSearchApi mThemeSearchApi = createSearchService();
	/**
	 * Describes the search field to the service and to onCreateInputConnection: no suggestions,
	 * search action, and a fixed package name.
	 */
	private final EditorInfo mSearchFieldEditorInfo = new EditorInfo();

	/**
	 * Holds only the newest call, so it can be cancelled when another search starts.
	 */
	private Call<List<ThemeSearchResponse>> mThemeSearchServiceCall;
	private EditText mSearchField;
	private Toast mToast;
	/**
	 * Debounce timer, replaced on every keystroke once the text reaches 3 characters.
	 */
	private CountDownTimer searchTypingTimer;
	private View searchButton;
	private static final String[] PREDEFINED_SUGGESTIONS = { "Love", "Neon", "Blue", "Butterfly", "Emoji", "Gold", "Glitter",
			"Pink", "3D", "Heart", "Glow", "Water", "Led", "Red", "Skull", "Flower", "Black", "Fire", "Cute", "Electric", "Smoke", "Color", "White", "Rainbow", "Unicorn", "Green" };

	public ThemeSearchComponent(RedrawInputMethodService inputMethodService)
	{
		super(inputMethodService);
		mSearchFieldEditorInfo.inputType = InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS;
		mSearchFieldEditorInfo.actionId = EditorInfo.IME_ACTION_SEARCH;
		mSearchFieldEditorInfo.packageName = "com.redraw.keyboard";
	}

	@Override
	public void setInputView(RedrawInputView inputView)
	{
		super.setInputView(inputView);

		// isEnabled parses a constant, so this setup runs on every call.
		if (isEnabled())
		{

			inputView.getSuggestionStripView().setSearchClickListener(mStartClickListener);

			mSearchField = (EditText) getService().getKeyboardSwitcher().getSuggestionStripView().findViewById(
					R.id.theme_search_field);
			mSearchField.addTextChangedListener(this);
			mSearchField.setOnEditorActionListener(this);

			View hideButton = getService().getKeyboardSwitcher().getSuggestionStripView().findViewById(
					R.id.theme_search_back_button);
			searchButton = getService().getKeyboardSwitcher().getSuggestionStripView().findViewById(R.id.theme_search_button);
			if (searchButton != null)
			{
				searchButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						startSearch(mSearchField.getText().toString());
					}
				});
			}

			if (hideButton != null)
			{
				hideButton.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{
						// Clears the alternative connection first so keys go back to the host
						// editor, then restores the alphabet keyboard and hides the search strip.
						getService().setAlternativeInputConnection(null, null);
						getService().getKeyboardSwitcher().setAlphabetKeyboard();
						getService().getKeyboardSwitcher().getSuggestionStripView().hideThemeSearchLayout();
					}
				});
			}

			// Built once and reused on every focus change, so the begin and end batch-edit calls
			// below always pair on the same connection.
			final BaseInputConnection inputConnection = (BaseInputConnection) mSearchField
					.onCreateInputConnection(mSearchFieldEditorInfo);

			inputView.setSearchItemClickListener(mItemClickListener);
			inputView.updateThemeSearchSuggestions(PREDEFINED_SUGGESTIONS);

			mSearchField.setOnFocusChangeListener(new View.OnFocusChangeListener()
			{
				@Override
				public void onFocusChange(View v, boolean hasFocus)
				{
					// While the field has focus, the service sends key input into this connection
					// instead of the host app's editor.
					if (hasFocus)
					{
						inputConnection.beginBatchEdit();
						getService().setAlternativeInputConnection(inputConnection, mSearchFieldEditorInfo);
					}
					else
					{
						inputConnection.endBatchEdit();
						getService().setAlternativeInputConnection(null, null);
					}
				}
			});
		}
	}

	private void showDefaultSearch()
	{
		// If there is no trending listing, nothing is updated and any results already shown stay
		// on screen.
		StoreListing recommended = OnlineStoreLoader.getInstance().getTrending();

		List<SearchItem> searchItems = new ArrayList<>();
		if (recommended != null && recommended.items != null)
		{
			for (StoreItemInfo item : recommended.items)
			{
				SearchItem searchItem = new SearchItem();
				searchItem.setName(item.name);
				searchItem.setPackageName(item.package_name);
				searchItem.setLowQualityPreview(item.lowResImagePreview.toString());
				searchItems.add(searchItem);
			}

			getService().getKeyboardSwitcher().getInputView().getThemeSearchResultsRootView().setVisibility(View.VISIBLE);
			getService().getKeyboardSwitcher().getInputView().updateThemeSearchItems(searchItems);
		}
	}

	private void startSearch(String query)
	{
		// An empty query does nothing, so the progress wheel is only shown when a request is
		// really sent.
		if (!TextUtils.isEmpty(query))
		{
			if (mThemeSearchServiceCall != null)
			{
				// A cancelled call still reaches the callback, which returns early on isCanceled
				// and leaves the wheel to the newer call.
				mThemeSearchServiceCall.cancel();
			}

			mThemeSearchServiceCall = mThemeSearchApi.getNews(query);
			mThemeSearchServiceCall.enqueue(new ThemeSearchServiceResultCallback());
			setProgressWheelVisible(true);
		}
	}

	private void onEnterThemeSearchMode()
	{
		// Returns early unless onShowThemeSearchKeyboard has already made the search layout
		// visible.
		if (!getService().getKeyboardSwitcher().getSuggestionStripView().isThemeSearchVisible())
		{
			return;
		}

		if (mSearchField == null)
		{
			return;
		}

		mSearchField.requestFocus();
		// Clearing the text fires onTextChanged with length 0, which cancels any pending timed
		// search and hides the search button.
		mSearchField.setText("");
		showDefaultSearch();
	}

	private boolean isEnabled()
	{
		return Boolean.parseBoolean("true");
	}

	private void showToast(int textResId, int length)
	{
		// Cancels a visible toast so a new message replaces it instead of queuing behind it.
		if (mToast != null && mToast.getView() != null && mToast.getView().isShown())
		{
			mToast.cancel();
		}

		mToast = Toast.makeText(getContext(), textResId, length);
		mToast.show();
	}

	private void setProgressWheelVisible(boolean visible)
	{
		// The progress wheel and the search button take turns in the same strip: exactly one of
		// them is visible.
		getService().getKeyboardSwitcher().getSuggestionStripView().findViewById(R.id.theme_search_progress_wheel).setVisibility(
				visible ? View.VISIBLE : View.GONE);
		getService().getKeyboardSwitcher().getSuggestionStripView().findViewById(R.id.theme_search_button).setVisibility(
				visible ? View.GONE : View.VISIBLE);
	}

	@Override
	public void afterTextChanged(Editable s)
	{

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after)
	{

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// The text is captured now, so the timer searches what was typed when it started. For
		// example, typing "neo" and then "neon" within 500 ms cancels the first timer, and only
		// "neon" is sent.
		final String query = mSearchField.getText().toString();

		// Below 3 characters, any pending search is dropped and the trending list is shown
		// instead.
		if (s.length() >= 3)
		{
			if (searchTypingTimer != null)
			{
				searchTypingTimer.cancel();
			}
			// Search only once typing has paused for half a second
			searchTypingTimer = new CountDownTimer(500, 500)
			{
				@Override
				public void onTick(long millisUntilFinished)
				{

				}

				@Override
				public void onFinish()
				{
					startSearch(query);
				}
			};

			searchTypingTimer.start();
		}
		else
		{
			if (searchTypingTimer != null)
			{
				searchTypingTimer.cancel();
				searchTypingTimer = null;
			}

			showDefaultSearch();
		}

		// INVISIBLE rather than GONE keeps the button's space in the layout while the query is
		// short.
		searchButton.setVisibility(s.length() >= 3 ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		// Returns false for other actions or short text, so the field's default handling still
		// applies.
		if (actionId == EditorInfo.IME_ACTION_SEARCH)
		{
			if (v.getText().toString().length() >= 3)
			{
				startSearch(v.getText().toString());
				return true;
			}
		}

		return false;
	}

	private class StartClickListener implements RedrawSuggestionStripView.SearchClickListener
	{
		@Override
		public void onSearchClick()
		{
			// Without a network connection, search mode is never entered and only a toast appears.
			if (!ContextUtils.isNetworkAvailable(getContext()))
			{
				showToast(R.string.giphy_no_internet_error, Toast.LENGTH_LONG);
			}
			else
			{
				// Shows the search keyboard first, because onEnterThemeSearchMode only proceeds
				// once the search layout is visible.
				getService().getKeyboardSwitcher().onShowThemeSearchKeyboard();
				onEnterThemeSearchMode();
			}
		}
	}

	private class ThemeSearchServiceResultCallback implements Callback<List<ThemeSearchResponse>>
	{
		@Override
		public void onResponse(@NonNull Call<List<ThemeSearchResponse>> call, @NonNull Response<List<ThemeSearchResponse>> response)
		{
			if (call.isCanceled())
			{
				return;
			}

			setProgressWheelVisible(false);

			if (response.isSuccessful())
			{
				// An empty result list gives a toast and leaves the previous results on screen.
				if (response.body().isEmpty())
				{
					showToast(R.string.no_themes_found, Toast.LENGTH_LONG);
				}
				else
				{
					// If the input view is gone, for example after the keyboard was hidden, the
					// results are dropped.
					if (getService().getKeyboardSwitcher().getInputView() != null)
					{
						getService().getKeyboardSwitcher().getInputView().getThemeSearchResultsRootView().setVisibility(View.VISIBLE);
						getService().getKeyboardSwitcher().getInputView().updateThemeSearchResponse(response.body());
					}
				}
			}
			else
			{
				showErrorToast();
			}
		}

		@Override
		public void onFailure(@NonNull Call<List<ThemeSearchResponse>> call, @NonNull Throwable t)
		{
			if (call.isCanceled())
			{
				return;
			}

			setProgressWheelVisible(false);
			showErrorToast();
		}

		private void showErrorToast()
		{
			// HTTP errors and network failures show the same no-internet message.
			showToast(R.string.giphy_no_internet_error, Toast.LENGTH_LONG);
		}
	}

	private class SearchItemClickListener implements RedrawInputView.ThemeSearchListener
	{
		@Override
		public void onSuggestionClick(String suggestion)
		{
			// Chips skip the 3-character minimum; startSearch only rejects empty text, so "3D" is
			// still searched.
			startSearch(suggestion);
		}
	}

	private ThemeSearchApi createSearchService()
	{
		// Built once, when the field is initialised; Gson turns the response body into
		// ThemeSearchResponse objects.
		return new Retrofit.Builder().baseUrl("http://theme-search.example/").addConverterFactory(
				GsonConverterFactory.create()).build().create(ThemeSearchApi.class);
	}
}
