/*
 * Describes one exercise step in a workout. It records how the step is measured (free, timed or
 * repeated, each with a max variant, or relax), its duration in seconds, repeat count, media
 * paths, name, difficulty, appliance, body parts and tip voices. The type string drives the
 * derived views: getmMediaName swaps in a localized label for relax steps, getmFormatType builds
 * the display label, and getSetTipVoicePaths assembles the ordered asset clips to play when a set
 * starts. Localized text comes from FitTimeApplication.getContext(). writeToParcel and the
 * protected Parcel constructor share one field order, and MediaItemModelCreator connects that
 * constructor to Android's unparceling.
 */
package com.privira.app.entity.course.extra;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.privira.app.R;
import com.privira.app.entity.misc.BodyPart;
import com.privira.app.entity.misc.TrainingAppliance;
import com.privira.app.entity.misc.TrainingLevel;
import com.privira.app.foundation.FitTimeApplication;
import com.privira.app.util.AssetLocation;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MediaItemModel implements Parcelable {

    public static final String MEDIA_DIR = "workout/";
    public static final String ICON_SUFFIX = "-icon.jpeg";
    public static final String VIDEO_SUFFIX = "-video.mp4";
    public static final String ACTION_VOICE_SUFFIX = "-action_voice.mp3";
    public static final String TIP_VOICE_SUFFIX = "-tip_voice.mp3";


    /**
     * Values for mType, which getmFormatType and getSetTipVoicePaths branch on. A type matching
     * none of these gives a null label, and a voice list holding only the set opener and the
     * action voice.
     */
    public static final String TYPE_FREE = "free";
    public static final String TYPE_FREE_MAX = "freeMax";
    public static final String TYPE_DURATION = "duration";
    public static final String TYPE_DURATION_MAX = "durationMax";
    public static final String TYPE_REPEAT = "repeat";
    public static final String TYPE_REPEAT_MAX = "repeatMax";
    public static final String TYPE_RELAX = "relax";

    private int mWeight;

    /**
     * 动作时间
     */
    private int mDuration;

    /**
     * 重复次数
     */
    private int mRepeatCount;

    /**
     * free不需要时间 不需要重复次数     duration需要时间          repeat需要重复的次数
     */
    private String mType;

    /**
     * 动作显示的icon path
     */
    private String mIconPath;

    /**
     * Android reads this field by name; MediaItemModelCreator calls the protected Parcel
     * constructor.
     */
    public static final Creator<MediaItemModel> CREATOR = new MediaItemModelCreator();

    /**
     * 难度(CoachLevel)
     */
    private String mDifficult;

    public String getRepId() {
        return repId;
    }

    public void setRepId(String repId) {
        this.repId = repId;
    }

    /**
     * Not part of the full constructor; it is filled only through the setter or the parcel, where
     * it sits between mRepeatCount and mType.
     */
    private String repId;

    /**
     * 详细视频的path
     */

    private String mVideoPath;

    /**
     * 动作的名字
     */
    private String mMediaName;

    /**
     * Also set only by setter or parcel; it is written after mMediaDescription and before the two
     * lists.
     */
    private int position;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * 对应的器械
     */
    private String mApplicance;

    /**
     * 动作语音介绍
     */
    private String mActionVoicePath;

    /**
     * 动作文字的详细提示
     */
    private String mMediaDescription;


    /**
     * 部位的列表
     */
    private List<String> mBodyPartList;

    /**
     * tip voice path
     */
    private List<String> mTipVoicePathList;

    public int getmDuration() {
        return mDuration;
    }

    public void setmDuration(int mDuration) {
        this.mDuration = mDuration;
    }

    public int getmRepeatCount() {
        return mRepeatCount;
    }

    public void setmRepeatCount(int mRepeatCount) {
        this.mRepeatCount = mRepeatCount;
    }

    public String getmVideoPath() {
        return mVideoPath;
    }

    public void setmVideoPath(String mVideoPath) {
        this.mVideoPath = mVideoPath;
    }

    public String getmActionVoicePath() {
        return mActionVoicePath;
    }

    public void setmActionVoicePath(String mActionVoicePath) {
        this.mActionVoicePath = mActionVoicePath;
    }

    public String getmIconPath() {
        return mIconPath;
    }

    public void setmIconPath(String mIconPath) {
        this.mIconPath = mIconPath;
    }

    /**
     * Relax steps always show the localized R.string.relax text instead of the stored name.
     * getmType().equals throws NullPointerException when mType is null, so the type must be set
     * before asking for the name.
     */
    public String getmMediaName() {
        if (getmType().equals(TYPE_RELAX)) {
            return FitTimeApplication.getContext().getString(R.string.relax);
        }
        return mMediaName;
    }

    public void setmMediaName(String mMediaName) {
        this.mMediaName = mMediaName;
    }

    public String getmMediaDescription() {
        return mMediaDescription;
    }

    public void setmMediaDescription(String mMediaDescription) {
        this.mMediaDescription = mMediaDescription;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    public void setmDifficult(String mDifficult) {
        this.mDifficult = mDifficult;
    }

    /**
     * Builds a new list on each call by passing every stored string through BodyPart.parse and
     * getBodyPart; the stored raw list is left as is. An empty list gives an empty result, and a
     * null list throws NullPointerException.
     */
    public List<String> getmBodyPartList() {
        List<String> partList = new ArrayList<>();
        for (int i = 0; i < mBodyPartList.size(); i++) {
            partList.add(BodyPart.parse(mBodyPartList.get(i)).getBodyPart());
        }
        return partList;
    }

    public void setmBodyPartList(List<String> mBodyPartList) {
        this.mBodyPartList = mBodyPartList;
    }

    /**
     * Stores the raw string and parses it into a TrainingAppliance on every read, so the getter
     * and setter types differ.
     */
    public TrainingAppliance getmApplicance() {
        return TrainingAppliance.parse(mApplicance);
    }

    public void setmApplicance(String mApplicance) {
        this.mApplicance = mApplicance;
    }

    public List<String> getmTipVoicePathList() {
        return mTipVoicePathList;
    }

    public void setmTipVoicePathList(List<String> mTipVoicePathList) {
        this.mTipVoicePathList = mTipVoicePathList;
    }

    public int getmWeight() {
        return mWeight;
    }

    public void setmWeight(int mWeight) {
        this.mWeight = mWeight;
    }

    public MediaItemModel(){

    }

    /**
     * repId and position are not parameters here and stay null and 0 until set.
     */
    public MediaItemModel(int mWeight, int mDuration, int mRepeatCount, String mType,
                          String mIconPath, String mVideoPath, String mMediaName, String mDifficult,
                          String mApplicance, String mActionVoicePath, String mMediaDescription,
                          List<String> mBodyPartList, List<String> mTipVoicePathList
    ) {
        this.mWeight = mWeight;
        this.mDuration = mDuration;
        this.mRepeatCount = mRepeatCount;
        this.mType = mType;
        this.mIconPath = mIconPath;
        this.mVideoPath = mVideoPath;
        this.mMediaName = mMediaName;
        this.mDifficult = mDifficult;
        this.mApplicance = mApplicance;
        this.mActionVoicePath = mActionVoicePath;
        this.mMediaDescription = mMediaDescription;
        this.mBodyPartList = mBodyPartList;
        this.mTipVoicePathList = mTipVoicePathList;
    }

    private static List<String> getStringList(Parcel parcel) {
        List<String> bodyList = new ArrayList<>();
        parcel.readStringList(bodyList);
        return bodyList;
    }

    /**
     * Parses the raw mDifficult string on every call; the setter takes that raw string.
     */
    public TrainingLevel getCoachLevel() {
        return TrainingLevel.parse(mDifficult);
    }

    /**
     * Repeat types format mRepeatCount, timed and relax types go through formatDurationTime, free
     * types show the no-limit text, and an unknown type returns null. A switch on a null String
     * throws NullPointerException, so mType must be set.
     */
    public String getmFormatType() {
        Context context = FitTimeApplication.getContext();
        switch (getmType()) {
            case TYPE_REPEAT_MAX:
                return context.getString(R.string.format_repeatmax_times, getmRepeatCount());
            case TYPE_REPEAT:
                return context.getString(R.string.format_repeat_times, getmRepeatCount());
            case TYPE_DURATION:
            case TYPE_DURATION_MAX:
                return formatDurationTime(context, getmDuration());
            case TYPE_FREE_MAX:
            case TYPE_FREE:
                return context.getString(R.string.time_no_limit);
            case TYPE_RELAX:
                return formatDurationTime(context, getmDuration());
        }
        return null;
    }

    /**
     * Clips come out in play order: one set opener, the action voice, then the clips for the type.
     * For a repeat step with count 12 in a middle set this gives set_next, the action voice,
     * action_12 and per_repeat. Relax and unknown types add nothing after the action voice, and
     * the TYPE_X.equals(mType) form keeps a null mType from throwing.
     */
    public List<String> getSetTipVoicePaths(boolean isFirstSet, boolean isLastSet) {
        List<String> voicePaths = new ArrayList<>();
        if (isFirstSet) {
            // isFirstSet wins when both flags are true, so a single-set step opens with set_first.
            voicePaths.add(AssetLocation.ASSETS.toPath("audio/set_first.mp3"));
        } else if (isLastSet) {
            voicePaths.add(AssetLocation.ASSETS.toPath("audio/set_last.mp3"));
        } else {
            voicePaths.add(AssetLocation.ASSETS.toPath("audio/set_next.mp3"));
        }
        // Action voice is added only when the path is not empty.
        if (StringUtils.isNotEmpty(getmActionVoicePath()))
            voicePaths.add(getmActionVoicePath());
        // Timed types speak the time limit and then the duration clips; the max variants, timed or
        // free, append status_action_max after the limit part.
        if (TYPE_DURATION.equals(mType)) {
            voicePaths.add(AssetLocation.ASSETS.toPath("audio/status_time_limit.mp3"));
            //<時間>
            voicePaths.addAll(getDurationVoiceList(getmDuration()));
        } else if (TYPE_DURATION_MAX.equals(mType)) {
            voicePaths.add(AssetLocation.ASSETS.toPath("audio/status_time_limit.mp3"));
            //<時間>
            voicePaths.addAll(getDurationVoiceList(getmDuration()));
            voicePaths.add(AssetLocation.ASSETS.toPath("audio/status_action_max.mp3"));
        } else if (TYPE_FREE.equals(mType)) {
            voicePaths.add(AssetLocation.ASSETS.toPath("audio/status_time_no_limit.mp3"));
        } else if (TYPE_FREE_MAX.equals(mType)) {
            voicePaths.add(AssetLocation.ASSETS.toPath("audio/status_time_no_limit.mp3"));
            voicePaths.add(AssetLocation.ASSETS.toPath("audio/status_action_max.mp3"));
        } else if (TYPE_REPEAT.equals(mType)) {
            // The clip name is built from the count, so a count of 8 selects audio/action_8.mp3.
            voicePaths.add(AssetLocation.ASSETS.toPath("audio/action_" + getmRepeatCount() + ".mp3"));
            //個動作
            voicePaths.add(AssetLocation.ASSETS.toPath("audio/per_repeat.mp3"));
        } else if (TYPE_REPEAT_MAX.equals(mType)) {
            voicePaths.add(AssetLocation.ASSETS.toPath("audio/action_" + getmRepeatCount() + ".mp3"));
            voicePaths.add(AssetLocation.ASSETS.toPath("audio/per_repeatmax.mp3"));
        }
        return voicePaths;
    }

    /**
     * Splits seconds into minutes and remainder. Whole minutes from 1 to 10 use one clip: 300
     * gives duration_5. Under a minute uses the number and per_second: 45 gives action_45,
     * per_second. Otherwise, up to 60 minutes, both parts are spoken: 90 gives action_1,
     * per_minute, action_30, per_second. Zero seconds, whole minutes above 10 such as 720, and
     * more than 60 minutes with a remainder all fall through to an empty list.
     */
    private List<String> getDurationVoiceList(int time) {
        List<String> list = new ArrayList<>();
        final int minute = time / 60;
        final int second = time % 60;
        if (second == 0 && minute <= 10 && minute > 0) {
            list.add(AssetLocation.ASSETS.toPath("audio/duration_" + minute + ".mp3"));
        } else if (0 == minute && 0 != second) {
            list.add(AssetLocation.ASSETS.toPath("audio/action_" + second + ".mp3"));
            list.add(AssetLocation.ASSETS.toPath("audio/per_second.mp3"));
        } else if (0 != second && minute <= 60) {
            list.add(AssetLocation.ASSETS.toPath("audio/action_" + minute + ".mp3"));
            //分
            list.add(AssetLocation.ASSETS.toPath("audio/per_minute.mp3"));

            list.add(AssetLocation.ASSETS.toPath("audio/action_" + second + ".mp3"));
            //秒
            list.add(AssetLocation.ASSETS.toPath("audio/per_second.mp3"));

        }
        return list;

    }

    /**
     * A whole number of minutes, including 0, uses the minute format; under a minute uses the
     * second format; otherwise both, so 150 gives minute 2 and second 30.
     */
    private String formatDurationTime(Context context, final int duration) {
        final int minute = duration / 60;
        final int second = duration % 60;
        if (second == 0) {
            return context.getString(R.string.format_course_minute_integer, minute);
        } else if (minute == 0) {
            return context.getString(R.string.format_course_second_integer, second);
        } else {
            return context.getString(R.string.format_course_duration, minute, second);
        }
    }

    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format: three ints, nine strings, position, then the two
     * lists. The Parcel constructor must read the same sequence.
     */
    @Override
    public void writeToParcel(final Parcel parcel, final int flags) {
        parcel.writeInt(mWeight);
        parcel.writeInt(mDuration);
        parcel.writeInt(mRepeatCount);
        parcel.writeString(repId);
        parcel.writeString(mType);
        parcel.writeString(mIconPath);
        parcel.writeString(mDifficult);
        parcel.writeString(mVideoPath);
        parcel.writeString(mMediaName);
        parcel.writeString(mApplicance);
        parcel.writeString(mActionVoicePath);
        parcel.writeString(mMediaDescription);
        parcel.writeInt(position);
        parcel.writeStringList(mBodyPartList);
        parcel.writeStringList(mTipVoicePathList);

    }

    /**
     * Mirrors writeToParcel read for read. createStringArrayList returns null where a null list
     * was written, and getmBodyPartList would then throw.
     */
    protected MediaItemModel(Parcel in) {
        mWeight = in.readInt();
        mDuration = in.readInt();
        mRepeatCount = in.readInt();
        repId = in.readString();
        mType = in.readString();
        mIconPath = in.readString();
        mDifficult = in.readString();
        mVideoPath = in.readString();
        mMediaName = in.readString();
        mApplicance = in.readString();
        mActionVoicePath = in.readString();
        mMediaDescription = in.readString();
        position = in.readInt();
        mBodyPartList = in.createStringArrayList();
        mTipVoicePathList = in.createStringArrayList();
    }

}
