/*
 * Shows the signed-in account's bindings for phone, WeChat and Weibo, along with entry points to
 * change the password and to log out. onCreate binds the views and builds one action object per
 * binding plus a logout controller; each gets both spice managers, and each binding object also
 * gets its status TextView. Every onResume requests the user again through AccountUserListener.
 * Password and logout clicks are wired in onCreate, but the row click handlers are attached only
 * in setupAccountViews. Binding rows open BindAccountActivity for a result, passing a type code
 * and the current user.
 */
package com.privira.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privira.app.R;
import com.privira.app.binding.AccountActionController;
import com.privira.app.binding.LogoutClickListener;
import com.privira.app.binding.PhoneBindAction;
import com.privira.app.binding.WechatBindAction;
import com.privira.app.binding.WeiboBindAction;
import com.privira.app.entity.UserEntity;
import com.privira.app.foundation.BaseImmersiveActivity;
import com.privira.app.service.account.UserRequest;

public class AccountManagerActivity extends BaseImmersiveActivity implements View.OnClickListener {
    @Bind(R.id.logout)
    TextView logout;
    private AccountActionController logoutPresenter;
    @Bind(R.id.bind_wx)
    TextView bind_wx;
    @Bind(R.id.bind_wb)
    TextView bind_wb;
    @Bind(R.id.bind_phone)
    TextView bind_phone;
    /**
     * Current user; passed to the binding screen, and its phone number is read when opening the
     * password change.
     */
    UserEntity user;
    @Bind(R.id.setting_phone)
    View layoutPhone;
    @Bind(R.id.layoutWechat)
    View layoutWechat;
    @Bind(R.id.setting_title_modify_password)
    View changePassword;
    @Bind(R.id.layoutWeibo)
    View layoutWeibo;
    WechatBindAction wechatPresenter;

    WeiboBindAction weiboPresenter;
    PhoneBindAction phonePresenter;

    public AccountManagerActivity() {
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, AccountManagerActivity.class);
    }

    /**
     * Marks all three bindings as unbound through their action objects.
     */
    final void resetBindStates() {
        phonePresenter.setBound(false);
        weiboPresenter.setBound(false);
        wechatPresenter.setBound(false);
    }

    // Password change is only offered when a phone number is bound
    final void setupAccountViews() {
        if (phonePresenter.bound) {
            changePassword.setVisibility(View.VISIBLE);
        } else {
            changePassword.setVisibility(View.GONE);
        }
        // Until this runs, the three binding rows have no click listener.
        layoutPhone.setOnClickListener(this);
        layoutWechat.setOnClickListener(this);
        layoutWeibo.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_manger);
        ButterKnife.bind(this);
        logoutPresenter = new AccountActionController(this, getSpiceManager(), getOpenPlatformSpiceManager());
        weiboPresenter = new WeiboBindAction(this, getSpiceManager(), getOpenPlatformSpiceManager());
        wechatPresenter = new WechatBindAction(this, getSpiceManager(), getOpenPlatformSpiceManager());
        phonePresenter = new PhoneBindAction(this, getSpiceManager(), getOpenPlatformSpiceManager());
        weiboPresenter.setStatusView(bind_wb);
        wechatPresenter.setStatusView(bind_wx);
        phonePresenter.setStatusView(bind_phone);
        changePassword.setOnClickListener(this);
        logout.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The user is requested on every resume, including the return from a binding screen.
        getSpiceManager().execute(new UserRequest(), new AccountUserListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layoutWechat:
                // Type codes passed to BindAccountActivity: 2 for WeChat here, 3 for Weibo and 1
                // for phone; all three use request code 0x11.
                startActivityForResult(BindAccountActivity.createIntent(activity, user, 2), 0x11);
                break;
            case R.id.layoutWeibo:
                startActivityForResult(BindAccountActivity.createIntent(activity, user, 3), 0x11);
                break;
            case R.id.setting_phone:
                startActivityForResult(BindAccountActivity.createIntent(activity, user, 1), 0x11);
                break;
            case R.id.setting_title_modify_password:
                startActivity(ChangePasswordActivity.createIntent(user.getPhoneNumber()));
                break;
            case R.id.logout: {
                AccountActionController presenter = logoutPresenter;
                // Logout goes through a confirmation dialog. The negative button only dismisses
                // it, the positive one hands off to LogoutClickListener with the controller, and
                // touches outside do not cancel it.
                AlertDialog dialog = new AlertDialog.Builder(presenter.context)
                        .setTitle("确定退出登录？")
                        .setNegativeButton("取消", null)
                        .setPositiveButton("确定", new LogoutClickListener(presenter)).create();
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
                break;
            }
            default:
                break;
        }
    }

}
