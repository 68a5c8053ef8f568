/*
 * Base Observer that passes each item to onSuccess and each error to handleError, and ignores
 * completion. Subclasses implement both abstract methods.
 */
package app.net.observer;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import kotlin.jvm.internal.Intrinsics;

/**
 * 自定义Observer，数据交给 onSuccess，异常交给 handleError
 *
 * @param <T> 想要获取到的接口具体实例类型
 */
public abstract class BaseObserver<T> implements Observer<T> {


    public abstract void onSuccess(T e);


    // 完成时不做处理
    @Override
    public void onComplete() {

    }


    @Override
    public void onSubscribe(Disposable d) {
        // Only the null check runs; the Disposable is not stored, so this class gives no way to
        // cancel the subscription later.
        if (d == null) {
            Intrinsics.checkNotNullParameter(d, "d");
            throw null;
        }
    }


    // 收到数据
    @Override
    public void onNext(T value) {
        onSuccess(value);
    }


    // 出现异常
    @Override
    public void onError(Throwable e) {
        if (e == null) {
            Intrinsics.checkNotNullParameter(e, "e");
            throw null;
        }
        // After the null check, errors go to handleError unchanged.
        handleError(e);
    }

    public abstract void handleError(Throwable e);

}
