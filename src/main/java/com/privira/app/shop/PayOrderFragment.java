/*
 * Native payment screen for a shop order, started either with an OrderEntity or with a JSPayOrder
 * from the web page. With an OrderEntity it shows the hint and starts paying at once. With a
 * JSPayOrder it restores the last used method, fetches PayMethodEntity for the order, and then
 * waits for the submit button. pay() asks for a method, reloads method details, or passes the
 * chosen pay URL to the Alipay or WeChat handler. The close button opens a quit dialog, and one of
 * its buttons finishes the activity with RESULT_OK.
 */
package com.privira.app.shop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.service.request.PayMethodRequest;
import com.privira.app.shop.entity.JSPayOrder;
import com.privira.app.shop.entity.OrderEntity;
import com.privira.app.shop.entity.PayMethodEntity;
import com.privira.app.shop.pay.AlipayPayHandler;
import com.privira.app.shop.pay.PayManager;
import com.privira.app.shop.pay.PayResultListener;
import com.privira.app.shop.pay.WechatPayHandler;
import com.privira.app.util.NumberFormatter;
import com.privira.app.util.TextSpans;
import com.privira.app.util.ToastHelper;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment
public class PayOrderFragment extends NativeMallFragment implements View.OnClickListener {

    @FragmentArg
    protected String payMethod;

    @FragmentArg
    protected OrderEntity orderEntity;

    @FragmentArg
    protected JSPayOrder payOrder;

    @ViewById
    View submitButton;

    @ViewById
    View closeButton;

    @ViewById
    TextView hintView;

    @ViewById
    TextView titleView;

    @ViewById
    PayMethodView payMethodView;

    private AlipayPayHandler alipayPayer;
    private WechatPayHandler wechatPayer;
    private boolean paying;
    /**
     * Shared by both payers, so every redirect reports to the same PayOrderPaidListener.
     */
    private PayResultListener paymentListener = new PayOrderPaidListener(this);

    /**
     * Null until a PayMethodRequest succeeds; while it is null, pay() and showPayHint() use
     * orderEntity instead.
     */
    PayMethodEntity payMethodEntity;

    public static PayOrderFragment newInstance(OrderEntity orderEntity, String initPayMethod) {
        PayOrderFragmentBuilder builder = new PayOrderFragmentBuilder();
        builder.args().putString("initPayMethod", initPayMethod);
        builder.args().putParcelable("orderEntity", orderEntity);
        return builder.build();
    }

    public static Fragment newInstance(JSPayOrder payParams) {
        PayOrderFragmentBuilder builder = new PayOrderFragmentBuilder();
        builder.args().putParcelable("payOrder", payParams);
        return builder.build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both payers exist from onCreate onward, and pay() picks one by method code.
        alipayPayer = PayManager.createAlipayHandler(getActivity());
        wechatPayer = PayManager.createWechatHandler(getActivity(), this);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (hasPayOrder()) {
            titleView.setText(R.string.order_not_pay);
        }
    }

    @Override
    protected final void initViews() {
        closeButton.setOnClickListener(this);
        if (hasPayOrder()) {
            // For a JS order the method comes from the session instead of the arguments, so pay()
            // compares the user's later choice against this stored value.
            payMethod = PayMethodView.loadLastPayMethod(getSessionStore());
            payMethodView.setPayMethod(payMethod);
            showProgress();
            PayMethodRequest request = new PayMethodRequest(payOrder.getOrderId());
            getSpiceManager().execute(request, new PayMethodRequestListener(this));
        } else {
            // The OrderEntity already holds a pay URL, so payment starts without waiting for the
            // user.
            showPayHint();
            payMethodView.setPayMethod(payMethod);
            pay();
        }
    }

    final void showPayHint() {
        submitButton.setOnClickListener(this);
        long closeTime;
        double payAmount;
        if (orderEntity != null) {
            closeTime = orderEntity.getCloseTime();
            payAmount = orderEntity.getPayAmount();
        } else {
            closeTime = payMethodEntity.getCloseTime();
            payAmount = payMethodEntity.getPayAmount();
        }
        // closeTime is in seconds. For example, 5400 gives 5400 / 3600 = 1 hour and 5400 / 60 % 60
        // = 30 minutes.
        String text = getString(R.string.pay_hint, (int) (closeTime / 3600),
                closeTime / 60 % 60, NumberFormatter.formatNumber(payAmount, 2, 2));
        TextSpans textSpans = TextSpans.INSTANCE;
        // The colour span runs from the first yen sign to text.length() - 1, which marks the
        // price.
        SpannableString sp = TextSpans.createColorSpan(text, text.indexOf("\u00a5"), text.length() - 1, getResources().getColor(R.color.mail_red));
        hintView.setText(sp);
    }

    private boolean hasPayOrder() {
        return payOrder != null;
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.buttonSubmit:
                pay();
                break;
            case R.id.buttonClose:
                View rootView = View.inflate(getActivity(), R.layout.view_quit_order_dialog, null);
                AlertDialog alertDialog = new AlertDialog.Builder(getActivity()).setView(rootView).create();
                rootView.findViewById(R.id.cancel).setOnClickListener(new CloseDialogConfirmListener(this, alertDialog));
                rootView.findViewById(R.id.ok).setOnClickListener(new CloseDialogCancelListener(this, alertDialog));
                alertDialog.show();
                break;
            default:
                break;
        }
    }

    final void pay() {
        String selectedPayMethod = payMethodView.getPayMethod();
        if (TextUtils.isEmpty(selectedPayMethod)) {
            ToastHelper.showToastFromResource(getActivity(), R.string.choose_pay_method);
        } else if (payMethodEntity == null && !selectedPayMethod.equals(payMethod)) {
            PayMethodRequest request = new PayMethodRequest(orderEntity.getOrderId());
            showProgress();
            getSpiceManager().execute(request, new PayMethodReloadListener(this));
        } else {
            String payUrl;
            if (payMethodEntity == null) {
                payUrl = orderEntity.getPayUrl();
            } else {
                payUrl = payMethodEntity.getPayUrl(selectedPayMethod);
            }
            (selectedPayMethod.equals("alipay_wap") ? alipayPayer : wechatPayer).redirectPayUrl(payUrl, paymentListener);
            paying = true;
        }
    }
}
