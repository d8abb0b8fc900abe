/*
 * Home screen that holds three feed tabs in a pager and an options menu for taking a photo or
 * opening the check-in screen. The photo flow starts in clickCameraButton, which picks a
 * time-named temp file under the external cache and lets the user choose camera or gallery.
 * onActivityResult then sends the chosen image's path to PhotoCropActivity as "picPath".
 * mTempFilePath is kept in the instance state, so the path set before leaving for the camera is
 * still known if the fragment is recreated before the result arrives.
 */
package com.privira.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.widget.Toast;

import com.privira.app.foundation.TabPagerFragment;
import com.privira.app.activity.MediaPickerActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class HomeFragment extends TabPagerFragment {

    private static final String TAG = "HomeFragment";
    /**
     * The first declared entry, FOLLOWING.
     */
    private static final FragmentEntry DEFAULT_ENTRY = FragmentEntry.values()[0];
    /**
     * Image file path: where the camera should write, or the gallery image's path after a pick.
     */
    private String mTempFilePath;
    /**
     * Request codes that tell onActivityResult which source a result came from.
     */
    private final int REQUEST_CODE_FROM_GALLERY = 1;
    private final int REQUEST_CODE_FROM_CAMERA = 2;

    /**
     * Declaration order sets tab order; each entry pairs a tab title resource with the fragment
     * class shown under it.
     */
    private static enum FragmentEntry {

        FOLLOWING(R.string.home_tab_following, FollowingFeedFragment.class),
        HOT(R.string.home_tab_hot, HotFeedFragment.class),
        NEWEST(R.string.home_tab_newest, NewestFeedFragment.class);

        final int titleResource;
        final Class<? extends Fragment> fragmentClass;

        private FragmentEntry(int titleResource, Class<? extends Fragment> fragmentClass) {
            this.titleResource = titleResource;
            this.fragmentClass = fragmentClass;
        }

        public static void buildTabPager(Builder builder, Context context) {
            for (FragmentEntry e : values()) {
                // Adds one tab per entry, in order, with no arguments for the tab's fragment.
                builder.addTab(context.getString(e.titleResource), e.fragmentClass, null);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Brings back the camera target path saved before recreation.
        if (savedInstanceState != null) mTempFilePath = savedInstanceState.getString("tempFilePath");
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // called.
        setHasOptionsMenu(true);
    }

    @Override
    public void onBuildTabPager(@NonNull Builder builder) {
        FragmentEntry.buildTabPager(builder, getActivity());
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.home, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled;
        switch (item.getItemId()) {
            case R.id.action_bar_menu_take_photo:
                handled = true;
                clickCameraButton();
                break;
            case R.id.action_bar_menu_clock_in:
                // Starts the check-in activity and reports the item as handled.
                handled = true;
                Intent intent = new Intent(getActivity(), CheckinProgramActivity.class);
                startActivity(intent);
                break;
            default:
                // Items not handled here go to the superclass.
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    public void clickCameraButton() {
        // The path is fixed before the dialog so the camera branch can hand it to the camera as
        // the output file.
        mTempFilePath = getTempFilePath();
        new AlertDialog.Builder(getActivity())
                .setTitle(R.string.dialog_title_choose_image_source)
                .setItems(R.array.dialog_item_choose_image_source, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index in dialog_item_choose_image_source; 0 opens the
                        // camera and any other index opens the gallery.
                        if(which == 0){ //Camera
                            dialog.dismiss();
                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // EXTRA_OUTPUT makes the camera write the image to mTempFilePath,
                            // which onActivityResult later passes on.
                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(mTempFilePath)));
                            startActivityForResult(intent, REQUEST_CODE_FROM_CAMERA); //启动照相程序
                        }else{  //Gallery
                            dialog.dismiss();
                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                            // Picks from the external image store, accepting any image MIME type.
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                            startActivityForResult(intent, REQUEST_CODE_FROM_GALLERY);
                        }
                    }
                }).show();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tempFilePath", mTempFilePath);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_FROM_GALLERY:
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    Intent intent = new Intent(getActivity(), PhotoCropActivity.class);
                    // Turns the returned URI into a path string; a null result shows a toast and
                    // leaves the switch without starting the crop screen.
                    String picked = MediaPickerActivity.resolveImageUri(getActivity(), uri);
                    if (picked == null) {
                        Toast.makeText(getActivity(), R.string.unsupport_image_browser, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    mTempFilePath = Uri.parse(picked).getPath();
                    intent.putExtra("picPath", mTempFilePath);
                    startActivity(intent);
                } else {
                    Log.d("onActivityResult", "result from gallery is failed");
                }
                break;
            case REQUEST_CODE_FROM_CAMERA:
                if (resultCode == Activity.RESULT_OK) {
                    Intent intent = new Intent(getActivity(), PhotoCropActivity.class);
                    // The camera wrote to the path chosen in clickCameraButton, which survives
                    // recreation through the saved state.
                    intent.putExtra("picPath", mTempFilePath);
                    startActivity(intent);
                } else {
                    Log.e(TAG, "REQUEST_CODE_FROM_CAMERA failed");
                }
                break;
            default:
                // Results with other request codes are only logged.
                Log.d("onActivityResult", "result from gallery is failed");
        }
    }

    private String getTempFilePath() {
        //Create a use time string for Temp file naming
        Date date = new Date();
        // The format gives a name of date and time fields down to the second, so two calls within
        // the same second return the same path.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");

        File cacheDir = getActivity().getExternalCacheDir();
        // Creates the cache directory when missing; a failed mkdirs is not logged and the path is
        // still returned.
        if (!cacheDir.exists()) {
            if(cacheDir.mkdirs()) Log.i(TAG, "directory created");
        }
        // Builds cache directory, separator, time name and ".png".
        return new StringBuilder(cacheDir.getAbsolutePath())
                .append(File.separator).append(sdf.format(date)).append(".png").toString();
    }

}
