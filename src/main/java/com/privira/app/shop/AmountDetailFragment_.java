/*
 * Subclass of OrderAmountFragment that wires its views. onCreate sets the highlight color and
 * registers for view-change notices. onCreateView inflates the amount-detail layout when the
 * parent supplies no root. onViewCreated then triggers onViewChanged, which finds the view fields
 * by id and calls initViews. onDestroyView clears the root and those fields, so no view outlives
 * the fragment's view.
 */
package com.privira.app.shop;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;

public final class AmountDetailFragment_ extends OrderAmountFragment
    implements org.androidannotations.api.view.HasViews, org.androidannotations.api.view.OnViewChangedListener
{

    private View rootView18;
    private final org.androidannotations.api.view.OnViewChangedNotifier helper = new org.androidannotations.api.view.OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier around super.onCreate routes registrations made during creation to
        // this fragment's helper. The previous notifier is restored afterwards, so other fragments
        // keep their own.
        org.androidannotations.api.view.OnViewChangedNotifier previousViewHelper = org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(helper);
        org.androidannotations.api.view.OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Set before super.onCreate runs, so the color is already there during the superclass's
        // creation.
        highlightColor = ContextCompat.getColor(getActivity(), R.color.mail_red);
        super.onCreate(savedInstanceState);
        org.androidannotations.api.view.OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so any lookup outside that
        // window gets null.
        if (rootView18 == null) {
            return null;
        } else {
            return rootView18.findViewById(id);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The superclass may supply its own root; fragment_amount_detail is inflated only when it
        // does not.
        rootView18 = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView18 == null) {
            rootView18 = inflater.inflate(R.layout.fragment_amount_detail, container, false);
        }
        return rootView18;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView18 = null;
        toggleButton = null;
        detailLayout = null;
        arrowImage = null;
        postageLabel = null;
        taxationLabel = null;
        orderAmountText = null;
        postageText = null;
        taxationText = null;
        totalText = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views exist from this point on, so the id lookups and initViews in onViewChanged run
        // here.
        helper.notifyViewChanged(this);
    }

    @Override
    public void onViewChanged(org.androidannotations.api.view.HasViews finder) {
        toggleButton = finder.internalFindViewById(R.id.layoutHead);
        detailLayout = finder.internalFindViewById(R.id.layoutContent);
        arrowImage = (ImageView) finder.internalFindViewById(R.id.rightArrow);
        postageLabel = (TextView) finder.internalFindViewById(R.id.textViewTotalDetail);
        taxationLabel = (TextView) finder.internalFindViewById(R.id.viewViewDetail);
        orderAmountText = (TextView) finder.internalFindViewById(R.id.textViewGoodsAmount);
        postageText = (TextView) finder.internalFindViewById(R.id.textViewPostage);
        taxationText = (TextView) finder.internalFindViewById(R.id.textViewTaxation);
        totalText = (TextView) finder.internalFindViewById(R.id.textViewTotal);
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so a view of the wrong type fails with ClassCastException where
        // the result is assigned.
        return ((T) findViewById(id));
    }
}
