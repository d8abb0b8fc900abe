/*
 * Holds the width, height, orientation, an X/Y coordinate pair, a description and a photo URL, and
 * moves them across a Parcel. writeToParcel boxes all seven values with writeValue. The Parcel
 * constructor, reached through CREATOR, reads them back in the same order and passes them to the
 * seven-argument constructor. The no-arg constructor leaves the ints at zero and the strings null.
 */
package com.privira.app.entity.extra;

import android.os.Parcel;
import android.os.Parcelable;

public class ZoomInfo implements Parcelable {

    public ZoomInfo(int width, int height, int orientation, int coordinateX, int coordinateY, String description, String zoomPhotoUrl) {
        mWidth = width;
        mHeight = height;
        mOrientation = orientation;
        mCoordinateX = coordinateX;
        mCoordinateY = coordinateY;
        mDescription = description;
        mZoomPhotoUrl = zoomPhotoUrl;
    }

    public ZoomInfo(){

    }
    private int mWidth;
    private int mHeight;
    private int mOrientation;
    private int mCoordinateX;
    private int mCoordinateY;
    private String mDescription;
    private String mZoomPhotoUrl;

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getHeight() {
        return mHeight;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    public int getOrientation() {
        return mOrientation;
    }

    public void setOrientation(int orientation) {
        mOrientation = orientation;
    }

    public int getCoordinateX() {
        return mCoordinateX;
    }

    public void setCoordinateX(int coordinateX) {
        mCoordinateX = coordinateX;
    }

    public int getCoordinateY() {
        return mCoordinateY;
    }

    public void setCoordinateY(int coordinateY) {
        mCoordinateY = coordinateY;
    }

    public String getDescription() {
        return mDescription;
    }

    public void setDescription(String description) {
        mDescription = description;
    }

    public String getmZoomPhotoUrl(){
        return mZoomPhotoUrl;
    }

    public void setZoomPhotoUrl(String url){
        mZoomPhotoUrl = url;
    }

    /**
     * Each readValue returns the boxed value written at the same position. The five Integers are
     * unboxed into int parameters, which cannot meet null because writeToParcel always writes an
     * Integer there. The two strings may come back null.
     */
    public ZoomInfo(Parcel in) {
        this(
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (Integer) in.readValue(CL),
                (String) in.readValue(CL),
                (String) in.readValue(CL)
        );
    }

    @Override public int describeContents() {
        return 0;
    }

    @Override public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type tag before each value, so every slot describes its own type.
        // The seven writes must stay in the order the Parcel constructor reads them.
        dest.writeValue(mWidth);
        dest.writeValue(mHeight);
        dest.writeValue(mOrientation);
        dest.writeValue(mCoordinateX);
        dest.writeValue(mCoordinateY);
        dest.writeValue(mDescription);
        dest.writeValue(mZoomPhotoUrl);
    }

    /**
     * Passed to every readValue call; it comes into play only for values that need class loading,
     * and none of these seven do.
     */
    public static final ClassLoader CL = ZoomInfo.class.getClassLoader();
    public static final Parcelable.Creator<ZoomInfo> CREATOR = new Creator<ZoomInfo>() {
        @Override public final ZoomInfo createFromParcel(Parcel in) {
            return new ZoomInfo(in);
        }

        @Override public final ZoomInfo[] newArray(int size) {
            return new ZoomInfo[size];
        }
    };
}
