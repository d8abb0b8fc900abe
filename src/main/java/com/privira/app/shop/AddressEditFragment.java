/*
 * Edits an existing shipping address or creates a new one. initViews fills the form from the
 * address argument when one is given, and otherwise hides the delete button. onCreate starts a
 * district-list request handled by DistrictListener. onClick routes taps on the back header, area
 * text, submit and delete views. Submit checks the fields in a fixed order and toasts the first
 * failure, then sends a SaveAddressRequest, with the address id when editing and without it when
 * creating. The id-card field is shown and required only when crossBorder is set.
 */
package com.privira.app.shop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.R;
import com.privira.app.entity.DistrictEntity;
import com.privira.app.fragment.AddressPickerDialogFragment;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.request.DistrictListRequest;
import com.privira.app.service.request.SaveAddressRequest;
import com.privira.app.shop.entity.AddressEntity;
import com.privira.app.util.IdCardValidator;
import com.privira.app.util.ToastHelper;
import com.privira.app.view.ClearableEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.InstanceState;
import org.androidannotations.annotations.ViewById;

@EFragment
public class AddressEditFragment extends NativeMallFragment implements View.OnClickListener {

    @ViewById
    View headLayout;

    @ViewById
    ImageView backIcon;

    @ViewById
    LinearLayout formLayout;

    @ViewById
    ClearableEditText consigneeInput;

    @ViewById
    ClearableEditText mobileInput;

    @ViewById
    TextView areaText;

    @ViewById
    ClearableEditText addressInput;

    @ViewById
    CheckBox defaultCheckBox;

    @ViewById
    View submitButton;

    @ViewById
    View deleteButton;

    @ViewById
    ClearableEditText idCardInput;

    /**
     * Null means a new address; this decides the prefill, whether the delete button shows, and
     * whether submit sends an update or a create.
     */
    @FragmentArg
    @InstanceState
    protected AddressEntity address;

    /**
     * When true, the id-card input is visible and submit requires a non-empty number that passes
     * IdCardValidator.
     */
    @FragmentArg
    @InstanceState
    boolean crossBorder;


    /**
     * Created lazily by addAddressChangeListener, so it stays null until the first registration;
     * notifyIndexSelected checks for that.
     */
    List<OnIndexSelectListener> addressChangeListeners;
    /**
     * Reset to empty in initViews; the area picker opens only once this list holds entries.
     */
    ArrayList<DistrictEntity> districts;

    /**
     * Kept so that AreaSelectListener can be attached after the dialog is shown.
     */
    private AddressPickerDialogFragment districtDialog;

    /**
     * Registers a listener told the id of each address saved or deleted here.
     */
    public final void addAddressChangeListener(OnIndexSelectListener listener) {
        if (addressChangeListeners == null) {
            addressChangeListeners = new ArrayList<>();
        }
        addressChangeListeners.add(listener);
    }

    /**
     * Calls every registered listener with the index, in registration order; with no listeners
     * registered it does nothing.
     */
    static void notifyIndexSelected(AddressEditFragment fragment, int index) {
        if (fragment.addressChangeListeners != null && fragment.addressChangeListeners.size() > 0) {
            for (OnIndexSelectListener listener : fragment.addressChangeListeners) {
                listener.onIndexSelected(index);
            }
        }
    }

    /**
     * Forwards to executeRequest with false as the third argument, the same value onCreate passes
     * for the district request.
     */
    static void executeUncachedRequest(AddressEditFragment fragment, ApiRequest request, RequestListener listener) {
        fragment.executeRequest(request, listener, false);
    }

    @Override
    protected final void initViews() {
        districts = new ArrayList<>();
        if (address != null) {
            consigneeInput.setText(address.getConsignee());
            idCardInput.setText(address.getIdCardNo());
            mobileInput.setText(address.getMobile());
            // Joins province, city and district with single spaces; getRegion later reads this
            // trimmed text back as the region sent on save.
            areaText.setText(address.getProvince() + " " + address.getCity() + " " + address.getDistrict());
            addressInput.setText(address.getAddress());
            // Only an isDefault of 1 ticks the box; getDefaultFlag turns the box back into 1 or 0.
            defaultCheckBox.setChecked(address.getIsDefault() == 1);
        } else {
            // A new address has nothing to delete.
            deleteButton.setVisibility(View.GONE);
        }
        if (!crossBorder) {
            idCardInput.setVisibility(View.GONE);
        } else {
            idCardInput.setVisibility(View.VISIBLE);
            if (address != null) {
                // An existing address with no id number gets the warning background; the watcher
                // below is attached only for existing addresses.
                if (TextUtils.isEmpty(address.getIdCardNo())) {
                    idCardInput.setBackgroundResource(R.drawable.mall_edittext_warn_bg);
                } else {
                    idCardInput.setBackgroundResource(R.drawable.mall_edittext_bg);
                }
                idCardInput.addTextChangedListener(new IdCardTextWatcher(this));
            }
        }
        // onClick dispatches on view ids, so these four views must carry the ids that the switch
        // handles.
        submitButton.setOnClickListener(this);
        headLayout.setOnClickListener(this);
        areaText.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        executeRequest(new DistrictListRequest(), new DistrictListener(this), false);
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onClick(View v) {
        // Hides the keyboard on every tap before dispatching.
        hideKeyboard();
        switch (v.getId()) {
            case R.id.layoutHead:
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.address_area:
                // Until the district list has loaded, tapping the area does nothing.
                if (districts.size() != 0) {
                    districtDialog = AddressPickerDialogFragment.newInstance(districts);
                    districtDialog.show(getActivity().getFragmentManager(), null);
                    districtDialog.listener = new AreaSelectListener(this);
                }
                break;
            case R.id.buttonSubmit:
                // Only the first failing check shows a message: name present, name 2–24 chars, id
                // present and valid (cross-border only), mobile present, mobile format, region,
                // detail present, detail 5–120 chars. A one-letter name, for example, stops at the
                // second check.
                boolean pass = false;
                if (TextUtils.isEmpty(getConsignee())) {
                    ToastHelper.showToast(getActivity(), "请填写收货人姓名！");
                } else if (getConsignee().length() < 2 || getConsignee().length() > 24) {
                    ToastHelper.showToast(getActivity(), "姓名限2-24字符！");
                } else if (crossBorder && TextUtils.isEmpty(getIdCardNo())) {
                    ToastHelper.showToast(getActivity(), "跨境商品需要身份证信息！");
                } else if (crossBorder && !IdCardValidator.isValidIdCard(getIdCardNo())) {
                    ToastHelper.showToast(getActivity(), "身份证格式错误！");
                } else if (TextUtils.isEmpty(getMobile())) {
                    ToastHelper.showToast(getActivity(), "请填写手机号码！");
                } else if (TextUtils.isEmpty(getMobile())
                        || !Pattern.compile("^(1\\d{10}$)").matcher(getMobile()).matches()) {
                    ToastHelper.showToast(getActivity(), "手机号格式错误！");
                } else if (TextUtils.isEmpty(getRegion())) {
                    ToastHelper.showToast(getActivity(), "请填写所在区域！");
                } else if (TextUtils.isEmpty(getAddressDetail())) {
                    ToastHelper.showToast(getActivity(), "请填写详细地址！");
                } else if (getAddressLength() < 5 || getAddressLength() > 120) {
                    ToastHelper.showToast(getActivity(), "详细地址应为5-120个字符！");
                } else {
                    pass = true;
                }
                if (pass) {
                    SaveAddressRequest request;
                    // Editing passes the existing id as a string; creating uses the constructor
                    // without an id.
                    if (address != null) {
                        request = new SaveAddressRequest(String.valueOf(
                                address.getAddressId()), getConsignee(), getMobile(),
                                getRegion(), getAddressDetail(), getDefaultFlag(), getIdCardNo());
                    } else {
                        request = new SaveAddressRequest(getConsignee(), getMobile(),
                                getRegion(), getAddressDetail(), getDefaultFlag(), getIdCardNo());
                    }
                    // Sent through the spice manager directly, and the result is handled by
                    // SaveResultCallback.
                    getSpiceManager().execute(request, new SaveResultCallback(this));
                }
                break;
            case R.id.delete_address:
                if (address != null) {
                    // Asks for confirmation; only the positive button passes the address to
                    // DeleteAddressClickListener.
                    AlertDialog dialog = new AlertDialog.Builder(getActivity())
                            .setTitle(getString(R.string.alert_delete_address))
                            .setNegativeButton(getString(R.string.action_cancel), new DismissDialogListener(this))
                            .setPositiveButton(getString(R.string.action_ok), new DeleteAddressClickListener(this, address))
                            .create();
                    // A tap outside cannot dismiss the dialog, so the user must pick one of the
                    // two buttons.
                    dialog.setCanceledOnTouchOutside(false);
                    dialog.show();
                }
                break;
        }
    }

    private int getAddressLength() {
        String addressDetail = getAddressDetail();
        // Returns 0 for empty text; otherwise returns the length of the trimmed detail.
        return TextUtils.isEmpty(addressDetail) ? 0 : addressDetail.length();
    }

    @NonNull
    private String getAddressDetail() {
        // Trimmed, so input made only of spaces counts as empty in the checks above.
        return addressInput.getText().toString().trim();
    }

    @NonNull
    private String getRegion() {
        return areaText.getText().toString().trim();
    }

    @NonNull
    private String getMobile() {
        return mobileInput.getText().toString().trim();
    }

    @NonNull
    private String getIdCardNo() {
        return idCardInput.getText().toString().trim();
    }

    @NonNull
    private String getConsignee() {
        return consigneeInput.getText().toString().trim();
    }

    /**
     * Uses the same 1/0 encoding that initViews reads from isDefault.
     */
    private int getDefaultFlag() {
        return defaultCheckBox.isChecked() ? 1 : 0;
    }

}
