/*
 * Shared click handler for the code-state label and the country field in PhoneVerifyFragment. A
 * tap on the label requests a code only when the cooldown has passed and the number is valid, with
 * a toast for each other case. A tap on the country field opens a single-choice dialog whose picks
 * go to AreaSelectListener.
 */
package com.privira.app.fragment.account;

import android.app.AlertDialog;
import android.view.View;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.util.CountryLoader;

final class FieldClickListener implements View.OnClickListener {
    final PhoneVerifyFragment fragment;

    FieldClickListener(PhoneVerifyFragment phoneVerifyFragment) {
        fragment = phoneVerifyFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.verification_code_state:
                // canResend also refreshes the label's text and enabled state as a side effect.
                if (fragment.canResend()) {
                    if (!fragment.isPhoneNumberValid()) {
                        Toast.makeText(fragment.getActivity(), "无法发送短信验证码，请检查您填写的手机号码是否正确", Toast.LENGTH_SHORT).show();
                        PhoneVerifyFragment.selectAllAndFocus(fragment.phoneNumberInput);
                    } else {
                        fragment.requestVerificationCode();
                    }
                } else {
                    Toast.makeText(fragment.getActivity(), "验证码的发送频率过高，请稍候", Toast.LENGTH_SHORT).show();
                }
                break;

            case R.id.field_area:
                new AlertDialog.Builder(fragment.getActivity()).setTitle("选择国家/地区")
                        .setSingleChoiceItems(CountryLoader.countryNames, fragment.selectedCountry, new AreaSelectListener(this)).show();
                break;
        }
    }
}
