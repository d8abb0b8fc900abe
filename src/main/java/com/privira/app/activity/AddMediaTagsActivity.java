package com.privira.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.google.gson.Gson;
import com.privira.app.R;
import com.privira.app.entity.extra.TagInfo;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.service.request.HotTagListRequest;
import com.privira.app.service.request.TopicTagRequest;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the tags the user can put on a check-in photo, by kind: topics (from the server), special
 * tags (the hot tags from the server) and normal tags (the photo's own tags and the user's earlier
 * tags, kept on the device). Choosing a tag returns its text under "arg_add_motion".
 */
public class AddMediaTagsActivity extends BaseActivity {

    static final String EXTRA_TAGS = AddMediaTagsActivity.class.getSimpleName() + ".extra_tags";
    static final String EXTRA_FROM_TYPE = AddMediaTagsActivity.class.getSimpleName() + ".extra_from_type";
    /** Request code of this screen when started with start(); the caller reads the result under it. */
    static final int REQUEST_ADD_TAG = 65281;
    private static final String PREFERENCES = "media_tags";
    private static final String KEY_NORMAL_TAGS = "normal_tags";

    /** A section title in the list. */
    public static final class MotionTitle {
        public final String title;

        public MotionTitle(String title) {
            this.title = title;
        }
    }

    /** The rows shown: section titles, and per section one TagInfo naming the kind to list. */
    final List<Object> items = new ArrayList<>();
    /** The user's earlier tags, kept on the device. */
    final List<TagInfo> mediaTags = new ArrayList<>();
    /** The tags the caller has on the photo. */
    private final List<TagInfo> photoTags = new ArrayList<>();
    final List<TagInfo> topicTags = new ArrayList<>();
    final List<TagInfo> specialTags = new ArrayList<>();
    final List<TagInfo> normalTags = new ArrayList<>();

    private AddMediaTagsAdapter adapter;

    public static void start(Activity activity, List<TagInfo> tags, int fromType) {
        Intent intent = newIntent(activity, tags);
        intent.putExtra(EXTRA_FROM_TYPE, fromType);
        activity.startActivityForResult(intent, REQUEST_ADD_TAG);
    }

    public static void startForResult(Activity activity, List<TagInfo> tags, int requestCode) {
        activity.startActivityForResult(newIntent(activity, tags), requestCode);
    }

    private static Intent newIntent(Context context, List<TagInfo> tags) {
        Intent intent = new Intent(context, AddMediaTagsActivity.class);
        intent.putParcelableArrayListExtra(EXTRA_TAGS, new ArrayList<>(tags));
        return intent;
    }

    /** Reads the user's earlier tags; runs off the main thread (AddMediaTagsRunnable). */
    static void loadMediaTags(AddMediaTagsActivity activity) {
        SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES, MODE_PRIVATE);
        String json = preferences.getString(KEY_NORMAL_TAGS, null);
        List<String> saved = json == null ? null : new Gson().<List<String>>fromJson(json, new StringListTypeToken(activity).getType());
        synchronized (activity.mediaTags) {
            activity.mediaTags.clear();
            if (saved != null) {
                for (String content : saved) {
                    activity.mediaTags.add(new TagInfo(content, "normal"));
                }
            }
        }
    }

    /** A tag was chosen: it is remembered among the user's tags and handed back to the caller. */
    static void onTagChosen(AddMediaTagsActivity activity, TagInfo tag) {
        activity.chooseTag(tag);
    }

    /** The tag lists changed: the sections are built again. */
    static void onTagsChanged(AddMediaTagsActivity activity) {
        activity.refreshItems();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_media_tags);
        List<TagInfo> tags = getIntent().getParcelableArrayListExtra(EXTRA_TAGS);
        if (tags != null) {
            photoTags.addAll(tags);
        }
        RecyclerView list = (RecyclerView) findViewById(R.id.list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddMediaTagsAdapter(this);
        list.setAdapter(adapter);
        refreshItems();
        new Thread(new AddMediaTagsRunnable(this)).start();
        showProgressDialog();
        getSpiceManager().execute(new TopicTagRequest(), new TopicTagCallback(this));
        getSpiceManager().execute(new HotTagListRequest(), new HotTagCallback(this));
    }

    /** Diet check-ins (started with startForResult, without a from type) take only normal tags. */
    final boolean isDietCheckIn() {
        return !getIntent().hasExtra(EXTRA_FROM_TYPE);
    }

    /** Forgets one of the user's earlier tags, after the user confirmed it. */
    final void removeTag(TagInfo tagInfo) {
        mediaTags.remove(tagInfo);
        saveMediaTags();
        refreshItems();
        hideProgressDialog();
    }

    private void saveMediaTags() {
        List<String> contents = new ArrayList<>();
        for (TagInfo tag : mediaTags) {
            contents.add(tag.content);
        }
        getSharedPreferences(PREFERENCES, MODE_PRIVATE).edit()
                .putString(KEY_NORMAL_TAGS, new Gson().toJson(contents)).apply();
    }

    private void chooseTag(TagInfo tag) {
        if ("normal".equals(tag.type) && !mediaTags.contains(tag)) {
            mediaTags.add(0, tag);
            saveMediaTags();
        }
        setResult(RESULT_OK, new Intent().putExtra("arg_add_motion", tag.content));
        finish();
    }

    private void refreshItems() {
        normalTags.clear();
        normalTags.addAll(photoTags);
        for (TagInfo tag : mediaTags) {
            if (!normalTags.contains(tag)) {
                normalTags.add(tag);
            }
        }
        items.clear();
        if (!topicTags.isEmpty()) {
            items.add(new MotionTitle(getString(R.string.tag_section_topic)));
            items.add(new TagInfo("topic"));
        }
        if (!specialTags.isEmpty()) {
            items.add(new MotionTitle(getString(R.string.tag_section_special)));
            items.add(new TagInfo("special"));
        }
        if (!normalTags.isEmpty()) {
            items.add(new MotionTitle(getString(R.string.tag_section_normal)));
            items.add(new TagInfo("normal"));
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }
}
