/*
 * Picks the text for a new tag and returns it to the caller as the "tagChoice" extra with
 * RESULT_OK. The list shows the tag_items string array followed by custom tags stored under
 * "taghistorylist" in a SharedPreferencesJsonStore. Tapping a row returns its text. Submitting the
 * edit box returns the typed text and appends it to the stored history when it is new, so it is
 * listed on the next visit. Empty input shows a toast and keeps the screen open.
 */
package com.privira.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.type.TypeReference;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.service.misc.SharedPreferencesJsonStore;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PhotoTagChooseActivity extends BaseActivity {


    private SharedPreferencesJsonStore sharedPreferencesJsonStore;

    private EditText et_poptag_user;
    private ListView lv_poptag_sys;

    /**
     * Combined list in display order, built once in onCreate. Its indices match the adapter's, so
     * onItemClick can use position directly.
     */
    private List<String> tag_list = new ArrayList<String>();
    private List<String> tag_sys_list = new ArrayList<String>();

    /**
     * May become null when the store has nothing saved, which isInput and savePrivateTagToHistory
     * both allow for.
     */
    private List<String> tag_history_list = new ArrayList<String>();

    private ArrayAdapter adapter_poptag_sys;

    AdapterView.OnItemClickListener mOnItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            Intent intent = new Intent();
            // Choosing an existing row does not touch the history.
            intent.putExtra("tagChoice", tag_list.get(position));
            PhotoTagChooseActivity.this.setResult(Activity.RESULT_OK, intent);
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_tag_choose);
        et_poptag_user = (EditText) findViewById(R.id.et_poptag_user);
        //对系统标签的设置;
        lv_poptag_sys = (ListView) findViewById(R.id.lv_poptag_sys);
        lv_poptag_sys.setOnItemClickListener(mOnItemClickListener);
        //简单的适配器;
        adapter_poptag_sys = new ArrayAdapter<String>(this, R.layout.item_tag_list, R.id.tv_itl_info);
        //显示array中的标签;
        String[] tempList = getResources().getStringArray(R.array.tag_items);
        for (String temp : tempList) {
            tag_sys_list.add(temp);
        }
        /*
        其中有原有的标签列表和现有的标签列表;
		*/
        sharedPreferencesJsonStore = new SharedPreferencesJsonStore(this, "taghistory");
        try {
            // If reading fails, the initial empty list is kept and only the system tags are shown.
            tag_history_list = sharedPreferencesJsonStore.getValue("taghistorylist", new TypeReference<List<String>>() {
            });
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (tag_history_list != null) {
            tag_list.addAll(tag_sys_list);
            tag_list.addAll(tag_history_list);
        } else {
            tag_list.addAll(tag_sys_list);
        }
        for(String tagInfo:tag_list)
        {
            adapter_poptag_sys.add(tagInfo);
        }
        lv_poptag_sys.setAdapter(adapter_poptag_sys);
    }

    //判断是不是已经输入
    private boolean isInput(String tagChoice) {
        if (tag_history_list != null && !(tagChoice.equals(""))) {
            for (final String tag_history : tag_history_list) {
                if (tag_history.equals(tagChoice)) {
                    return false;
                }
            }
            return true;
        } else {
            return true;
        }
    }

    /**
     * Writes the whole list back under the same key. If serialising fails, the tag stays only in
     * memory for this screen's lifetime.
     */
    private void savePrivateTagToHistory(String tagChoice) {
        if (isInput(tagChoice)) {
            if (tag_history_list != null) {
                tag_history_list.add(tagChoice);
            } else {
                tag_history_list = new ArrayList<String>();
                tag_history_list.add(tagChoice);
            }
            try {
                sharedPreferencesJsonStore.putValue("taghistorylist", tag_history_list);
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_tag_choose, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == R.id.tag_choose_submit) {
            // The text is not trimmed, so input of only spaces passes the empty check and is
            // saved.
            String tagChoice = et_poptag_user.getText().toString();
            if (tagChoice.equals("")) {
                Toast toast = Toast.makeText(this, "标签内容不能为空", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                Intent intent = new Intent();
                intent.putExtra("tagChoice", tagChoice);
                // Saved before finishing, so the next opening of this screen lists the tag after
                // the system ones.
                savePrivateTagToHistory(tagChoice);
                this.setResult(Activity.RESULT_OK, intent);
                finish();
            }
        } else {
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }
}
