package com.privira.app.model.misc;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.MapperFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

public class AutoMapper extends ObjectMapper {

    /**
     * Lazily created on first use; getInstance is not synchronized, so concurrent first calls may
     * each build a mapper.
     */
    private static AutoMapper sInstance;

    public static AutoMapper getInstance() {
        if (sInstance == null)
            sInstance = new AutoMapper();

        return sInstance;
    }

    private AutoMapper() {
        // AutoValue: Force implicit property name resolution
        setAnnotationIntrospector(new JacksonAnnotationIntrospector() {
            @Override
            public String findImplicitPropertyName(AnnotatedMember param) {
                // For a getter, the implicit name is taken from a declared field of the same name
                // and type, so fields keep their own names rather than bean-style ones.
                Class<?> clazz = param.getDeclaringClass();
                Member member = param.getMember();
                String name = param.getName();

                if (member instanceof Method) {
                    Field field;
                    try {
                        field = clazz.getDeclaredField(name);
                    } catch (NoSuchFieldException e) {
                        field = null;
                    }

                    // Only a field whose type equals the method's return type counts; otherwise
                    // Jackson's default naming applies.
                    if (field != null && field.getType() == ((Method) member).getReturnType())
                        return name;
                }

                return super.findImplicitPropertyName(param);
            }
        });

        // Unknown JSON properties are skipped instead of failing deserialization.
        configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        // Enums are written and read through toString, so both directions must agree on that text.
        enable(SerializationFeature.WRITE_ENUMS_USING_TO_STRING);
        enable(DeserializationFeature.READ_ENUMS_USING_TO_STRING);
        // A single object where a model holds a list (a feed's one image) reads as a list of one.
        enable(DeserializationFeature.ACCEPT_SINGLE_VALUE_AS_ARRAY);
        // Models are built by their creators only; their final fields are never written after.
        disable(MapperFeature.ALLOW_FINAL_FIELDS_AS_MUTATORS);
    }

    /**
     * Writes an entity of the later API with the older API's spelling: snake_case names, times
     * as epoch milliseconds.
     */
    private static final Gson ENTITY_WRITER = new GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
            .registerTypeAdapter(Date.class, new JsonSerializer<Date>() {
                @Override
                public JsonElement serialize(Date src, Type typeOfSrc, JsonSerializationContext context) {
                    return new JsonPrimitive(src.getTime());
                }
            })
            .create();

    /**
     * The model holding what an entity of the later API holds, for older calls that share their
     * service method with the later API. Fields the model names otherwise stay null.
     */
    public <T> T fromEntity(Object entity, Class<T> modelType) throws IOException {
        return entity == null ? null : readValue(ENTITY_WRITER.toJson(entity), modelType);
    }

    /**
     * The models for an array or list of entities, as {@link #fromEntity} reads each.
     */
    public <T> List<T> fromEntities(Object entities, Class<T> modelType) throws IOException {
        return entities == null ? null : this.<List<T>>readValue(ENTITY_WRITER.toJson(entities),
                getTypeFactory().constructCollectionType(List.class, modelType));
    }

}
