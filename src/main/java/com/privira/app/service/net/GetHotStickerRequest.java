package com.privira.app.service.net;

import com.privira.app.service.api.ApiListRequest;
import com.privira.app.service.api.FitTimeInterface;

import java.util.List;
import java.util.Arrays;

/**
 * Fetches the hot sticker keywords through getHotSticker and returns the unwrapped string array as
 * a fixed-size list.
 */
public class GetHotStickerRequest extends ApiListRequest<String, List<String>> {

    @Override
    public List<String> loadDataFromNetwork() throws Exception {
        return Arrays.asList(getService(FitTimeInterface.class).getHotSticker().unwrap());
    }
}
