/*
 * Describes one tag placed on an image: its text, side style and kind, plus a position given both
 * as fractions and as integer margins. It travels between components as a Parcelable. Equality and
 * hashing depend on content alone, so collections treat tags with the same text as duplicates
 * whatever their position.
 */
package com.privira.app.entity.extra;

import android.os.Parcel;
import android.os.Parcelable;

public class TagInfo implements Parcelable {

    public static final String LEFT = "left";
    public static final String RIGHT = "right";
    public static final String NORMAL = "normal";
    public static final String SPECIAL = "special";
    public static final String TOPIC = "topic";
    public static final String FALSE = "false";
    public static final String TRUE = "true";

    /**
     * Starts as an empty string, so tags from the no-arg or type-only constructor can be compared
     * by equals without throwing.
     */
    public String content = "";

    //left,right
    public String style = LEFT;

    //normal,special,topic
    public String type = NORMAL;

    //0~1
    public double percentageX, percentageY;
    public int leftMargin, topMargin;

    public TagInfo() {

    }

    /**
     * Reads content, both percentages, style, type and both margins in exactly the order
     * writeToParcel writes them, which differs from the field declaration order; changing one side
     * alone misaligns every later value.
     */
    public TagInfo(Parcel in) {
        content = in.readString();
        percentageX = in.readDouble();
        percentageY = in.readDouble();
        style = in.readString();
        type = in.readString();
        leftMargin = in.readInt();
        topMargin = in.readInt();
    }

    public TagInfo(String type) {
        this.type = type;
    }

    /**
     * style keeps its LEFT default, and the position and margin fields stay zero.
     */
    public TagInfo(String content, String type) {
        this.type = type;
        this.content = content;
    }

    @Override
    public boolean equals(Object o) {

        // Two tags are equal when their content matches; position, style and type are ignored.
        // content must not be null or this throws. hashCode is overridden to match.
        if (o instanceof TagInfo) {
            TagInfo user = (TagInfo) o;
            return user.content.equals(this.content);
        }

        // For any object that is not a TagInfo, this is an identity check and so returns false.
        return super.equals(o);
    }

    @Override
    public int hashCode() {
        // Matches equals: tags with text "run" at (0.2, 0.3) and at (0.8, 0.9) are equal and hash
        // alike, so a HashSet keeps only the first one added.
        return content == null ? 0 : content.hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(content);
        dest.writeDouble(percentageX);
        dest.writeDouble(percentageY);
        dest.writeString(style);
        dest.writeString(type);
        dest.writeInt(leftMargin);
        dest.writeInt(topMargin);
    }

    public static final Creator<TagInfo> CREATOR = new Creator<TagInfo>() {
        @Override
        public TagInfo createFromParcel(Parcel source) {
            return new TagInfo(source);
        }

        @Override
        public TagInfo[] newArray(int size) {
            return new TagInfo[size];
        }
    };
}
