/*
 * Describes one filter choice with its id, key and shown text, plus enable and selected flags that
 * change through setters; only these five values are parcelled.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.privira.app.entity.course.CourseCategoryEntity;

/**
 * One selectable option of a course filter group. The group it belongs to (parent) is not
 * parcelled: the group sets it again when it rebuilds its tags.
 */
public class FilterTagEntity implements Parcelable {

    private String id;

    private String key;

    private String value;

    /**
     * New tags start enabled; the parcel constructor overwrites this with the written value.
     */
    private boolean enable = true;

    /**
     * Starts false for tags built from id, key and value.
     */
    private boolean selected;

    private CourseCategoryEntity parent;

    /**
     * Leaves parent null until setParent is called.
     */
    public FilterTagEntity(String id, String key, String value) {
        this.id = id;
        this.key = key;
        this.value = value;
    }

    public String getId() {
        return id;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public CourseCategoryEntity getParent() {
        return parent;
    }

    public void setParent(CourseCategoryEntity parent) {
        this.parent = parent;
    }

    protected FilterTagEntity(Parcel in) {
        id = in.readString();
        key = in.readString();
        value = in.readString();
        // Booleans travel as one byte each, 1 for true and 0 for false; any nonzero byte reads as
        // true.
        enable = in.readByte() != 0;
        selected = in.readByte() != 0;
    }

    /**
     * Writes id, key, value, enable and selected in the order the parcel constructor reads them
     * back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(key);
        dest.writeString(value);
        dest.writeByte((byte) (enable ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FilterTagEntity> CREATOR = new Creator<FilterTagEntity>() {
        @Override
        public FilterTagEntity createFromParcel(Parcel in) {
            return new FilterTagEntity(in);
        }

        @Override
        public FilterTagEntity[] newArray(int size) {
            return new FilterTagEntity[size];
        }
    };
}
