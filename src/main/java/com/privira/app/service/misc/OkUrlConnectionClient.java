/*
 * Lets Retrofit's URLConnection-based client run over OkHttp. Connections are opened through an
 * OkUrlFactory that wraps the given OkHttpClient, while the rest of each request stays in
 * UrlConnectionClient.
 */
package com.privira.app.service.misc;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.OkUrlFactory;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import retrofit.client.Request;
import retrofit.client.UrlConnectionClient;

public class OkUrlConnectionClient extends UrlConnectionClient {

    public OkUrlConnectionClient(OkHttpClient client) {
        this.mURLFactory = new OkUrlFactory(client);
    }

    private final OkUrlFactory mURLFactory;

    @Override protected HttpURLConnection openConnection(Request request) throws IOException {
        return mURLFactory.open(new URL(request.getUrl()));
    }

}
