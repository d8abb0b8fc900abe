/*
 * Phone-and-password sign-in screen. It offers a country picker whose code prefixes the number, a
 * password visibility toggle, links that swap in the password reset or sign-up screens, and an
 * embedded OAuth fragment. Submit checks minimum lengths and then sends a SignInRequest.
 * CredentialLoadListener handles success, a 404 opens the unregistered-number dialog through
 * UnregisteredCallback, and a 403 shows a wrong-credentials message.
 */
package com.privira.app.fragment.account;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.activity.SignInActivity;
import com.privira.app.activity.SignInPhoneFragment;
import com.privira.app.foundation.AppServiceFragmentErrorHandler;
import com.privira.app.service.account.SignInRequest;
import com.privira.app.util.CountryLoader;
import com.privira.app.util.FragmentTransitions;
import com.privira.app.util.statistic.StatisticReporter;

public class SignInFragment extends SignInPhoneFragment implements View.OnClickListener {

    public static final String TAG = SignInFragment.class.getSimpleName();

    /**
     * phoneInput is also used by CancelRegisterListener to refocus the field after the
     * unregistered-number dialog.
     */
    EditText phoneInput, passwordInput;
    TextView areaNameView;
    TextView areaCodeView;

    /**
     * Index into CountryLoader.countries. onViewCreated shows whatever value this field holds, so
     * the choice survives a view rebuild within the same fragment instance.
     */
    int selectedCountry = 0;
    private CompoundButton.OnCheckedChangeListener passwordToggleListener = new PasswordToggleListener(this);

    /**
     * The index must be valid for CountryLoader.countries, which must already be loaded. The code
     * view gets a "+" prefix.
     */
    void selectCountry(int country) {
        selectedCountry = country;
        areaNameView.setText(CountryLoader.countries[country].name);
        areaCodeView.setText("+" + CountryLoader.countries[country].code);
    }

    /**
     * peekDecorView returns null when the window has no decor view yet; in that case there is no
     * keyboard to hide.
     */
    void hideSoftKeyboard() {
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static SignInFragment newInstance() {
        return new SignInFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_signin, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Loaded before selectCountry below reads the country table.
        CountryLoader.loadCountries(getResources());

        view.findViewById(R.id.action_submit).setOnClickListener(this);
        view.findViewById(R.id.register_account).setOnClickListener(this);
        view.findViewById(R.id.link_password_reset).setOnClickListener(this);

        phoneInput = (EditText) view.findViewById(R.id.user);
        passwordInput = (EditText) view.findViewById(R.id.password);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        CheckBox passwordToggle = (CheckBox) view.findViewById(R.id.password_toggle);
        passwordToggle.setOnCheckedChangeListener(passwordToggleListener);

        areaNameView = (TextView) view.findViewById(R.id.area_name);
        areaCodeView = (TextView) view.findViewById(R.id.area_code);
        // Applies the current index again, so the area views match it after each view creation.
        selectCountry(selectedCountry);

        view.findViewById(R.id.field_area).setOnClickListener(this);

        bindTextField(phoneInput, loginType);

        // A new OAuth fragment replaces any earlier one in the child container each time the view
        // is created.
        getChildFragmentManager().beginTransaction().replace(R.id.signin_fragment_oauth, OAuthFragment.newInstance()).commit();
    }

    @Override
    public void onStart() {
        super.onStart();
        SignInActivity.emptyHookB();
    }

    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle("手机登录");
        StatisticReporter.reportPageByName(getClass().getSimpleName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.field_area:
                Activity activity = getActivity();
                new AlertDialog.Builder(activity).setTitle("选择国家/地区")
                        .setSingleChoiceItems(CountryLoader.countryNames, selectedCountry, new SceneChoiceListener(this)).show();
                break;
            // Both navigation branches replace this screen in R.id.container and add a back stack
            // entry, so Back returns here. commitAllowingStateLoss lets the commit go through
            // after state has been saved.
            case R.id.link_password_reset:
                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();

                ResetPasswordFragment resetFragment = ResetPasswordFragment.newInstance();
                FragmentTransitions.applyTransitions(ft, this, resetFragment);
                ft.replace(R.id.container, resetFragment, ResetPasswordFragment.TAG);
                ft.addToBackStack(ResetPasswordFragment.TAG);
                ft.commitAllowingStateLoss();
                break;
            case R.id.register_account:
                final FragmentManager registerFragmentManager = getFragmentManager();
                final FragmentTransaction registerTransaction = registerFragmentManager.beginTransaction();

                SignUpFragment signUpFragment = SignUpFragment.newInstance();
                FragmentTransitions.applyTransitions(registerTransaction, this, signUpFragment);
                registerTransaction.replace(R.id.container, signUpFragment, SignUpFragment.TAG);
                registerTransaction.addToBackStack(SignUpFragment.TAG);
                registerTransaction.commitAllowingStateLoss();
                break;
            case R.id.action_submit:
                // The number is trimmed before it is checked and sent. For example, "  12345  "
                // trims to 5 characters and is rejected by the length check.
                String phone = phoneInput.getText().toString().trim();
                if (phone.length() < 7) {
                    Toast.makeText(getActivity(), "请填写正确的手机号码", Toast.LENGTH_SHORT).show();
                    phoneInput.requestFocus();
                    break;
                }
                String password = passwordInput.getText().toString();
                // Only the minimum length is checked here. The password is sent exactly as typed.
                if (password.length() < 6) {
                    Toast.makeText(getActivity(), "请填写正确的登录密码", Toast.LENGTH_SHORT).show();
                    passwordInput.requestFocus();
                    break;
                }

                showProgress("登录中…");

                // The full number is "+", then the country code, then the trimmed input; for
                // example, code 44 and "7700900" send "+447700900".
                getSpiceManager().execute(new SignInRequest("+" + CountryLoader.countries[selectedCountry].code + phone, password),
                        new CredentialLoadListener(this)
                        .addErrorHandler(404,
                                new UnregisteredCallback(this))
                        .addErrorHandler(403,
                                new AppServiceFragmentErrorHandler(this, R.string.wrong_user_or_password))
                );
                break;
        }
    }
}
