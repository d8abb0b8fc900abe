/*
 * Bridges Retrofit and Jackson. Response bodies are parsed with the supplied ObjectMapper into the
 * requested generic type, and request objects are written as UTF-8 JSON tagged with the JSON MIME
 * type.
 */
package com.privira.app.service.misc;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;

import retrofit.converter.ConversionException;
import retrofit.converter.Converter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;
import retrofit.mime.TypedOutput;

/** A {@link Converter} which uses Jackson for reading and writing entities. */
public class CustomJacksonConverter implements Converter {
  private static final String MIME_TYPE = "application/json; charset=UTF-8";

  private final ObjectMapper objectMapper;

  /**
   * Create an instance using the supplied {@link ObjectMapper} instance for
   * conversion.
   */
  public CustomJacksonConverter(ObjectMapper objectMapper) {
    this.objectMapper = objectMapper;
  }

  /**
   * Returns null without reading when the body is empty or the target type is Void. Any other
   * failure, including Jackson parse errors and I/O errors, comes out as ConversionException.
   */
  @Override public Object fromBody(TypedInput body, Type type) throws ConversionException {
    try {
      // Only a length of exactly zero counts as empty.
      if (body.length() == 0) return null;
      JavaType javaType = objectMapper.getTypeFactory().constructType(type);
      if (javaType.getRawClass().equals(Void.class)) return null;
      return objectMapper.readValue(body.in(), javaType);
    } catch (Exception e) {
      throw new ConversionException(e);
    }
  }

  @Override public TypedOutput toBody(Object object) {
    try {
      String json = objectMapper.writeValueAsString(object);
      return new TypedByteArray(MIME_TYPE, json.getBytes("UTF-8"));
    } catch (JsonProcessingException e) {
      // Serialization failures become an unchecked AssertionError, since toBody declares no
      // checked exception.
      throw new AssertionError(e);
    } catch (UnsupportedEncodingException e) {
      throw new AssertionError(e); // Impossible.
    }
  }
}
