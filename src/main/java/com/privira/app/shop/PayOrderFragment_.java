/*
 * Subclass of PayOrderFragment that fills payMethod, orderEntity and payOrder from the arguments
 * under the keys initPayMethod, orderEntity and payOrder. It inflates fragment_order_success when
 * the parent supplies no view. Once the view exists, it binds the submit, close, hint, title and
 * pay-method views and then calls initViews. The fragment registers itself on its own notifier
 * during onCreate and triggers that notifier from onViewCreated. onDestroyView drops the root and
 * every bound view.
 */
package com.privira.app.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.shop.entity.JSPayOrder;
import com.privira.app.shop.entity.OrderEntity;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PayOrderFragment_ extends PayOrderFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Registration reaches this notifier only while it is current; the old one is put back
        // after super.onCreate.
        OnViewChangedNotifier previousPostConstructListener = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Bundle args = getArguments();
        // Each key is optional: a missing key, or no arguments at all, leaves that field as the
        // parent set it.
        if (args != null) {
            if (args.containsKey("initPayMethod")) {
                this.payMethod = args.getString("initPayMethod");
            }
            if (args.containsKey("orderEntity")) {
                // The parcelables are rebuilt through each entity's CREATOR, so each class must
                // read its fields in the order it writes them.
                this.orderEntity = (OrderEntity) args.getParcelable("orderEntity");
            }
            if (args.containsKey("payOrder")) {
                this.payOrder = (JSPayOrder) args.getParcelable("payOrder");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousPostConstructListener);
    }

    @Override
    public final View findViewById(int id) {
        return this.contentView == null ? null : this.contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (this.contentView == null) {
            this.contentView = inflater.inflate(R.layout.fragment_order_success, container, false);
        }
        return this.contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.contentView = null;
        this.submitButton = null;
        this.closeButton = null;
        this.hintView = null;
        this.titleView = null;
        // Cleared so the destroyed view tree is not held; onViewChanged binds the new views when
        // the view is created again.
        this.payMethodView = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        this.submitButton = hasViews.internalFindViewById(R.id.buttonSubmit);
        this.closeButton = hasViews.internalFindViewById(R.id.buttonClose);
        this.hintView = (TextView) hasViews.internalFindViewById(R.id.textViewHint);
        this.titleView = (TextView) hasViews.internalFindViewById(R.id.textViewTitle);
        this.payMethodView = (PayMethodView) hasViews.internalFindViewById(R.id.payMethodView);
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: a caller assigning to the wrong view type fails with ClassCastException
        // at the assignment, not here.
        return ((T) findViewById(id));
    }
}
