/*
 * Describes one exercise as parsed from JSON and carried between Android components as a Parcel.
 * Gson fills its private fields, mapping the JSON key _id to id and taking the other keys from the
 * field names. The fields have readers but no setters. getmBodyPartList turns the raw bodyParts
 * strings into display text each time it is called.
 */
package com.privira.app.entity.course;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.privira.app.entity.misc.BodyPart;

import java.util.ArrayList;
import java.util.List;

/**
 * One exercise (action) of a set: its names and texts, the media the player downloads and plays
 * (video, instruction video, voices, icon, start and end pictures) and the body parts it trains.
 */
public class WorkoutRepEntity implements Parcelable {

    /**
     * Gson reads the JSON key _id into this field; the other fields use their own names as keys.
     */
    @SerializedName("_id")
    private String id;

    private String name;

    private String description;

    private String iconUrl;

    private String videoUrl;

    private String instructionVideoUrl;

    private String actionVoiceUrl;

    private List<String> tipVoiceUrls;

    /**
     * The names applicance and difficult are also the JSON keys Gson reads, so renaming either
     * field changes which key fills it.
     */
    private String applicance;

    private String difficult;

    private List<String> bodyParts;

    private String repBeginImageUrl;

    private String repEndImageUrl;

    public WorkoutRepEntity() {
    }

    public String id() {
        return id;
    }

    public String name() {
        return name;
    }

    public String description() {
        return description;
    }

    public String iconUrl() {
        return iconUrl;
    }

    public String videoUrl() {
        return videoUrl;
    }

    public String instructionVideoUrl() {
        return instructionVideoUrl;
    }

    public String actionVoiceUrl() {
        return actionVoiceUrl;
    }

    /**
     * Returns the stored list itself, so a caller that changes it changes this entity; it is null
     * when no list was parsed or parcelled in.
     */
    public List<String> tipVoiceUrls() {
        return tipVoiceUrls;
    }

    public String applicance() {
        return applicance;
    }

    public String difficult() {
        return difficult;
    }

    public List<String> bodyParts() {
        return bodyParts;
    }

    /**
     * The body parts as display names (through BodyPart.parse); a new list on each call, empty
     * when there are none.
     */
    public List<String> getmBodyPartList() {
        List<String> list = new ArrayList<>();
        if (bodyParts != null) {
            for (String bodyPart : bodyParts) {
                // Each string goes through BodyPart.parse; the result keeps the input order and
                // any duplicates.
                list.add(BodyPart.parse(bodyPart).getBodyPart());
            }
        }
        return list;
    }

    public String getRepBeginImageUrl() {
        return repBeginImageUrl;
    }

    public String getRepEndImageUrl() {
        return repEndImageUrl;
    }

    /**
     * Reads the fields in the order writeToParcel writes them. The two lists use
     * createStringArrayList, the counterpart of writeStringList, which returns null for a list
     * that was written as null.
     */
    protected WorkoutRepEntity(Parcel in) {
        id = in.readString();
        name = in.readString();
        description = in.readString();
        iconUrl = in.readString();
        videoUrl = in.readString();
        instructionVideoUrl = in.readString();
        actionVoiceUrl = in.readString();
        tipVoiceUrls = in.createStringArrayList();
        applicance = in.readString();
        difficult = in.readString();
        bodyParts = in.createStringArrayList();
        repBeginImageUrl = in.readString();
        repEndImageUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeString(iconUrl);
        dest.writeString(videoUrl);
        dest.writeString(instructionVideoUrl);
        dest.writeString(actionVoiceUrl);
        // writeStringList accepts a null list and records it as null, so an entity with no tip
        // voices comes back with null rather than an empty list.
        dest.writeStringList(tipVoiceUrls);
        dest.writeString(applicance);
        dest.writeString(difficult);
        dest.writeStringList(bodyParts);
        dest.writeString(repBeginImageUrl);
        dest.writeString(repEndImageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls this to rebuild single exercises and arrays of them when unparcelling.
     */
    public static final Creator<WorkoutRepEntity> CREATOR = new Creator<WorkoutRepEntity>() {
        @Override
        public WorkoutRepEntity createFromParcel(Parcel in) {
            return new WorkoutRepEntity(in);
        }

        @Override
        public WorkoutRepEntity[] newArray(int size) {
            return new WorkoutRepEntity[size];
        }
    };
}
