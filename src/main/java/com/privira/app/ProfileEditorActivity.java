/*
 * Edits the user's profile (nickname, description, location, gender and avatar) and saves it to
 * the server. The form is filled in updateUI from a ProfilePatch passed by the launching intent,
 * or from a placeholder patch. Tapping the avatar starts a chain of activity results: first camera
 * or gallery, then ProfileConsummateCropActivity, whose uploaded avatar string is written into the
 * patch. The submit button copies the form back into the same patch and sends an
 * UpdateProfileRequest. On success it returns the server's Profile under RESULT_PROFILE with
 * RESULT_OK.
 */
package com.privira.app;

import com.privira.app.service.misc.ApiListener;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.octo.android.robospice.persistence.exception.SpiceException;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.model.Gender;
import com.privira.app.model.Profile;
import com.privira.app.model.ProfilePatch;
import com.privira.app.service.net.UpdateProfileRequest;
import com.privira.app.activity.MediaPickerActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class ProfileEditorActivity extends BaseActivity implements View.OnClickListener {

    /**
     * The extra keys carry the class name as a prefix, so they do not clash with extras used by
     * other screens.
     */
    public static final String PARAM_PROFILE_PATCH = ProfileEditorActivity.class.getName() + ".PARAM_PROFILE_PATCH";

    public static final String RESULT_PROFILE = ProfileEditorActivity.class.getName() + ".RESULT_PROFILE";

    private static final String TAG = "ProfileEditorActivity";

    /**
     * Bundle key under which mTempFilePath survives recreation of the activity.
     */
    private static final String STATE_TEMP_FILE_PATH = ProfileEditorActivity.class.getName() + ".STATE_TEMP_FILE_PATH";

    private EditText mNicknameEditor;
    private EditText mDescriptionEditor;
    private EditText mLocationEditor;
    private RadioGroup mGenderSelector;

    private ImageView mAvatarView;

    /**
     * The one patch that the form, the avatar chain and the update request all share. An avatar
     * set after cropping lasts until submit, because performUpdateProfile only overwrites name,
     * description, location and gender.
     */
    private ProfilePatch mProfilePatch;

    private ProgressDialog mProgressDialog;

    // 选择头像
    private String mTempFilePath;
    /**
     * These request codes tell onActivityResult which step of the avatar chain has returned:
     * gallery pick, camera shot or crop.
     */
    private static final int REQUEST_CODE_FROM_GALLERY = 1;
    private static final int REQUEST_CODE_FROM_CAMERA = 2;
    private static final int REQUEST_CODE_FROM_CROP = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_editor);
        // Restores the camera output path, because the activity can be recreated while the camera
        // app is in front, and the camera result still needs this path.
        if (savedInstanceState != null) {
            mTempFilePath = savedInstanceState.getString(STATE_TEMP_FILE_PATH);
        }
        mNicknameEditor = (EditText) findViewById(R.id.profile_edit_nickname);
        mDescriptionEditor = (EditText) findViewById(R.id.profile_edit_description);
        mLocationEditor = (EditText) findViewById(R.id.profile_edit_location);
        mGenderSelector = (RadioGroup) findViewById(R.id.profile_gender_radio_group);
        mAvatarView = (ImageView) findViewById(R.id.iv_ape_avatar);
        mAvatarView.setOnClickListener(this);
        findViewById(R.id.btn_ape_submit).setOnClickListener(this);

        mProfilePatch = getIntent().getParcelableExtra(PARAM_PROFILE_PATCH);
        // Without a patch extra the form starts from placeholder values built from empty strings,
        // Gender.SECRET and a null.
        if (mProfilePatch == null) {
            mProfilePatch = ProfilePatch.create("", "", Gender.SECRET, null, "");
        }
        updateUI();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_TEMP_FILE_PATH, mTempFilePath);
    }

    @Override
    public void onDestroy() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // A fresh timestamped path is made on every tap, before the source is chosen. Only the
            // camera branch writes to it; the gallery branch later replaces it with the picked
            // file's path.
            case R.id.iv_ape_avatar :
                // 输入临时存储文件地址
                mTempFilePath = getTempFilePath();
                new AlertDialog.Builder(this)
                        .setTitle(R.string.dialog_title_choose_image_source)
                        .setItems(R.array.dialog_item_choose_image_source,
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Item 0 of the source list opens the camera; any other
                                        // item opens the gallery picker.
                                        if (which == 0) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                            // EXTRA_OUTPUT makes the camera app save the full
                                            // image to this file, so the camera result is found
                                            // again through mTempFilePath.
                                            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(
                                                    new File(mTempFilePath)));
                                            startActivityForResult(intent, REQUEST_CODE_FROM_CAMERA);
                                        } else {
                                            dialog.dismiss();
                                            Intent intent = new Intent(Intent.ACTION_PICK, null);
                                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                            startActivityForResult(intent, REQUEST_CODE_FROM_GALLERY);
                                        }
                                    }
                                }
                        )
                        .show();
                break;

            case R.id.btn_ape_submit :
                // The dialog is only shown while the activity is not finishing; the update still
                // runs either way.
                if (!isFinishing()) {
                    mProgressDialog = ProgressDialog.show(
                            this,
                            null,
                            "个人资料更新中，请稍后…",
                            true
                    );
                    mProgressDialog.setCancelable(true);
                }
                performUpdateProfile();
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
                                 Intent intent) {
        switch (requestCode) {
            case REQUEST_CODE_FROM_CAMERA:
                if (resultCode == RESULT_OK) {
                    Intent cropIntent = new Intent(ProfileEditorActivity.this, ProfileConsummateCropActivity.class);
                    cropIntent.putExtra("picPath", mTempFilePath);
                    startActivityForResult(cropIntent, REQUEST_CODE_FROM_CROP);
                } else {
                    Log.e(TAG, "REQUEST_CODE_FROM_CAMERA failed");
                }
                break;
            case REQUEST_CODE_FROM_GALLERY:
                // The returned intent and its data are only read on RESULT_OK.
                if (resultCode == RESULT_OK) {
                    Uri uri = intent.getData();
                    Intent cropIntent = new Intent(ProfileEditorActivity.this, ProfileConsummateCropActivity.class);
                    // resolveImageUri turns the picked content URI into a URI string. A null
                    // result gets a toast, and the chain stops without opening the crop screen.
                    String picked = MediaPickerActivity.resolveImageUri(this, uri);
                    if (picked == null) {
                        Toast.makeText(this, R.string.unsupport_image_browser, Toast.LENGTH_SHORT).show();
                        break;
                    }
                    mTempFilePath = Uri.parse(picked).getPath();
                    cropIntent.putExtra("picPath", mTempFilePath);
                    startActivityForResult(cropIntent, REQUEST_CODE_FROM_CROP);
                } else {
                    Log.d("onActivityResult", "result from gallery is failed");
                }
                break;

            case REQUEST_CODE_FROM_CROP:
                if (resultCode == RESULT_OK) {
                    // The crop screen has already uploaded the image, so only the returned avatar
                    // string is stored here, and the preview is rebuilt from it through
                    // buildSourceUrl. The profile itself is not saved until submit.
                    mProfilePatch.mutableAvatar().set(intent.getStringExtra("avatar"));
                    mAvatarView.setImageDrawable(createDrawable(BaseActivity.buildSourceUrl(mProfilePatch.avatar())));
                } else {
                    Log.d("onActivityResult", "result from gallery is failed");
                }
                break;
            // Any other request code is only logged.
            default:
                Log.d("onActivityResult", "result from gallery is failed");
                break;
        }
    }

    private void updateUI() {
        if (mProfilePatch != null) {
            mNicknameEditor.setText(mProfilePatch.name());
            mDescriptionEditor.setText(mProfilePatch.description());
            mLocationEditor.setText(mProfilePatch.location());
            // Any gender other than MALE or FEMALE checks the secret button.
            switch (mProfilePatch.gender()) {
                case MALE:
                    mGenderSelector.check(R.id.profile_gender_male);
                    break;

                case FEMALE:
                    mGenderSelector.check(R.id.profile_gender_female);
                    break;

                default:
                    mGenderSelector.check(R.id.profile_gender_secret);
                    break;
            }
            mAvatarView.setImageDrawable(createDrawable(BaseActivity.buildSourceUrl(mProfilePatch.avatar())));
        }
    }

    /**
     * Copies the form into the shared patch, then sends the whole patch, avatar included, as one
     * update.
     */
    private void performUpdateProfile() {
        mProfilePatch.mutableName().set(mNicknameEditor.getText().toString());
        mProfilePatch.mutableDescription().set(mDescriptionEditor.getText().toString());
        mProfilePatch.mutableLocation().set(mLocationEditor.getText().toString());
        switch (mGenderSelector.getCheckedRadioButtonId()) {
            case R.id.profile_gender_male:
                mProfilePatch.mutableGender().set(Gender.MALE);
                break;

            case R.id.profile_gender_female:
                mProfilePatch.mutableGender().set(Gender.FEMALE);
                break;

            case R.id.profile_gender_secret:
                mProfilePatch.mutableGender().set(Gender.SECRET);
                break;

            // With no radio button checked, the method returns before any request is sent, and the
            // patch keeps the name, description and location already copied in.
            default:
                return;
        }

        UpdateProfileRequest request = new UpdateProfileRequest(mProfilePatch);
        // On success the dialog is dismissed and the returned Profile goes back to the caller. On
        // failure ApiListener's own handling runs first, then the dialog closes and the form stays
        // open for another try.
        getSpiceManager().execute(request, new ApiListener<Profile>() {
            @Override
            public void onRequestSuccess(Profile profile) {
                mProgressDialog.dismiss();
                Toast toast = Toast.makeText(ProfileEditorActivity.this, "个人资料上传成功", Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();

                Intent intent = new Intent();
                intent.putExtra(RESULT_PROFILE, profile);
                setResult(RESULT_OK, intent);
                finish();
            }

            @Override
            public void onRequestFailure(SpiceException spiceException) {
                super.onRequestFailure(spiceException);
                mProgressDialog.dismiss();
            }
        });
    }

    private String getTempFilePath() {
        final Date d = new Date();
        // Locale.US keeps the formatted digits ASCII on any device language, so the file name
        // stays plain.
        final SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss", Locale.US);
        File dir = getExternalCacheDir();
        // getExternalCacheDir returns null when external storage is unavailable; that case throws
        // an AssertionError instead of returning a path.
        if (dir == null) {
            throw new AssertionError("external cachedir is null ???");
        }
        if (!dir.exists()) {
            boolean result = dir.mkdirs();
            if (result) {
                Log.i(TAG, "directory created");
            }
        }
        // The name only goes down to the second, so two avatar taps within the same second get the
        // same path.
        return dir.getAbsolutePath() + File.separator + df.format(d) + ".png";
    }
}
