/*
 * Callback run when the user cancels a progress dialog.
 */
package com.privira.app.errors;

public interface CancelListener {
    void onCancelled();
}
