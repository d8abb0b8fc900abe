/*
 * Finds the device's coarse location, signs a points-of-interest request with it, and shows the
 * reply as a pick list; tapping a row returns its text to the caller as the "locationChoice" extra
 * with RESULT_OK. onCreate checks the network provider, may offer the location settings screen,
 * and registers mLocationListener on the best enabled provider. Each fix shows the progress
 * dialog, runs GetDianpingPOIRequest, and on success rebuilds slist_lv_locations, the list that
 * MyAdapter and mOnItemClickListener both read. An "ExitCheckin" broadcast, registered in
 * onResume, finishes the screen, and onDestroy unregisters it and stops location updates.
 */
package com.privira.app;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.model.DianpingPOI;
import com.privira.app.model.DianpingPOIItem;
import com.privira.app.service.net.GetDianpingPOIRequest;
import com.privira.app.service.misc.ApiListener;
import com.privira.foundation.util.Sha1Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckinLocationsActivity extends BaseActivity {

    private ListView lv_acl_locations;
    /**
     * Set only in the item click handler, just before it is returned in the result intent.
     */
    private String locationChoice;
    private LocationManager mLocationManager;
    private String mLocationProvider;
    /**
     * Decimal strings from the most recent fix, sent to both the signature and the request.
     */
    private String latitude, longitude;
    /**
     * Each row maps "LOCATIONINFO" to its main text and "LOCATIONDETAIL" to a second line, and the
     * literal "NOTHING" marks a value the row lacks.
     */
    private List<HashMap<String,String>> slist_lv_locations = new ArrayList<HashMap<String, String>>();
    /**
     * Shown on each location fix, and dismissed on request success, on failure and in onDestroy.
     */
    private ProgressDialog progressDialog = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin_locations);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在获取您所在的位置信息，请稍后…");
        // Cancelable only closes the dialog; the shown code does not cancel the request in flight.
        progressDialog.setCancelable(true);

        lv_acl_locations = (ListView) findViewById(R.id.lv_acl_locations);
        lv_acl_locations.setOnItemClickListener(mOnItemClickListener);

        mLocationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        // Only the network provider is checked, and the dialog does not block, so the provider
        // lookup below runs at once whether or not the user goes to settings.
        if (!mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            AlertDialog.Builder ad = new AlertDialog.Builder(CheckinLocationsActivity.this);
            ad.setMessage("系统检查到您未开启位置服务，是否开启？");
            ad.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Intent i = new Intent();
                    i.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        startActivityForResult(i, 1);
                    } catch (ActivityNotFoundException e1) {
                        // Falls back to the general settings screen when no activity handles the
                        // location settings action; a failure there is ignored because the dialog
                        // is already dismissed.
                        i.setAction(Settings.ACTION_SETTINGS);
                        try {
                            startActivity(i);
                        } catch (Exception e2) {
                        }
                    }
                }
            });
            ad.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // No result is set before finishing, so the caller receives the default
                    // RESULT_CANCELED.
                    CheckinLocationsActivity.this.finish();
                }
            });
            ad.create().show();
        }

        Criteria criteria = new Criteria();
        // Coarse accuracy at low power, with cost allowed, lets getBestProvider pick a
        // network-based provider when one is enabled.
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);

        mLocationProvider = mLocationManager.getBestProvider(criteria, true);
        // Zero time and distance ask for every update the provider gives, and each one fires a new
        // request. If no provider is enabled, getBestProvider returns null and no updates are requested.
        if (mLocationProvider != null) {
            mLocationManager.requestLocationUpdates(mLocationProvider, 0, 0, mLocationListener);
        }

    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onResume.
        unregisterReceiver(broadcastReceiver);
        mLocationManager.removeUpdates(mLocationListener);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        System.out.println("onResume");
        IntentFilter filter = new IntentFilter();
        filter.addAction("ExitCheckin");

        // Lets any sender of the "ExitCheckin" action close this screen through broadcastReceiver.
        registerReceiver(broadcastReceiver, filter); // 增加广播接收者
    }

    @Override
    public void onPause() {
        super.onPause();

        System.out.println("onPause");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_checkin_locations, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads slist_lv_locations directly, so it must be replaced or notified after the list
     * changes; the listener replaces it.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return slist_lv_locations.size();
        }

        @Override
        public Object getItem(int position) {
            return slist_lv_locations.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // Only the footer row, whose text is "NOTHING", is disabled, so tapping it neither
            // fires the click listener nor ends the screen.
            return !slist_lv_locations.get(position).get("LOCATIONINFO").equals("NOTHING");
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Three row kinds: text with no detail (the no-location, city and region rows) gets
            // one line; text with a detail, such as a business name and address, also fills and
            // shows tv_ill_detail; a row with no text gets the footer layout. A new view is
            // inflated on every call, and convertView is never reused.
            if (slist_lv_locations.get(position).get("LOCATIONDETAIL").equals("NOTHING")&&!slist_lv_locations.get(position).get("LOCATIONINFO").equals("NOTHING")) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_location_list, parent, false);
                TextView tv_ill_info = (TextView) convertView.findViewById(R.id.tv_ill_info);
                tv_ill_info.setText(slist_lv_locations.get(position).get("LOCATIONINFO"));
            } else if (!slist_lv_locations.get(position).get("LOCATIONINFO").equals("NOTHING")) {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_location_list, parent, false);
                TextView tv_ill_info = (TextView) convertView.findViewById(R.id.tv_ill_info);
                tv_ill_info.setText(slist_lv_locations.get(position).get("LOCATIONINFO"));
                TextView tv_ill_detail = (TextView) convertView.findViewById(R.id.tv_ill_detail);
                tv_ill_detail.setText(slist_lv_locations.get(position).get("LOCATIONDETAIL"));

                tv_ill_detail.setVisibility(View.VISIBLE);
            } else {
                convertView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.item_location_dpapi, parent, false);
            }

            return convertView;
        }
    }

    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            // 使用HashMap接收数据
            locationChoice = slist_lv_locations.get(position).get("LOCATIONINFO");
            Intent intent = new Intent();
            intent.putExtra("locationChoice", locationChoice);
            CheckinLocationsActivity.this.setResult(RESULT_OK, intent);
            CheckinLocationsActivity.this.finish();
        }
    };

    LocationListener mLocationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (location != null) {
                // Showing a dialog is skipped once the activity is finishing.
                if (!CheckinLocationsActivity.this.isFinishing()) {
                    progressDialog.show();
                }

                // String.valueOf renders the double in decimal, e.g. 31.2304 becomes "31.2304".
                latitude = String.valueOf(location.getLatitude());
                longitude = String.valueOf(location.getLongitude());

                final String appKey = "YOUR_APP_KEY";
                final String secret = "YOUR_APP_SECRET";
                Map<String, String> paramMap = new HashMap<String, String>();
                paramMap.put("latitude", latitude);
                paramMap.put("longitude", longitude);
                paramMap.put("category", "运动健身,小区,商务楼");
                System.out.println("latitude:" + latitude);
                System.out.println("longitude:" + longitude);
                // The signature covers all three parameters, including category, which is not
                // passed to the request constructor.
                final String sign = getSign(appKey, secret, paramMap);

                getSpiceManager().execute(new GetDianpingPOIRequest(appKey, sign, latitude, longitude), new ApiListener<DianpingPOI>() {
                    @Override
                    public void onRequestSuccess(DianpingPOI dianpingPOI) {
                        // Clearing first means each reply replaces the rows from any earlier fix.
                        slist_lv_locations.clear();
                        // 加入不显示位置的条目
                        HashMap<String, String> signal_lv_locations = new HashMap<String, String>();
                        signal_lv_locations.put("LOCATIONINFO", "不显示位置");
                        signal_lv_locations.put("LOCATIONDETAIL", "NOTHING");
                        slist_lv_locations.add(signal_lv_locations);

                        // City and region come from the first business only, and region is the
                        // first entry of its regions list.
                        if (dianpingPOI.businesses().size() > 0) {
                            signal_lv_locations = new HashMap<String, String>();
                            String city = dianpingPOI.businesses().get(0).city();
                            signal_lv_locations.put("LOCATIONINFO", city);
                            signal_lv_locations.put("LOCATIONDETAIL", "NOTHING");
                            slist_lv_locations.add(signal_lv_locations); // 加入城市条目

                            signal_lv_locations = new HashMap<String, String>();
                            String regions = dianpingPOI.businesses().get(0).regions().get(0);
                            signal_lv_locations.put("LOCATIONINFO", regions);
                            signal_lv_locations.put("LOCATIONDETAIL", "NOTHING");
                            slist_lv_locations.add(signal_lv_locations); // 加入大区条目
                        }

                        List<HashMap<String, String>> slist_lv_locations_temp = new ArrayList<HashMap<String, String>>();
                        // Businesses are added in reply order after the city and region rows, each
                        // keeping its address as the detail line.
                        for (int i=0; i<dianpingPOI.businesses().size(); i++) {
                            String name = dianpingPOI.businesses().get(i).name();
                            String address = dianpingPOI.businesses().get(i).address();

                            HashMap<String, String> map_lv_locations = new HashMap<String, String>();
                            map_lv_locations.put("LOCATIONINFO", name);
                            map_lv_locations.put("LOCATIONDETAIL", address);
                            slist_lv_locations_temp.add(map_lv_locations);
                        }
                        slist_lv_locations.addAll(slist_lv_locations_temp);

                        // 加入列表底部的标识条目
                        signal_lv_locations = new HashMap<String, String>();
                        // Footer sentinel: both fields "NOTHING" select the item_location_dpapi
                        // layout and make the row disabled.
                        signal_lv_locations.put("LOCATIONINFO", "NOTHING");
                        signal_lv_locations.put("LOCATIONDETAIL", "NOTHING");
                        slist_lv_locations.add(signal_lv_locations);

                        // A fresh adapter is set each time instead of notifying the old one; the
                        // list is cleared first, so a second location fix replaces every
                        // entry.
                        lv_acl_locations.setAdapter(new MyAdapter());
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onRequestFailure(SpiceException spiceException) {
                        super.onRequestFailure(spiceException);
                        // On failure the list and adapter are left unchanged, so any earlier
                        // results stay on screen.
                        progressDialog.dismiss();
                    }
                });
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /**
     * Finishes without setting a result, so the caller receives RESULT_CANCELED.
     */
    protected BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        public void onReceive(Context context, Intent intent) {
            CheckinLocationsActivity.this.finish();
        }
    };

    /**
     * Builds appKey, then each key and value in sorted key order, then secret, and returns the
     * uppercase SHA-1 hex of that string. With latitude "31.23", longitude "121.47" and the
     * category, keys sort as category, latitude, longitude, giving appKey + "category" + the
     * category text + "latitude31.23longitude121.47" + secret. An empty map gives just appKey +
     * secret.
     */
    public String getSign(String appKey, String secret, Map<String, String> paramMap) {
        final String[] keyArray = paramMap.keySet().toArray(new String[0]);
        // Sorting makes the signature independent of HashMap iteration order.
        Arrays.sort(keyArray);
        final StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(appKey);
        for (String key : keyArray) {
            stringBuilder.append(key).append(paramMap.get(key));
        }
        stringBuilder.append(secret);
        final String codes = stringBuilder.toString();
        // A SHA-1 hex digest is 40 characters, and toUpperCase changes only its letters a to f.
        return Sha1Utils.sha1Hex(codes).toUpperCase();
    }

}
