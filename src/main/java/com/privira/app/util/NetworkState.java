package com.privira.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * App 中使用前需设置 NetworkState.INSTANCE.context = context;
 */
public enum NetworkState {

    INSTANCE;

    public Context context;

    /**
     * 检查网络是否正常连接
     */
    public final boolean isNetworkAvailable() {
        // The context must be set beforehand. Only an active network that is connected counts.
        ConnectivityManager connectivityManager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (null == connectivityManager) {
            return false;
        }

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        return null != networkInfo && networkInfo.isConnected();
    }
}
