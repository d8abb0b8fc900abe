/*
 * Receives a pay method chosen in the payment picker, stores it on the confirmation screen's pay
 * method panel, and then reruns the order submission checks with it. As in SubmitClickListener, an
 * unticked agreement or a missing address stops with a toast. An overseas order without an ID card
 * number opens the identity form, and a still-empty pay method reopens the picker. Otherwise the
 * order form is filled and a BookOrderRequest is sent.
 */
package com.privira.app.shop;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.privira.app.R;
import com.privira.app.shop.entity.AddressEntity;
import com.privira.app.shop.entity.CouponEntity;
import com.privira.app.shop.entity.OrderFormEntity;
import com.privira.app.service.request.BookOrderRequest;
import com.privira.app.util.ToastHelper;

final class PayMethodSelectedListener implements PayMethodChangeListener {
    final OrderConfirmFragment owner;

    PayMethodSelectedListener(OrderConfirmFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onPayMethodChanged(String payMethod) {
        // The update must come first: the pay method check below reads owner.payMethodFragment's
        // view, and the flow can only reach booking once that holds a non-empty method.
        owner.payMethodFragment.updatePayMethod(payMethod);

        OrderConfirmFragment orderConfirmFragment = owner;

        // Nothing happens while the confirmation data has not loaded.
        if (owner.confirmData != null) {
            if (!owner.agreeCheckBox.isChecked()) {
                ToastHelper.showToastFromResource(owner.getActivity(), R.string.should_agree_agreement);
            } else {
                AddressEntity address = owner.addressFragment.getSelectedAddress();
                if (address == null) {
                    ToastHelper.showToastFromResource(owner.getActivity(), R.string.addr_empty);
                } else {
                    // An identity form pushed from here carries an IdCardSubmitListener, which
                    // resumes the same checks after the ID is saved.
                    if (owner.confirmData.isOverSea() && TextUtils.isEmpty(address.getIdCardNo())) {

                        IdentityInfoFragmentBuilder builder = new IdentityInfoFragmentBuilder();
                        IdentityInfoFragment_ fragment = new IdentityInfoFragment_();
                        fragment.setArguments(builder.args());
                        fragment.callback = new IdCardSubmitListener(owner);

                        owner.getActivity().getSupportFragmentManager()
                                .beginTransaction().setCustomAnimations(R.anim.slide_in_from_right,
                                R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right)
                                .hide(orderConfirmFragment)
                                .add(R.id.container, fragment, "noneIdCard")
                                .addToBackStack(null)
                                .commit();
                    } else {
                        if (TextUtils.isEmpty(owner.payMethodFragment.payMethodView.getPayMethod())) {
                            PayMethodPanelFragment paymentFragment = PayMethodPanelFragment.newInstance();
                            paymentFragment.expandListener = new BackStackPopCallback(owner);
                            paymentFragment.payMethodListener = new PayMethodSelectedListener(owner);
                            FragmentManager fragmentManager = owner.getActivity().getSupportFragmentManager();
                            // When the identity form tagged "noneIdCard" is still attached, it is
                            // the screen hidden under the new picker. The picker again gets this
                            // listener, so a later choice repeats these checks.
                            Fragment idCardFragment = fragmentManager.findFragmentByTag("noneIdCard");
                            fragmentManager
                                    .beginTransaction().setCustomAnimations(R.anim.slide_in_from_right,
                                    R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right)
                                    .hide(idCardFragment == null ? orderConfirmFragment : idCardFragment)
                                    .add(R.id.container, paymentFragment, "nonePayMethod")
                                    .addToBackStack(null)
                                    .commit();
                        } else {
                            OrderFormEntity orderFormParam = owner.confirmData.getOrderForm();

                            orderFormParam.setAddress(address);

                            // Both coupon fields are written on every path so the form matches the
                            // current coupon selection.
                            CouponEntity coupon = owner.couponFragment.getSelectedCoupon();
                            if (coupon != null) {
                                orderFormParam.setCouponId(coupon.getCouponId());
                                orderFormParam.setCoupon(coupon);
                            } else {
                                orderFormParam.setCouponId(null);
                                orderFormParam.setCoupon(null);
                            }

                            orderFormParam.setPayMethod(owner.payMethodFragment.payMethodView.getPayMethod());

                            BookOrderRequest request = new BookOrderRequest(orderFormParam);

                            // OrderSubmitListener hides this progress on both outcomes.
                            owner.showProgress();

                            owner.getSpiceManager().execute(request, new OrderSubmitListener(owner));
                        }
                    }
                }
            }
        }
    }
}
