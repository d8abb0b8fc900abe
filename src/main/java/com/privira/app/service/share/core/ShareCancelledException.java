/*
 * Marks a cancelled share; ShareCallback.onCancel reports it and ShareResultListener detects it.
 */
package com.privira.app.service.share.core;

/**
 * 分享被取消异常
 */
public final class ShareCancelledException extends Exception {

    private static final long serialVersionUID = 2608151471378101581L;

    public ShareCancelledException() {
    }
}
