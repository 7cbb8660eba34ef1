package com.welbera.startup.common.http.retrofit;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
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
 * fastjson converters for the API. Request bodies are written as JSON. Answers come in the
 * envelope {"rtnCode":"...","rtnMsg":"...","bizData":...}: with rtnCode "0000000" the call yields
 * bizData converted to the service method's result type; any other code fails the call with a
 * {@link BizException} carrying rtnCode and rtnMsg.
 */
final class EnvelopeConverterFactory extends Converter.Factory {
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=UTF-8");
    private static final String SUCCESS_CODE = "0000000";

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(final Type type, Annotation[] annotations,
                                                            Retrofit retrofit) {
        return new Converter<ResponseBody, Object>() {
            @Override
            public Object convert(ResponseBody body) throws IOException {
                try {
                    JSONObject envelope = JSON.parseObject(body.string());
                    String code = envelope == null ? null : envelope.getString("rtnCode");
                    if (code == null) {
                        throw new IOException("answer without rtnCode");
                    }
                    if (!SUCCESS_CODE.equals(code)) {
                        throw new BizException(code, envelope.getString("rtnMsg"));
                    }
                    Object data = envelope.getObject("bizData", type);
                    if (data == null && type == ResponseEmpty.class) {
                        data = new ResponseEmpty();
                    }
                    return data;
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
                return RequestBody.create(JSON_TYPE, JSON.toJSONString(value));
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
