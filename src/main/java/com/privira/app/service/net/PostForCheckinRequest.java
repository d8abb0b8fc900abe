/*
 * Asks the API to create a check-in and maps the returned entity to the Checkin model through the
 * shared AutoMapper instance.
 */
package com.privira.app.service.net;

import com.privira.app.model.Checkin;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.app.model.misc.AutoMapper;

public class PostForCheckinRequest extends ApiRequest<Checkin> {

    public PostForCheckinRequest() {
        super(Checkin.class);
    }

    @Override
    public Checkin loadDataFromNetwork() throws Exception {
        FitTimeInterface fitTimeInterface = getService(FitTimeInterface.class);
        return AutoMapper.getInstance().fromEntity(fitTimeInterface.postForCheckin(), Checkin.class);
    }
}
