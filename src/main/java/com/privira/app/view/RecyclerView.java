/*
 * Subclasses the support library's RecyclerView with only its three constructors, each passing
 * straight to the superclass, so it behaves as the library widget does.
 */
package com.privira.app.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's RecyclerView, used where layouts name com.privira.app.view.RecyclerView.
 */
public class RecyclerView extends android.support.v7.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
