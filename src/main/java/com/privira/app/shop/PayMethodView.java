/*
 * Compound view offering two payment choices. Tapping a row selects its checkmark, clears the
 * other, stores the method string under "last_pay_method" in the activity's key-value store, and
 * then notifies the listener. getPayMethod reads the choice back from the checkmarks' selected
 * state, and the static helpers read and clear the stored value. All four constructors run init,
 * so the fields are bound before any setter can run.
 */
package com.privira.app.shop;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.privira.app.R;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.util.KeyValueStore;

import java.io.IOException;

public class PayMethodView extends LinearLayout implements View.OnClickListener {

    @Bind(R.id.iconAlipay)
    ImageView iconAlipay;

    @Bind(R.id.viewChosenAlipay)
    ImageView viewChosenAlipay;

    @Bind(R.id.layoutAlipay)
    RelativeLayout layoutAlipay;

    @Bind(R.id.iconWechat)
    ImageView iconWechat;

    @Bind(R.id.viewChosenWechat)
    ImageView viewChosenWechat;

    @Bind(R.id.layoutWechat)
    RelativeLayout layoutWechat;

    /**
     * May be null; notifyListener skips the call in that case.
     */
    private PayMethodSelectListener listener;


    public PayMethodView(Context context) {
        super(context);
        init();
    }

    public PayMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PayMethodView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PayMethodView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Inflates before binding so the ids exist, and click handling is attached only to the two
        // row layouts.
        inflate(getContext(), R.layout.view_pay_method, this);
        ButterKnife.bind(this);
        layoutAlipay.setOnClickListener(this);
        layoutWechat.setOnClickListener(this);
    }

    public PayMethodSelectListener getOnPayMethodSelectedListener() {
        return listener;
    }

    public void setOnPayMethodSelectedListener(PayMethodSelectListener listener) {
        this.listener = listener;
    }

    private KeyValueStore getDefaultPersistentStore() {
        // The view's context must be a BaseActivity, or this cast throws ClassCastException.
        return ((BaseActivity) getContext()).getDefaultHelper();
    }

    public String getPayMethod() {
        // The "alipay_wap" check comes first; with neither mark selected the result is "".
        if (viewChosenAlipay.isSelected()) {
            return "alipay_wap";
        }
        if (viewChosenWechat.isSelected()) {
            return "weixin_app";
        }
        return "";
    }

    public static String loadLastPayMethod(KeyValueStore store) {
        try {
            // Returns "" when the stored value is missing or empty or the read throws; after
            // clearLastPayMethod, for example, the stored "" comes back as "".
            String lastPayMethod = store.get("last_pay_method", String.class);
            if (!TextUtils.isEmpty(lastPayMethod)) {
                return lastPayMethod;
            }
        } catch (IOException e) {
        }
        return "";
    }

    public static void clearLastPayMethod(KeyValueStore store) {
        try {
            store.put("last_pay_method", "");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any other string, including "", clears both marks and is still stored, so setPayMethod("")
     * also empties the saved choice.
     */
    public void setPayMethod(@NonNull String payMethod) {
        switch (payMethod) {
            case "alipay_wap":
                viewChosenAlipay.setSelected(true);
                viewChosenWechat.setSelected(false);
                break;
            case "weixin_app":
                viewChosenAlipay.setSelected(false);
                viewChosenWechat.setSelected(true);
                break;
            default:
                viewChosenAlipay.setSelected(false);
                viewChosenWechat.setSelected(false);
        }
        // Stored on every call, including calls that only restore an earlier choice.
        try {
            getDefaultPersistentStore().put("last_pay_method", payMethod);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // setPayMethod runs before notifyListener, so a listener that calls getPayMethod already
        // sees the new choice.
        switch (v.getId()) {
            case R.id.layoutAlipay:
                setPayMethod("alipay_wap");
                notifyListener("alipay_wap");
                break;
            case R.id.layoutWechat:
                setPayMethod("weixin_app");
                notifyListener("weixin_app");
                break;
        }
    }

    private void notifyListener(@NonNull String payMethod) {
        if (listener != null) {
            listener.onSelected(payMethod);
        }
    }
}
