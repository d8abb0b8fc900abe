/*
 * Concrete order confirm fragment wired through the AndroidAnnotations runtime. onCreate takes the
 * request parameters from the arguments, and when a saved state exists it replaces them and the
 * confirm data with the saved copies before the superclass runs. onViewChanged binds the widgets,
 * looks up the four child panels by id in the child fragment manager, and then calls initViews.
 * onSaveInstanceState writes the same keys back, and onDestroyView clears the widget references.
 */
package com.privira.app.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.privira.app.R;
import com.privira.app.shop.entity.ToOrderConfirmEntity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import java.util.HashMap;

public final class SubmitOrderFragment extends OrderConfirmFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed only while super.onCreate runs, and the previous
        // one is restored afterwards.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Bundle arguments = getArguments();
        if (arguments != null && arguments.containsKey("mParams")) {
            params = ((HashMap) arguments.getSerializable("mParams"));
        }
        if (savedInstanceState != null) {
            // Saved values replace the argument values here; a missing key yields null.
            params = ((HashMap) savedInstanceState.getSerializable("mParams"));
            confirmData = ((ToOrderConfirmEntity) savedInstanceState.getParcelable("mToOrderConfirmEntity"));
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public View findViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Inflates the submit order layout, not attached to the container, when the superclass
        // returns no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_submit_order, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        container = null;
        quitButton = null;
        submitButton = null;
        backButton = null;
        agreeCheckBox = null;
        agreementLink = null;
        keepVisibleView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        container = (ViewGroup) hasViews.internalFindViewById(R.id.mainFrame);
        // Each widget comes from the root view; an id absent from the layout leaves its field
        // null.
        quitButton = (View) hasViews.internalFindViewById(R.id.buttonClose);
        submitButton = (View) hasViews.internalFindViewById(R.id.buttonSubmitOrder);
        backButton = (View) hasViews.internalFindViewById(R.id.layoutAddr);
        agreeCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.checkboxAgreement);
        agreementLink = (View) hasViews.internalFindViewById(R.id.textViewAgreement);
        keepVisibleView = hasViews.internalFindViewById(R.id.bottomLayout);
        // Child panels are looked up by container id in the child fragment manager; if no fragment
        // is found there, the field is null.
        addressFragment = ((ChooseAddrFragment) getChildFragmentManager().findFragmentById(R.id.addressFragment));
        couponFragment = ((ChooseCouponFragment) getChildFragmentManager().findFragmentById(R.id.couponFragment));
        priceFragment = ((OrderAmountFragment) getChildFragmentManager().findFragmentById(R.id.amountDetailFragment));
        payMethodFragment = ((PayMethodPanelFragment) getChildFragmentManager().findFragmentById(R.id.payMethodFragment));
        // Called last so that initViews sees every widget field and child panel field already set.
        initViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("mParams", params);
        // Confirm data is saved here but read back only from saved state, never from the
        // arguments.
        outState.putParcelable("mToOrderConfirmEntity", confirmData);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast to the type the caller expects, so a mismatch fails at the
        // caller's assignment.
        return ((T) findViewById(id));
    }
}
