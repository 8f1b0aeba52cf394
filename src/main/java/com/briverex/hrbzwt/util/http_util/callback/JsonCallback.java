/*
 * Turns an HTTP response body into the type argument a subclass fixes. A BaseModel reply with a
 * nonzero error_code becomes an exception carrying error_msg, so callers only ever receive
 * successful data.
 */
package com.briverex.hrbzwt.util.http_util.callback;

import com.google.gson.stream.JsonReader;
import com.lzy.okgo.callback.AbsCallback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

/**
 * 把返回的 json 按子类给出的泛型解析：BaseModel&lt;X&gt; 或普通类型。
 * BaseModel 的 error_code 不为 0 时以 error_msg 抛出，交给 onError。
 */
public abstract class JsonCallback<T> extends AbsCallback<T> {

    @Override
    public T convertSuccess(Response response) throws Exception {
        // The type is read from the subclass's generic superclass. It only works when a concrete
        // subclass names T, as in new JsonCallback<Foo>(){}; a raw subclass makes this cast throw
        // ClassCastException.
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        JsonReader reader = new JsonReader(response.body().charStream());
        // The body is parsed into a JSON tree and turned back into text before Convert.fromJson
        // maps it to the resolved type.
        T data = Convert.fromJson(new com.google.gson.JsonParser().parse(reader).toString(), type);
        if (data instanceof BaseModel && ((BaseModel) data).error_code != 0) {
            throw new IllegalStateException(((BaseModel) data).error_msg);
        }
        return data;
    }
}
