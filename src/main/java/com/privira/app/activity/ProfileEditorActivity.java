/*
 * Lets the user edit their own profile (avatar, nickname, gender, birthday, height, weight,
 * location, description, training goal and level) and post it to the server. The start profile
 * comes from the launching intent, and individual string or gender extras override its fields.
 * Pickers and dialogs write their choices back into the on-screen views, with the goal and level
 * enums kept as view tags. The submit button validates the form and then calls submitProfile,
 * which reads every value back out of the views. When a newly cropped avatar has not yet been
 * uploaded, submitProfile starts the upload instead of posting.
 */
package com.privira.app.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.privira.app.R;
import com.privira.app.entity.ProfileEntity;
import com.privira.app.entity.misc.Gender;
import com.privira.app.entity.misc.TrainingLevel;
import com.privira.app.entity.misc.TrainingPurpose;
import com.privira.app.foundation.BaseImmersiveActivity;
import com.privira.app.fragment.BirthdayPickerFragment;
import com.privira.app.fragment.BirthdayPickerListener;
import com.privira.app.fragment.NumPickerDialogFragment;
import com.privira.app.fragment.NumPickerListener;
import com.privira.app.service.FitTimeRequests;
import com.privira.app.service.request.LocalAvatarRequest;
import com.privira.app.util.ImageLoader;
import com.privira.app.view.PicassoView;
import com.privira.app.view.compatscrollview.ScrollView;
import com.privira.foundation.io.FileDownloadRequest;
import com.privira.foundation.util.FileUtils;

import java.io.File;

public class ProfileEditorActivity extends BaseImmersiveActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, BirthdayPickerListener, NumPickerListener {

    private PicassoView avatarView;
    private ScrollView scrollView;
    private RadioButton maleRadio;
    private TextView birthdayPicker;
    private TextView heightPicker;
    private TextView weightPicker;
    private EditText nicknameEditor;
    private EditText descriptionEditor;
    private EditText locationEditor;
    private RadioButton femaleRadio;

    TextView goalPicker;
    TextView levelPicker;

    ProgressDialog progressDialog;

    /**
     * Location of the avatar being shown: either a URL built from avatarId or, after cropping, the
     * crop result path.
     */
    String avatarUrl = null;
    /**
     * Server id of the saved avatar; set to null once a new image is cropped, so submitProfile
     * sees avatarUrl no longer matches it.
     */
    String avatarId = null;

    /**
     * A null profile is replaced by ProfileEntity.nullProfile(), so onCreate always finds a
     * "profile" extra from this builder.
     */
    public static Intent createIntent(Context context, ProfileEntity profile) {
        Intent intent = new Intent(context, ProfileEditorActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("profile", profile == null ? ProfileEntity.nullProfile() : profile);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        setContentView(R.layout.activity_profile_editor);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        avatarView = (PicassoView) findViewById(R.id.avatar);
        scrollView = (ScrollView) findViewById(R.id.profilte_scrollView);
        goalPicker = (TextView) findViewById(R.id.goal_picker);
        levelPicker = (TextView) findViewById(R.id.level_picker);
        heightPicker = (TextView) findViewById(R.id.height_picker);
        weightPicker = (TextView) findViewById(R.id.weight_picker);
        birthdayPicker = (TextView) findViewById(R.id.birthday_picker);
        locationEditor = (EditText) findViewById(R.id.location_editor);
        nicknameEditor = (EditText) findViewById(R.id.nickname_editor);
        descriptionEditor = (EditText) findViewById(R.id.description_editor);
        maleRadio = (RadioButton) findViewById(R.id.gender_male);
        femaleRadio = (RadioButton) findViewById(R.id.gender_female);
        findViewById(R.id.avatarEdit).setOnClickListener(this);

        scrollView.setOnTouchListener(new ProfileEditorTouchListener(this));

        goalPicker.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        levelPicker.setOnClickListener(this);
        weightPicker.setOnClickListener(this);
        heightPicker.setOnClickListener(this);
        birthdayPicker.setOnClickListener(this);
        maleRadio.setOnCheckedChangeListener(this);
        femaleRadio.setOnCheckedChangeListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);

        Intent intent = getIntent();
        ProfileEntity profile = intent.getParcelableExtra("profile");
        if (profile == null) {
            profile = ProfileEntity.nullProfile();
        }
        // The result is discarded, so the account extra has no effect on the form.
        getStringExtraOrDefault(intent, "profile_ft_account", profile.getAccount());
        String userName = getStringExtraOrDefault(intent, "profile_name", profile.getName());
        String location = getStringExtraOrDefault(intent, "profile_location", profile.getLocation());
        String userIcon = getStringExtraOrDefault(intent, "profile_avatar_id", profile.getAvatar());
        String description = getStringExtraOrDefault(intent, "profile_description", profile.getDescription());
        // Height and weight default to 172 and 61 when the profile has none, so the pickers always
        // start with a number.
        String weight = profile.getWeight() != null ? String.valueOf(profile.getWeight()) : "61";
        String height = profile.getHeight() != null ? String.valueOf(profile.getHeight()) : "172";
        String birthday = profile.getBirthday() != null ? profile.getBirthday() : "";

        String userIconURL = null;
        // The avatar URL is built only when an avatar id exists, so avatarUrl stays null for a
        // profile without one and submitProfile then skips the upload.
        if (userIcon != null) {
            userIconURL = getStringExtraOrDefault(intent, "profile_avatar_url", buildSourceUrl(userIcon));
        }

        TrainingLevel level = profile.getLevel();
        TrainingPurpose goal = profile.getGoal();

        this.avatarId = userIcon;
        goalPicker.setTag(goal);
        levelPicker.setTag(level);
        heightPicker.setText(height + "cm");
        weightPicker.setText(weight + "kg");
        nicknameEditor.setText(userName);
        birthdayPicker.setText(birthday);
        locationEditor.setText(location);
        descriptionEditor.setText(description);
        // avatarUrl is assigned inside the call, recording the URL that was displayed.
        ImageLoader.loadHeadImage(this, avatarView, avatarUrl = userIconURL, 5);

        // An explicit gender extra wins over the profile's gender. Any value other than MALE or
        // FEMALE leaves both radio buttons unchecked.
        if (intent.hasExtra("profile_gender")) {
            Gender gender = (Gender) intent.getSerializableExtra("profile_gender");
            updateGenderChecked(gender);
        } else {
            updateGenderChecked(profile.getGender());
        }
        // Any level outside the three listed, or a null level, falls back to JUNIOR. The tag is
        // also reset, because submitProfile reads the tag and not the text.
        if (level != null) {
            switch (level) {
                case JUNIOR:
                case MEDIUM:
                case SENIOR:
                    levelPicker.setText(level.getLevel());
                    break;
                default:
                    levelPicker.setText(TrainingLevel.JUNIOR.getLevel());
                    levelPicker.setTag(TrainingLevel.JUNIOR);
                    break;
            }
        } else {
            levelPicker.setText(TrainingLevel.JUNIOR.getLevel());
            levelPicker.setTag(TrainingLevel.JUNIOR);
        }
        // The two fallbacks differ: an unlisted goal becomes SHAPING, but a null goal becomes
        // REDUCEFAT.
        if (goal != null) {
            switch (goal) {
                case REDUCEFAT:
                case INCREASEMUSCLE:
                case SHAPING:
                    goalPicker.setText(goal.getGoal());
                    break;
                default:
                    goalPicker.setText(TrainingPurpose.SHAPING.getGoal());
                    goalPicker.setTag(TrainingPurpose.SHAPING);
                    break;
            }
        } else {
            goalPicker.setText(TrainingPurpose.REDUCEFAT.getGoal());
            goalPicker.setTag(TrainingPurpose.REDUCEFAT);
        }
    }

    /**
     * Returns the extra only when the intent holds it, so a missing key keeps the profile value.
     */
    private static String getStringExtraOrDefault(Intent intent, String name, String defaultValue) {
        String value = intent.getStringExtra(name);
        if (value != null) {
            return value;
        }
        return defaultValue;
    }

    @Override
    public void onDestroy() {
        // The dialog is shown only after a valid submit, so it may not exist here. Dismissing it
        // before the window goes away keeps it from outliving the activity.
        if (progressDialog != null)
            progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatarEdit:
                // fall through
            case R.id.avatar: {
                MediaPickerActivity.startPicker(this, "image/*");
                break;
            }
            case R.id.goal_picker: {
                // The initially checked row is the tag's enum ordinal, or row 0 when there is no
                // tag. The listener object receives the chosen row.
                new AlertDialog.Builder(this)
                        .setTitle(R.string.label_practice_goal)
                        .setSingleChoiceItems(new String[]{
                                        TrainingPurpose.REDUCEFAT.getGoal(),
                                        TrainingPurpose.SHAPING.getGoal(),
                                        TrainingPurpose.INCREASEMUSCLE.getGoal()
                                },
                                goalPicker.getTag() != null
                                        ? ((TrainingPurpose) goalPicker.getTag()).ordinal()
                                        : 0, new TrainingPurposeDialogListener(this))
                        .show();
                break;
            }
            case R.id.level_picker: {
                new AlertDialog.Builder(this)
                        .setTitle(R.string.label_practice_level)
                        .setSingleChoiceItems(new String[]{
                                        TrainingLevel.JUNIOR.getLevel(),
                                        TrainingLevel.MEDIUM.getLevel(),
                                        TrainingLevel.SENIOR.getLevel()
                                },
                                levelPicker.getTag() != null
                                        ? ((TrainingLevel) levelPicker.getTag()).ordinal()
                                        : 0, new TrainingLevelDialogListener(this))
                        .show();
                break;
            }
            case R.id.birthday_picker: {
                BirthdayPickerFragment.newInstance(birthdayPicker.getText().toString())
                        .show(getFragmentManager(), null);
                break;
            }
            case R.id.height_picker:
                // The number is parsed from the label after stripping its unit: "180cm" becomes
                // "180" and opens the picker at 180. An empty label opens it at 172; the weight
                // picker uses 65 in the same case.
                showNumberPicker("TYPE_HEIGHT", getHeightText().isEmpty() ? 172 : Integer.valueOf(getHeightText()));
                break;

            case R.id.weight_picker:
                showNumberPicker("TYPE_WEIGHT", getWeightText().isEmpty() ? 65 : Integer.valueOf(getWeightText()));
                break;

            case R.id.btn_submit:
                // The checks run in order and stop at the first failure, each showing its own
                // toast: nickname over 16 characters, no gender, then empty birthday, height or
                // weight.
                if (nicknameEditor.getText().toString().length() > 16) {
                    Toast.makeText(this, R.string.error_nick_name_bound, Toast.LENGTH_SHORT).show();
                } else if (!femaleRadio.isChecked() && !maleRadio.isChecked()) {
                    Toast.makeText(this, R.string.prompt_select_gender, Toast.LENGTH_SHORT).show();
                } else if (org.apache.commons.lang3.StringUtils.isEmpty(birthdayPicker.getText())) {
                    Toast.makeText(this, R.string.prompt_birthday, Toast.LENGTH_SHORT).show();
                } else if (org.apache.commons.lang3.StringUtils.isEmpty(heightPicker.getText())) {
                    Toast.makeText(this, R.string.prompt_height, Toast.LENGTH_SHORT).show();
                } else if (org.apache.commons.lang3.StringUtils.isEmpty(weightPicker.getText())) {
                    Toast.makeText(this, R.string.prompt_weight, Toast.LENGTH_SHORT).show();
                } else {
                    // The progress dialog is skipped while the activity is finishing, but
                    // submitProfile still runs.
                    if (!isFinishing()) {
                        this.progressDialog = ProgressDialog.show(this, null, getString(R.string.prompt_update_profile), true, false);
                    }
                    submitProfile();
                }
                break;
        }
    }

    @NonNull
    private String getWeightText() {
        // Turns a label such as "65kg" back into "65" for parsing.
        return weightPicker.getText().toString().replace("kg", "");
    }

    @NonNull
    private String getHeightText() {
        return heightPicker.getText().toString().replace("cm", "");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request 100 delivers a media URI in "arg_media_uri", which is passed on to the crop
            // screen under request 3.
            case 100: {
                if (resultCode == RESULT_OK) {
                    startActivityForResult(PhotoCropActivity.newIntent(ProfileEditorActivity.this, data.getStringExtra("arg_media_uri")), 3);
                }
                break;
            }
            case 3: {
                if (resultCode == RESULT_OK) {
                    // The cropped image becomes the displayed avatar. avatarId is cleared so the
                    // next submit uploads it.
                    avatarUrl = PhotoCropActivity.getResultPath(data);
                    ImageLoader.loadHeadImage(this, avatarView, avatarUrl, 5);
                    avatarId = null;
                }
                break;
            }
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showNumberPicker(String type, int num) {
        NumPickerDialogFragment.newInstance(type, num).show(getFragmentManager(), null);
    }

    final void uploadAvatar() {
        if (avatarUrl.startsWith("file://")) {
            getSpiceManager().execute(new LocalAvatarRequest(avatarUrl.substring(7)), new ProfileEditorAvatarUploadCallback(this));
        } else {
            File cachePngFile = FileUtils.getCachePngFile(this, "getAvatar-");
            getSpiceManager().execute(new FileDownloadRequest(avatarUrl, cachePngFile), new ProfileEditorImageCallback(this));
        }
    }

    /**
     * Sets both radio buttons explicitly, so exactly one is checked for MALE or FEMALE and neither
     * for any other value.
     */
    private void updateGenderChecked(Gender gender) {
        switch (gender) {
            case MALE:
                maleRadio.setChecked(true);
                femaleRadio.setChecked(false);
                break;
            case FEMALE:
                maleRadio.setChecked(false);
                femaleRadio.setChecked(true);
                break;
            default:
                maleRadio.setChecked(false);
                femaleRadio.setChecked(false);
                break;
        }
    }

    final void submitProfile() {
        // When no avatar is shown, avatarUrl is null and the form is posted as is. When the shown
        // URL differs from the one built from avatarId, the method returns after starting the
        // upload and posts nothing in this call.
        if (avatarUrl != null && !avatarUrl.equals(buildSourceUrl(avatarId))) {
            // a new avatar has to be uploaded before the profile is saved
            uploadAvatar();
            return;
        }

        // The submit button only calls this after checking that one radio button is set, so here
        // "not male" means female.
        Gender gender = maleRadio.isChecked() ? Gender.MALE : Gender.FEMALE;

        TrainingLevel level = (TrainingLevel) levelPicker.getTag();

        TrainingPurpose goal = (TrainingPurpose) goalPicker.getTag();

        ProfileEntity entity = new ProfileEntity();
        entity.setGender(gender);
        entity.setAvatar(avatarId);
        entity.setLevel(level);
        entity.setTrainingPurpose(goal);
        entity.setName(nicknameEditor.getText().toString());
        entity.setLocation(locationEditor.getText().toString());
        entity.setBirthday(birthdayPicker.getText().toString());
        entity.setDescription(descriptionEditor.getText().toString());
        // Height and weight are parsed from the labels with the unit removed. The labels must hold
        // plain digits plus "cm" or "kg", as onCreate and onNumberPicked write them.
        entity.setHeight(Integer.valueOf(getHeightText()));
        entity.setWeight(Integer.valueOf(getWeightText()));

        // The save callback receives the result of the post request.
        subscribeObservable(FitTimeRequests.postProfile(entity), new ProfileEditorSaveCallback(this));
    }

    @Override
    public final void onNumberPicked(String type, int num) {
        switch (type) {
            // An age pick writes the bare number into the birthday label. Types not listed are
            // ignored.
            case "TYPE_AGE":
                birthdayPicker.setText(String.valueOf(num));
                break;
            case "TYPE_HEIGHT":
                heightPicker.setText(String.valueOf(num) + "cm");
                break;
            case "TYPE_WEIGHT":
                weightPicker.setText(String.valueOf(num) + "kg");
                break;
        }
    }

    @Override
    public final void onBirthdaySelected(int year, int month, int dayOfMonth) {
        // The date is formatted through the format_birthday string resource, and the month is
        // passed on exactly as the picker gives it.
        birthdayPicker.setText(getString(R.string.format_birthday, year, month, dayOfMonth));
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Only check events are handled. Unchecking the other button inside updateGenderChecked
        // fires this listener with false and is ignored, which stops the handler from re-entering.
        if (isChecked) {
            switch (buttonView.getId()) {
                case R.id.gender_male: {
                    updateGenderChecked(Gender.MALE);
                    break;
                }
                case R.id.gender_female: {
                    updateGenderChecked(Gender.FEMALE);
                    break;
                }
            }
        }
    }

}
