package com.welbera.startup.common.http.retrofit;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.welbera.startup.common.http.domain.ResponseEmpty;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Gson converters for the API (the beans are filled by field name). Request bodies are written as JSON. Answers come in the
 * envelope {"rtnCode":"...","rtnMsg":"...","bizData":...}: with rtnCode "0000000" the call yields
 * bizData converted to the service method's result type; any other code fails the call with a
 * {@link BizException} carrying rtnCode and rtnMsg.
 */
final class EnvelopeConverterFactory extends Converter.Factory {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final String SUCCESS_CODE = "0000000";
    private static final Gson GSON = new Gson();

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                try {
                    JsonObject envelope = new JsonParser().parse(body.string()).getAsJsonObject();
                    JsonElement code = envelope.get("rtnCode");
                    if (code == null || code.isJsonNull()) {
                        throw new IOException("answer without rtnCode");
                    }
                    if (!SUCCESS_CODE.equals(code.getAsString())) {
                        JsonElement message = envelope.get("rtnMsg");
                        throw new BizException(code.getAsString(),
                                message == null || message.isJsonNull() ? null : message.getAsString());
                    }
                    Object data = GSON.fromJson(envelope.get("bizData"), type);
                    if (data == null && type == ResponseEmpty.class) {
                        data = new ResponseEmpty();
                    }
                    return data;
                } catch (JsonParseException | IllegalStateException e) {
                    throw new IOException("unreadable answer", e);
                } finally {
                    body.close();
                }
            }
        };
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new Converter<Object, RequestBody>() {
            @Override
            public RequestBody convert(Object value) {
                return RequestBody.create(JSON_TYPE, GSON.toJson(value));
            }
        };
    }

    /** A well-formed answer whose rtnCode is not the success code. */
    static final class BizException extends RuntimeException {
        final String code;

        BizException(String code, String message) {
            super(message);
            this.code = code;
        }
    }
}
