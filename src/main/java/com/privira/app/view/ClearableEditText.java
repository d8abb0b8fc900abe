package com.privira.app.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.widget.EditText;

import com.privira.app.R;

/**
 * An EditText with a clear icon at its right end: the icon shows while the field has focus and
 * text, and a tap on it empties the field.
 */
public class ClearableEditText extends EditText {

    Drawable clearDrawable;
    int clearIconWidth;
    int clearIconPadding;
    OnFocusChangeListener userFocusListener;

    public ClearableEditText(Context context) {
        super(context);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // a right drawable set in the layout is the clear icon, else the default one
        clearDrawable = getCompoundDrawables()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_edit_clear);
        }
        clearIconWidth = clearDrawable.getIntrinsicWidth();
        clearIconPadding = getCompoundDrawablePadding();
        clearDrawable.setBounds(0, 0, clearIconWidth, clearDrawable.getIntrinsicHeight());
        super.setOnFocusChangeListener(new ClearableEditTextFocusListener(this));
        setOnTouchListener(new ClearTouchListener(this));
        addTextChangedListener(new ClearTextWatcher(this));
        hideClearIcon();
        post(new ClearableEditTextPaddingRunnable(this));
    }

    /**
     * The listener is told of focus changes before the clear icon is updated.
     */
    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener listener) {
        userFocusListener = listener;
    }

    final void updateClearIcon() {
        if (hasFocus()) {
            showClearIcon();
        } else {
            hideClearIcon();
        }
    }

    /**
     * Shows the icon, if there is text to clear.
     */
    final void showClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], length() > 0 ? clearDrawable : null, drawables[3]);
    }

    final void hideClearIcon() {
        Drawable[] drawables = getCompoundDrawables();
        setCompoundDrawables(drawables[0], drawables[1], null, drawables[3]);
    }

    /**
     * Called after the icon emptied the field.
     */
    void onClear() {
        hideClearIcon();
    }
}
