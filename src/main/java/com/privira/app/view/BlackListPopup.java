/*
 * Full-screen popup that slides a bottom panel with share, add-to-blacklist and cancel actions up
 * from the screen edge. Showing starts the slide-up on the panel. Dismissing plays the slide-down
 * and leaves the real window close to an animation listener, while dismissPopup and superDismiss
 * reach PopupWindow's own dismiss. Share and blacklist taps go to the public listener fields,
 * which callers set after construction.
 */
package com.privira.app.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.util.SlideAnimations;

public final class BlackListPopup extends PopupWindow implements View.OnClickListener {

    public Context context;

    private View bottomLayout;
    public TextView shareView;
    public TextView addBlackListView;

    public View.OnClickListener shareListener;
    public View.OnClickListener addBlackListListener;

    // Closes the window without the slide-out animation.
    static void dismissPopup(BlackListPopup popup) {
        popup.superDismiss();
    }

    public BlackListPopup(Context context) {
        this.context = context;
        View view = View.inflate(this.context, R.layout.pop_profile_black_list, null);
        setContentView(view);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);
        // The window covers the whole parent, and the pop__alpha view behind the panel works as a
        // tap-to-close backdrop.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        bottomLayout = view.findViewById(R.id.bottom_layout);
        addBlackListView = (TextView) view.findViewById(R.id.add_black_list);
        addBlackListView.setOnClickListener(this);
        shareView = (TextView) view.findViewById(R.id.action_share_profile);

        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.pop__alpha).setOnClickListener(this);
        shareView.setOnClickListener(this);
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        bottomLayout.setAnimation(SlideAnimations.createSlideUpIn());
        bottomLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void dismiss() {
        // The animation is attached before the panel goes GONE so that the visibility change plays
        // the slide-down. super.dismiss is not called here, so the window stays shown after the
        // panel slides out unless the attached listener closes it.
        TranslateAnimation animation = SlideAnimations.createSlideDownOut();
        bottomLayout.setAnimation(animation);
        animation.setAnimationListener(new BlackListDismissListener(this));
        bottomLayout.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pop__alpha:
            case R.id.cancel:
                dismiss();
                break;
            case R.id.action_share_profile:
                // Both action listeners are optional: a null field makes the tap do nothing, and
                // neither action closes the popup by itself.
                if (null != shareListener) {
                    shareListener.onClick(v);
                }
                break;
            case R.id.add_black_list:
                if (null != addBlackListListener) {
                    addBlackListListener.onClick(v);
                }
                break;
        }
    }

    private void superDismiss() {
        super.dismiss();
    }
}
