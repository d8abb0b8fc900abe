/*
 * Deletes the comment with the given id through deleteComment on FitTimeInterface, waiting
 * synchronously for the single emitted result and returning it.
 */
package com.privira.app.service.net;

import com.privira.app.service.api.ApiVoidRequest;
import com.privira.app.service.api.FitTimeInterface;

public class DeleteCommentRequest extends ApiVoidRequest {

    private String id;

    public DeleteCommentRequest(String id) {
        super();
        this.id = id;
    }

    @Override
    public Object loadDataFromNetwork() throws Exception {
        return getService(FitTimeInterface.class).deleteComment(id).toBlocking().single();
    }
}
