/*
 * Dialog button handler that starts clearing the workout cache by deleting the workout folder
 * under the app's files directory as a background request.
 */
package com.privira.app.fragment;

import android.content.DialogInterface;

import com.privira.foundation.io.size.DirectoryDeleteRequest;

import java.io.File;

/*package*/
final class ClearWorkoutCacheListener implements DialogInterface.OnClickListener {

    final SettingFragment fragment;

    ClearWorkoutCacheListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The which argument is not checked, so any button this listener is attached to starts the
        // delete. The rest of the cleanup happens in ClearWorkoutCacheCallback once the request
        // succeeds.
        DirectoryDeleteRequest request = new DirectoryDeleteRequest(new File(fragment.getActivity().getFilesDir(), "workout/"));
        fragment.getSpiceManager().execute(request, new ClearWorkoutCacheCallback(this));
    }

}
