/*
 * Lets the user bind or unbind one login method, chosen by the mType extra: phone for 1, WeChat
 * for 2, Weibo for 3. setupView runs after views are injected. It builds the matching
 * AccountActionBase, marks it bound from the user entity and makes it the delegate of the
 * AccountActionController. Button listeners then drive the controller through onActionButton.
 * updateBindingState redraws the icon, status and buttons from the bound flag, and a RESULT_OK
 * from a started activity reloads the user with a UserRequest.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.entity.OauthEntity;
import com.privira.app.entity.UserEntity;
import com.privira.app.foundation.BaseImmersiveActivity;
import com.privira.app.binding.AccountActionBase;
import com.privira.app.binding.AccountActionController;
import com.privira.app.binding.PhoneBindAction;
import com.privira.app.binding.WechatBindAction;
import com.privira.app.binding.WeiboBindAction;
import com.privira.app.service.account.UserRequest;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * AndroidAnnotations generates BindAccountActivity_, which injects the extras and views and calls
 * setupView. createIntent launches that subclass.
 */
@EActivity
public class BindAccountActivity extends BaseImmersiveActivity {

    /**
     * Created in onCreate before the layout is set, so it exists by the time setupView assigns its
     * delegate.
     */
    AccountActionController presenter;
    private AccountActionBase bindController;

    @ViewById
    ImageView imageView;
    @ViewById
    TextView textViewStatus;
    @ViewById
    Button buttonAction;
    @ViewById
    Button buttonAction2;

    @Extra
    UserEntity mUserEntity;
    @Extra
    int mType;
    /**
     * Set on the first pause and never cleared, so every later resume dismisses the progress shown
     * by bindController.
     */
    private boolean paused;

    static void onActionButton(BindAccountActivity activity) {
        // When unchecked, the presenter is started. Otherwise the login methods are counted: one
        // for a non-empty phone number plus one per oauth entry. For example, a phone plus a
        // WeChat oauth gives 2, which takes the onDestroy branch, while a lone WeChat oauth gives
        // 1, which takes onStop.
        if (!activity.presenter.isChecked()) {
            activity.presenter.onStart();
        } else if ((TextUtils.isEmpty(activity.mUserEntity.phoneNum()) ? 0 : 1)
                + activity.mUserEntity.getOauth().size() > 1) {
            // Unbinding is only allowed while another login method remains
            activity.presenter.onDestroy();
        } else {
            activity.presenter.onStop();
        }
    }

    static void refreshBindingState(BindAccountActivity activity) {
        activity.updateBindingState();
    }

    /**
     * Extras are set through the generated builder, so their keys match what BindAccountActivity_
     * reads back.
     */
    public static Intent createIntent(Context context, UserEntity user, int bindType) {
        return BindAccountActivity_.builder(context).userEntity(user).type(bindType).get();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new AccountActionController(this, getSpiceManager(), getOpenPlatformSpiceManager());
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            bindController.dismissProgress();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @AfterViews
    protected final void setupView() {
        // setupView expects mType to be 1, 2 or 3; any other value leaves drawableId at 0 and
        // bindController null.
        int drawableId = 0;
        switch (mType) {
            case 1:
                PhoneBindAction phoneBindFragment = new PhoneBindAction(this, getSpiceManager(), getOpenPlatformSpiceManager());
                phoneBindFragment.phoneText = mUserEntity.getPhoneNumber();
                phoneBindFragment.phoneCode = mUserEntity.getPhoneZone();
                // The phone option counts as bound when the user has a non-empty phone number.
                phoneBindFragment.setBound(!TextUtils.isEmpty(mUserEntity.phoneNum()));
                setTitle("手机号");
                bindController = phoneBindFragment;
                drawableId = R.drawable.ic_phone_bind;
                break;
            case 2:
                WechatBindAction wechatBindFragment = new WechatBindAction(this, getSpiceManager(), getOpenPlatformSpiceManager());
                // Bound if any oauth entry has type "wechat"; the loop stops at the first match.
                for (OauthEntity oauthEntity : mUserEntity.getOauth()) {
                    if(oauthEntity.oauthType().equals("wechat")) {
                        wechatBindFragment.setBound(true);
                        break;
                    }
                }
                setTitle("微信");
                bindController = wechatBindFragment;
                drawableId = R.drawable.ic_wechat_bind;
                break;
            case 3:
                WeiboBindAction weiboBindFragment = new WeiboBindAction(this, getSpiceManager(), getOpenPlatformSpiceManager());
                for (OauthEntity oauthEntity : mUserEntity.getOauth()) {
                    if(oauthEntity.oauthType().equals("weibo")) {
                        weiboBindFragment.setBound(true);
                        break;
                    }
                }
                setTitle("微博");
                bindController = weiboBindFragment;
                drawableId = R.drawable.ic_weibo_bind;
                break;
        }
        imageView.setImageResource(drawableId);
        updateBindingState();

        // The delegate and both listeners are attached after the state is first drawn, and the
        // callback and tag are set last.
        presenter.delegate = bindController;
        buttonAction.setOnClickListener(new BindAccountClickListener(this));
        buttonAction2.setOnClickListener(new BindAccountVerifyListener(this));

        bindController.setCallback(new BindAccountActionCallback(this));
        bindController.setTag(new BindAccountActionTag(this));
    }

    private void updateBindingState() {
        // Both the icon and the main button are selected from this flag. When bound, only the
        // phone option shows the number and the second button; the other options show the bound
        // indicator icon.
        final boolean bound = bindController.bound;
        imageView.setSelected(bound);
        buttonAction.setSelected(bound);
        if (bound) {
            if(mType == 1) {
                textViewStatus.setText(mUserEntity.getPhoneNumber());
                textViewStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                buttonAction2.setVisibility(View.VISIBLE);
            } else {
                textViewStatus.setText(R.string.account_safety_bind_already);
                textViewStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_indicator_bound, 0, 0, 0);
            }
            buttonAction.setText(R.string.account_safety_unbind);
        } else {
            if(mType == 1) {
                textViewStatus.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            } else {
                textViewStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_indicator_unbound, 0, 0, 0);
            }
            textViewStatus.setText(R.string.account_safety_bind_not);
            buttonAction.setText(R.string.account_safety_start_bind);
            buttonAction2.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code counts here; only the result code is checked.
        if(resultCode == RESULT_OK) {
            reloadAccount();
        }
    }

    final void reloadAccount() {
        getSpiceManager().execute(new UserRequest(), new BindAccountUserListener(this));
    }
}
