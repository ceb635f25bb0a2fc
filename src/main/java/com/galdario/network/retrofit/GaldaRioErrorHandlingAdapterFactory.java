/*
 * Retrofit call-adapter factory that lets service methods return GaldaRioServiceCall. It claims
 * only that return type, takes its type argument as the body type, and wraps each Retrofit Call in
 * a GaldaRioServiceCallAdapter.
 */
package com.galdario.network.retrofit;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * Adapts service methods returning GaldaRioServiceCall
 */

public class GaldaRioErrorHandlingAdapterFactory extends CallAdapter.Factory {

    private ObjectMapper objectMapper;

    public GaldaRioErrorHandlingAdapterFactory(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;

        // configure changes the ObjectMapper passed in, so every user of that same instance also
        // stops failing on unknown JSON properties.
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    @Override
    public CallAdapter<?, ?> get(final Type type, Annotation[] annotations, Retrofit retrofit) {
        // constructType reduces a parameterized type to its raw class, and returning null for any
        // other type lets Retrofit ask the next factory.
        Class<?> rawType = objectMapper.constructType(type).getRawClass();
        if (rawType != GaldaRioServiceCall.class) {
            return null;
        }
        // A raw GaldaRioServiceCall with no type argument fails when the service is created.
        if (!(type instanceof ParameterizedType)) {
            throw new IllegalStateException("GaldaRioServiceCall must have generic type (e.g., GaldaRioServiceCall<ResponseBody>)");
        }
        // For example, GaldaRioServiceCall<Map<String, String>> gives Map<String, String> as
        // the body type.
        final Type responseType = ((ParameterizedType) type).getActualTypeArguments()[0];


        return new CallAdapter<Object, GaldaRioServiceCall<?>>() {


            @Override
            public Type responseType() {
                return responseType;
            }


            @Override
            public GaldaRioServiceCall<?> adapt(Call<Object> call) {
                return new GaldaRioServiceCallAdapter<>(call);
            }

        };
    }
}
