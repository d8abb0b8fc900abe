/*
 * Pay-method picker panel with two modes, set by the standalone argument. Embedded, it starts
 * collapsed behind a toggle area, shows the chosen method as a label, and collapses once a method
 * is picked or submit is pressed. Standalone, it stays open with a close arrow. There, submit
 * hands the picked method to payMethodListener and the arrow calls expandListener. In both modes
 * the last method stored in the session is preselected at start-up.
 */
package com.privira.app.shop;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.util.ToastHelper;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.view.AutoBgButton;
import com.privira.app.view.misc.ViewVisibilityUtils;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.ColorRes;

@EFragment
public class PayMethodPanelFragment extends ToggleableFragment implements View.OnClickListener {
    @FragmentArg
    boolean standalone;
    @ViewById
    View toggleArea;
    @ViewById
    PayMethodView payMethodView;
    @ViewById
    View panelView;
    @ViewById
    ImageView arrowView;
    @ViewById
    TextView selectedLabel;
    @ColorRes
    int defaultTextColor;
    @ColorRes
    int selectedTextColor;
    @ViewById
    AutoBgButton confirmButton;
    ExpandListener expandListener;
    PayMethodChangeListener payMethodListener;

    /**
     * Builds a standalone instance by setting the standalone argument to true in the builder's
     * bundle before attaching that bundle to the generated subclass.
     */
    public static PayMethodPanelFragment newInstance() {
        PayMethodPanelFragmentBuilder builder = PayMethodFragment_.builder();
        builder.args().putBoolean("standalone", true);
        PayMethodFragment_ fragment = new PayMethodFragment_();
        fragment.setArguments(builder.args());
        return fragment;
    }

    @Override
    protected final void initViews() {
        // Only the embedded panel toggles; the standalone one keeps the panel open, hides the
        // summary label and turns the arrow into a close button.
        if (!standalone) {
            toggleArea.setOnClickListener(new ToggleClickListener(this));
        } else {
            panelView.setVisibility(View.VISIBLE);
            selectedLabel.setVisibility(View.GONE);
            arrowView.setImageResource(R.drawable.ic_mall_close);
            arrowView.setOnClickListener(this);
        }
        confirmButton.setOnClickListener(this);
        // Restores the previously used method so the label and the PayMethodView both start with
        // it.
        String lastPayMethod = PayMethodView.loadLastPayMethod(getSessionStore());
        updatePayMethod(lastPayMethod);
        payMethodView.setOnPayMethodSelectedListener(new PayMethodSelectionListener(this));
    }

    void collapse() {
        // The standalone panel never collapses, so picking a method there only updates the label
        // and view.
        if (!standalone) {
            ViewVisibilityUtils.collapse(panelView);
            collapseSection();
            selectedLabel.setVisibility(View.VISIBLE);
            // Rotation 0 returns the arrow to rest; expand turns it to 180 over the same 400 ms.
            arrowView.animate().setDuration(400).rotation(0).start();
        }
    }

    public final void expand() {
        StatisticReporter.reportMallBrowse(getActivity(), "paymentWay");
        ViewVisibilityUtils.expand(panelView);
        expandSection();
        selectedLabel.setVisibility(View.GONE);
        arrowView.animate().setDuration(400).rotation(180).start();
    }

    public final void updatePayMethod(String payMethod) {
        // Only weixin_app and alipay_wap get the selected colour and a name; any other value,
        // including an empty string, shows the choose-method prompt in the default colour.
        // payMethod must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (payMethod) {
            case "weixin_app":
                selectedLabel.setTextColor(selectedTextColor);
                selectedLabel.setText(R.string.wechat_pay);
                break;
            case "alipay_wap":
                selectedLabel.setTextColor(selectedTextColor);
                selectedLabel.setText(R.string.alipay);
                break;
            default:
                selectedLabel.setTextColor(defaultTextColor);
                selectedLabel.setText(R.string.choose_pay_method);
        }
        payMethodView.setPayMethod(payMethod);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.buttonSubmit:
                if (standalone) {
                    String payMethod = payMethodView.getPayMethod();
                    // An empty choice is refused with a toast, and nothing is reported to the
                    // listener.
                    if (TextUtils.isEmpty(payMethod)) {
                        ToastHelper.showToast(getActivity(), "请选择支付方式");
                    } else {
                        if (payMethodListener != null) {
                            payMethodListener.onPayMethodChanged(payMethodView.getPayMethod());
                        }
                    }
                } else {
                    collapse();
                }
                break;
            case R.id.viewArrow:
                if (expandListener != null) {
                    expandListener.onExpand();
                }
                break;
            default:
                break;
        }
    }
}
