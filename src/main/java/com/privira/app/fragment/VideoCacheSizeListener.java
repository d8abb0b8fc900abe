package com.privira.app.fragment;

import com.octo.android.robospice.c.a.e;
import com.octo.android.robospice.e.a.c_2;
import com.privira.foundation.util.FormatUtils;

/*package*/
final class VideoCacheSizeListener implements c_2 {

    final SettingFragment fragment;

    VideoCacheSizeListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object result) {
        // The result is expected to be a Long byte count; any other type throws
        // ClassCastException.
        Long size = (Long) result;
        fragment.setting_video_cache.setText(FormatUtils.formatFileSize(size));
    }

    @Override
    public final void a(e exception) {
    }

}
