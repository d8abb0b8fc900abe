/*
 * Posts a reply with the given text to the feed item whose id was passed in, returning the API
 * call's Void result, which can only be null.
 */
package com.privira.app.service.net;

import com.privira.app.service.api.ApiVoidRequest;
import com.privira.app.service.api.FitTimeInterface;

public class ReplyActivityRequest extends ApiVoidRequest {

    private String mId;

    private String mContent;

    public ReplyActivityRequest(String Activity_id, String content) {
        mId = Activity_id;
        mContent = content;
    }

    @Override
    public Void loadDataFromNetwork() throws Exception {
        FitTimeInterface fitTimeInterface = getService(FitTimeInterface.class);
        return fitTimeInterface.replyFeed(mId, mContent);
    }

}
