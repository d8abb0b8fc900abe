/*
 * Lets the user name a check-in project by typing it or by tapping a hot-sport or history row,
 * then take or pick a photo and pass the name and photo path to CheckinPublishActivity. onCreate
 * restores saved state, wires the list and calls initData, which merges a resource array of hot
 * sports with past names stored as JSON in a preferences store under "prohistory". The next menu
 * action checks the name and opens an image-source dialog. onActivityResult then records the name
 * in history and starts the publish screen. An "ExitCheckin" broadcast received while the screen
 * is registered finishes it.
 */
package com.privira.app;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.service.misc.SharedPreferencesJsonStore;
import com.privira.app.activity.MediaPickerActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class CheckinProgramActivity extends BaseActivity {

    /**
     * Request codes keep the two image sources apart when their results come back to
     * onActivityResult.
     */
    private final int REQUEST_CODE_FROM_GALLERY = 1;

    private final int REQUEST_CODE_FROM_CAMERA = 2;

    private EditText et_acp_proname;

    private ListView lv_acp_total;

    /**
     * Camera output file, chosen before the source dialog opens. The camera branch of
     * onActivityResult reads it back. The gallery branch overwrites it with the resolved path of
     * the picked image.
     */
    private String mTempFilePath;

    /**
     * Flat rows the adapter shows. Each map holds "TAG", which is "tag", "hotsport" or "history"
     * and picks the row layout, and "INFO", the text shown.
     */
    private List<HashMap<String, String>> dataList = new ArrayList<HashMap<String, String>>();

    private List<HashMap<String, String>> tagList = new ArrayList<HashMap<String, String>>();

    private List<HashMap<String, String>> hotsportsList = new ArrayList<HashMap<String, String>>();

    /**
     * Up to ten past project names, oldest at index 0, in the same map shape as the other row
     * lists.
     */
    private List<HashMap<String, String>> historyList = new ArrayList<HashMap<String, String>>();

    private SharedPreferencesJsonStore sharedPreferencesJsonStore;

    private String proName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_checkin_program);
        // The temp path must survive recreation while the camera app is in front, because the
        // camera result relies on it.
        if (savedInstanceState != null) {
            proName = savedInstanceState.getString("proName");
            mTempFilePath = savedInstanceState.getString("mTempFilePath");
        }

        et_acp_proname = (EditText) findViewById(R.id.et_acp_proname);

        lv_acp_total = (ListView) findViewById(R.id.lv_acp_total);

        lv_acp_total.setAdapter(new MyAdapter());
        lv_acp_total.setOnItemClickListener(mOnItemClickListener);

        sharedPreferencesJsonStore = new SharedPreferencesJsonStore(this, "prohistory");
        initData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("proName", proName);
        outState.putString("mTempFilePath", mTempFilePath);
    }

    /**
     * Builds dataList once, in display order: header, hot sports, then, when history is present, a
     * second header followed by the history rows. For example, 5 hot sports and 3 history names
     * give 1+5+1+3 = 10 rows.
     */
    private void initData() {
        try {
            // If reading throws, historyList keeps the empty list from its field initializer, so
            // the history header still appears with nothing under it.
            historyList = sharedPreferencesJsonStore.getValue(
                    "prohistorylist",
                    new TypeReference<List<HashMap<String, String>>>() {
                    }
            );
        } catch (IOException e) {
            e.printStackTrace();
        }
        String[] hotsports = getResources().getStringArray(R.array.hotsport_items);
        String[] tags = new String[]{"热门运动", "历史记录"};
        // A null history means no history was read back, so only the first of the two header
        // labels is added.
        if (historyList != null) {
            for (String tag : tags) {
                HashMap<String, String> tagInfo = new HashMap<String, String>();
                tagInfo.put("TAG", "tag");
                tagInfo.put("INFO", tag);
                tagList.add(tagInfo);
            }
        } else {
            HashMap<String, String> tagInfo = new HashMap<String, String>();
            tagInfo.put("TAG", "tag");
            tagInfo.put("INFO", tags[0]);
            tagList.add(tagInfo);
        }
        for (String hotsport : hotsports) {
            HashMap<String, String> hotsportInfo = new HashMap<String, String>();
            hotsportInfo.put("TAG", "hotsport");
            hotsportInfo.put("INFO", hotsport);
            hotsportsList.add(hotsportInfo);
        }
        // The tagList size mirrors the null check above: two headers mean history rows follow the
        // hot sports.
        if (tagList.size() > 1) {
            dataList.add(tagList.get(0));
            dataList.addAll(hotsportsList);
            dataList.add(tagList.get(1));
            dataList.addAll(historyList);
        } else {
            dataList.add(tagList.get(0));
            dataList.addAll(hotsportsList);
        }
    }

    // Closes this screen when the check-in flow is exited elsewhere
    protected BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public void onDestroy() {
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        // Listens only for the "ExitCheckin" action.
        filter.addAction("ExitCheckin");
        registerReceiver(broadcastReceiver, filter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_checkin_program, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;

        // On the next action, an empty or over-long name shows a centered toast and stops;
        // otherwise the image-source dialog opens.
        if (item.getItemId() == R.id.action_mcp_next) {
            proName = et_acp_proname.getText().toString();
            if (proName.equals("")) {
                Toast toast = Toast.makeText(this, "项目名称不能为空", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else if (proName.length() > 8) {
                Toast toast = Toast.makeText(this, "项目名称不能超过8个字", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                // The path is fixed here so that the camera's EXTRA_OUTPUT and the later result
                // handling refer to the same file.
                mTempFilePath = getTempFilePath();
                new AlertDialog.Builder(this)
                        .setTitle(R.string.dialog_title_choose_image_source)
                        .setItems(R.array.dialog_item_choose_image_source, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Index 0 of the dialog item array launches the camera; any other
                                // index opens the gallery picker filtered to images.
                                if (which == 0) {
                                    dialog.dismiss();
                                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new
                                            File(mTempFilePath)));
                                    startActivityForResult(intent, REQUEST_CODE_FROM_CAMERA);
                                } else {
                                    dialog.dismiss();
                                    Intent intent = new Intent(Intent.ACTION_PICK, null);
                                    intent.setDataAndType(
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            "image/*"
                                    );
                                    startActivityForResult(intent, REQUEST_CODE_FROM_GALLERY);
                                }
                            }
                        })
                        .show();
            }
            // The action counts as handled even when validation failed and only a toast was shown.
            result = true;
        } else {
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_FROM_GALLERY: {
                if (resultCode == RESULT_OK) {
                    // History is written only after an image comes back with RESULT_OK, so a
                    // cancelled pick records nothing.
                    savePrivatePronameToHistory();
                    Uri uri = data.getData();
                    Intent intent = new Intent(CheckinProgramActivity.this, CheckinPublishActivity.class);
                    String picked = MediaPickerActivity.resolveImageUri(this, uri);
                    // When the picked URI cannot be resolved to a path, a toast is shown and the
                    // publish screen is not started, though the name was already saved above.
                    if (picked == null) {
                        Toast.makeText(this, R.string.unsupport_image_browser, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    // The resolved string is parsed as a Uri and only its path part is passed on.
                    mTempFilePath = Uri.parse(picked).getPath();
                    intent.putExtra("picPath", mTempFilePath);
                    intent.putExtra("proName", proName);
                    startActivity(intent);
                } else {
                    Log.d("onActivityResult", "result from gallery is failed");
                }
            }
            break;

            case REQUEST_CODE_FROM_CAMERA:
                if (resultCode == RESULT_OK) {
                    // The camera wrote straight to mTempFilePath, so that path is passed on as-is.
                    savePrivatePronameToHistory();
                    Intent intent = new Intent(CheckinProgramActivity.this, CheckinPublishActivity.class);
                    intent.putExtra("picPath", mTempFilePath);
                    intent.putExtra("proName", proName);
                    startActivity(intent);
                }
                break;

            default:
                Log.d("onActivityResult", "result from gallery is failed");
                break;
        }
    }

    // True when proName is neither a hot sport nor already in the history
    private boolean isInput() {
        // An empty name skips both loops and counts as new. Matching is exact and case-sensitive
        // against each row's "INFO".
        if (hotsportsList != null && !proName.equals("")) {
            for (HashMap<String, String> historyInfo : hotsportsList) {
                String str = historyInfo.get("INFO");
                if (str.equals(proName)) {
                    return false;
                }
            }
        }

        if (historyList != null && !proName.equals("")) {
            for (HashMap<String, String> historyInfo : historyList) {
                String str = historyInfo.get("INFO");
                if (str.equals(proName)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Stores a new name only when isInput reports it is neither a hot sport nor already in
     * history, then saves the whole list back under "prohistorylist".
     */
    private void savePrivatePronameToHistory() {
        if (isInput()) {
            // At the cap the oldest entry is dropped before appending. For example, with 10 stored
            // names, adding an 11th removes index 0 and the list stays at 10.
            if (historyList != null && historyList.size() >= 10) {
                historyList.remove(0);
                HashMap<String, String> historyInfo = new HashMap<String, String>();
                historyInfo.put("TAG", "history");
                historyInfo.put("INFO", proName);
                historyList.add(historyInfo);
            } else if (historyList != null) {
                HashMap<String, String> historyInfo = new HashMap<String, String>();
                historyInfo.put("TAG", "history");
                historyInfo.put("INFO", proName);
                historyList.add(historyInfo);
            } else {
                // No stored history yet, so a fresh list is started with this name as its only
                // entry.
                historyList = new ArrayList<HashMap<String, String>>();
                HashMap<String, String> historyInfo = new HashMap<String, String>();
                historyInfo.put("TAG", "history");
                historyInfo.put("INFO", proName);
                historyList.add(historyInfo);
            }
            try {
                // Only the stored list changes; dataList was built once in initData, so the rows
                // on screen do not show the new name.
                sharedPreferencesJsonStore.putValue("prohistorylist", historyList);
            } catch (JsonProcessingException jpe) {
                jpe.printStackTrace();
            }
        }
    }

    /**
     * Builds "<external cache dir>/yyyy-MM-dd_HH-mm-ss.png". Names resolve only to the second, so
     * two calls within one second give the same file.
     */
    private String getTempFilePath() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        File dir = getExternalCacheDir();
        if (!dir.exists()) {
            if (dir.mkdirs()) {

            } else {

            }
        }
        return dir.getAbsolutePath() + File.separator + sdf.format(date) + ".png";
    }

    /**
     * Shows dataList. Each row's "TAG" selects one of three item layouts and its "INFO" fills the
     * text.
     */
    private class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // Header rows are disabled, so the ListView does not deliver clicks for them and the
            // click listener only sees sport and history rows.
            if (dataList.get(position).get("TAG").equals("tag")) {
                return false;
            }
            return super.isEnabled(position);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View mView = convertView;

            // Each call inflates a new view for the row's TAG. A TAG outside the three known
            // values returns convertView unchanged.
            if (dataList.get(position).get("TAG").equals("tag")) {
                mView = LayoutInflater.from(
                        CheckinProgramActivity.this.getApplicationContext()
                ).inflate(
                        R.layout.item_classification_list,
                        parent,
                        false
                );
                TextView tv_ifl_info = (TextView) mView.findViewById(R.id.tv_ifl_info);
                tv_ifl_info.setText(dataList.get(position).get("INFO"));
            } else if (dataList.get(position).get("TAG").equals("hotsport")) {
                mView = LayoutInflater.from(
                        CheckinProgramActivity.this.getApplicationContext()
                ).inflate(
                        R.layout.item_program_list,
                        parent,
                        false
                );
                TextView tv_ipl_info = (TextView) mView.findViewById(R.id.tv_ipl_info);
                tv_ipl_info.setText(dataList.get(position).get("INFO"));
            } else if (dataList.get(position).get("TAG").equals("history")) {
                mView = LayoutInflater.from(
                        CheckinProgramActivity.this.getApplicationContext()
                ).inflate(
                        R.layout.item_history_list,
                        parent,
                        false
                );

                TextView tv_ihl_info = (TextView) mView.findViewById(R.id.tv_ihl_info);

                tv_ihl_info.setText(dataList.get(position).get("INFO"));
            }

            return mView;
        }
    }

    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Copies the tapped row's text into the name field. The user still has to press the
            // next action to go on.
            et_acp_proname.setText(dataList.get(position).get("INFO"));
        }
    };
}
