/*
 * Base for background tasks that share a MultiHolder; when a session is attached, the main-thread
 * result handler clears its currentTask and calls its startNext.
 */
package app.async;

import android.os.AsyncTask;

import app.core2.MultiHolder;

import com.qualeren.sdk.internal.framework.database.FilterWordDao;

public abstract class BaseAsyncTask extends AsyncTask {
    public FilterWordDao session;
    public final MultiHolder state;

    public BaseAsyncTask(MultiHolder multiHolder) {
        this.state = multiHolder;
    }

    public void onResult(String str) {
        FilterWordDao filterWordDao = this.session;
        if (filterWordDao != null) {
            filterWordDao.currentTask = null;
            filterWordDao.startNext();
        }
    }

    @Override
    public void onPostExecute(Object obj) {
        onResult((String) obj);
    }
}
