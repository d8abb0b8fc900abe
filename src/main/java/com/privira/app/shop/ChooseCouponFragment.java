/*
 * Shows a one-line summary of the chosen coupon; tapping the head expands it into a list where one
 * row can be picked. loadCoupons sends the list request. refreshList flattens the two coupon lists
 * into items: the "no coupon" row at 0, then the usable coupons, the unusable ones and a footer.
 * It then resolves couponId to selectedIndex. couponId survives a reload, while selectedIndex is
 * recomputed each time, and chooseCouponAt is the step that keeps both fields in step when a row
 * is picked.
 */
package com.privira.app.shop;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.privira.app.R;
import com.privira.app.foundation.BaseViewHolder;
import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.service.request.ExchangeCouponRequest;
import com.privira.app.service.request.MyCouponRequest;
import com.privira.app.shop.entity.CouponEntity;
import com.privira.app.util.NumberFormatter;
import com.privira.app.util.ToastHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Collapsible coupon picker of the order confirmation. The list holds the "no coupon" row, the
 * usable coupons, the unusable ones (shown but not selectable) and a row to redeem a code; at most
 * one row is chosen.
 */
public class ChooseCouponFragment extends ToggleableFragment {

    View couponPanel;

    TextView couponText;

    View arrowView;

    RecyclerView recyclerView;

    RecyclerListAdapter adapter;

    /**
     * Coupons the order can use; refreshList places them at items positions 1 to size, and they
     * are the only rows it matches against couponId.
     */
    final ArrayList<CouponEntity> usableCoupons = new ArrayList<>();

    /**
     * Coupons that cannot be used; they are listed after the usable ones and dimmed by the row
     * holder, and refreshList never matches them.
     */
    final ArrayList<CouponEntity> unusableCoupons = new ArrayList<>();

    /**
     * Flattened row list the adapter shows, rebuilt from scratch on each refreshList;
     * selectedIndex and the holders' positions index into it.
     */
    final ArrayList<Object> items = new ArrayList<>();

    /**
     * The chosen coupon, kept across reloads; null chooses no coupon.
     */
    String couponId;

    /**
     * Position of the chosen row in items, -1 before the list has loaded.
     */
    int selectedIndex = -1;

    /**
     * Chooses the row at the position and its coupon, if it is one.
     */
    static void chooseCouponAt(ChooseCouponFragment fragment, int position) {
        // The position is stored as given and must lie within items, or the get below throws.
        fragment.selectedIndex = position;
        Object item = fragment.items.get(position);
        // The "no coupon" row, or any other non-coupon row, clears couponId, so a later
        // refreshList also lands on position 0.
        fragment.couponId = item instanceof CouponEntity ? ((CouponEntity) item).getCouponId() : null;
        // Rebinding every row moves the check mark, since each holder compares its own position
        // with selectedIndex.
        fragment.adapter.notifyDataSetChanged();
    }

    /**
     * Redeems the code typed into the dialog; an empty code is refused.
     */
    static void redeemCoupon(ChooseCouponFragment fragment, AlertDialog dialog, String code) {
        // Null and "" both count as empty; the toast reuses the hint text and the dialog stays up.
        if (TextUtils.isEmpty(code)) {
            ToastHelper.showToastFromResource(fragment.getActivity(), R.string.input_coupon_code);
            return;
        }
        // Progress is shown before the request is sent; the dialog is handed to the callback along
        // with the fragment.
        fragment.showProgress();
        fragment.getSpiceManager().execute(new ExchangeCouponRequest(code), new CouponExchangeCallback(fragment, dialog));
    }

    /**
     * Asks for a code to redeem.
     */
    static void showRedeemDialog(ChooseCouponFragment fragment) {
        AppCompatEditText editText = new AppCompatEditText(fragment.getActivity());
        editText.setHint(R.string.input_coupon_code);
        // Both buttons start with null listeners: Cancel only dismisses, and the positive button's
        // default dismiss is replaced once the dialog is shown.
        AlertDialog dialog = new AlertDialog.Builder(fragment.getActivity())
                .setTitle(R.string.exchange_coupon)
                .setView(editText)
                .setNegativeButton(R.string.action_cancel, null)
                .setPositiveButton(R.string.action_ok, null)
                .create();
        editText.setOnFocusChangeListener(new ExchangeDialogFocusListener(fragment, dialog));
        dialog.setOnDismissListener(new ExchangeDialogDismissListener(fragment, editText));
        dialog.show();
        // Set after show so that a refused code keeps the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setOnClickListener(new ExchangeDialogConfirmListener(fragment, dialog, editText));
        // Focus is requested last, after the focus listener is attached, so that listener sees it.
        editText.requestFocus();
    }

    /**
     * Opens the list: the summary text hides, the panel shows and the arrow turns half a turn over
     * 400 ms; hideCouponPanel undoes each step.
     */
    static void showCouponPanel(ChooseCouponFragment fragment) {
        fragment.couponText.setVisibility(View.GONE);
        fragment.couponPanel.setVisibility(View.VISIBLE);
        fragment.expandSection();
        fragment.arrowView.animate().setDuration(400).rotation(180).start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_choose_coupon, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        couponPanel = view.findViewById(R.id.layoutContent);
        couponText = (TextView) view.findViewById(R.id.textViewCoupon);
        arrowView = view.findViewById(R.id.viewArrow);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        initViews();
    }

    @Override
    protected final void initViews() {
        // The adapter is built with the fragment so its holders can read selectedIndex and the
        // coupon lists.
        adapter = new CouponAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // getView() is already set here because onViewCreated runs after onCreateView has returned
        // the layout.
        getView().findViewById(R.id.layoutHead).setOnClickListener(new CouponToggleListener(this));
        getView().findViewById(R.id.buttonSubmit).setOnClickListener(new CouponActionListener(this));
    }

    /**
     * Chooses this coupon once the list (re)loads.
     */
    public final void selectCoupon(String couponId) {
        // selectedIndex and the summary text are left as they are until refreshList runs.
        this.couponId = couponId;
    }

    final void loadCoupons() {
        showProgress();
        getSpiceManager().execute(new MyCouponRequest(), new CouponListRequestListener(this));
    }

    /**
     * Rebuilds the rows from the two lists and finds the chosen coupon among the usable ones;
     * without it, no coupon is chosen.
     */
    final void refreshList() {
        items.clear();
        // A new placeholder is made each time; it is the "no coupon" row and always sits at
        // position 0.
        items.add(new UnChosenType());
        items.addAll(usableCoupons);
        items.addAll(unusableCoupons);
        items.add(RecyclerListAdapter.FOOTER);
        // Defaults to the "no coupon" row, and the search adds one to skip it. For example, usable
        // [A, B] with couponId B gives i = 1 and selectedIndex 2.
        selectedIndex = 0;
        for (int i = 0; i < usableCoupons.size(); i++) {
            if (TextUtils.equals(usableCoupons.get(i).getCouponId(), couponId)) {
                selectedIndex = i + 1;
                break;
            }
        }
        // A chosen coupon that is no longer usable, or is missing, is dropped here so couponId
        // matches the shown choice.
        if (selectedIndex == 0) {
            couponId = null;
        }
        // The adapter is notified before the summary is redrawn; both read the new selectedIndex.
        adapter.notifyDataSetChanged();
        showChosenCoupon();
    }

    /**
     * The chosen coupon, or null for none.
     */
    public final CouponEntity getSelectedCoupon() {
        // Covers -1 before the first load and any index past a shorter rebuilt list; the footer
        // and "no coupon" rows yield null below.
        if (selectedIndex < 0 || selectedIndex >= items.size()) {
            return null;
        }
        Object item = items.get(selectedIndex);
        return item instanceof CouponEntity ? (CouponEntity) item : null;
    }

    /**
     * The choice is made: the panel closes and the price follows it.
     */
    final void confirmChoice() {
        hideCouponPanel();
    }

    final void hideCouponPanel() {
        // The summary is refreshed before it is shown again, so it states the choice made in the
        // open panel.
        showChosenCoupon();
        couponText.setVisibility(View.VISIBLE);
        couponPanel.setVisibility(View.GONE);
        collapseSection();
        arrowView.animate().setDuration(400).rotation(0).start();
    }

    private void showChosenCoupon() {
        CouponEntity coupon = getSelectedCoupon();
        if (coupon != null) {
            // With a chosen coupon, the summary names it and its amount. Otherwise it says none
            // are usable, or gives the count; for example, 3 usable coupons with none chosen give
            // 3.
            couponText.setText(getString(R.string.coupon_chosen, coupon.getCouponName(),
                    NumberFormatter.formatNumber(coupon.getCouponAmount(), 0, 2)));
        } else if (usableCoupons.isEmpty()) {
            couponText.setText(R.string.coupon_none_usable);
        } else {
            couponText.setText(getString(R.string.coupon_usable_count, usableCoupons.size()));
        }
    }

    /**
     * The "no coupon" row.
     */
    static class UnChosenType implements Parcelable {
        /**
         * Raw-typed creator; the row carries no data, so writeToParcel writes nothing.
         */
        public static final Parcelable.Creator CREATOR = new UnChosenTypeCreator();

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
        }
    }

    /**
     * A coupon row: name, amount, threshold and expiry; the chosen row is checked and unusable
     * coupons are dimmed.
     */
    static final class CouponEntityViewHolder extends BaseViewHolder<Object> {
        final ChooseCouponFragment fragment;
        private final TextView nameText;
        private final TextView amountText;
        private final TextView limitText;
        private final TextView expireText;
        private final ImageView chosenView;

        CouponEntityViewHolder(ChooseCouponFragment fragment, @NonNull ViewGroup parent) {
            super(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_mall_coupon_item, parent, false));
            this.fragment = fragment;
            nameText = (TextView) itemView.findViewById(R.id.textViewName);
            amountText = (TextView) itemView.findViewById(R.id.textViewAmount);
            limitText = (TextView) itemView.findViewById(R.id.textViewLimit);
            expireText = (TextView) itemView.findViewById(R.id.textViewDate);
            chosenView = (ImageView) itemView.findViewById(R.id.viewChosen);
        }

        @Override
        public void bind(Object item, int position) {
            CouponEntity entity = (CouponEntity) item;
            // Usability is decided by membership in usableCoupons, through equals, and not by any
            // field of the coupon.
            boolean usable = fragment.usableCoupons.contains(entity);
            nameText.setText(entity.getCouponName());
            amountText.setText(fragment.getString(R.string.rmb_label, NumberFormatter.formatNumber(entity.getCouponAmount(), 0, 2)));
            limitText.setText(entity.getCouponLimit());
            // A null expiry shows as empty text; Locale.US keeps the yyyy-MM-dd digits independent
            // of the device locale.
            expireText.setText(entity.getExpireTime() == null ? ""
                    : new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(entity.getExpireTime()));
            // Unusable rows are disabled and drawn at 40% opacity; a disabled view does not
            // deliver clicks, so the listener set below does not fire for them.
            itemView.setEnabled(usable);
            itemView.setAlpha(usable ? 1f : 0.4f);
            // The check mark compares the adapter position with selectedIndex, which is why
            // chooseCouponAt rebinds all rows.
            chosenView.setSelected(position == fragment.selectedIndex);
            // A new listener on each bind captures the current position, so it stays correct after
            // the list is rebuilt and rows shift.
            itemView.setOnClickListener(new CouponEntityClickListener(this, entity, position));
        }
    }

    /**
     * The "no coupon" row.
     */
    static final class UnChosenViewHolder extends BaseViewHolder<Object> {
        final ChooseCouponFragment fragment;
        private final ImageView chosenView;

        UnChosenViewHolder(ChooseCouponFragment fragment, @NonNull ViewGroup parent) {
            super(LayoutInflater.from(fragment.getActivity()).inflate(R.layout.layout_mall_coupon_item_none, parent, false));
            this.fragment = fragment;
            chosenView = (ImageView) itemView.findViewById(R.id.viewChosen);
        }

        @Override
        public void bind(Object item, int position) {
            // Same check as for coupon rows; after each refreshList this row sits at position 0,
            // so it is checked whenever no coupon is chosen.
            chosenView.setSelected(position == fragment.selectedIndex);
            itemView.setOnClickListener(new UnChosenClickListener(this, position));
        }
    }
}
