/*
 * Contract for starting a share with given parameters and reporting the outcome through a
 * ShareListener.
 */
package com.privira.app.service.share.core;

import android.content.Context;

public interface ShareExecutor<PARAM> {
    public void execute(Context context, PARAM param, ShareListener<Object> listener);
}
