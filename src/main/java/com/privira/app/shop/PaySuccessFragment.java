/*
 * Builds the concrete pay success screen on top of BasePaySuccessFragment. It copies the arguments
 * into the base fields, inflates fragment_pay_success, finds the views by id and only then calls
 * initViews. The binding runs through an OnViewChangedNotifier: registration happens during
 * onCreate, and onViewCreated fires the notification that leads to onViewChanged.
 */
package com.privira.app.shop;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.view.AutoBgButton;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PaySuccessFragment extends BasePaySuccessFragment implements HasViews, OnViewChangedListener {
    private View contentView;
    private final OnViewChangedNotifier onViewChangedNotifier = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The fragment's own notifier is swapped in so that registering this listener lands on it,
        // and the previous notifier is restored once super.onCreate returns.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // The highlight colour and arguments must be set here, before the views exist, because
        // initViews reads them; each argument is only copied when its key is present.
        highlightColor = ContextCompat.getColor(getActivity(), R.color.mail_red);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("payAmount")) {
                payAmount = arguments.getDouble("payAmount");
            }
            if (arguments.containsKey("payMethod")) {
                payMethod = arguments.getString("payMethod");
            }
            if (arguments.containsKey("orderId")) {
                orderId = arguments.getString("orderId");
            }
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View findViewById(int id) {
        // Returns null before onCreateView or after onDestroyView, when there is no content view
        // to search.
        return contentView == null ? null : contentView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView == null) {
            // The layout is inflated only when the superclass supplied no view.
            contentView = inflater.inflate(R.layout.fragment_pay_success, container, false);
        }
        return contentView;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references lets the destroyed view hierarchy be released while the
        // fragment itself lives on.
        contentView = null;
        closeButton = null;
        headLayout = null;
        payIcon = null;
        hintText = null;
        viewOrderText = null;
        submitButton = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        onViewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews hasViews) {
        closeButton = (ImageView) hasViews.internalFindViewById(R.id.buttonClose);
        headLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.layoutHead);
        payIcon = (ImageView) hasViews.internalFindViewById(R.id.imageViewPayIcon);
        hintText = (TextView) hasViews.internalFindViewById(R.id.textViewHint);
        viewOrderText = (TextView) hasViews.internalFindViewById(R.id.textViewViewOrder);
        submitButton = (AutoBgButton) hasViews.internalFindViewById(R.id.buttonSubmit);
        // initViews runs after every view field is bound, since it sets text, listeners and the
        // icon on them.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a wrong target type fails with ClassCastException at the
        // caller's assignment.
        return ((T) findViewById(id));
    }
}
