package com.lorvedor.sdk.network.observer;

import com.brivatix.common.util.IntParser;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorvedor.sdk.network.response.FailResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observes one backend call: the answer goes to onSuccess, a refusal (an HTTP error whose body is
 * {"code": .., "message": ..}) to onFail, anything else to onOtherError; onFinish follows each end.
 */
public abstract class ResponseObserver<T, E> implements Observer<T> {
    private Disposable disposable;

    public abstract void onSuccess(T t);

    public abstract void onFail(FailResponse<E> response);

    public abstract void onOtherError(Throwable throwable);

    public void onFinish() {
    }

    public void dispose() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof HttpException) {
            onFail(toFailResponse((HttpException) e));
        } else {
            onOtherError(e);
        }
        onFinish();
    }

    @Override
    public void onComplete() {
        onFinish();
    }

    public static <E> FailResponse<E> toFailResponse(HttpException e) {
        int code = e.code();
        String message = e.message();
        try {
            String body = e.response() != null && e.response().errorBody() != null
                    ? e.response().errorBody().string() : null;
            JsonObject json = body == null ? null : new Gson().fromJson(body, JsonObject.class);
            if (json != null && json.has("code")) {
                code = IntParser.parseInt(json.get("code").getAsString(), code);
            }
            if (json != null && json.has("message")) {
                message = json.get("message").getAsString();
            }
        } catch (Exception ignored) {
            // A body that is not the backend's JSON leaves the HTTP code and message.
        }
        return new FailResponse<>(code, message, null);
    }
}
