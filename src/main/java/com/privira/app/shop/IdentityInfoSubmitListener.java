/*
 * Checks the identity form on submit, in this order: name present, name 2–24 characters, id number
 * present, id number passing IdCardValidator. The first failure shows a toast and stops. Input is
 * not trimmed, so a name of two spaces is non-empty, has length 2 and passes.
 */
package com.privira.app.shop;

import android.text.TextUtils;
import android.view.View;

import com.privira.app.util.IdCardValidator;
import com.privira.app.util.ToastHelper;

final class IdentityInfoSubmitListener implements View.OnClickListener {

    final IdentityInfoFragment fragment;

    IdentityInfoSubmitListener(IdentityInfoFragment fragment)
    {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        String name = fragment.nameInput.getText().toString();
        String idCard = fragment.idCardInput.getText().toString();
        if (TextUtils.isEmpty(name)) {
            ToastHelper.showToast(fragment.getActivity(), "请填写收货人姓名！");
        } else if (name.length() < 2 || name.length() > 24) {
            ToastHelper.showToast(fragment.getActivity(), "姓名限2-24字符！");
        } else if (TextUtils.isEmpty(idCard)) {
            ToastHelper.showToast(fragment.getActivity(), "跨境商品需要身份证信息！");
        } else if (!IdCardValidator.isValidIdCard(idCard)) {
            ToastHelper.showToast(fragment.getActivity(), "身份证格式错误！");
        } else if (fragment.callback != null) {
            fragment.callback.onResult(name, idCard);
        }
    }

}
