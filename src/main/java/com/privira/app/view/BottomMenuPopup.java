/*
 * Full-screen popup menu whose bottom panel slides up when shown and slides down before the window
 * closes. Clicks on the two item views go to the public item listeners, while the cancel view and
 * the backdrop view both close the popup. Closing happens in two steps. The overridden dismiss
 * only starts the slide-out and hands a BottomMenuDismissListener to that animation.
 * callSuperDismiss is the package-level route to the PopupWindow dismissal that the override
 * hides.
 */
package com.privira.app.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.util.SlideAnimations;

public final class BottomMenuPopup extends PopupWindow implements View.OnClickListener {

    public Context context;
    private View bottomLayout;
    public TextView item1View;
    public TextView item2View;
    public View.OnClickListener item1Listener;
    public View.OnClickListener item2Listener;

    /**
     * Static bridge so other classes in this package can close the window for real, skipping the
     * animated override of dismiss.
     */
    static void callSuperDismiss(BottomMenuPopup popup) {
        popup.superDismiss();
    }

    public BottomMenuPopup(Context context) {
        this.context = context;
        View contentView = View.inflate(this.context, R.layout.pop_bottom_menu, null);
        setContentView(contentView);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.MATCH_PARENT);
        // 动画效果 从底部弹起
        bottomLayout = contentView.findViewById(R.id.bottom_layout);
        // The casts require these two ids to be TextViews in the layout. Callers set their text
        // and item listeners through the public fields.
        item1View = (TextView) contentView.findViewById(R.id.bottomItemMenu1);
        item2View = (TextView) contentView.findViewById(R.id.bottomItemMenu2);
        item1View.setOnClickListener(this);
        item2View.setOnClickListener(this);
        contentView.findViewById(R.id.cancel).setOnClickListener(this);
        contentView.findViewById(R.id.pop__alpha).setOnClickListener(this);
    }

    @Override
    public final void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // The slide-up is attached after the window is shown, so the bottom panel animates in as
        // it becomes visible.
        bottomLayout.setAnimation(SlideAnimations.createSlideUpIn());
        bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public final void dismiss() {
        // Only the panel is hidden here, playing the slide-down. The window stays open until the
        // attached listener ends it, so this returns before the popup is gone.
        TranslateAnimation animOut = SlideAnimations.createSlideDownOut();
        bottomLayout.setAnimation(animOut);
        animOut.setAnimationListener(new BottomMenuDismissListener(this));
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.bottomItemMenu1:
                // Item listeners are optional. A click with none set does nothing and leaves the
                // popup open.
                if (item1Listener != null) {
                    item1Listener.onClick(v);
                }
                break;
            case R.id.bottomItemMenu2:
                if (item2Listener != null) {
                    item2Listener.onClick(v);
                }
                break;
            // No break here: cancel falls through to the backdrop case, so both run the animated
            // dismiss.
            case R.id.cancel:

            case R.id.pop__alpha:
                dismiss();
                break;
            default:
                break;
        }
    }

    /**
     * Runs PopupWindow's own dismiss, which callers of the public dismiss no longer reach.
     */
    private void superDismiss() {
        super.dismiss();
    }
}
