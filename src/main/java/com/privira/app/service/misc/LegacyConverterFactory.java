/*
 * Sits in a Retrofit converter chain and claims three kinds of type: response bodies of model
 * types, request bodies that are TypedOutput, and request bodies of model types. isModel decides
 * what a model type is by class name, looking through type arguments, arrays and wildcards. Every
 * type it does not claim, and every string conversion, goes to the factory given at construction,
 * so that factory must not be null.
 */
package com.privira.app.service.misc;

import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.JsonNode;
import com.privira.app.model.misc.AutoMapper;
import com.privira.app.service.api.ApiListWrapper;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.WildcardType;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.BufferedSink;
import retrofit.mime.TypedOutput;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converts the types of the older service calls, which Gson cannot: the Jackson models of
 * com.privira.app.model (read and written with {@link AutoMapper}; an {@link ApiListWrapper} of
 * them also from a bare JSON array, so an older call can share a path with the later API) and
 * Retrofit 1 bodies ({@link TypedOutput} upload parts). Every other type goes to the next factory.
 */
public final class LegacyConverterFactory extends Converter.Factory {

    /**
     * Content type of model request bodies.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=UTF-8");

    /**
     * The trailing dot matches classes in the model package and its subpackages, such as
     * com.privira.app.model.workout.WorkoutCourse, but not a package that merely starts with the
     * same letters.
     */
    private static final String MODEL_PACKAGE = "com.privira.app.model.";

    private final Converter.Factory next;

    public LegacyConverterFactory(Converter.Factory next) {
        this.next = next;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        // Non-model responses are left to the next factory.
        if (!isModel(type)) {
            return next.responseBodyConverter(type, annotations, retrofit);
        }
        final AutoMapper mapper = AutoMapper.getInstance();
        // The Jackson type is built once per converter, not once per response.
        final JavaType javaType = mapper.constructType(type);
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                try {
                    JsonNode tree = mapper.readTree(body.charStream());
                    // An empty body gives no tree, or a missing node, and converts to null.
                    if (tree == null || tree.isMissingNode()) {
                        return null;
                    }
                    // Only when the target's raw class is ApiListWrapper is a bare array wrapped,
                    // so [{..},{..}] is read as {"result":[{..},{..}]}.
                    if (tree.isArray() && javaType.getRawClass() == ApiListWrapper.class) {
                        tree = mapper.createObjectNode().set("result", tree);
                    }
                    return mapper.readerFor(javaType).readValue(tree);
                } finally {
                    // The body is closed even when parsing throws.
                    body.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Tested before isModel, so any TypedOutput subtype is streamed rather than turned into
        // JSON.
        if (TypedOutput.class.isAssignableFrom(getRawType(type))) {
            return new Converter<TypedOutput, RequestBody>() {
                @Override
                public RequestBody convert(final TypedOutput value) {
                    return new RequestBody() {
                        @Override
                        public MediaType contentType() {
                            // A TypedOutput without a mime type sends no content type.
                            return value.mimeType() == null ? null : MediaType.parse(value.mimeType());
                        }

                        @Override
                        public long contentLength() {
                            // OkHttp takes a length of -1 as unknown.
                            return value.length();
                        }

                        @Override
                        public void writeTo(BufferedSink sink) throws IOException {
                            // The part writes itself straight into OkHttp's sink.
                            value.writeTo(sink.outputStream());
                        }
                    };
                }
            };
        }
        if (isModel(type)) {
            return new Converter<Object, RequestBody>() {
                @Override
                public RequestBody convert(Object value) throws IOException {
                    // Models are sent as UTF-8 JSON serialized by AutoMapper.
                    return RequestBody.create(JSON, AutoMapper.getInstance().writeValueAsBytes(value));
                }
            };
        }
        return next.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit);
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // String conversions, as for path and query values, are never handled here.
        return next.stringConverter(type, annotations, retrofit);
    }

    /**
     * Whether the type is, or is built from, a model class.
     */
    static boolean isModel(Type type) {
        // A parameterized type counts if any argument counts, or else if its raw type does:
        // ApiListWrapper<WorkoutCourse> is a model through its argument, and that is when the
        // array wrapping above applies.
        if (type instanceof ParameterizedType) {
            for (Type argument : ((ParameterizedType) type).getActualTypeArguments()) {
                if (isModel(argument)) {
                    return true;
                }
            }
            return isModel(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            return isModel(((GenericArrayType) type).getGenericComponentType());
        }
        if (type instanceof WildcardType) {
            // Only the first upper bound is read; for "? super X" that bound is Object, so the
            // type is not a model.
            return isModel(((WildcardType) type).getUpperBounds()[0]);
        }
        if (type instanceof Class) {
            Class<?> clazz = (Class<?>) type;
            // Arrays count by their component type, so WorkoutCourse[] is a model.
            return clazz.isArray() ? isModel(clazz.getComponentType())
                    : clazz.getName().startsWith(MODEL_PACKAGE);
        }
        // Type variables and any other kind of Type are never models.
        return false;
    }
}
