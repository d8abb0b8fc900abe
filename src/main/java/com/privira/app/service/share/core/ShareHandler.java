/*
 * Declares a share handler with a step that takes a context and a step that starts sharing and
 * reports a ShareResult.
 */
package com.privira.app.service.share.core;

import android.content.Context;

import com.privira.app.service.share.ShareResult;

/**
 * 分享处理器接口
 */
public interface ShareHandler {

    void prepare(Context context);

    /**
     * 执行分享
     */
    void startShare(Context context, ShareListener<ShareResult> listener);
}
