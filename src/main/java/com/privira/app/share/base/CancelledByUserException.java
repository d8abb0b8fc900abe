/*
 * Checked exception marking a share the user cancelled; ShareSDKEventAdapter raises it from
 * onCancel, and the dialog matches it as a failure cause to show the cancelled message.
 */
package com.privira.app.share.base;

public class CancelledByUserException extends Exception {
    private static final long serialVersionUID = 2608151471378101581L;

    public CancelledByUserException() {
    }

    public CancelledByUserException(String detailMessage) {
        super(detailMessage);
    }

    public CancelledByUserException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public CancelledByUserException(Throwable throwable) {
        super(throwable);
    }
}
