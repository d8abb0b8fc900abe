package com.privira.app.service.request;

import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.foundation.vodka.VodkaRequest;

/**
 * Marks the current user's notifications of the given badge types read on the server
 * ("?type[]=reply&type[]=praise"); no result body is expected.
 */
public final class NotificationUnreadRequest extends ApiRequest<Void> {

    private final String[] types;

    public NotificationUnreadRequest(String[] types) {
        super(Void.class);
        this.types = types;
    }

    @VodkaRequest.Execution
    public Void execute(
            @ApiRequest.SocialService FitTimeInterface fti
    ) throws Exception {
        return fti.cancelNotificationBadge(types).toBlocking().lastOrDefault(null);
    }
}
