/*
 * Round button that shows whether the signed-in user follows a profile and lets them change it. It
 * forwards taps to a FollowClickListener and gets its fragment manager from the presenter.
 * setFollow either hides it or draws one of three states.
 */
package com.privira.app.community.relation;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.view.Gravity;

import com.privira.app.R;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.util.LoginHelper;
import com.privira.app.util.ProfileSession;
import com.privira.app.view.StateButton;

public class FollowView extends StateButton implements FollowViewContract {

    /**
     * Set by the presenter's constructor; checkLogin needs it before the first follow tap.
     */
    FollowPresenter presenter;

    public FollowView(Context context) {
        this(context, null);
    }

    public FollowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FollowView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, R.style.Widget_RoundButton_White);
        setOnClickListener(new FollowClickListener(this));
        setGravity(Gravity.CENTER);
    }


    @Override
    public final void showLoading() {
        // This text stays until a request callback calls setFollow.
        setText("...");
    }

    @Override
    public void setFollow(ProfileEntity profile) {
        // The signed-in user's own profile gets no button.
        if (ProfileSession.INSTANCE.getProfile().equals(profile)) {
            setVisibility(GONE);
        }
        else {
            setVisibility(VISIBLE);
            // Example: a follow time together with a being-followed time shows the mutual label in
            // white; a follow time alone shows the followed label in gray.
            if (profile.getFollowTime() == null) {
                setStyle(R.style.Widget_RoundButton_White);
                setText(R.string.label_follow);
            }
            else if (profile.getBeingFollowedTime() != null) {
                setStyle(R.style.Widget_RoundButton_White);
                setText(R.string.label_follow_each_other);
            }
            else {
                setText(R.string.label_followed);
                setStyle(R.style.Widget_RoundButton_Gray);
            }
        }
    }

    private FragmentManager getFragmentManager() {
        return presenter.getFragmentManager();
    }

    @Override
    public final void checkLogin(Runnable runnable) {
        // Hands the runnable to the login helper together with the presenter's fragment manager.
        LoginHelper.runIfLoggedIn(getFragmentManager(), runnable);
    }

    @Override
    public final void showCancelDialog() {
        // The positive button is handled by FollowDialogClickListener, and cancel only closes the
        // dialog.
        new AlertDialog.Builder(getContext())
                .setTitle(R.string.confirm_cancel_follow)
                .setPositiveButton(R.string.action_ok, new FollowDialogClickListener(this))
                .setNegativeButton(R.string.action_cancel, null)
                .show();
    }

    @Override
    public void setPresenter(FollowPresenter presenter) {
        this.presenter = presenter;
    }
}
