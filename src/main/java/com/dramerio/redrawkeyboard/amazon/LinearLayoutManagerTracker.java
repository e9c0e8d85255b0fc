/*
 * Reports each adapter position of a RecyclerView that becomes visible for the first time, by
 * polling the LinearLayoutManager every 300 ms and calling onNewAdapterItemIsVisible once per
 * newly seen position. The constructor and onResume start the polling, and onPause stops it. On
 * stop, the seen positions are saved to SharedPreferences under keys ending in getUniqueHash(). On
 * start, they are restored if they were saved under 300 seconds ago, so a short pause does not
 * report the same items again.
 */
package com.dramerio.redrawkeyboard.amazon;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public abstract class LinearLayoutManagerTracker {

  /**
   * Used only when the context is not an Activity; an Activity's own preferences are used
   * otherwise.
   */
  protected static final String SHARED_PREF_FILE = "llmt";
  private static final String ITEMSLIST = "viewedItem";
  private static final String ITEMSTIME = "viewedTime";
  public static final String _TAG = "GridLayoutFragment";

  protected LinearLayoutManager mLinearLayoutManager;

  /** Private fields */
  private Handler mTimerHandler = new Handler();
  private ArrayList<String> mViewedItems;
  private Context mContext;
  /**
   * The visible range seen on the previous tick; both start at 0.
   */
  private int firstVisibleItem = 0, lastVisibleItem = 0;
  private Timer mTimer1;
  private TimerTask mTt1;
  private SharedPreferences mSharedPref;

  /**
   * Polling starts right away, so getUniqueHash() must already work when a subclass is
   * constructed.
   */
  public LinearLayoutManagerTracker(Context c, LinearLayoutManager mLinearLayoutManager) {
    mContext = c;
    this.mLinearLayoutManager = mLinearLayoutManager;
    startTimer();
  }

  public void onResume() {
    startTimer();
  }

  public void onPause() {
    stopTimer();
  }

  /**
   * Saves only when at least one position was seen; a second call finds mTimer1 null and only
   * logs.
   */
  private void stopTimer() {
    if (mTimer1 != null) {
      mTimer1.cancel();
      mTimer1.purge();
      mTimer1 = null;
      if (mViewedItems.size() > 0) {
        SharedPreferences.Editor mEditor = mSharedPref.edit();
        Gson gson = new Gson();
        mEditor.putString(ITEMSLIST + getUniqueHash(), gson.toJson(mViewedItems));
        // Stored in seconds, matching the age check in startTimer.
        mEditor.putLong(ITEMSTIME + getUniqueHash(), System.currentTimeMillis() / 1000L);
        mEditor.commit();
      }
    }
    Log.d(_TAG, "stop Timer " + getUniqueHash());
  }

  private void startTimer() {
    // Makes repeated onResume calls a no-op while a timer is running.
    if (mContext == null || mTimer1 != null) return;
    if (mContext instanceof Activity) {
      mSharedPref = ((Activity) mContext).getPreferences(Context.MODE_PRIVATE);
    } else {
      mSharedPref = mContext.getSharedPreferences(SHARED_PREF_FILE, Context.MODE_PRIVATE);
    }
    String jsonString = mSharedPref.getString(ITEMSLIST + getUniqueHash(), null);
    // A missing timestamp reads as 0, so the age is huge and a fresh list is used.
    Long storedTime = mSharedPref.getLong(ITEMSTIME + getUniqueHash(), 0);

    // Do not use it if its more than 5 minutes old.
    Long now = System.currentTimeMillis() / 1000L;
    long secondDiff = now - storedTime;
    if (jsonString != null && secondDiff < 300) {
      Gson gson = new Gson();
      Type type = new TypeToken<ArrayList<String>>() {}.getType();
      mViewedItems = gson.fromJson(jsonString, type);
    } else {
      Log.d(_TAG, "No stored elements for " + getUniqueHash());
      mViewedItems = new ArrayList<>();
    }
    Log.d(_TAG, "started Timer " + getUniqueHash());
    mTimer1 = new Timer();
    mTt1 = new TimerTask() {
      @Override
      public void run() {
        // Posting to the Handler runs the check on the looper of the thread that built the
        // tracker, not on the Timer thread.
        mTimerHandler.post(new Runnable() {
          @Override
          public void run() {
            if (mLinearLayoutManager != null) {
              int x = mLinearLayoutManager.findFirstVisibleItemPosition();
              int y = mLinearLayoutManager.findLastVisibleItemPosition();
              int iter = 0, iterEnd = 0;
              // Example: the previous range was 0..6 and now x=0, y=6; x lies in 0..6, so
              // positions 0 to 6 are checked. On the very first tick, both bounds are 0, so
              // iterEnd is 0 and nothing is added yet.
              if (x >= firstVisibleItem && x <= lastVisibleItem) {
                //We have moved down, we just need to add whatever is on the bottom part.
                iter = x;
                iterEnd = lastVisibleItem;
              } else if (y >= firstVisibleItem && y <= lastVisibleItem) {
                // we have moved up, we just need to sync whatever is on the top part.
                iter = firstVisibleItem;
                iterEnd = y;
              }

              // Skips a negative start (RecyclerView.NO_POSITION is -1) and any range ending at 0.
              if (iter >= 0 && iterEnd > 0) {
                for (int i = iter; i <= iterEnd; i++) {
                  if (!mViewedItems.contains(i + "")) {
                    mViewedItems.add(i + "");
                    onNewAdapterItemIsVisible(i);
                  }
                }
              }
              // The new range is kept on every tick, even when nothing was added.
              firstVisibleItem = x;
              lastVisibleItem = y;
            }
          }
        });
      }
    };
    // First run after 50 ms, then every 300 ms.
    mTimer1.schedule(mTt1, 50, 300);
  }

  protected abstract void onNewAdapterItemIsVisible(int index);

  protected abstract String getUniqueHash();
}
