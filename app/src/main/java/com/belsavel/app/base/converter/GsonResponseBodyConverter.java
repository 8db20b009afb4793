/*
 * Turns a Retrofit response body into T only when the envelope's code equals Constants.startPage
 * or Constants.timeoutMillis. The body is read into a string, parsed once as ApiResponse to check
 * the code, then parsed again by T's type adapter. Any other code closes the body and throws an
 * ApiException carrying the envelope's code and message.
 */
package com.belsavel.app.base.converter;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.belsavel.app.api.Constants;
import com.belsavel.app.base.ApiException;
import com.belsavel.app.base.ApiResponse;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import retrofit2.Converter;

public final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // Reading the whole body into memory at once lets the same text be parsed twice, since the
        // raw stream can only be consumed once.
        String jsonString = value.string();
        ApiResponse apiResponse = gson.fromJson(jsonString, ApiResponse.class);
        if (apiResponse.getCode() == Constants.startPage || apiResponse.getCode() == Constants.timeoutMillis) {
            Charset charset = StandardCharsets.UTF_8;
            MediaType contentType = value.contentType();
            if (contentType != null) {
                // The charset is the response's own, falling back to UTF-8 when there is no
                // content type or no charset parameter. Encoding and decoding with the same
                // charset returns the same text.
                charset = contentType.charset(StandardCharsets.UTF_8);
            }
            ByteArrayInputStream inputStream = new ByteArrayInputStream(jsonString.getBytes(charset));
            InputStreamReader reader = new InputStreamReader(inputStream, charset);
            JsonReader jsonReader = gson.newJsonReader(reader);
            try {
                T result = adapter.read(jsonReader);
                return result;
            } finally {
                value.close();
            }
        } else {
            value.close();
            throw new ApiException(apiResponse.getCode(), apiResponse.getMessage());
        }
    }

}
