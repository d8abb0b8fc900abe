/*
 * Handles a tap on the confirmation screen's submit button by running the order submission checks.
 * Without loaded data nothing happens, and an unticked agreement or a missing address shows a
 * toast. An overseas order with no ID card number opens the identity form, and an empty pay method
 * opens the payment picker. Otherwise the order form is completed and a BookOrderRequest is sent,
 * with OrderSubmitListener handling the reply.
 */
package com.privira.app.shop;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import com.privira.app.R;
import com.privira.app.shop.entity.AddressEntity;
import com.privira.app.shop.entity.CouponEntity;
import com.privira.app.shop.entity.OrderFormEntity;
import com.privira.app.service.request.BookOrderRequest;
import com.privira.app.util.ToastHelper;

final class SubmitClickListener implements View.OnClickListener {
    final OrderConfirmFragment owner;

    SubmitClickListener(OrderConfirmFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        OrderConfirmFragment orderConfirmFragment = owner;

        if (owner.confirmData != null) {
            // Unlike AgreeAndSubmitClickListener, the box is not ticked here, so an unticked
            // agreement stops submission.
            if (!owner.agreeCheckBox.isChecked()) {
                ToastHelper.showToastFromResource(owner.getActivity(), R.string.should_agree_agreement);
            } else {
                AddressEntity address = owner.addressFragment.getSelectedAddress();
                if (address == null) {
                    ToastHelper.showToastFromResource(owner.getActivity(), R.string.addr_empty);
                } else {
                    // The identity form is tagged "noneIdCard" and hides the confirmation screen;
                    // its IdCardSubmitListener saves the ID onto the address and reruns these
                    // checks.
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
                            // If an identity form tagged "noneIdCard" is still attached, it is
                            // hidden instead of the confirmation screen. The picker gets
                            // BackStackPopCallback and a PayMethodSelectedListener that resumes
                            // these checks with the chosen method.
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

                            // Both coupon fields are written on every path, so a coupon the form
                            // held before is replaced or cleared to match the current selection.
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

                            // Progress stays up until OrderSubmitListener hides it.
                            owner.showProgress();

                            owner.getSpiceManager().execute(request, new OrderSubmitListener(owner));
                        }
                    }
                }
            }
        }
    }
}
