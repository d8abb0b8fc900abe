/*
 * Declares sign-in operations: authenticate reports an Account through the listener, and
 * parseAccount builds one from user info.
 */
package com.privira.app.share.base;

import android.content.Context;

import cn.sharesdk.framework.Platform;

import com.privira.app.share.Account;

import java.util.Map;

public interface AccountPlatform {

    void authenticate(Context context, OpenPlatformRequestListener<Account> listener);

    void reset(Context context);

    Account parseAccount(Platform platform, Map<String, Object> userInfo);
}
