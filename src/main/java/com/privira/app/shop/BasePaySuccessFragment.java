/*
 * Shows the payment result screen: a success sentence with the paid amount highlighted, an
 * underlined link to the order, and an icon for the pay method. All of these are filled from
 * fragment arguments in initViews. Each button finishes the hosting activity with RESULT_OK. The
 * submit button and the order link add an "arg_navigate_url" extra naming the mall page to open
 * next; the close button adds none.
 */
package com.privira.app.shop;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.util.NumberFormatter;
import com.privira.app.util.TextSpans;
import com.privira.app.view.AutoBgButton;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;

@EFragment
public class BasePaySuccessFragment extends NativeMallFragment implements View.OnClickListener {

    @FragmentArg
    protected String payMethod;

    @FragmentArg
    protected String orderId;

    @FragmentArg
    protected double payAmount;

    @ColorRes
    protected int highlightColor;

    @ViewById
    ImageView closeButton;

    @ViewById
    RelativeLayout headLayout;

    @ViewById
    ImageView payIcon;

    @ViewById
    TextView hintText;

    @ViewById
    TextView viewOrderText;

    @ViewById
    AutoBgButton submitButton;

    public BasePaySuccessFragment() {
    }

    @Override
    protected final void initViews() {
        // The amount is formatted with two-digit settings and inserted into the success string.
        // The coloured span assumes the amount starts at character 6 and covers it plus two more
        // characters, e.g. "12.50" (length 5) colours indices 6 to 13.
        String amountText = NumberFormatter.formatNumber(payAmount, 2, 2);
        String payInfo = getString(R.string.pay_success_info, amountText);
        SpannableString payInfoSpan = TextSpans.INSTANCE.createColorSpan(payInfo, 6, 6+amountText.length()+2, highlightColor);
        hintText.setText(payInfoSpan);

        SpannableString orderDetailLabel = new SpannableString(getString(R.string.view_order_detail));
        orderDetailLabel.setSpan(new UnderlineSpan(), 0, orderDetailLabel.length(), 0);
        viewOrderText.setText(orderDetailLabel);

        closeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        viewOrderText.setOnClickListener(this);

        // A null payMethod would make this String switch throw NullPointerException; unknown
        // methods keep the layout's own icon.
        switch (payMethod) {
            case "alipay_wap":
                payIcon.setImageResource(R.drawable.ic_alipay_large);
                break;
            case "weixin_app":
                payIcon.setImageResource(R.drawable.ic_wechat_pay_large);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        // The view order link appends orderId to the order detail URL, e.g. orderId "42" gives the
        // detail URL ending in "?orderId=42".
        switch (v.getId()) {
            case R.id.buttonSubmit:
                Intent intent = new Intent();
                intent.putExtra("arg_navigate_url", ShopUrls.indexUrl);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
            case R.id.textViewViewOrder:
                intent = new Intent();
                intent.putExtra("arg_navigate_url",
                        ShopUrls.orderDetailUrl + orderId);
                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
                break;
            case R.id.buttonClose:
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                break;
        }
    }

    /**
     * Argument keys match the field names, which PaySuccessFragment.onCreate reads back; the
     * returned object is a PaySuccessFragment.
     */
    public static BasePaySuccessFragment newInstance(String payMethod, String orderId,
                                                     double payAmount) {
        PaySuccessFragmentBuilder builder = new PaySuccessFragmentBuilder();
        builder.args().putString("payMethod", payMethod);
        builder.args().putString("orderId", orderId);
        builder.args().putDouble("payAmount", payAmount);
        PaySuccessFragment fragment = new PaySuccessFragment();
        fragment.setArguments(builder.args());
        return fragment;
    }

}
