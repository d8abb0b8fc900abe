package com.privira.app.service.misc;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import rx.Completable;
import rx.Observable;
import rx.Single;

/**
 * Lets a service method return its body type directly: the call runs at once on the calling
 * thread (a request's worker thread) and every failure comes out as a {@link RetrofitCallException}
 * of the matching {@link ErrorKind}. Methods returning Call or an Rx type are left to the other
 * adapters.
 */
public final class ResponseConverterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(final Type returnType, Annotation[] annotations, final Retrofit retrofit) {
        Class<?> rawType = getRawType(returnType);
        if (rawType == Call.class || rawType == Observable.class || rawType == Single.class
                || rawType == Completable.class) {
            return null;
        }
        return new CallAdapter<Object, Object>() {
            @Override
            public Type responseType() {
                return returnType;
            }

            @Override
            public Object adapt(Call<Object> call) {
                Response<Object> response;
                try {
                    response = call.execute();
                } catch (IOException e) {
                    throw RetrofitCallException.fromNetwork(e);
                } catch (RuntimeException e) {
                    throw RetrofitCallException.fromUnexpected(e);
                }
                if (!response.isSuccessful()) {
                    throw RetrofitCallException.fromHttp(response, retrofit);
                }
                return response.body();
            }
        };
    }
}
