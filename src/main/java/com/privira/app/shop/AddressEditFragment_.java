/*
 * Subclass of AddressEditFragment that binds its views and restores its state through the
 * AndroidAnnotations runtime. onCreate first reads the cross-border flag and the address from the
 * arguments bundle, then lets a saved instance state override both, and only then runs the
 * superclass. Once the view exists, onViewCreated notifies the helper, which calls onViewChanged
 * to look up each widget field by id and then run initViews. onSaveInstanceState writes the same
 * two keys that onCreate reads, and onDestroyView nulls the widget references along with the root
 * view.
 */
package com.privira.app.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.shop.entity.AddressEntity;
import com.privira.app.view.ClearableEditText;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class AddressEditFragment_ extends AddressEditFragment implements HasViews, OnViewChangedListener {

    private View rootView;
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is installed only while the superclass onCreate runs, so
        // listeners registered in that span attach to this fragment's helper. The previous
        // notifier is put back once super.onCreate returns.
        OnViewChangedNotifier previousViewHelper = OnViewChangedNotifier.replaceNotifier(viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("isOverSea")) {
                crossBorder = arguments.getBoolean("isOverSea");
            }
            if (arguments.containsKey("mAddressEntity")) {
                address = (AddressEntity) arguments.getParcelable("mAddressEntity");
            }
        }
        // Saved state wins over arguments, so when both exist the saved values overwrite the
        // argument values. Unlike the argument path, it reads without containsKey, so a missing
        // key gives false and null.
        if (savedInstanceState != null) {
            crossBorder = savedInstanceState.getBoolean("isOverSea");
            address = (AddressEntity) savedInstanceState.getParcelable("mAddressEntity");
        }
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousViewHelper);
    }

    @Override
    public View findViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups outside that window
        // find nothing.
        if (rootView == null) {
            return null;
        }
        return rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the add-address layout when the superclass supplies no view. The
        // view is not attached to the container here.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_add_addr, container, false);
        }
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
        backIcon = null;
        submitButton = null;
        headLayout = null;
        formLayout = null;
        consigneeInput = null;
        deleteButton = null;
        idCardInput = null;
        mobileInput = null;
        areaText = null;
        addressInput = null;
        defaultCheckBox = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged with this fragment as the view source, which binds the fields and
        // then calls initViews.
        viewHelper.notifyViewChanged((HasViews) this);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        backIcon = (ImageView) hasViews.internalFindViewById(R.id.arrow4);
        submitButton = (View) hasViews.internalFindViewById(R.id.buttonSubmit);
        headLayout = (View) hasViews.internalFindViewById(R.id.layoutHead);
        formLayout = (LinearLayout) hasViews.internalFindViewById(R.id.mainFrame);
        consigneeInput = (ClearableEditText) hasViews.internalFindViewById(R.id.address_username);
        deleteButton = (View) hasViews.internalFindViewById(R.id.delete_address);
        idCardInput = (ClearableEditText) hasViews.internalFindViewById(R.id.address_user_number);
        mobileInput = (ClearableEditText) hasViews.internalFindViewById(R.id.address_phone);
        areaText = (TextView) hasViews.internalFindViewById(R.id.address_area);
        addressInput = (ClearableEditText) hasViews.internalFindViewById(R.id.address_detail);
        defaultCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.address_default);
        // Runs only after every field above is assigned, so initViews can use them. An id missing
        // from the layout leaves its field null.
        initViews();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isOverSea", crossBorder);
        // These are the same keys onCreate reads back, so a recreated fragment gets the last
        // values rather than the original arguments.
        outState.putParcelable("mAddressEntity", address);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast to whatever view type the caller expects, so a wrong type
        // fails at the caller's assignment.
        return ((T) findViewById(id));
    }
}
