/*
 * On any received broadcast, reads the current network availability, logs it and posts it as a
 * BooleanEvent; the intent's contents are not read.
 */
package com.privira.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.privira.app.event.BooleanEvent;
import com.privira.app.util.NetworkState;

public class ConnectivityReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent)
    {
        boolean available = NetworkState.INSTANCE.isNetworkAvailable();
        Log.i("ConnectivityReceiver", "onReceive: networkAvailable: " + available);
        BooleanEvent.post(available);
    }
}
