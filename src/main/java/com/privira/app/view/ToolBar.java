/*
 * Replaces the support Toolbar's built-in title with its own single-line TextView, ellipsized at
 * the end and added as a centred child. setTitle always hands null to the superclass and keeps the
 * text in title and in that label. getTitle reports the superclass title when one exists and
 * otherwise that field. Text colour and appearance go to both the superclass and the label.
 */
package com.privira.app.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.support.v7.widget.TintTypedArray;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.privira.app.R;

/**
 * Description: Add a textView with "Title" content to the toolbar.
 */
public class ToolBar extends Toolbar {

    private TextView titleView;
    private int titleTextAppearance;
    private int titleTextColor;
    private CharSequence title;
    private LayoutParams titleLayoutParams;

    public ToolBar(Context context) {
        super(context);
        initTitleView(context, null, 0);
    }

    public ToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTitleView(context, attrs, R.attr.toolbarStyle);
    }

    public ToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTitleView(context, attrs, defStyleAttr);
    }

    /**
     * Only the title text appearance is read from the Toolbar attributes; the colour comes solely
     * from setTitleTextColor.
     */
    private void initTitleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        final TintTypedArray a = TintTypedArray.obtainStyledAttributes(getContext(), attrs,
                R.styleable.Toolbar, defStyleAttr, 0);
        titleTextAppearance = a.getResourceId(R.styleable.Toolbar_titleTextAppearance, 0);
        a.recycle();

        titleView = new TextView(getContext());
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        if (titleTextAppearance != 0) {
            titleView.setTextAppearance(context, titleTextAppearance);
        }
        // title and titleTextColor have no initializers, so if setTitle or setTitleTextColor ran
        // in the superclass constructor while titleView was still null, the stored values survive
        // and are applied here.
        if (titleTextColor != 0) {
            titleView.setTextColor(titleTextColor);
        }

        titleLayoutParams = generateDefaultLayoutParams();
        titleLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        addView(titleView, titleLayoutParams);

        if (title != null) {
            titleView.setText(title);
        } else {
            super.setTitle(null);// to set super title filed as null
        }
    }

    public LayoutParams getTitleLayoutParams() {
        return titleLayoutParams;
    }

    @Override public void setTitle(CharSequence title) {
        super.setTitle(null); //disable super setTitle
        this.title = title;
        if (titleView != null) {
            // An appearance or colour of 0 counts as unset and leaves the label unchanged, so a
            // colour value of 0 is never applied here.
            if (titleTextAppearance != 0) {
                titleView.setTextAppearance(getContext(), titleTextAppearance);
            }
            if (titleTextColor != 0) {
                titleView.setTextColor(titleTextColor);
            }
            titleView.setText(title);
        }
    }

    @Override public CharSequence getTitle() {
        CharSequence superTitle = super.getTitle();
        if (superTitle == null) {//super field title is from toolbar attr or null
            superTitle = title;
        }
        return superTitle;
    }

    @Override public void setTitleTextColor(int color) {
        super.setTitleTextColor(color);
        // Recording the colour lets later setTitle calls reapply it to the label.
        titleTextColor = color;
        if (titleView != null) {
            titleView.setTextColor(color);
        }
    }

    @Override public void setTitleTextAppearance(Context context, @StyleRes int resId) {
        super.setTitleTextAppearance(context, resId);
        titleTextAppearance = resId;
        if (titleView != null) {
            titleView.setTextAppearance(context, resId);
        }
    }

    public TextView getTitleTextView() {
        return titleView;
    }

}
