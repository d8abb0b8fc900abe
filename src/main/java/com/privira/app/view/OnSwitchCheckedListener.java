/*
 * Notified with the SwitchView and its new checked state after a change.
 */
package com.privira.app.view;

public interface OnSwitchCheckedListener {

    void onCheckedChanged(SwitchView view, boolean isChecked);
}
