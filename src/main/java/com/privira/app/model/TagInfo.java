package com.privira.app.model;

/**
 * One tag on a photo being tagged: its text, which side of its pin the label sits on, its kind,
 * the pin as fractions of the photo width, and the label's margins in the tag layer.
 */
public final class TagInfo {

    /** Side of the pin the label extends to; toString gives "left" or "right". */
    public enum Direction {
        Left, Right;

        @Override
        public String toString() {
            return name().toLowerCase();
        }
    }

    /** Where a tag comes from. */
    public enum Type {
        Undefined, Exists, CustomPoint, OfficalPoint;

        public static int size() {
            return values().length;
        }
    }

    /** The label style TagBackgroundDrawable draws for a plain tag. */
    public static final String NORMAL_TYPE = "normal";

    public int bid;
    public String bname;
    public Direction direct;
    public Type type;
    public float pic_x;
    public float pic_y;
    public int leftMargin;
    public int topMargin;
    public int rightMargin;
    public int bottomMargin;
}
