/*
 * Base callback for list requests. Success and failure both stop the loader's refresh indicator
 * when a loader exists, then set the empty state: true after success, false after failure.
 */
package com.privira.app.activity;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.foundation.ActivityErrorCallback;

public abstract class RecyclerListCallback<T> extends ActivityErrorCallback<T> {

    final RecyclerListActivity listActivity;

    public RecyclerListCallback(RecyclerListActivity activity) {
        super(activity);
        this.listActivity = activity;
    }

    @Override
    public void onRequestSuccess(T result) {
        // The loader may be null, so both paths check it before calling stopRefreshing.
        if (listActivity.loader != null) {
            listActivity.loader.stopRefreshing();
        }
        listActivity.setEmptyState(true);
    }

    @Override
    public void onRequestFailure(SpiceException exception) {
        super.onRequestFailure(exception);
        if (listActivity.loader != null) {
            listActivity.loader.stopRefreshing();
        }

        if (exception != null) {
            exception.getMessage();
        }
        listActivity.setEmptyState(false);
    }
}
