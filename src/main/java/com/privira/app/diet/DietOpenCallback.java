package com.privira.app.diet;

import android.content.SharedPreferences;

import com.privira.app.errors.ActionSubscriber;
import com.privira.app.shop.entity.BaseResponse;

/**
 * Stores whether the open check succeeded, so later isDietOpen calls return without a request.
 */
final class DietOpenCallback extends ActionSubscriber<BaseResponse<Boolean>> {
    final SharedPreferences preferences;

    DietOpenCallback(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    @Override
    public final void onNext(BaseResponse<Boolean> response) {
        super.onNext(response);
        preferences.edit()
                .putBoolean("is_diet_open", response.getRetcode() == 200)
                .apply();
    }
}
