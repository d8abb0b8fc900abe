/*
 * Registers QiniuInterface and builds its RestAdapter against an endpoint resolved by
 * AppEnvironment.serverUrl. Requests go through an OkUrlConnectionClient wrapping a dedicated
 * OkHttpClient, with the user-agent interceptor applied. Unlike the Dianping extension, no
 * converter is set, and the client has explicit timeouts: 2 s to connect, 10 s to read and 60 s to
 * write.
 */
package com.privira.app.service.api;

import com.privira.app.service.AppEnvironment;
import com.privira.app.service.base.CoreService;
import com.privira.app.service.base.RetrofitExtension;
import com.privira.app.service.misc.ClassicalUserAgentRequestInterceptor;
import com.privira.app.service.misc.OkUrlConnectionClient;
import com.squareup.okhttp.OkHttpClient;

import java.util.concurrent.TimeUnit;

import retrofit.RestAdapter;

public class QiniuRetrofitExtension extends RetrofitExtension {

    private static final int CONNECT_TIMEOUT_MILLIS = 2000;

    private static final int READ_TIMEOUT_MILLIS = 10000;

    /**
     * The write limit is six times the read limit, giving request bodies far longer to be sent
     * than responses get to arrive.
     */
    private static final int WRITE_TIMEOUT_MILLIS = 60000;

    public QiniuRetrofitExtension(CoreService service) {
        super(service);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        addRetrofitInterface(QiniuInterface.class);
    }

    public String getEndpoint() {
        return AppEnvironment.serverUrl("http://upload.qiniu.com");
    }

    @Override
    protected RestAdapter.Builder createRestAdapterBuilder() {
        return new RestAdapter.Builder()
                .setEndpoint(getEndpoint())
                .setClient(new OkUrlConnectionClient(createOkHttpClient()))
                .setRequestInterceptor(new ClassicalUserAgentRequestInterceptor());
    }

    /**
     * Builds a new client on each call, so these timeouts apply only to this adapter and not to
     * other OkHttpClient instances.
     */
    private static OkHttpClient createOkHttpClient() {
        OkHttpClient okHttpClient = new OkHttpClient();
        okHttpClient.setConnectTimeout(CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        okHttpClient.setReadTimeout(READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        okHttpClient.setWriteTimeout(WRITE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
        return okHttpClient;
    }
}
