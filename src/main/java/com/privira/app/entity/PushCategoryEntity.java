/*
 * Holds a push id together with an Accept, a set of three boolean flags for follow, praise and
 * comment. Gson fills pushId from the key "pushID". Both the outer class and Accept parcel their
 * fields with writeValue and read them back in the same order. The outer class writes its Accept
 * through writeValue, so the Accept's own parcel is nested inside. The two constructors that take
 * flags list them in different orders, so each call site must follow the signature it calls.
 */
package com.privira.app.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class PushCategoryEntity implements Parcelable {

    public PushCategoryEntity() {
    }

    /**
     * Takes the flags as comment, follow, praise but hands them to Accept as follow, praise,
     * comment. For example, (id, true, false, false) sets comment true and the others false, and
     * builds Accept(false, false, true).
     */
    public PushCategoryEntity(String pushId, boolean comment, boolean follow, boolean praise) {
        this.pushId = pushId;
        this.accept = new PushCategoryEntity.Accept(follow, praise, comment);
    }

    public PushCategoryEntity(String pushId, Accept accept) {
        this.pushId = pushId;
        this.accept = accept;
    }

    @SerializedName("pushID")
    private String pushId;

    public String getPushId() {
        return pushId;
    }

    public void setAccept(Accept accept) {
        this.accept = accept;
    }

    /**
     * Has no SerializedName, so Gson uses the field name "accept" as its JSON key.
     */
    private Accept accept;

    public Accept getAccept() {
        return accept;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeValue(pushId);
        out.writeValue(accept);
    }

    public static final Creator<PushCategoryEntity> CREATOR = new Creator<PushCategoryEntity>() {
        @Override
        public PushCategoryEntity createFromParcel(Parcel in) {
            return new PushCategoryEntity(in);
        }

        @Override
        public PushCategoryEntity[] newArray(int size) {
            return new PushCategoryEntity[size];
        }
    };

    PushCategoryEntity(Parcel in) {
        this(
                (String)in.readValue(CL),
                (Accept)in.readValue(CL)
        );
    }

    private static final ClassLoader CL = PushCategoryEntity.class.getClassLoader();

    @Override
    public int describeContents() {
        return 0;
    }

    public static class Accept implements Parcelable {

        /**
         * Returns a new Accept with all three flags true rather than null, so callers get a usable
         * object on each call.
         */
        public static Accept newNull() {
            return new Accept(true, true, true);
        }

        private boolean follow;

        private boolean praise;

        private boolean comment;

        public boolean comment() {
            return comment;
        }

        public boolean follow() {
            return follow;
        }

        public boolean praise() {
            return praise;
        }

        /**
         * Parameter order is follow, praise, comment, which the parcel read and write also follow.
         */
        public Accept(boolean follow, boolean praise, boolean comment) {
            this.follow = follow;
            this.praise = praise;
            this.comment = comment;
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            // writeValue boxes each boolean; the Parcel constructor casts the values back to
            // Boolean and unboxes them in this order, so reordering either side swaps the flags.
            out.writeValue(follow);
            out.writeValue(praise);
            out.writeValue(comment);
        }

        public static final Creator<Accept> CREATOR = new Creator<Accept>() {
            @Override
            public Accept createFromParcel(Parcel in) {
                return new Accept(in);
            }

            @Override
            public Accept[] newArray(int size) {
                return new Accept[size];
            }
        };

        /**
         * Reads follow, praise, comment, the order writeToParcel used.
         */
        Accept(Parcel in) {
            this(
                    (Boolean)in.readValue(CL),
                    (Boolean)in.readValue(CL),
                    (Boolean)in.readValue(CL)
            );
        }

        private static final ClassLoader CL = Accept.class.getClassLoader();

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
