/*
 * Lists the supported sign-in platforms and adapts ShareSDK to the AccountPlatform contract.
 * authenticate looks up the ShareSDK platform, installs a listener and calls showUser. When the
 * SDK completes, the matching constant's parseAccount turns the raw user map into an Account, and
 * either that Account or any parsing exception goes to the caller's listener. The shared
 * parseAccount fills the platform name, user id and token from the SDK's stored record, and each
 * constant adds its own profile fields.
 */
package com.privira.app.share;

import android.content.Context;
import android.support.annotation.NonNull;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;

import com.privira.app.model.Gender;
import com.privira.app.share.base.AccountPlatform;
import com.privira.app.share.base.InvalidPlatformException;
import com.privira.app.share.base.OpenPlatformRequestListener;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public enum  AccountPlatforms implements AccountPlatform {
    WEIBO(Constants.PLATFORM_SINA_WEIBO) {

        @Override
        public Account parseAccount(Platform platform, Map<String, Object> data) {
            Account account = super.parseAccount(platform, data);
            account.nickname = (String) data.get("screen_name");
            account.avatarUri = (String) data.get("avatar_hd");
            account.location = (String) data.get("location");
            account.description = (String) data.get("description");
            // Gender passes through String.valueOf, so a missing key reaches Gender.resolve as the
            // text "null".
            account.gender = Gender.resolve(String.valueOf(data.get("gender")));
            return account;
        }
    },

    WECHAT(Constants.PLATFORM_WECHAT) {

        @Override
        public Account parseAccount(Platform platform, Map<String, Object> data) {
            Account account = super.parseAccount(platform, data);
            // The id from openid replaces the one the shared parser read from the SDK record; a
            // missing key yields the text "null".
            account.id = String.valueOf(data.get("openid"));
            account.nickname = (String) data.get("nickname");
            account.avatarUri = (String) data.get("headimgurl");
            String location = "";
            String city = (String) data.get("city");
            String province = (String) data.get("province");
            String country = (String) data.get("country");
            // Country is added only when city or province is missing. With country A, province B
            // and no city the result is "A B"; with all three present it is "B C". Each part is
            // prefixed by a space, which trim removes from the front.
            if (country != null && (city == null || province == null))
                location += " " + country;
            if (province != null)
                location += " " + province;
            if (city != null)
                location += " " + city;
            account.location = location.trim();
            account.gender = Gender.resolve(String.valueOf(data.get("sex")));
            return account;
        }
    };

    private final String mPlatformId;

    private AccountPlatforms(String platformId) {
        mPlatformId = platformId;
    }

    @Override
    public void authenticate(final Context context, final OpenPlatformRequestListener<Account> listener) {
        final Platform platform = ShareSDK.getPlatform(context, mPlatformId);
        if (platform == null) {
            // An unknown platform id fails at once with InvalidPlatformException instead of
            // waiting for a callback.
            throw new InvalidPlatformException(mPlatformId);
        }
        platform.setPlatformActionListener(new ShareSDKEventAdapter<Account>(listener) {
            @Override
            public void onCancel(Platform platform, int action) {
                super.onCancel(platform, action);
            }

            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> data) {
                try {
                    // Parsing errors, such as a ClassCastException from an unexpected field type,
                    // reach the listener as failures.
                    fireActionSuccess(AccountPlatforms.this.parseAccount(platform, data));
                } catch (Exception e) {
                    fireActionFailure(e);
                }
            }
        });
        platform.showUser(null);
    }

    @Override
    public Account parseAccount(Platform platform, Map<String, Object> data) {
        Account account = new Account();
        // The lower-cased constant name, such as "wechat", names the platform in the Account.
        account.platform = name().toLowerCase();
        account.id = platform.getDb().getUserId();
        account.accessToken = platform.getDb().getToken();
        return account;
    }

    @Override
    public void reset(Context context) {
        Platform platform = ShareSDK.getPlatform(context, getPlatformId());
        if (platform != null && platform.isValid()) {
            platform.removeAccount();
        }
    }

    public String getPlatformId() {
        return mPlatformId;
    }

    @Override
    public String toString() {
        return getPlatformId();
    }

    public static AccountPlatforms resolve(@NonNull String platformName) {
        // Reverses the lower-cased name: "wechat" resolves to WECHAT, and an unknown name makes
        // valueOf throw IllegalArgumentException.
        return valueOf(platformName.toUpperCase(Locale.ROOT));
    }

}
