/*
 * Drives a check-in screen that shows a list of locations and keeps the device's location updates
 * running while the screen is open. onCreate warns when network location is off. It then picks the
 * best enabled provider for coarse, low-power fixes. It either registers for updates right away or
 * first asks for location permission, and in that case onRequestPermissionsResult registers them
 * once a grant arrives. Location fixes and list taps go to listener objects held in fields, and a
 * broadcast receiver registered in onResume is removed again in onDestroy. The static sign helper
 * hashes a string built from sorted parameters.
 */
package com.privira.app.activity.checkin;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.Gravity;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.foundation.BaseImmersiveActivity;
import com.privira.foundation.util.Sha1Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CheckinLocationsActivity extends BaseImmersiveActivity {

    /**
     * Used both as the request code when start launches this screen and as the permission request
     * code checked in onRequestPermissionsResult.
     */
    private static final int REQUEST_PERMISSION = 201;

    /**
     * Launches the screen for a result, so the caller's onActivityResult later receives request
     * code 201.
     */
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CheckinLocationsActivity.class);
        activity.startActivityForResult(intent, REQUEST_PERMISSION);
    }

    ListView locationList;
    /**
     * Rows of string maps behind the list; emptied when the user backs out.
     */
    List<HashMap<String, String>> locations = new ArrayList<>();
    ProgressDialog progressDialog = null;
    private LocationManager locationManager;
    private String bestProvider;
    String lastPlace;
    String lastAddress;
    String pendingPlace;

    /**
     * Listens for the ExitCheckin action; it is registered on every onResume and unregistered only
     * in onDestroy.
     */
    protected BroadcastReceiver exitReceiver = new FinishReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin_locations);

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("正在获取您所在的位置信息，请稍后…");
        progressDialog.setCancelable(true);

        locationList = (ListView) findViewById(R.id.lv_acl_locations);
        // itemClickListener is declared further down, but as a field initializer it is already set
        // when construction finishes, so it is non-null here.
        locationList.setOnItemClickListener(itemClickListener);

        // 获取系统服务LOCATION_SERVICE  
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // 判断网络定位服务是否开启  
        if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            // The dialog does not block: onCreate carries on below and still tries to register for
            // updates while it is showing.
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("系统检查到您未开启位置服务，是否开启？");
            builder.setPositiveButton("确认", new LocationSettingsClickListener(this));
            builder.setNegativeButton("取消", new FinishOnClickListener(this));
            builder.create().show();
        }

        // 为获取地理位置信息时设置查询条件  
        Criteria criteria = new Criteria();
        // 获取最佳服务对象  
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        criteria.setAltitudeRequired(false);
        criteria.setBearingRequired(false);
        criteria.setCostAllowed(true);
        criteria.setPowerRequirement(Criteria.POWER_LOW);
        // Passing true limits the choice to enabled providers, so null means none is on; onCreate
        // then returns without registering for updates.
        bestProvider = locationManager.getBestProvider(criteria, true);

        if (bestProvider == null) {
            Toast toast = Toast.makeText(this, "未获取到可用的地理位置服务，请检查是否禁用了相关授权…", Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            return;
        }

        // Permission is requested only when both fine and coarse are denied; either one alone is
        // enough to register directly.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_PERMISSION);
        } else {
            // 注册监听  
            locationManager.requestLocationUpdates(bestProvider, 10000, 10000, locationListener);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // At least one of fine or coarse location must be granted; an empty result array (a
        // cancelled request) aborts as well.
        boolean anyGranted = false;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                anyGranted = true;
            }
        }
        if (!anyGranted) {
            Toast.makeText(this, R.string.error_permission_failed, Toast.LENGTH_SHORT).show();
            return;
        }
        // Only this screen's own request code re-registers for updates; any other code does
        // nothing once a grant has been seen.
        switch (requestCode) {
            case REQUEST_PERMISSION:
                try {
                    // A SecurityException here is reported with a toast.
                    locationManager.requestLocationUpdates(bestProvider, 10000, 10000, locationListener);
                } catch (SecurityException ignore) {
                    Toast.makeText(this, R.string.error_permission_failed, Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        unregisterReceiver(exitReceiver);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Runs even when onCreate returned early, so it is reached whether or not the listener was
        // ever registered.
        locationManager.removeUpdates(locationListener);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION);
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        System.out.println("onResume");
        IntentFilter exitFilter = new IntentFilter();
        exitFilter.addAction("ExitCheckin");
        registerReceiver(exitReceiver, exitFilter);
    }

    @Override
    public void onPause() {
        super.onPause();
        System.out.println("onPause");
    }

    @Override
    public void onBackPressed() {
        if (locations != null) {
            locations.clear();
        }
        finish();
        super.onBackPressed();
    }

    AdapterView.OnItemClickListener itemClickListener = new LocationItemClickListener(this);
    LocationListener locationListener = new LocationUpdateListener(this);

    /**
     * Builds a string from appKey, then every key directly followed by its value in ascending key
     * order, then appSercet, and returns what Sha1Utils.sha1Hex gives for it. For example, key K,
     * secret S and map {b=2, a=1} give the string Ka1b2S. Keys sort in natural String order, so
     * uppercase comes before lowercase. An empty map leaves just appKey plus appSercet.
     */
    public static String sign(String appKey, String appSercet, Map<String, String> map) {
        String[] keys = map.keySet().toArray(new String[0]);
        Arrays.sort(keys);

        StringBuilder sb = new StringBuilder();
        sb.append(appKey);
        for (String key : keys) {
            sb.append(key).append(map.get(key));
        }
        sb.append(appSercet);

        return Sha1Utils.sha1Hex(sb.toString());
    }
}
