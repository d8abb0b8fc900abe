/*
 * Binder returned by MusicService.onBind, holding the service it was created for.
 */
package com.privira.app.service.course;

import android.os.Binder;

public final class MusicBinder extends Binder {
    final MusicService service;

    public MusicBinder(MusicService service) {
        this.service = service;
    }
}
