package app.wechat.invoice;

import java.io.IOException;

/**
 * Adapts the observer callbacks: h delivers a value to onSuccess, b delivers an error to onError,
 * and d and i do nothing.
 */
public abstract class ResponseCallback<T> implements i.a.g_2<T> {
    @Override
    public void d() {

    }

    @Override
    public void i(i.a.k.b disposable) {

    }

    @Override
    public void h(T value) {
        // An IOException from onSuccess is printed and never reaches onError.
        try {
            onSuccess(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public abstract void onError(Throwable e);

    public abstract void onSuccess(T value) throws IOException;

    @Override
    public void b(Throwable e) {
        onError(e);
    }
}
