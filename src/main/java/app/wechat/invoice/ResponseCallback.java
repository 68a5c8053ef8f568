package app.wechat.invoice;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Adapts the observer callbacks: onNext delivers a value to onSuccess, errors go to the subclass's
 * onError, and onComplete and onSubscribe do nothing.
 */
public abstract class ResponseCallback<T> implements Observer<T> {
    @Override
    public void onComplete() {

    }

    @Override
    public void onSubscribe(Disposable disposable) {

    }

    @Override
    public void onNext(T value) {
        // An IOException from onSuccess is printed and never reaches onError.
        try {
            onSuccess(value);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public abstract void onError(Throwable e);

    public abstract void onSuccess(T value) throws IOException;
}
