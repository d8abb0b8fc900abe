/*
 * Receives the crop status code, 1 or 2, sent by CropStatusClickListener.
 */
package com.privira.app.fragment.checkin;

public interface CropStatusListener {

    void onCropStatusChanged(int cropStatus);

}
