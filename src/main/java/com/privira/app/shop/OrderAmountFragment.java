/*
 * Collapsible order amount panel. bindOrderForm works out the amount to pay from an order form and
 * a coupon, then fills the summary label and the detail rows. The toggle button's listener expands
 * or collapses the detail rows, and ToggleableFragment passes those events to any toggle listener.
 */
package com.privira.app.shop;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.shop.entity.OrderFormEntity;
import com.privira.app.util.NumberFormatter;
import com.privira.app.util.TextSpans;

import java.math.BigDecimal;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;

@EFragment
public class OrderAmountFragment extends ToggleableFragment {

    @ViewById
    View toggleButton;

    @ViewById
    View detailLayout;

    @ViewById
    ImageView arrowImage;

    @ViewById
    TextView postageLabel;

    @ViewById
    TextView taxationLabel;

    @ViewById
    TextView orderAmountText;

    @ViewById
    TextView postageText;

    @ViewById
    TextView taxationText;

    @ViewById
    TextView totalText;

    /**
     * Color used for the amount inside the summary label.
     */
    @ColorRes
    protected int highlightColor;

    View.OnClickListener clickListener;

    @Override
    protected final void initViews() {
        toggleButton.setOnClickListener(new OrderAmountToggleListener(this));
    }

    public final void bindOrderForm(OrderFormEntity entity, double coupon) {
        // When the views are not bound, the call does nothing and the form is not kept for later.
        if (this.postageLabel == null) {
            return;
        }

        double orderAmount = entity.getOrderAmount();
        double postage = entity.getPostage();
        double taxation = entity.getTaxation();
        // The sum is computed with BigDecimal from the doubles. For example, 100 + 10 + 5 - 20
        // gives 95, and a coupon larger than the sum would go negative, so it is clamped to 0
        // below.
        double pay = new BigDecimal(orderAmount).add(new BigDecimal(postage)).add(new BigDecimal(taxation)).subtract(new BigDecimal(coupon)).doubleValue();
        if (pay < 0) {
            pay = 0;
        }

        String postageLabel = getString(R.string.should_pay_total_detail, NumberFormatter.formatNumber(pay, 2, 2), NumberFormatter.formatNumber(postage, 2, 2));
        // The highlighted span runs from the first yuan sign up to the first "(" in the formatted
        // summary string, so both characters need to be in that resource text.
        SpannableString paySpan = TextSpans.INSTANCE.createColorSpan(postageLabel, postageLabel.indexOf("\u00a5"), postageLabel.indexOf("("), highlightColor);
        this.postageLabel.setText(paySpan);

        String freePostage = getString(R.string.free_postage);
        String freeTaxation = getString(R.string.free_taxation);

        orderAmountText.setText(getString(R.string.rmb_label, NumberFormatter.formatNumber(orderAmount, 2, 2)));
        // A zero postage or tax shows the free text instead of an amount.
        postageText.setText((postage != 0.0) ? getString(R.string.rmb_label, NumberFormatter.formatNumber(postage, 2, 2)) : freePostage);
        taxationText.setText((taxation != 0.0) ? getString(R.string.rmb_label, NumberFormatter.formatNumber(taxation, 2, 2)) : freeTaxation);
        totalText.setText(getString(R.string.rmb_label, NumberFormatter.formatNumber(pay, 2, 2)));
    }
}
