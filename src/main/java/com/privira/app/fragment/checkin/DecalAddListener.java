/*
 * Host callback that receives the bitmap of a decal the user tapped.
 */
package com.privira.app.fragment.checkin;

import android.graphics.Bitmap;

public interface DecalAddListener {

    void onDecalAdded(Bitmap bitmap);
}
