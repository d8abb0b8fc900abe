/*
 * Shows the decals stored in the decal directory as a horizontal list and downloads missing ones
 * from the server when the user asks. On view creation it scans the disk into localDecals and
 * requests the remote list through DecalListLoader. DecalListCallback then stores remoteDecals and
 * calls buildDownloadQueue, which hides the list behind an update prompt when files are missing. A
 * tap on the prompt starts the download chain driven by DecalDownloadCallback, and tapping a decal
 * hands its bitmap to the DecalAddListener host.
 */
package com.privira.app.fragment.checkin;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.R;
import com.privira.app.entity.checkin.DecalEntity;
import com.privira.app.foundation.BaseSwipeListFragment;
import com.privira.app.foundation.RefreshController;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.request.FileCacheRequest;
import com.privira.app.util.StorageDirs;
import com.privira.app.view.misc.FullyLinearLayoutManager;

import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;

public class DecalUpdateFragment extends BaseSwipeListFragment implements View.OnClickListener {

    public static final String TAG = DecalUpdateFragment.class.getSimpleName();

    public static DecalUpdateFragment newInstance() {
        return new DecalUpdateFragment();
    }

    /**
     * Size of the remote list and the denominator of the progress percentage.
     */
    int totalCount;

    /**
     * Downloads finished in the current batch; reset together with pendingCount when the batch
     * completes or fails.
     */
    int downloadedCount;

    /**
     * Tasks queued for the current batch. 0 means no batch is running, and DecalDownloadCallback
     * then ignores successes.
     */
    int pendingCount;

    TextView updateTextView;

    private CharSequence defaultUpdateText;

    /**
     * Decals found on disk, in scan order; they are the list rows and the source for tapped
     * decals. The shown code only ever appends entries.
     */
    ArrayList<DecalEntity.DecalItem> localDecals;

    /**
     * Tasks still to download; the head is the task in flight and is polled only after it
     * succeeds.
     */
    Queue<DecalDownloadTask> downloadQueue;

    /**
     * The last remote list received, kept so the queue can be rebuilt after a failure.
     */
    List<DecalEntity.DecalItem> remoteDecals;

    DecalAddListener listener;

    @Override
    public final RecyclerView.Adapter createAdapter() {
        return new DecalListAdapter(this);
    }

    public DecalUpdateFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (DecalAddListener) activity;
        } catch (ClassCastException e){
            throw new ClassCastException(activity.toString() + " must implement onDecalAddListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_decal, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateTextView = (TextView) findViewById(R.id.update_decal_now);
        defaultUpdateText = updateTextView.getText();
        // Fills the list from disk first, so decals downloaded earlier appear without waiting for
        // the network.
        isListEmpty();
        RefreshController loader = pagingListener;
        // Shows the refresh indicator while the remote list loads, since onFinished is called
        // directly here.
        if (loader.owner.swipeRefreshLayout != null) {
            loader.owner.swipeRefreshLayout.setRefreshing(true);
        }
        loader.onFinished();
    }

    @Override
    protected final RecyclerView.LayoutManager createLayoutManager() {
        FullyLinearLayoutManager layoutManager = new FullyLinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        return layoutManager;
    }

    @Override
    protected final RefreshController createPagingListener() {
        return new DecalListLoader(this);
    }

    /**
     * Lets package classes such as DecalListLoader run requests through the fragment's
     * executeRequest.
     */
    void executeDecalRequest(ApiRequest request, RequestListener requestListener) {
        executeRequest(request, requestListener, false);
    }

    /**
     * Appends each regular file in the decal directory whose name, minus its last extension, is
     * not listed yet. For example, "star.png" becomes a DecalItem named "star" with the file's
     * absolute path in its image-URL field.
     */
    final void isListEmpty() {
        File[] fileList = StorageDirs.getDecalDir().listFiles();
        if (localDecals == null) {
            localDecals = new ArrayList<>();
        }
        for (File file : fileList) {
            // substringBeforeLast strips only the last extension, so "a.b.png" gives "a.b", and a
            // name with no dot stays whole.
            String decalName = StringUtils.substringBeforeLast(file.getName(), ".");
            if (file.isFile() && !hasLocalDecal(decalName)) {
                localDecals.add(new DecalEntity.DecalItem(decalName, file.getAbsolutePath()));
            }
        }
    }

    /**
     * Compares names one by one, so each scan makes a pass over localDecals for every file.
     */
    private boolean hasLocalDecal(String decalName) {
        if (localDecals != null) {
            for (DecalEntity.DecalItem decal: localDecals) {
                if (decal.getDecalName().equals(decalName))
                    return true;
            }
        }
        return false;
    }

    /**
     * Queues only remote decals that have a name, have no "<name>.png" on disk and pass the StringUtils.c
     * check on their URL, then shows either the update prompt or the list.
     */
    void buildDownloadQueue() {
        List<DecalEntity.DecalItem> remoteDecals = this.remoteDecals;
        // A new queue replaces the old one, so tasks from an earlier build are dropped.
        Queue<DecalDownloadTask> downloadQueue = new LinkedBlockingQueue<>();
        for (int i = 0; i < remoteDecals.size(); i++) {
            DecalEntity.DecalItem decal = remoteDecals.get(i);
            if (decal != null && !TextUtils.isEmpty(decal.getDecalName())) {
                File decalDir = StorageDirs.getDecalDir();
                File targetFile = new File(decalDir, decal.getDecalName() + ".png");
                if (!targetFile.exists() && StringUtils.isNotBlank(decal.getDecalImageUrl()))
                    downloadQueue.offer(new DecalDownloadTask(this, decal.getDecalImageUrl(),
                            targetFile));
            }
        }
        this.downloadQueue = downloadQueue;

        // For example, 10 remote decals with 4 files missing give totalCount 10 and pendingCount
        // 4.
        totalCount = this.remoteDecals.size();
        pendingCount = this.downloadQueue.size();
        if (pendingCount > 0) {
            // The prompt shows a "go on" text when some decals are already on disk, and the
            // layout's original text when there are none.
            if (localDecals != null && localDecals.size() > 0)
                updateTextView.setText(R.string.decal_update_goon);
            else
                updateTextView.setText(defaultUpdateText);
            // Set again on every build because onClick removes it once downloading starts, so a
            // second tap cannot start another chain while one is running.
            updateTextView.setOnClickListener(this);
            findViewById(R.id.list).setVisibility(View.GONE);
            findViewById(R.id.decal_update_container).setVisibility(View.VISIBLE);
        } else {
            // Nothing to fetch, so the list is shown straight away.
            findViewById(R.id.list).setVisibility(View.VISIBLE);
            findViewById(R.id.decal_update_container).setVisibility(View.GONE);
        }
    }

    /**
     * Starts the head task without removing it. DecalDownloadCallback polls the task on success
     * and calls back here, so downloads run one after another. An empty queue does nothing.
     */
    void downloadNext(Queue<DecalDownloadTask> queue) {
        if (!queue.isEmpty()) {
            DecalDownloadTask task = queue.peek();
            FileCacheRequest request = new FileCacheRequest(task.url, task.file);
            getSpiceManager().execute(request, request.getCacheKey(), -1L,
                    new DecalDownloadCallback(this, queue));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_decal_now:
                downloadNext(downloadQueue);
                updateTextView.setOnClickListener(null);
                break;
        }
    }
}
