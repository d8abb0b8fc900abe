package com.privira.app.service.misc;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Shows one message, given as a string resource (with format arguments) or as text, for whatever
 * failure it is registered for. Subclasses say which context shows it.
 */
public abstract class ErrorHandler implements NetworkErrorListener, ConversionErrorListener,
        HttpErrorListener, UnexpectedErrorListener, ServiceCallback {

    private final int resId;

    private final Object[] objects;

    private final String errorMessage;

    public ErrorHandler(int resId, Object... objects) {
        this.resId = resId;
        this.objects = objects;
        this.errorMessage = null;
    }

    public ErrorHandler(String errorMessage) {
        this.resId = 0;
        this.objects = null;
        this.errorMessage = errorMessage;
    }

    public abstract Context getContext();

    @Override
    public void onNetworkError(RetrofitCallException exception) {
        handleError(exception);
    }

    @Override
    public void onConversionError(RetrofitCallException exception) {
        handleError(exception);
    }

    @Override
    public boolean onHttpError(RetrofitCallException exception) {
        handleError(exception);
        return true;
    }

    @Override
    public void onUnexpectedError(RetrofitCallException exception) {
        handleError(exception);
    }

    @Override
    public boolean handle() {
        handleError(null);
        return true;
    }

    protected void handleError(RetrofitCallException exception) {
        showError(exception);
    }

    /**
     * Toasts the message; nothing is shown without a context (a detached fragment) or with an
     * empty message.
     */
    protected void showError(RetrofitCallException exception) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        String message = errorMessage != null ? errorMessage : context.getString(resId, objects);
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
