/*
 * Finishes a logout started by LogoutClickListener. Success and failure both clear the local login
 * through LoginHelper.logout and dismiss the controller's dialog. Only on success does it also
 * clear the saved profile and the stored sign-in phone, then open NewMainActivity and post
 * ToggleEvent(false).
 */
package com.privira.app.binding;

import android.content.Intent;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.activity.NewMainActivity;
import com.privira.app.event.ToggleEvent;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.util.LoginHelper;

import java.io.IOException;

final class LogoutRequestCallback implements RequestListener {

    final AccountActionController owner;

    LogoutRequestCallback(AccountActionController accountActionController) {
        owner = accountActionController;
    }

    @Override
    public final void onRequestSuccess(Object o) {
        LoginHelper.logout();
        // Relies on LogoutClickListener having stored the dialog before the request ran.
        owner.progressDialog.dismiss();
        BaseActivity.saveProfile(null);
        Intent intent = NewMainActivity.newIntent(owner.context, -1);
        // The cast requires the controller's context to be a BaseActivity; an IOException while
        // writing the phone is printed and does not stop the navigation.
        try {
            ((BaseActivity) owner.context).getDefaultHelper().put("signin_phone", "");
        } catch (IOException e) {
            e.printStackTrace();
        }
        owner.context.startActivity(intent);
        ToggleEvent.post(false); // 退出登录之后才向其他需要登录事件状态 toggle 的注册者发送信息
    }

    @Override
    public final void onRequestFailure(SpiceException spiceException) {
        LoginHelper.logout();
        owner.progressDialog.dismiss();
    }
}
