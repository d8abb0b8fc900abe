/*
 * Declares the view methods an aspect-ratio helper calls: context, measured size, aspect setters,
 * a superclass onMeasure pass-through, and relayout.
 */
package com.valtefen.aspectratiolayout;

import android.content.Context;

public interface AspectRatioInterface {
    Context getContext();

    int getMeasuredWidth();
    int getMeasuredHeight();
    void setAspect(final float aspect);
    void setAspectType(final int aspectType);
    void superOnMeasure(final int widthMeasureSpec, final int heightMeasureSpec);
    void requestLayout();
}
