/*
 * Retrofit converter factory. Every response body is decoded for the requested type by
 * CusGsonResponseBodyConverter, using one shared Gson instance. Every request body value goes out
 * as plain UTF-8 text.
 */
package appframe.com.jhomeinternal.retrofit;

import com.google.gson.Gson;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Responses go through CusGsonResponseBodyConverter, so a non-zero code reaches onError as
 * ApiException; the text parts of multipart requests go as plain text.
 */
public final class CuzGsonConverterFactory extends Converter.Factory {
    private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");
    private final Gson gson;

    private CuzGsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static CuzGsonConverterFactory create() {
        return new CuzGsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new CusGsonResponseBodyConverter<>(gson, type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        // Ignores the declared type and annotations. String.valueOf turns any value into its text,
        // so 5 becomes "5" and true becomes "true", with no JSON encoding.
        return (Converter<Object, RequestBody>) value -> RequestBody.create(TEXT, String.valueOf(value));
    }
}
