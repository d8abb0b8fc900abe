/*
 * Gives callers the View that stands for one tab item.
 */
package com.privira.app.view.tab;

import android.view.View;

public interface TabItem {

    View getTabItemView();
}
