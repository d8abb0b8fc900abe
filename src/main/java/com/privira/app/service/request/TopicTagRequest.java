/*
 * Fetches topic entries from the social service, for one topic id when given and otherwise the
 * general list.
 */
package com.privira.app.service.request;

import com.privira.app.entity.TopicEntity;
import com.privira.app.service.api.ApiRequest;
import com.privira.app.service.api.FitTimeInterface;
import com.privira.foundation.vodka.VodkaRequest;

public final class TopicTagRequest extends ApiRequest<TopicEntity[]> {

    private final String topicId;

    public TopicTagRequest() {
        super(TopicEntity[].class);
        topicId = null;
    }

    public TopicTagRequest(String topicId) {
        super(TopicEntity[].class);
        this.topicId = topicId;
    }

    @VodkaRequest.Execution
    public TopicEntity[] execute(@SocialService FitTimeInterface service) throws Exception {
        // A null topicId, as set by the no-argument constructor, selects the parameterless call.
        // Any non-null value, even an empty one, is passed on.
        return null != topicId ? service.getTopics(topicId) : service.getTopics();
    }

}
