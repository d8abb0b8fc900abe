/*
 * Shows a diet order that is waiting for payment: the appointment date and time span, the amount,
 * and the close time as hours and minutes, with WeChat and Alipay pay rows and a cancel link. The
 * views are filled once the layout is bound, and again whenever setDietStatus supplies new data.
 * Pay clicks pass the status's pay URL to a PayManager handler that reports back through
 * DietPayResultListener. Cancel goes through a confirm dialog to DietApi, and
 * DietPayOrderCancelCallback handles the result.
 */
package com.privira.app.diet.ui;

import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.diet.DietApi;
import com.privira.app.diet.entity.DietStatus;
import com.privira.app.foundation.BaseFragment;
import com.privira.app.shop.pay.PayManager;
import com.privira.app.shop.pay.PayResultListener;
import com.privira.app.util.NumberFormatter;
import com.privira.app.util.ViewBackgroundTint;
import com.privira.app.util.statistic.StatisticReporter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment
public class DietPayOrderFragment extends BaseFragment{

    /**
     * Must be set before setupViews runs, because updateViews reads it without a null check.
     */
    @FragmentArg
    protected DietStatus dietStatus;

    @ViewById
    TextView descView, amountView, hintView;
    @ViewById
    RelativeLayout wechatButton, alipayButton;

    @AfterViews
    protected final void setupViews(){
        View[] buttons = new View[]{wechatButton, alipayButton};
        for (View b : buttons){
            ViewBackgroundTint.applyPressedBackground(b);
        }

        updateViews();
    }

    /**
     * Page F03 is reported when the fragment becomes visible, and again on resume if it is already
     * visible, so both paging to it and returning to it are counted.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser){
            StatisticReporter.reportPage("F03");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if(getUserVisibleHint()){
            StatisticReporter.reportPage("F03");
        }
    }

    private void updateViews() {
        Date start = dietStatus.getAppointmentTime().getStart();
        Date end = dietStatus.getAppointmentTime().getEnd();
        // Month and day use Chinese formatting, while times use a fixed 24-hour HH:mm pattern.
        DateFormat monthDateFormat = new SimpleDateFormat("M月d日", Locale.CHINESE);
        DateFormat timeFormat = new SimpleDateFormat("HH:mm", Locale.US);

        descView.setText(getString(R.string.diet_order_appointment_hint,
                monthDateFormat.format(start), timeFormat.format(start), timeFormat.format(end)));

        double payAmount = dietStatus.getPayInfo().getPayAmount();
        amountView.setText(getString(R.string.rmb_label, NumberFormatter.formatNumber(payAmount, 0, 2)));

        int closeTime = dietStatus.getPayInfo().getCloseTime();
        // closeTime is treated as seconds. For example, 5400 gives hour 1 and minute 30, and any
        // leftover seconds under a minute are dropped.
        int hour = closeTime / 3600, minute = closeTime / 60 % 60;
        // The hours-only or minutes-only text is used when the other part is zero. Every other
        // case takes the combined text, including 0 and 0, as with closeTime 30.
        if (hour == 0 && minute > 0) {
            hintView.setText(getString(R.string.diet_pay_hint_m, minute));
        } else if (hour > 0 && minute == 0) {
            hintView.setText(getString(R.string.diet_pay_hint_h, hour));
        } else {
            hintView.setText(getString(R.string.diet_pay_hint_h_m, hour, minute));
        }
    }

    /**
     * Replaces the status and redraws at once, so the views must already be bound.
     */
    public final void setDietStatus(DietStatus dietStatus) {
        this.dietStatus = dietStatus;
        updateViews();
    }

    /**
     * Called from the confirm dialog's yes button; DietPayOrderCancelCallback handles success.
     */
    void cancelDietOrder() {
        subscribe(DietApi.getMallApi().cancelDietOrder(), new DietPayOrderCancelCallback(this, getActivity()));
    }

    @Click
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonWechat: {
                // Each channel asks the pay info for its own URL key, and both handlers report to
                // payCallback.
                String url = dietStatus.getPayInfo().getPayUrl("weixin_app");
                PayManager.createWechatHandler(getActivity(), this).redirectPayUrl(url, payCallback);
                break;
            }
            case R.id.buttonAlipay: {
                String payUrl = dietStatus.getPayInfo().getPayUrl("alipay_wap");
                PayManager.createAlipayHandler(getActivity()).redirectPayUrl(payUrl, payCallback);
                break;
            }
            case R.id.textViewCancel: {
                new AlertDialog.Builder(getActivity())
                        .setTitle(R.string.cancel_diet_appointment)
                        .setPositiveButton(R.string.yes, new CancelDietOrderListener(this))
                        .setNegativeButton(R.string.no, null)
                        .show();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Created along with the instance, so both pay channels share one listener.
     */
    private PayResultListener payCallback = new DietPayResultListener(this);

}
