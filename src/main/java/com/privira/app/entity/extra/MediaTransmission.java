/*
 * Bundles one check-in share into a Parcelable: check-in ids and types, media file paths, a
 * preview Bitmap, video duration, topic, workout progress, stickers and several type and id
 * strings. Callers fill it through setters or the public fields. It then crosses component
 * boundaries via writeToParcel and the protected Parcel constructor reached through CREATOR. Both
 * walk the same seventeen fields in the same order, so a new field has to be added at the matching
 * position in both.
 */
package com.privira.app.entity.extra;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.privira.app.entity.ImageStickerEntity;
import com.privira.app.entity.TopicEntity;
import com.privira.app.entity.course.WorkoutProgressEntity;

import java.util.List;

public class MediaTransmission implements Parcelable {
    public static final String TAG = MediaTransmission.class.getSimpleName();
    private static final ClassLoader CL = MediaTransmission.class.getClassLoader();

    /**
     * Values expected in activeType; getEventActiveType maps these first three to two-digit codes.
     */
    public static final String TYPE_DAKA = "type_daka";
    public static final String TYPE_PHOTO = "type_photo";
    public static final String TYPE_VIDEO = "type_video";
    /**
     * Not matched by getEventActiveType, so an activeType holding either of these two yields the
     * default "01".
     */
    public static final String TYPE_EDIT_TRADITIONAL = "type_edit_traditional";//分享编辑传统签到
    public static final String TYPE_EDIT_SPECIAL = "type_edit_special";//分享编辑特殊签到

    //签到类型
    public String mTopicType;
    //签到id
    public String mCheckinId;
    //课程名称
    public String mProgramName;
    //视频流文件路径
    public String mVideoFilePath;
    //图片流文件路径
    public String mPictureFilePath;
    //签到编辑类型
    public String mCheckinEditType;

    /**
     * Preview frame for the video; it is written into the parcel whole, so a large bitmap makes
     * the parcel large.
     */
    public Bitmap mVideoPictureBitmap;

    private String dataId;

    private String dataType;

    private String activeType;

    /**
     * Defaults to "02" only for instances built with the no-arg constructor; the Parcel
     * constructor replaces it with whatever was written, including null.
     */
    private String sourceType = "02";

    /**
     * Carried through the parcel unchanged but not read by getEventActiveType, which derives its
     * code from activeType on every call.
     */
    private String eventActiveType;

    /**
     * Plain int copied through the parcel; no meaning is assigned to it within this class.
     */
    private int fromType;
    //签到专题
    public TopicEntity mTopic;
    public WorkoutProgressEntity mWorkoutProgress;
    //水印贴图
    public List<ImageStickerEntity> mStickers;
    public int mVideoDuration;

    public int getFromType() {
        return fromType;
    }

    public void setFromType(int fromType) {
        this.fromType = fromType;
    }

    public String getDataId() {
        return dataId;
    }

    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public String getDataType() {
        return dataType;
    }

    /**
     * Maps activeType to a two-digit code: type_daka gives "01", type_photo gives "02", type_video
     * gives "03". Null, empty or any other value, such as type_edit_special, falls through to
     * "01", so the result is never null.
     */
    public String getEventActiveType() {
        if(!TextUtils.isEmpty(activeType)){
            switch (activeType){
                case TYPE_DAKA:
                    return "01";
                case TYPE_PHOTO:
                    return "02";
                case TYPE_VIDEO:
                    return "03";
            }
        }


        return "01";
    }

    public void setDataType(String dataType) {
        this.dataType = dataType;
    }

    public String getActiveType() {
        return activeType;
    }

    public void setActiveType(String activeType) {
        this.activeType = activeType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public Bitmap getVideoPictureBitmap() {
        return mVideoPictureBitmap;
    }

    public void setVideoPictureBitmap(Bitmap videoPictureBitmap) {
        mVideoPictureBitmap = videoPictureBitmap;
    }

    public String getTopicType() {
        return mTopicType;
    }

    public void setTopicType(String topicType) {
        mTopicType = topicType;
    }

    public String getCheckinId() {
        return mCheckinId;
    }

    public void setCheckinId(String checkinId) {
        mCheckinId = checkinId;
    }

    public String getProgramName() {
        return mProgramName;
    }

    public void setProgramName(String programName) {
        mProgramName = programName;
    }

    public String getVideoFilePath() {
        return mVideoFilePath;
    }

    public void setVideoFilePath(String videoFilePath) {
        mVideoFilePath = videoFilePath;
    }

    public String getPictureFilePath() {
        return mPictureFilePath;
    }

    public void setPictureFilePath(String pictureFilePath) {
        mPictureFilePath = pictureFilePath;
    }

    public String getCheckinEditType() {
        return mCheckinEditType;
    }

    public void setCheckinEditType(String checkinEditType) {
        mCheckinEditType = checkinEditType;
    }

    public TopicEntity getTopic() {
        return mTopic;
    }

    public void setTopic(TopicEntity topic) {
        mTopic = topic;
    }

    public WorkoutProgressEntity getWorkoutProgress() {
        return mWorkoutProgress;
    }

    public void setWorkoutProgress(WorkoutProgressEntity workoutProgress) {
        mWorkoutProgress = workoutProgress;
    }

    public int getmVideoDuration() {
        return mVideoDuration;
    }

    public void setmVideoDuration(int mVideoDuration) {
        this.mVideoDuration = mVideoDuration;
    }

    public List<ImageStickerEntity> getStickers() {
        return mStickers;
    }

    public void setStickers(List<ImageStickerEntity> stickers) {
        mStickers = stickers;
    }

    public MediaTransmission() {
    }

    @Override
    public String toString() {
        // Lists only the check-in, media, topic, progress and sticker fields. dataId, dataType,
        // activeType, sourceType, eventActiveType, fromType and mVideoDuration are left out, and
        // the Bitmap prints through its own toString.
        return "MediaTransmission{" +
                "mTopicType='" + mTopicType + '\'' +
                ", mCheckinId='" + mCheckinId + '\'' +
                ", mProgramName='" + mProgramName + '\'' +
                ", mVideoFilePath='" + mVideoFilePath + '\'' +
                ", mPictureFilePath='" + mPictureFilePath + '\'' +
                ", mCheckinEditType='" + mCheckinEditType + '\'' +
                ", mVideoPictureBitmap=" + mVideoPictureBitmap +
                ", mTopic=" + mTopic +
                ", mWorkoutProgress=" + mWorkoutProgress +
                ", mStickers=" + mStickers +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here is the wire format. The Parcel constructor must read the same
        // types in the same sequence, or every later field is read from the wrong bytes.
        dest.writeString(this.mTopicType);
        dest.writeString(this.mCheckinId);
        dest.writeString(this.mProgramName);
        dest.writeString(this.mVideoFilePath);
        dest.writeString(this.mPictureFilePath);
        dest.writeString(this.mCheckinEditType);
        // writeParcelable records the class name first, so a null bitmap is written as a null
        // marker and read back as null.
        dest.writeParcelable(this.mVideoPictureBitmap, flags);
        dest.writeInt(this.mVideoDuration);
        dest.writeString(this.dataId);
        dest.writeString(this.dataType);
        dest.writeString(this.activeType);
        dest.writeString(this.sourceType);
        dest.writeString(this.eventActiveType);
        dest.writeInt(this.fromType);
        dest.writeParcelable(this.mTopic, flags);
        dest.writeParcelable(this.mWorkoutProgress, flags);
        // writeTypedList writes a length before the elements, and a null list is encoded so that
        // createTypedArrayList returns null. Each element is flattened by ImageStickerEntity's own
        // writeToParcel.
        dest.writeTypedList(this.mStickers);
    }

    /**
     * Protected, so outside code rebuilds instances through CREATOR; each read below mirrors
     * writeToParcel step for step.
     */
    protected MediaTransmission(Parcel in) {
        this.mTopicType = in.readString();
        this.mCheckinId = in.readString();
        this.mProgramName = in.readString();
        this.mVideoFilePath = in.readString();
        this.mPictureFilePath = in.readString();
        this.mCheckinEditType = in.readString();
        // Each readParcelable gets the loader of the expected class so that the stored class name
        // can be resolved.
        this.mVideoPictureBitmap = in.readParcelable(Bitmap.class.getClassLoader());
        this.mVideoDuration = in.readInt();
        this.dataId = in.readString();
        this.dataType = in.readString();
        this.activeType = in.readString();
        this.sourceType = in.readString();
        this.eventActiveType = in.readString();
        this.fromType = in.readInt();
        this.mTopic = in.readParcelable(TopicEntity.class.getClassLoader());
        this.mWorkoutProgress = in.readParcelable(WorkoutProgressEntity.class.getClassLoader());
        this.mStickers = in.createTypedArrayList(ImageStickerEntity.CREATOR);
    }

    public static final Parcelable.Creator<MediaTransmission> CREATOR = new Parcelable.Creator<MediaTransmission>() {
        @Override
        public MediaTransmission createFromParcel(Parcel source) {
            return new MediaTransmission(source);
        }

        @Override
        public MediaTransmission[] newArray(int size) {
            return new MediaTransmission[size];
        }
    };
}
