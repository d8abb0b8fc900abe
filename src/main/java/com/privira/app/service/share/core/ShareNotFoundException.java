/*
 * Unchecked exception that ShareTarget throws when the SDK has no platform for a name.
 */
package com.privira.app.service.share.core;

/**
 * 当找不到某个分享平台时的异常
 */
public final class ShareNotFoundException extends RuntimeException {

    public ShareNotFoundException(String spec) {
        super("Cannot find `" + spec + "` in platform registry.");
    }
}
