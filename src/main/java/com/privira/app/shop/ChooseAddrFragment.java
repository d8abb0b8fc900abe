/*
 * Collapsible order section in which the user picks a delivery address from a list that a
 * GetAddressListRequest loads. initViews wires the RecyclerView adapter and click handlers, then
 * starts the load. The loaded list gets a footer item appended, and the selection is kept as an
 * index into that list. Collapsing shows the chosen address, or a red prompt when none exist. For
 * overseas orders, the submit button will not collapse while the selected address lacks an ID card
 * number. Editing happens in an address editor fragment pushed on the back stack, and its changes
 * come back through an AddressIndexListener.
 */
package com.privira.app.shop;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import butterknife.Bind;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.service.request.GetAddressListRequest;
import com.privira.app.shop.entity.AddressEntity;
import com.privira.app.util.statistic.StatisticReporter;
import com.privira.app.util.ToastHelper;
import com.privira.app.view.AutoBgButton;
import com.privira.app.view.RecyclerView;
import com.privira.app.view.StartCustomTextView;
import com.privira.app.view.misc.ViewVisibilityUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;

@EFragment
public class ChooseAddrFragment extends ToggleableFragment implements View.OnClickListener {

    @ViewById RecyclerView recyclerView;

    @ViewById AutoBgButton submitButton;

    RecyclerListAdapter adapter;

    @ViewById StartCustomTextView addressText;
    @ViewById View layoutHead;
    @ViewById View layoutContent;
    @ViewById View arrowView;

    /**
     * Set by setAddress. When true, rows without an ID card number show a hint, and submit sends
     * such a selected address to the editor.
     */
    boolean overseas;

    /**
     * Index into addresses, or -1 when nothing is selected. Row binding sets it to the default
     * address's position while it is still -1.
     */
    int selectedIndex = -1;

    /**
     * Address id to select on the next load. It is reset to 0 after each load, whether it matched
     * or not.
     */
    int pendingAddressId;

    /**
     * Holds Parcelable, not AddressEntity, so that the footer item can follow the addresses in the
     * same list.
     */
    @InstanceState protected ArrayList<Parcelable> addresses;

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addresses = new ArrayList<>();
    }

    /**
     * Runs once the views are bound. The adapter is created before loadAddresses, because the
     * loaded data is announced to it.
     */
    @Override protected final void initViews() {
        adapter = new AddressListAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        layoutHead.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        loadAddresses();
    }

    /**
     * Shows progress and runs the address request, with an AddressListListener that reports back
     * to this fragment.
     */
    void loadAddresses() {
        showProgress();
        executeRequest(new GetAddressListRequest(), new AddressListListener(this), false);
    }

    // Replaces the list with the loaded addresses plus the footer item and selects the pending address.
    void onAddressesLoaded(List list) {
        addresses.clear();
        addresses.addAll(list);
        addresses.add(RecyclerListAdapter.FOOTER);
        // Only AddressEntity items can match, so the footer is skipped. If no entry matches,
        // selectedIndex keeps its previous value. Example: loading [A id 7, B id 9] with
        // pendingAddressId 9 gives [A, B, FOOTER] and selectedIndex 1.
        for (int i = 0; i < addresses.size(); i++) {
            Parcelable parcelable = addresses.get(i);
            if (parcelable instanceof AddressEntity && ((AddressEntity) parcelable).getAddressId() == pendingAddressId) {
                selectedIndex = i;
                break;
            }
        }
        pendingAddressId = 0;
        adapter.notifyDataSetChanged();
    }

    /**
     * The summary is refreshed before the list is hidden, so the collapsed header shows the
     * current choice. The arrow turns back to 0 degrees over 400 ms.
     */
    private void collapseAddresses() {
        showSelectedAddress();
        ViewVisibilityUtils.hide(layoutContent);
        collapseSection();
        arrowView.animate().setDuration(400).rotation(0).start();
    }

    /**
     * A selection is shown in gray as consignee and address. With only the footer or an empty
     * list, a red prompt to enter an address is shown. With addresses but no selection, the text
     * keeps its previous content.
     */
    void showSelectedAddress() {
        AddressEntity selectedAddress = getSelectedAddress();
        addressText.setVisibility(View.VISIBLE);
        if (selectedAddress != null) {
            addressText.setTextColor(getContext().getResources().getColor(R.color.gray_323232));
            addressText.setMText(selectedAddress.getConsignee() + "," + selectedAddress.getAddress());
        } else if (hasNoAddresses()) {
            addressText.setTextColor(getContext().getResources().getColor(R.color.mail_red));
            addressText.setMText(getString(R.string.address_title_input_alert));
        }
    }

    /**
     * After a load, a size of 1 means the list holds only the footer. Before any load the list is
     * empty, which also counts as having no addresses.
     */
    private boolean hasNoAddresses() {
        return addresses.size() <= 1;
    }

    @Override public void onClick(View v) {
        hideKeyboard();
        switch (v.getId()) {
            case R.id.layoutHead:
                // When expanding with no addresses, the editor for a new address opens at once.
                // The summary text is hidden while the list shows, and the arrow turns to 180
                // degrees.
                if (layoutContent.getVisibility()!=View.VISIBLE) {
                    final FragmentActivity activity = getActivity();
                    StatisticReporter.reportMallBrowse(activity, "addressManage");
                    if (hasNoAddresses()) {
                        openAddressEditor(null);
                    }
                    addressText.setVisibility(View.GONE);
                    ViewVisibilityUtils.show(layoutContent);
                    expandSection();
                    arrowView.animate().setDuration(400).rotation(180).start();
                } else {
                    // A head click for an overseas order only warns about a missing ID card
                    // number; the section still collapses.
                    if (overseas) {
                        AddressEntity selectedAddress = getSelectedAddress();
                        if (selectedAddress != null && TextUtils.isEmpty(selectedAddress.getIdCardNo())) {
                            ToastHelper.showToastFromResource(getActivity(), R.string.over_sea_need_id);
                        }
                    }
                    collapseAddresses();
                }
                break;
            case R.id.buttonSubmit:
                // Unlike a head click, submit keeps the section open and opens the editor on the
                // selected address while that address lacks an ID card number. The break skips
                // collapseAddresses.
                if (overseas) {
                    AddressEntity selectedAddress = getSelectedAddress();
                    if (selectedAddress != null && TextUtils.isEmpty(selectedAddress.getIdCardNo())) {
                        ToastHelper.showToastFromResource(getActivity(), R.string.over_sea_need_id);
                        openAddressEditor(selectedAddress);
                        break;
                    }
                }
                collapseAddresses();
                break;
        }
    }

    /**
     * Returns null when nothing is selected, when the index is past the end of the current list,
     * or when it points at the footer.
     */
    public final AddressEntity getSelectedAddress() {
        if (selectedIndex == -1) return null;
        if (selectedIndex >= addresses.size()) return null;
        final Parcelable parcelable = addresses.get(selectedIndex);
        if (parcelable instanceof AddressEntity) {
            return (AddressEntity) parcelable;
        } else {
            return null;
        }
    }

    /**
     * Stores the overseas flag and selects the first entry equal to address by equals. If none
     * matches, or address is null, the previous selection stays, and the summary is refreshed
     * either way.
     */
    public final void setAddress(AddressEntity address, boolean isOverSea) {
        new StringBuilder().append("setAddress() called with: ").append("address = [").append(address).append("], isOverSea = [").append(isOverSea).append("]");
        overseas = isOverSea;
        for (int i = 0; i < addresses.size(); i++) {
            if (addresses.get(i).equals(address)) {
                selectedIndex = i;
                break;
            }
        }
        showSelectedAddress();
    }

    /**
     * Opens the editor for address, or for a new address when it is null, and passes the overseas
     * flag. The fragment is added over R.id.container and onto the back stack, so pressing back
     * returns here. Slide animations are used only for a new address.
     */
    void openAddressEditor(AddressEntity address) {
        final FragmentActivity activity = getActivity();
        StatisticReporter.reportMallBrowse(activity, "addressAdd");
        boolean isOverSea = overseas;
        AddressEditFragmentBuilder builder = new AddressEditFragmentBuilder();
        builder.args().putParcelable("mAddressEntity", address);
        builder.args().putBoolean("isOverSea", isOverSea);
        AddressEditFragment_ fragment = builder.build();
        fragment.addAddressChangeListener(new AddressIndexListener(this));
        FragmentManager fm = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (address == null) {
            transaction.setCustomAnimations(R.anim.slide_in_from_right, R.anim.slide_out_to_left,
                    R.anim.slide_in_from_left, R.anim.slide_out_to_right);
        }
        transaction.add(R.id.container, fragment, "addAddress")
                .addToBackStack("addAddress")
                .commit();
    }

    /**
     * Row holder for one address. Its views are bound by the ButterKnife binder, and it reads and
     * updates the fragment's selection state directly.
     */
    static class AddressViewHolder extends BaseViewHolder {

        @Bind(R.id.viewEdit) ImageView viewEdit;
        @Bind(R.id.textViewName) TextView textViewName;
        @Bind(R.id.textViewAddr) TextView textViewAddr;
        @Bind(R.id.textViewIdHint) TextView textViewIdHint;
        @Bind(R.id.viewChosen) ImageView viewChosen;
        final ChooseAddrFragment fragment;

        /**
         * Casts item to AddressEntity, so it can be called only for address rows and never for the
         * footer.
         */
        @Override public final void bind(Object item, int position) {
            AddressEntity entity = (AddressEntity) item;
            // The default address (isDefault 1) uses the default format. It also becomes the
            // selection if there is none yet, and the summary is refreshed. Example: with nothing
            // selected, binding the default address at position 2 sets selectedIndex to 2.
            if (entity.getIsDefault()==1) {
                textViewAddr.setText(fragment.getString(R.string.user_address_default,
                        entity.getProvince(), entity.getCity(), entity.getDistrict(), entity.getAddress()));
                if (fragment.selectedIndex == -1) {
                    fragment.selectedIndex = position;
                    fragment.showSelectedAddress();
                }
            } else {
                textViewAddr.setText(fragment.getString(R.string.user_address,
                    entity.getProvince(), entity.getCity(), entity.getDistrict(), entity.getAddress()));
            }
            textViewName.setText(entity.getConsignee() + " " + entity.getMobile());
            // This branch is reached only by non-default rows, because a default row has just set
            // the index, so it marks those rows unchosen.
            if (fragment.selectedIndex == -1) {
                viewChosen.setSelected(entity.getIsDefault() == 1);
            } else {
                viewChosen.setSelected(fragment.selectedIndex==position);
            }

            // The ID hint is shown only for overseas orders whose address has no ID card number.
            if(fragment.overseas && TextUtils.isEmpty(entity.getIdCardNo())){
                textViewIdHint.setVisibility(View.VISIBLE);
            }else{
                textViewIdHint.setVisibility(View.GONE);
            }
            // Listeners are made on each bind, so a recycled holder carries the current entity and
            // position.
            viewEdit.setOnClickListener(new AddressClickListener(this, entity));
            itemView.setOnClickListener(new ChooseAddressClickListener(this, position));
        }

        private AddressViewHolder(ChooseAddrFragment fragment, @NonNull View itemView) {
            super(itemView);
            this.fragment = fragment;
        }

        /**
         * Inflates the row layout without attaching it to the parent, which RecyclerView requires;
         * the adapter attaches it.
         */
        public AddressViewHolder(ChooseAddrFragment fragment, @NonNull ViewGroup parent) {
            this(fragment, LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_mall_addr_item,
                    parent, false));
        }
    }
}
