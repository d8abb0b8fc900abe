package com.privira.app.model.misc;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.introspect.AnnotatedMember;
import com.fasterxml.jackson.databind.introspect.JacksonAnnotationIntrospector;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;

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
    }

}
