/*
 * Holds one instruction record with its name, group, icon, text, video link, view count and
 * body-part strings, and can be passed through an Android Parcel. getmBodyPartList turns the
 * stored body-part strings into the values BodyPart returns. writeToParcel and the Parcel
 * constructor copy every field in one shared order.
 */
package com.privira.app.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.privira.app.entity.misc.BodyPart;

import java.util.ArrayList;
import java.util.List;

public class InstructionEntity implements Parcelable {
    private String _id;
    private String[] bodyParts;
    private String name;
    private String group;
    private String iconUrl;
    private String instruction;
    private String instructionVideoUrl;
    private int viewCount;

    /**
     * Builds a new list on each call, with one entry per bodyParts element in array order. Each
     * entry comes from parsing the string with BodyPart.parse and taking getBodyPart of the
     * result. A null array gives an empty list, not null.
     */
    public List<String> getmBodyPartList() {
        List<String> mBodyPartList = new ArrayList<>();
        if (bodyParts != null) {
            for(int i = 0;i<bodyParts.length;i++){
                BodyPart bodyPart = BodyPart.parse(bodyParts[i]);
                mBodyPartList.add(bodyPart.getBodyPart());
            }
        }
        return mBodyPartList;
    }

    public int getViewCount() {
        return viewCount;
    }

    public void setViewCount(int viewCount) {
        this.viewCount = viewCount;
    }

    public String getId() {
        return _id;
    }

    public void setId(String _id) {
        this._id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getInsturction() {
        return instruction;
    }

    public void setInsturction(String insturction) {
        this.instruction = insturction;
    }

    public String getInstructionVideoUrl() {
        return instructionVideoUrl;
    }

    public void setInstructionVideoUrl(String instructionVideoUrl) {
        this.instructionVideoUrl = instructionVideoUrl;
    }

    public String[] getBodyParts() {
        return bodyParts;
    }

    /**
     * Stores the given array reference itself, so later changes to that array show through
     * getBodyParts and getmBodyPartList.
     */
    public void setBodyParts(String[] groups) {
        this.bodyParts = groups;
    }

    public InstructionEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in this order, with viewCount between iconUrl and instruction. The
        // Parcel constructor must read them in exactly the same order, or values land in the wrong
        // fields.
        dest.writeString(this._id);
        dest.writeString(this.name);
        dest.writeString(this.group);
        dest.writeString(this.iconUrl);
        dest.writeInt(this.viewCount);
        dest.writeString(this.instruction);
        dest.writeString(this.instructionVideoUrl);
        dest.writeStringArray(this.bodyParts);
    }

    protected InstructionEntity(Parcel in) {
        this._id = in.readString();
        this.name = in.readString();
        this.group = in.readString();
        this.iconUrl = in.readString();
        this.viewCount = in.readInt();
        this.instruction = in.readString();
        this.instructionVideoUrl = in.readString();
        // createStringArray returns null when writeStringArray was given null, so a null bodyParts
        // survives the round trip.
        this.bodyParts = in.createStringArray();
    }

    public static final Parcelable.Creator<InstructionEntity> CREATOR = new Parcelable.Creator<InstructionEntity>() {
        @Override
        public InstructionEntity createFromParcel(Parcel source) {
            return new InstructionEntity(source);
        }

        @Override
        public InstructionEntity[] newArray(int size) {
            return new InstructionEntity[size];
        }
    };
}
