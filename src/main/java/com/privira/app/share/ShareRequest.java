/*
 * Turns an asynchronous platform share into a blocking RoboSpice request. loadDataFromNetwork
 * calls send with a ContentSharingListener, then waits on this request's monitor. The listener
 * stores FINISHED or the failure in mState and calls notifyShareStateChanged to wake the waiting
 * thread.
 */
package com.privira.app.share;

import android.content.Context;
import android.support.annotation.NonNull;

import com.privira.app.share.base.OpenPlatformRequest;
import com.privira.app.share.base.OpenPlatformRequestListener;
import com.privira.app.share.base.SharePlatform;

public class ShareRequest<T> extends OpenPlatformRequest<Object> {

    /**
     * Identity sentinel compared with ==, so only this exact object marks success.
     */
    public static final Object FINISHED = new Object();

    private static final int MAX_POLLING_CYCLES = 5;
    private static final int POLLING_INTERVAL = 1000;  // in milliseconds

    private final SharePlatform<T> mPlatform;
    private final T mObject;

    private Context mContext;
    private Object mState = null;
    private int mPollingCycleCount = 0;

    public ShareRequest(SharePlatform<T> platform, @NonNull T object) {
        super(Object.class);
        mPlatform = platform;
        mObject = object;
    }

    @Override
    public Object loadDataFromNetwork() throws Exception {

        mPlatform.send(mContext, mObject, new ContentSharingListener());

        synchronized (this) {
            // Post-increment allows counts 0 to 4, giving at most five waits of POLLING_INTERVAL,
            // about five seconds. mState is checked after every wait, so a result stored before
            // the wait begins is still seen, at most one interval later. A stored exception is
            // rethrown so that RoboSpice reports the failure.
            while (!isCancelled() && mPollingCycleCount++ < MAX_POLLING_CYCLES) {
                wait(POLLING_INTERVAL);
                //noinspection ObjectEquality
                if (mState == FINISHED) {
                    break;
                } else if (mState instanceof Exception) {
                    throw (Exception) mState;
                } // else keep waiting.
            }
        }
        return FINISHED;
    }

    @Override
    public void setContext(Context context) {
        mContext = context;
    }

    public void notifyShareStateChanged() {
        synchronized (this) {
            notifyAll();
        }
    }

    private class ContentSharingListener implements OpenPlatformRequestListener<Object> {

        @Override
        public void onRequestSuccess(Object o) {
            mState = FINISHED;
            notifyShareStateChanged();
        }

        @Override
        public void onRequestFailure(Exception e) {
            mState = e;
            notifyShareStateChanged();
        }
    }
}
