/*
 * Hosts the order confirmation screen: it loads confirmation data from the params map and feeds it
 * to the address, coupon, price and pay method panels. It also wires the submit, quit and
 * agreement controls. The panels report expand and collapse through ToggleListener, and the screen
 * hides or shows its other sections in response. Changing the address reloads the confirmation
 * data, and changing the coupon recomputes the price.
 */
package com.privira.app.shop;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.google.gson.Gson;
import com.privira.app.service.request.ToOrderConfirmRequest;
import com.privira.app.shop.entity.AddressEntity;
import com.privira.app.shop.entity.CouponEntity;
import com.privira.app.shop.entity.ToOrderConfirmEntity;

import java.util.HashMap;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.FragmentById;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;

@EFragment
public class OrderConfirmFragment extends NativeMallFragment implements ToggleListener {

    /**
     * Null until OrderConfirmLoadListener stores a successful reply; the submit flows do nothing
     * while it is null.
     */
    @InstanceState
    ToOrderConfirmEntity confirmData;

    @FragmentById
    OrderAmountFragment priceFragment;

    @FragmentById
    ChooseCouponFragment couponFragment;

    @FragmentById
    PayMethodPanelFragment payMethodFragment;

    @FragmentById
    ChooseAddrFragment addressFragment;

    @ViewById
    View quitButton;

    @ViewById
    View submitButton;

    @ViewById
    View keepVisibleView;

    @ViewById
    View backButton;

    @ViewById
    View agreementLink;

    @ViewById
    CheckBox agreeCheckBox;

    @ViewById
    ViewGroup container;

    /**
     * Request parameters for the confirmation load; kept in instance state because an address
     * change writes into it.
     */
    @FragmentArg
    @InstanceState
    HashMap<String, String> params;

    @Override
    protected final void initViews() {
        // With no parameters there is nothing to confirm, so the activity is closed and no
        // listeners are wired.
        if (params.isEmpty()) {
            getActivity().finish();
        } else {
            loadOrderConfirm();

            addressFragment.toggleListener = this;
            couponFragment.toggleListener = this;
            priceFragment.toggleListener = this;
            payMethodFragment.toggleListener = this;

            quitButton.setOnClickListener(new QuitOrderClickListener(this));
            submitButton.setOnClickListener(new SubmitClickListener(this));
            agreementLink.setOnClickListener(new AgreementClickListener(this));
            priceFragment.clickListener = new AgreeAndSubmitClickListener(this);
        }
    }

    private void loadOrderConfirm() {
        showProgress();
        getSpiceManager().execute(new ToOrderConfirmRequest(params), new OrderConfirmLoadListener(this));
    }

    final void refreshPrice() {
        CouponEntity selectedCoupon = couponFragment.getSelectedCoupon();
        // No selected coupon counts as an amount of 0; confirmData must already be loaded because
        // its order form is read.
        double couponAmount = selectedCoupon == null ? 0 : selectedCoupon.getCouponAmount();
        priceFragment.bindOrderForm(confirmData.getOrderForm(), couponAmount);
    }

    @Override
    public final void onExpanded(ToggleableFragment from) {
        // The panel's parent view is its slot in the container. Every other child is hidden,
        // except that keepVisibleView also stays visible when the price panel expands.
        View view = (View) from.getView().getParent();

        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child != view &&
                    (from != priceFragment || child != keepVisibleView)) {
                child.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onCollapsed(ToggleableFragment from) {
        View view = (View) from.getView().getParent();
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child != view) {
                child.setVisibility(View.VISIBLE);
            }
        }

        if (from == couponFragment) {
            refreshPrice();
        }

        if (from == addressFragment) {
            AddressEntity selectedAddress = addressFragment.getSelectedAddress();
            if (selectedAddress != null) {
                // The chosen address id goes into the params under "address.addressId" before
                // reloading, so the confirmation request is resent with that address, e.g. id 15
                // is sent as "15". A collapse with no selected address changes nothing.
                params.put("address.addressId", String.valueOf(selectedAddress.getAddressId()));

                loadOrderConfirm();
            }
        }
    }

    public static OrderConfirmFragment newInstance(String params) {
        // The JSON must be an object whose values read as strings; it is stored under the key
        // "mParams" and the returned object is a SubmitOrderFragment.
        HashMap<String, String> map = new Gson().fromJson(params, new ParamsTypeToken().getType());
        SubmitOrderFragmentBuilder builder = new SubmitOrderFragmentBuilder();
        builder.args().putSerializable("mParams", map);
        SubmitOrderFragment fragment = new SubmitOrderFragment();
        fragment.setArguments(builder.args());
        return fragment;
    }

}
