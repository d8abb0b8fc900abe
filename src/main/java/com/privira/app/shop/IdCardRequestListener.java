/*
 * Handles the reply to saving an address with the name and ID card number from the identity form.
 * On success it writes both values onto the address entity and reruns the order submission checks,
 * so an overseas order can move on to the payment picker or be booked. On failure it hides
 * progress and shows either the server's message or a fixed fallback message.
 */
package com.privira.app.shop;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;

import com.privira.app.R;
import com.privira.app.shop.entity.AddressEntity;
import com.privira.app.shop.entity.CouponEntity;
import com.privira.app.shop.entity.OrderFormEntity;
import com.privira.app.service.misc.ServiceException;
import com.privira.app.service.request.BookOrderRequest;
import com.privira.app.util.ToastHelper;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;

final class IdCardRequestListener implements RequestListener {

    /**
     * The IdCardSubmitListener that sent the save; its owner is the order confirmation screen that
     * every step here works on.
     */
    final IdCardSubmitListener owner;
    final AddressEntity address;
    final String name;
    final String idCard;

    IdCardRequestListener(IdCardSubmitListener owner, AddressEntity address, String name, String idCard) {
        this.owner = owner;
        this.address = address;
        this.name = name;
        this.idCard = idCard;
    }

    @Override
    public final void onRequestSuccess(Object response) {
        // The entity is the one IdCardSubmitListener read from the address fragment. So when
        // getSelectedAddress below still returns it, the overseas check finds the new ID number
        // and does not reopen the identity form.
        owner.owner.hideProgress();
        address.setConsignee(name);
        address.setIdCardNo(this.idCard);
        OrderConfirmFragment orderConfirmFragment = owner.owner;

        // From here the steps match SubmitClickListener: agreement, address, overseas ID, pay
        // method, then booking.
        if (owner.owner.confirmData != null) {
            if (!owner.owner.agreeCheckBox.isChecked()) {
                ToastHelper.showToastFromResource(owner.owner.getActivity(), R.string.should_agree_agreement);
            } else {
                AddressEntity addressEntity = owner.owner.addressFragment.getSelectedAddress();
                if (addressEntity == null) {
                    ToastHelper.showToastFromResource(owner.owner.getActivity(), R.string.addr_empty);
                } else {
                    if (owner.owner.confirmData.isOverSea() && TextUtils.isEmpty(addressEntity.getIdCardNo())) {

                        IdentityInfoFragmentBuilder builder = new IdentityInfoFragmentBuilder();
                        IdentityInfoFragment_ fragment = new IdentityInfoFragment_();
                        fragment.setArguments(builder.args());
                        fragment.callback = new IdCardSubmitListener(owner.owner);

                        owner.owner.getActivity().getSupportFragmentManager()
                                .beginTransaction().setCustomAnimations(R.anim.slide_in_from_right,
                                R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right)
                                .hide(orderConfirmFragment)
                                .add(R.id.container, fragment, "noneIdCard")
                                .addToBackStack(null)
                                .commit();
                    } else {
                        if (TextUtils.isEmpty(owner.owner.payMethodFragment.payMethodView.getPayMethod())) {
                            PayMethodPanelFragment paymentFragment = PayMethodPanelFragment.newInstance();
                            paymentFragment.expandListener = new BackStackPopCallback(owner.owner);
                            paymentFragment.payMethodListener = new PayMethodSelectedListener(owner.owner);
                            FragmentManager fragmentManager = owner.owner.getActivity().getSupportFragmentManager();
                            // When the identity form tagged "noneIdCard" is still attached, it is
                            // hidden instead of the confirmation screen, so the picker slides over
                            // whatever is showing.
                            Fragment idCardFragment = fragmentManager.findFragmentByTag("noneIdCard");
                            fragmentManager
                                    .beginTransaction().setCustomAnimations(R.anim.slide_in_from_right,
                                    R.anim.slide_out_to_left, R.anim.slide_in_from_left, R.anim.slide_out_to_right)
                                    .hide(idCardFragment == null ? orderConfirmFragment : idCardFragment)
                                    .add(R.id.container, paymentFragment, "nonePayMethod")
                                    .addToBackStack(null)
                                    .commit();
                        } else {
                            OrderFormEntity orderFormParam = owner.owner.confirmData.getOrderForm();

                            orderFormParam.setAddress(addressEntity);

                            // Both coupon fields are written on every path so the form matches the
                            // current coupon selection.
                            CouponEntity coupon = owner.owner.couponFragment.getSelectedCoupon();
                            if (coupon != null) {
                                orderFormParam.setCouponId(coupon.getCouponId());
                                orderFormParam.setCoupon(coupon);
                            } else {
                                orderFormParam.setCouponId(null);
                                orderFormParam.setCoupon(null);
                            }

                            orderFormParam.setPayMethod(owner.owner.payMethodFragment.payMethodView.getPayMethod());

                            BookOrderRequest request = new BookOrderRequest(orderFormParam);

                            // Progress shown here is hidden again by OrderSubmitListener.
                            owner.owner.showProgress();

                            owner.owner.getSpiceManager().execute(request, new OrderSubmitListener(owner.owner));
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onRequestFailure(SpiceException spiceException) {
        owner.owner.hideProgress();
        // Only a ServiceException cause supplies the message shown to the user; any other failure,
        // including a missing cause, falls back to a string resource.
        Throwable cause = spiceException.getCause();
        if (cause != null && cause instanceof ServiceException) {
            ToastHelper.showToast(owner.owner.getActivity(), cause.getMessage());
        } else {
            ToastHelper.showToastFromResource(owner.owner.getActivity(), R.string.unsubscribe_course_failure);
        }
    }
}
