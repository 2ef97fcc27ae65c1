/*
 * Retrofit response converter that reads the whole body as text and logs it. It checks the shared
 * status code first and only then parses the same text into the requested type.
 */
package appframe.com.jhomeinternal.retrofit;

import appframe.com.jhomeinternal.base.BaseBean;
import appframe.com.jhomeinternal.util.LogUtil;

import com.google.gson.Gson;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class CusGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private Gson gson;
    private Type type;

    public CusGsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {

        String response = value.string();
        LogUtil.d("Json_String", "\n" + response);

        try {
            BaseBean body = gson.fromJson(response, BaseBean.class);

            // A non-zero code becomes an ApiException carrying the server message. Because it is
            // unchecked, it leaves convert despite the IOException signature, and the target type
            // is never parsed.
            if (body.getCode() != 0) {
                throw new ApiException(body.getMsg());
            } else {
                return gson.fromJson(response, type);
            }

        } finally {
            // Closing in finally releases the body whether parsing succeeds or throws.
            value.close();
        }
    }
}
