/*
 * Lets the user place decal images on a cropped photo, then hands the result to the tagging
 * screen. init decodes the image at the "croppedFilePath" extra as the DecalView background. It
 * also fills a horizontal list from two parallel string arrays. Tapping a row loads that decal
 * bitmap through the shared SpiceManager and adds it to the DecalView. The submit menu item writes
 * the composed image to a timestamped file in the external cache and passes that path to
 * PhotoTagActivity. A receiver registered in onResume closes the screen when an "ExitPhoto"
 * broadcast arrives.
 */
package com.privira.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.octo.android.robospice.SpiceManager;
import com.octo.android.robospice.persistence.exception.SpiceException;
import com.octo.android.robospice.request.listener.RequestListener;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.view.DecalView;
import com.privira.foundation.io.BitmapRequest;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class PhotoDecalActivity extends BaseActivity {

    private RecyclerView mRecyclerView;
    private DecalView decalView;
    /**
     * Parallel to desList: index i holds the source of the decal that row i shows and loads.
     */
    private String[] decalList;
    private String[] desList;

    /**
     * PhotoTagActivity registers for the same "ExitPhoto" action, so one broadcast closes both
     * screens.
     */
    protected BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_decal);
        init();
    }

    @Override
    public void onDestroy() {
        // Undoes the registration made in onResume, so a broadcast cannot reach a destroyed
        // activity.
        unregisterReceiver(broadcastReceiver);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        final IntentFilter filter = new IntentFilter();
        filter.addAction("ExitPhoto");
        registerReceiver(broadcastReceiver, filter);
    }

    /**
     * The arrays are read before the adapter is attached, because getItemCount reads
     * decalList.length as soon as the adapter is set.
     */
    private void init() {
        mRecyclerView = (RecyclerView) findViewById(R.id.rv_apd_decallist);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        decalView = (DecalView) findViewById(R.id.view_decal);
        String croppedFilePath = getIntent().getStringExtra("croppedFilePath");
        // BitmapFactory.decodeFile returns null when the path is missing or cannot be decoded.
        Bitmap mBitmap = BitmapFactory.decodeFile(croppedFilePath);
        decalView.setBackgroundBitmap(mBitmap);
        // Row count comes only from decalList, so desList needs at least as many entries or
        // onBindViewHolder indexes past its end.
        decalList = getResources().getStringArray(R.array.decal_bitmap_items);
        desList = getResources().getStringArray(R.array.decal_des_items);
        RecyclerView.Adapter mAdapter = new PhotoDecalActivity.MyAdapter();
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_decal, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;
        if (item.getItemId() == R.id.decal_submit) {
            String decalledFilePath = getTempFilePath();
            // The new image goes to decalledFilePath before PhotoTagActivity starts, because that
            // screen decodes this path in its onCreate. If it cannot be written the user stays here.
            if (!decalView.CreatNewPhoto(decalledFilePath)) {
                Toast.makeText(this, R.string.toast_save_picture_failed, Toast.LENGTH_SHORT).show();
                return true;
            }
            Intent intent = new Intent(this, PhotoTagActivity.class);
            intent.putExtra("decalledFilePath", decalledFilePath);
            startActivity(intent);
        } else {
            // Any other item, such as the home button, is left to BaseActivity.
            result = super.onOptionsItemSelected(item);
        }
        return result;
    }

    /**
     * Names have one-second resolution ("yyyy-MM-dd_HH-mm-ss"), so two saves within the same
     * second map to the same path.
     */
    private String getTempFilePath() {
        Date date = new Date();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
        File cacheDir = getExternalCacheDir();
        // 判断文件目录是否存在

        if (!cacheDir.exists()) {
            if (cacheDir.mkdirs()) {
                Log.i("crop", "directory created");
            }
        }
        // The path is returned whether or not mkdirs succeeded. The write in CreatNewPhoto is what
        // reports failure.
        return cacheDir.getAbsolutePath() + File.separator + sdf.format(date)
                + ".jpg";
    }


    /**
     * Each whole row is clickable, and clicks are handled by the holder itself.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView iv_adc_decal;
        public TextView tv_adc_des;

        public MyViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            iv_adc_decal = (ImageView) view.findViewById(R.id.iv_adc_decal);
            tv_adc_des = (TextView) view.findViewById(R.id.tv_adc_des);
        }

        /**
         * Reads getAdapterPosition at click time, so the row's current position picks the decal
         * source. It then requests that bitmap at the DecalView's current width and height. A
         * successful load is added as a new decal. A failed load leaves the canvas unchanged.
         */
        @Override
        public void onClick(View v) {
            ((SpiceManager) serviceRegistry.getService(BaseActivity.BITMAP_SERVICE_NAME)).execute(new BitmapRequest(decalList[getAdapterPosition()], decalView.getWidth(), decalView.getHeight()), new RequestListener<Bitmap>() {
                @Override
                public void onRequestFailure(SpiceException spiceException) {

                }

                @Override
                public void onRequestSuccess(Bitmap bitmap) {
                    decalView.addDecal(bitmap);
                }
            });
        }
    }

    /**
     * Each row pairs the caption at desList[position] with a preview built from the same decalList
     * entry that a click on that row later loads.
     */
    class MyAdapter extends RecyclerView.Adapter<PhotoDecalActivity.MyViewHolder> {

        @Override
        public PhotoDecalActivity.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_dical_cell, parent, false);
            return new PhotoDecalActivity.MyViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(PhotoDecalActivity.MyViewHolder holder, int position) {
            holder.tv_adc_des.setText(desList[position]);
            holder.iv_adc_decal.setImageDrawable(createDrawable(decalList[position]));
        }

        @Override
        public int getItemCount() {
            return decalList.length;
        }
    }
}
