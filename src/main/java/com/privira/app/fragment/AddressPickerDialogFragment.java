/*
 * Shows a dialog with three linked wheels for picking a province, a city and a district from a
 * tree of DistrictEntity nodes passed in the arguments. onViewCreated flattens the tree once into
 * provinceNames plus two name-keyed maps, then fills the wheels top-down. updateCities reads the
 * province wheel, refills the city wheel and calls updateDistricts, which reads the city wheel and
 * refills the district wheel. A wheel change reruns the cascade from the wheel that moved, and
 * submit passes the chosen names to the listener before dismissing.
 */
package com.privira.app.fragment;

import android.app.DialogFragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.privira.app.R;
import com.privira.app.entity.DistrictEntity;
import com.privira.app.view.wheelView.ArrayWheelAdapter;
import com.privira.app.view.wheelView.OnWheelChangedListener;
import com.privira.app.view.wheelView.WheelView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class AddressPickerDialogFragment extends DialogFragment implements View.OnClickListener,
        OnWheelChangedListener {

    /**
     * Keys are display names. A province with no cities maps to one empty name, so the city wheel
     * still has a row. Two provinces with the same name share one entry, and the later one wins.
     */
    protected Map<String, String[]> cityMap = new HashMap<>();
    protected Map<String, String[]> districtMap = new HashMap<>();
    WheelView provinceWheel;
    WheelView cityWheel;
    WheelView districtWheel;
    private ArrayList<DistrictEntity> districts;

    protected String[] provinceNames;

    /**
     * updateCities sets selectedProvince and updateDistricts sets selectedCity; selectedCity is
     * the districtMap key that onClick and onWheelChanged look up.
     */
    protected String selectedProvince;
    protected String selectedCity;
    protected String selectedDistrict;

    public AddressPickerListener listener;

    public static AddressPickerDialogFragment newInstance(ArrayList<DistrictEntity> provinces) {
        AddressPickerDialogFragment fragment = new AddressPickerDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("arg_districts", provinces);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        districts = getArguments().getParcelableArrayList("arg_districts");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().setTitle(R.string.prompt_address);
        return inflater.inflate(R.layout.fragment_address_picker, container, true);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        view.findViewById(R.id.cancel).setOnClickListener(this);
        view.findViewById(R.id.submit).setOnClickListener(this);

        provinceWheel = (WheelView) view.findViewById(R.id.address_province);
        cityWheel = (WheelView) view.findViewById(R.id.address_city);
        districtWheel = (WheelView) view.findViewById(R.id.address_district);

        // 设置每屏显示条目数
        provinceWheel.setVisibleItems(8);
        cityWheel.setVisibleItems(8);
        districtWheel.setVisibleItems(8);

        // With no data there is nothing to pick, so the dialog closes without filling any wheel or
        // calling the listener.
        if (districts == null || districts.size() == 0) {
            dismiss();
        } else {
            provinceNames = new String[districts.size()];
            cityMap = new HashMap<String, String[]>();
            districtMap = new HashMap<String, String[]>();
            fillDistrictMaps(districts);
            provinceWheel.setViewAdapter(new ArrayWheelAdapter<>(getActivity(), provinceNames));
            updateCities();
            updateDistricts();
            // add listeners
            provinceWheel.addOnWheelChangedListener(this);
            cityWheel.addOnWheelChangedListener(this);
            districtWheel.addOnWheelChangedListener(this);
        }
    }

    /**
     * Walks the three-level tree once. Example: province P with cities C1 (districts D1, D2) and
     * C2 (no children) gives provinceNames[i] = P, cityMap P -> [C1, C2], districtMap C1 -> [D1,
     * D2] and C2 -> [""]. Precondition: provinceNames already has districts.size() slots.
     */
    private void fillDistrictMaps(ArrayList<DistrictEntity> districts) {
        for (int i = 0; i < districts.size(); i++) {
            DistrictEntity province = districts.get(i).getDistrict();
            provinceNames[i] = province.getDistrictName();
            ArrayList<DistrictEntity> cities = districts.get(i).getChildren();
            String provinceName = province.getDistrictName();
            if (cities == null || cities.isEmpty()) {
                cityMap.put(provinceName, new String[]{""});
            } else {
                String[] tempCityNames = new String[cities.size()];
                for (int j = 0; j < cities.size(); j++) {
                    DistrictEntity city = cities.get(j).getDistrict();
                    tempCityNames[j] = city.getDistrictName();
                    ArrayList<DistrictEntity> districtsList = cities.get(j).getChildren();
                    String cityName = city.getDistrictName();
                    if (districtsList == null || districtsList.isEmpty()) {
                        districtMap.put(cityName, new String[]{""});
                    } else {
                        // 获取区县
                        String[] disNameArray = new String[districtsList.size()];
                        for (int k = 0; k < districtsList.size(); k++) {
                            DistrictEntity district = districtsList.get(k).getDistrict();
                            disNameArray[k] =  district.getDistrictName();
                        }
                        districtMap.put(cityName, disNameArray);
                    }
                }
                // 以省份为键，城市为值
                cityMap.put(provinceName, tempCityNames);
            }
        }
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                if (listener != null) {
                    // The district comes from the wheel's position at submit time, not from
                    // selectedDistrict. If selectedCity has no districtMap entry, an empty
                    // district is passed.
                    int currentDistrictIndex = districtWheel.getCurrentItem();
                    String[] districtArray = districtMap.get(selectedCity);
                    listener.onAddressPicked(selectedProvince, selectedCity,
                            districtArray == null ? "" : districtArray[currentDistrictIndex]);
                }
                dismiss();
                break;
            case R.id.cancel:
                dismiss();
                break;
        }
    }

    @Override
    public final void onWheelChanged(WheelView wheel, int newIndex) {
        // Wheels are told apart by identity. Moving the province wheel refreshes cities and then
        // districts; moving the city wheel refreshes districts only.
        if (wheel == provinceWheel) {
            updateCities();
        } else if (wheel == cityWheel) {
            updateDistricts();
        } else if (wheel == districtWheel) {
            String[] districtArray = districtMap.get(selectedCity);
            selectedDistrict = districtArray == null ? "" : districtArray[newIndex];
        }
    }

    /**
     * Indexes selectedProvince's city array with the city wheel position, so updateCities must
     * have set selectedProvince first. Every province gets a cityMap entry, so that lookup finds
     * an array. The district wheel is then reset to row 0.
     */
    private void updateDistricts() {
        int currentCityIndex = cityWheel.getCurrentItem();
        selectedCity = cityMap.get(selectedProvince)[currentCityIndex];
        String[] districtArray = districtMap.get(selectedCity);

        // A city with no districtMap entry, such as the blank placeholder row of a province
        // without cities, falls back to one blank row.
        if (districtArray == null) {
            districtArray = new String[]{""};
        }

        districtWheel.setViewAdapter(new ArrayWheelAdapter<>(getActivity(), districtArray));
        districtWheel.setCurrentItem(0);
    }

    private void updateCities() {
        int currentProvinceIndex = provinceWheel.getCurrentItem();
        selectedProvince = provinceNames[currentProvinceIndex];
        String[] cityArray = cityMap.get(selectedProvince);
        if (cityArray == null) {
            cityArray = new String[]{""};
        }
        cityWheel.setViewAdapter(new ArrayWheelAdapter<>(getActivity(), cityArray));
        cityWheel.setCurrentItem(0);
        updateDistricts();
    }
}
