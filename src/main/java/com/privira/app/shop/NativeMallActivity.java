package com.privira.app.shop;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.privira.app.R;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.shop.entity.JSPayOrder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

/**
 * Native screens a mall page hands over to: the order confirmation of the page's order
 * parameters (a JSON object of strings), or the payment of one of its orders. The result may carry
 * "arg_navigate_url", a page for the mall to open next.
 */
@EActivity
public class NativeMallActivity extends BaseActivity {

    @Extra
    protected String params;

    @Extra
    protected JSPayOrder payOrder;

    public static Intent createIntent(Context context, String params) {
        return new NativeMallActivityBuilder(context).setParams(params).get();
    }

    public static Intent createIntent(Context context, JSPayOrder payOrder) {
        return new NativeMallActivityBuilder(context).setPayOrder(payOrder).get();
    }

    @AfterViews
    protected final void setupFragment() {
        if (getSupportFragmentManager().findFragmentById(R.id.container) != null) {
            return;
        }
        Fragment fragment = payOrder != null
                ? PayOrderFragment.newInstance(payOrder)
                : OrderConfirmFragment.newInstance(params);
        getSupportFragmentManager().beginTransaction().add(R.id.container, fragment).commit();
    }
}
