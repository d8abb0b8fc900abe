package com.privira.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.privira.app.foundation.RecyclerListAdapter;
import com.privira.app.util.AppPreferences;
import com.privira.app.service.misc.AutoGson;

import java.util.ArrayList;
import java.util.List;

/**
 * The motions a user can add to a program (opened from the program list's trailing tile). The
 * list shows the motions searched before, read off the UI thread from the user's preferences,
 * under a title row.
 */
public class AddMotionActivity extends RecyclerListActivity {

    static final String HISTORY_KEY = "add_motion_history";

    final List<Object> items = new ArrayList<>();

    final List<String> history = new ArrayList<>();

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, AddMotionActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupToolbar();
        new Thread(new HistoryLoadRunnable(this)).start();
    }

    @Override
    public RecyclerListAdapter createAdapter() {
        return new MotionEntryAdapter(this);
    }

    final void loadHistory() {
        String json = AppPreferences.INSTANCE.getUserPrefs().getString(HISTORY_KEY, null);
        if (json != null) {
            List<String> saved = AutoGson.INSTANCE.fromJson(json, new MotionHistoryTypeToken(this).getType());
            if (saved != null) {
                history.addAll(saved);
            }
        }
    }

    /**
     * A section title row.
     */
    public static final class MotionTitle implements Parcelable {

        public static final Creator<MotionTitle> CREATOR = new MotionTitleCreator();

        public final String title;

        public MotionTitle(String title) {
            this.title = title;
        }

        MotionTitle(Parcel in) {
            title = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
        }
    }

    /**
     * A motion row; the empty name stands for the row of past searches.
     */
    public static final class MotionEntity {

        public final String name;

        public MotionEntity(String name) {
            this.name = name;
        }
    }
}
