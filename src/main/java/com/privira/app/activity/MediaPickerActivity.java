/*
 * Runs a picker screen that lets the user choose an image or a video and returns the choice to the
 * caller as a URI string under ARG_MEDIA_URI. Callers launch it through startPicker with a MIME
 * type. onCreate restores or builds the media type and a temp file path, then either shows the
 * image-source dialog or starts a video browser. Camera shots are written to the temp path in the
 * external cache. Gallery picks are returned as their own URI, except for one provider authority,
 * whose images are decoded and re-saved to that same temp path. Static helpers also render views
 * to JPEG files and register files with the media store.
 */
package com.privira.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.util.MiuiChecker;
import com.privira.app.view.CropView;
import com.privira.foundation.util.AppUtils;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang3.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 选择器对话框
 */
public class MediaPickerActivity extends Activity implements DialogInterface.OnCancelListener {
    public static final String TAG = MediaPickerActivity.class.getSimpleName() + ".TAG";
    /**
     * ARG_TEMP_FILE and ARG_MEDIA_TYPE are the Bundle keys written in onSaveInstanceState and read
     * back in onCreate. ARG_MEDIA_TYPE is also the launch extra, and ARG_MEDIA_URI keys the string
     * placed in the result intent.
     */
    private static final String ARG_TEMP_FILE = "arg_temp_file";
    /**
     * buildTempFilePath turns this into publish_temp.png in the external cache dir. Camera output
     * and re-saved provider images share this one path, so each pick overwrites the file left by
     * the previous one.
     */
    private static final String PUBLISH_TEMP_NAME = "publish_temp";
    private static final String ARG_MEDIA_TYPE = "arg_media_type";
    private static final String ARG_MEDIA_URI = "arg_media_uri";
    /**
     * The two activity request codes are told apart in onActivityResult; the permission code is
     * matched in onRequestPermissionsResult.
     */
    private static final int CAMERA_REQUEST_CODE = 12;
    private static final int GALLERY_REQUEST_CODE = 13;
    private static final int IMAGE_PERMISSION_REQUEST_CODE = 31;

    /**
     * 启动选择器
     *
     * @param target        {@code MediaPickerActivity}会覆盖在{@code target}之上
     * @param permitedMedia 限定可供选择的媒体类型, {@code image/*}或{@code video/*}
     */
    public static void startPicker(@NonNull Activity target, @NonNull String permitedMedia) {
        // The request code is fixed at 100, so the launching activity receives the pick in its
        // onActivityResult under 100.
        Intent intent = new Intent(target, MediaPickerActivity.class);
        intent.putExtra(ARG_MEDIA_TYPE, permitedMedia);
        target.startActivityForResult(intent, 100);
    }

    /**
     * 启动选择器
     *
     * @param target        {@code MediaPickerActivity}会覆盖在{@code target}之上
     * @param permitedMedia 限定可供选择的媒体类型, {@code image/*}或{@code video/*}
     */
    public static void startPicker(@NonNull Fragment target, @NonNull String permitedMedia) {
        // Launching through the support Fragment's startActivityForResult routes the result back
        // to that fragment's onActivityResult, again under request code 100.
        Intent intent = new Intent(target.getContext(), MediaPickerActivity.class);
        intent.putExtra(ARG_MEDIA_TYPE, permitedMedia);
        target.startActivityForResult(intent, 100);
    }

    public static void addImageToGallery(final Context context, final String filePath) {
        try {
            // insertImage uses the path as the image name with no description. Any failure is
            // swallowed, and the scan broadcast below is still sent.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), filePath, filePath, null);
        } catch (Exception ignore) {
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
    }

    public static void saveViewAsJpeg(String filePath, View view) {
        // The bitmap takes the view's current size, so the view must already be laid out;
        // Bitmap.createBitmap throws on a zero width or height.
        Bitmap bm = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bigCanvas = new Canvas(bm);
        // White is painted first because JPEG has no alpha, so transparent parts of the view come
        // out white rather than black.
        bigCanvas.drawColor(Color.WHITE);
        view.draw(bigCanvas);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(filePath);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            // Closing explicitly lets flush errors reach the catch, and closeQuietly in finally
            // covers a constructor or compress that threw. Every failure is silent and can leave
            // the file missing or partial.
            outputStream.close();
        } catch (Exception ignore) {
        } finally {
            IOUtils.closeQuietly(outputStream);
        }
        bm.recycle();
    }

    public static void saveCropViewAsJpeg(String filePath, CropView cropView) {
        Bitmap bm;
        // In the too-small case the view is drawn onto a square canvas of its width, and then only
        // the centred area of its real size is kept. For example, width 1080 with realWidth 800
        // and realHeight 600 gives x=(1080-800)/2=140 and y=(1080-600)/2=240, so an 800x600 region
        // is cut at (140,240).
        if (cropView.isTooSmall()) {
            bm = Bitmap.createBitmap(cropView.getWidth(), cropView.getWidth(), Bitmap.Config.ARGB_8888);
            Canvas bigCanvas = new Canvas(bm);
            bigCanvas.drawColor(Color.WHITE);
            cropView.draw(bigCanvas);
            int x = 0;
            int y = 0;
            int width = cropView.getWidth();
            int height = width;
            if (cropView.getRealWidth() < width) {
                x = (int) ((width - cropView.getRealWidth()) / 2.0F);
                width = (int) cropView.getRealWidth();
            }
            if (cropView.getRealHeight() < height) {
                y = (int) ((height - cropView.getRealHeight()) / 2.0F);
                height = (int) cropView.getRealHeight();
            }
            // The float offsets and sizes are truncated by the int casts, and bm now points at the
            // cropped copy.
            bm = Bitmap.createBitmap(bm, x, y, width, height);
        } else {
            bm = cropView.getBitmap();
        }
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(filePath);
            bm.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
        } catch (Exception ignore) {
        } finally {
            IOUtils.closeQuietly(outputStream);
        }
        // Only the bitmap built in the too-small branch is recycled here; the one from getBitmap
        // is left untouched.
        if (cropView.isTooSmall()) {
            bm.recycle();
        }
    }

    public static String getPublishTempPath(Context context) {
        return buildTempFilePath(context, PUBLISH_TEMP_NAME);
    }

    public static String buildTempFilePath(Context context, String publishTempName) {
        // getExternalCacheDir returns null when external storage is unavailable. That null comes
        // back to onCreate, which shows out_of_storage. The result of mkdirs is not checked.
        File tempDir = context.getExternalCacheDir();
        if (tempDir == null) {
            return null;
        }
        if (!tempDir.exists()) {
            tempDir.mkdirs();
        }
        return tempDir.getAbsolutePath() + File.separator + publishTempName + ".png";
    }

    private String mediaType;
    private String tempFile;
    private AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_media_picker);

        // Restoring tempFile from saved state means a camera result delivered after recreation
        // reads the same path the camera was told to write.
        if (savedInstanceState != null) {
            mediaType = savedInstanceState.getString(ARG_MEDIA_TYPE);
            tempFile = savedInstanceState.getString(ARG_TEMP_FILE);
        } else {
            mediaType = getIntent().getStringExtra(ARG_MEDIA_TYPE);
            tempFile = buildTempFilePath(this, PUBLISH_TEMP_NAME);
        }

        if (tempFile == null) {
            showToastAndFinish(R.string.out_of_storage);
            return;
        }

        // A null or empty type finishes without calling setResult, so the caller receives
        // RESULT_CANCELED.
        if (StringUtils.isEmpty(mediaType)) { // 媒体选择不启动
            finish();
            return;
        }
        Uri browseUri = null;
        Intent browseIntent = null;
        switch (mediaType) {
            case "image/*":
                // The image branch only shows the dialog, and PickerDialogListener receives the
                // chosen item. Cancelling the dialog reaches onCancel.
                dialog = new AlertDialog.Builder(this)
                        .setOnCancelListener(this)
                        .setTitle(R.string.dialog_title_choose_image_source)
                        .setItems(R.array.dialog_item_choose_image_source, new PickerDialogListener(this))
                        .show();
                break;
            case "video/*":
                browseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                // The fallback order is: ACTION_OPEN_DOCUMENT on M and above when not on MIUI,
                // then ACTION_PICK on the video store, then the not-found toast. Each candidate is
                // kept only if it resolves.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !MiuiChecker.isMiui()) {
                    browseIntent = createOpenDocumentIntent(browseUri, "video/*");
                }
                if (browseIntent == null) {
                    browseIntent = new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                    if (!AppUtils.canResolveIntent(this, browseIntent)) {
                        browseIntent = null;
                    }
                }
                if (browseIntent != null) {
                    try {
                        startActivityForResult(browseIntent, GALLERY_REQUEST_CODE);
                    } catch (ActivityNotFoundException e) {
                        browseIntent = createGetContentIntent(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "video/*");
                        startActivityForResult(browseIntent, GALLERY_REQUEST_CODE);
                    }
                } else {
                    showToastAndFinish(R.string.not_found_media_resource);
                }
                break;
            default:
                // Any other MIME type ends the picker with the unsupported-category toast.
                showToastAndFinish(R.string.unsupport_media_category);
                break;
        }
    }

    final void startCameraCapture() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera writes the full image to tempFile through a file URI, so onActivityResult
        // rebuilds that URI instead of reading the returned data.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(tempFile)));
        if (AppUtils.canResolveIntent(this, cameraIntent)) {
            startActivityForResult(cameraIntent, CAMERA_REQUEST_CODE);
        } else {
            showToastAndFinish(R.string.not_found_media_resource);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dialog is dismissed before the grants are checked. A single denied permission, or an
        // empty result array (an interrupted request), finishes the picker.
        dialog.dismiss();
        if (grantResults.length == 0) {
            Toast.makeText(this, R.string.error_permission_failed, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, R.string.error_permission_failed, Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
        }
        // Only IMAGE_PERMISSION_REQUEST_CODE leads on to further work; any other code passes the
        // grant checks and leaves the activity open.
        switch (requestCode) {
            case IMAGE_PERMISSION_REQUEST_CODE:
                startCameraCapture();
                break;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both values are saved so that onCreate's restore branch can reuse them after recreation.
        outState.putString(ARG_TEMP_FILE, tempFile);
        outState.putString(ARG_MEDIA_TYPE, mediaType);
        super.onSaveInstanceState(outState);
    }

    /**
     * Returns null rather than an unresolvable intent so the video branch can fall back.
     * CATEGORY_OPENABLE limits results to content that the resolver can open as a stream.
     */
    final Intent createOpenDocumentIntent(Uri contentUri, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        intent.setDataAndType(contentUri, mimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (!AppUtils.canResolveIntent(this, intent)) {
            intent = null;
        }
        return intent;
    }

    /**
     * Same contract as createOpenDocumentIntent, but using ACTION_GET_CONTENT, and it returns null
     * when nothing can handle it.
     */
    Intent createGetContentIntent(Uri contentUri, String mimeType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setDataAndType(contentUri, mimeType);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        if (!AppUtils.canResolveIntent(this, intent)) {
            intent = null;
        }
        return intent;
    }

    void showToastAndFinish(@StringRes int warningId) {
        Toast toast = Toast.makeText(this, warningId, Toast.LENGTH_SHORT);
        // Centres the toast, then ends the picker the same way every error path does.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Passing zero for both animations removes the exit transition on every finish path,
        // including cancels and errors.
        overridePendingTransition(0, 0);
    }

    @Override
    protected void onDestroy() {
        // The dialog is null when the video branch ran, hence the check.
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A non-OK result skips setResult, so the caller gets RESULT_CANCELED unless something set
        // another result earlier.
        if (resultCode == Activity.RESULT_OK) {
            String picked = null;
            switch (requestCode) {
                case CAMERA_REQUEST_CODE:
                    // The camera result ignores data and returns the file URI of the temp path.
                    picked = Uri.fromFile(new File(tempFile)).toString();
                    break;
                case GALLERY_REQUEST_CODE:
                    if (data == null || data.getData() == null) {
                        Toast.makeText(this, R.string.unsupport_image_browser, Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                    if (data.getData() != null
                            && "com.google.android.apps.photos.contentprovider".equals(data.getData().getAuthority())) {
                        picked = resolveImageUri(this, data.getData());
                        if (picked == null) {
                            Toast.makeText(this, R.string.unsupport_image_browser, Toast.LENGTH_SHORT).show();
                            finish();
                            return;
                        }
                    } else {
                        if (data.getData() == null) {
                            Toast.makeText(this, R.string.unsupport_image_browser, Toast.LENGTH_SHORT).show();
                            setResult(Activity.RESULT_CANCELED, new Intent());
                            finish();
                            return;
                        }
                        picked = data.getData().toString();
                    }
                    break;
                default:
                    // Any other request code still returns RESULT_OK, with a null ARG_MEDIA_URI.
                    break;
            }
            Intent intent = new Intent();
            intent.putExtra(ARG_MEDIA_URI, picked);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    /**
     * Opens the stream, decodes the whole image into a bitmap and re-saves it as a JPEG at the
     * shared temp path. It returns null when the URI has no authority, the stream cannot be
     * opened, decoding fails or there is no cache dir.
     */
    public static String resolveImageUri(Context context, Uri contentUri) {
        String filePath = null;
        // get content from content provider
        if (contentUri.getAuthority() != null) {
            InputStream in = null;
            try {
                in = context.getContentResolver().openInputStream(contentUri);
                Uri saved = saveBitmapToTempFile(context, BitmapFactory.decodeStream(in));
                if (saved != null) {
                    filePath = saved.toString();
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return filePath;
    }

    /**
     * Writes a quality-100 JPEG into the .png-named path. It returns null only for a null bitmap
     * or a missing cache dir; after a write IOException it still returns the file URI.
     */
    private static Uri saveBitmapToTempFile(Context context, Bitmap bitmap) {
        String tempPath = buildTempFilePath(context, PUBLISH_TEMP_NAME);
        if (bitmap == null || tempPath == null) {
            return null;
        }
        File tempFile = new File(tempPath);
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(tempFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            outputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(outputStream);
        }
        return Uri.fromFile(tempFile);
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        // Cancelling the dialog sets RESULT_CANCELED explicitly before finishing.
        setResult(Activity.RESULT_CANCELED);
        finish();
    }
}
