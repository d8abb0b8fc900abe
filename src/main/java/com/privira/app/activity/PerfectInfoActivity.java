/*
 * Lets a newly signed-in user set a nickname and, optionally, an avatar before the profile is
 * saved. The nickname and avatar URL arrive as extras. Tapping the head icon opens a media picker,
 * whose result goes to PhotoCropActivity, and the cropped file becomes the new avatarUrl.
 * Submitting validates the name, shows a progress dialog and calls submitProfile, which either
 * posts the profile or first uploads or downloads the avatar through the spice manager. Pressing
 * back cancels and logs the user out.
 */
package com.privira.app.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.foundation.BaseActivity;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.service.request.LocalAvatarRequest;
import com.privira.app.util.ImageLoader;
import com.privira.app.util.LoginHelper;
import com.privira.app.view.PicassoView;
import com.privira.foundation.io.FileDownloadRequest;
import com.privira.foundation.util.FileUtils;
import org.apache.commons.lang3.StringUtils;

import java.io.File;

public class PerfectInfoActivity extends BaseActivity implements OnClickListener {

    public static Intent newIntent(Context context, String nickName, String avatarUrl) {
        Intent intent = new Intent(context, PerfectInfoActivity.class);
        // SINGLE_TOP reuses an instance already at the top of the task instead of starting
        // another.
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

        intent.putExtra("profile", ProfileEntity.nullProfile());
        intent.putExtra("profile_nick_name", nickName);
        intent.putExtra("profile_avatar_url", avatarUrl);
        return intent;
    }

    private PicassoView headIcon;
    private EditText nickInput;

    private String initialNickName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_perfect_info);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // Extras are read only on first creation; when a saved state exists, this block is
        // skipped.
        if(savedInstanceState == null) {
            Intent intent = getIntent();
            ProfileEntity profile = intent.getParcelableExtra("profile");
            if(profile == null) {
                profile = ProfileEntity.nullProfile();
            }
            String nick = intent.getStringExtra("profile_nick_name");
            initialNickName = nick == null ? "" : nick;
            // defaultIfEmpty turns an empty URL into null, so an empty extra counts as no avatar
            // and submitProfile posts without uploading.
            avatarUrl = StringUtils.defaultIfEmpty(intent.getStringExtra("profile_avatar_url"), null);
        }

        headIcon = (PicassoView) findViewById(R.id.perfect_info_head_icon);

        nickInput = (EditText) findViewById(R.id.perfect_info_enter);
        if (!StringUtils.isEmpty(initialNickName)) {
            nickInput.setText(initialNickName);
        }

        findViewById(R.id.perfect_info_head_icon_layout).setOnClickListener(this);
        findViewById(R.id.perfect_info_submit).setOnClickListener(this);
        findViewById(R.id.back).setOnClickListener(this);
    }

    /**
     * Shown while the profile is being saved; onDestroy dismisses it so the dialog does not
     * outlive the window.
     */
    ProgressDialog profileProgressDialog;

    @Override
    public void onDestroy() {
        if (profileProgressDialog != null) {
            profileProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back: {
                onBackPressed();
                break;
            }
            case R.id.perfect_info_head_icon_layout: {
                MediaPickerActivity.startPicker(this, "image/*");
                break;
            }
            case R.id.perfect_info_submit: {
                // The trimmed name must be non-empty and at most 16 characters; for example "  Ann
                // " passes with length 3, while 17 letters show the bound error.
                String name = nickInput.getText().toString().trim();
                if (StringUtils.isEmpty(name)) {
                    Toast.makeText(this, R.string.prompt_nickname, Toast.LENGTH_SHORT).show();
                } else if (name.length() > 16) {
                    Toast.makeText(this, R.string.error_nick_name_bound, Toast.LENGTH_SHORT).show();
                } else {
                    // The dialog is shown only while the activity is not finishing, but
                    // submitProfile runs in either case.
                    if (!isFinishing()) {
                        profileProgressDialog = ProgressDialog.show(this, null, getString(R.string.prompt_update_profile), true, false);
                    }
                    submitProfile();
                }
                break;
            }
        }
    }

    String avatarUrl = null;
    String uploadedAvatar = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request 100 carries the picked media URI, which is handed to the crop screen under
            // request code 3.
            case 100: {
                if (resultCode == RESULT_OK) {
                    startActivityForResult(PhotoCropActivity.newIntent(
                            this, data.getStringExtra("arg_media_uri")), 3);
                }
                break;
            }
            case 3: {
                if (resultCode == RESULT_OK) {
                    avatarUrl = PhotoCropActivity.getResultPath(data);
                    ImageLoader.loadHeadImage(this, headIcon, avatarUrl, 5);
                    // Clearing uploadedAvatar makes submitProfile upload the new file instead of
                    // reusing an older upload.
                    uploadedAvatar = null;
                }
                break;
            }
            default: {
                super.onActivityResult(requestCode, resultCode, data);
                break;
            }
        }
    }

    final void uploadAvatar() {
        if (avatarUrl.startsWith("file://")) {
            getSpiceManager().execute(new LocalAvatarRequest(avatarUrl.substring(7)), new PerfectInfoAvatarUploadCallback(this));
        } else {
            File cache = FileUtils.getCachePngFile(this, "getAvatar-");
            getSpiceManager().execute(new FileDownloadRequest(avatarUrl, cache), new PerfectInfoImageCallback(this));
        }
    }

    final void submitProfile() {
        // Posts the profile when there is no avatar, or when avatarUrl already matches the source
        // URL built from uploadedAvatar. Otherwise it starts the avatar transfer, and the profile
        // is not posted in this call.
        if (avatarUrl == null || avatarUrl.equals(buildSourceUrl(uploadedAvatar))) {
            ProfileEntity profile = new ProfileEntity();
            profile.setAvatar(uploadedAvatar);
            profile.setName(nickInput.getText().toString());
            subscribeObservable(FitTimeRequests.postProfile(profile), new PerfectInfoSaveCallback(this));
        } else {
            uploadAvatar();
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        // Leaving this screen cancels the result and signs the user out before finishing.
        LoginHelper.logout();
        super.onBackPressed();
    }

}
