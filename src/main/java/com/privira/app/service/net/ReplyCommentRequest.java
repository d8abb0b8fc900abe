/*
 * Posts a reply with the given text to an existing comment, named by the id passed to the
 * constructor; the API call's Void result is returned as it is.
 */
package com.privira.app.service.net;

import com.privira.app.service.api.ApiVoidRequest;
import com.privira.app.service.api.FitTimeInterface;

public class ReplyCommentRequest extends ApiVoidRequest {

    private String mId;

    private String mContent;

    public ReplyCommentRequest(String comment_id, String content) {
        mId = comment_id;
        mContent= content;
    }

    @Override
    public Void loadDataFromNetwork() throws Exception {
        FitTimeInterface fitTimeInterface = getService(FitTimeInterface.class);
        return fitTimeInterface.replyComment(mId, mContent);
    }

}
