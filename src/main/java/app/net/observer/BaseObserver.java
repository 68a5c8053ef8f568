package app.net.observer;

import i.a.g_2;
import i.a.k.b;

/**
 * 自定义Observer，数据交给 onSuccess，异常交给 handleError
 *
 * @param <T> 想要获取到的接口具体实例类型
 */
public abstract class BaseObserver<T> implements g_2<T> {


    public abstract void onSuccess(T e);


    // 完成时不做处理
    @Override
    public void d() {

    }


    @Override
    public void i(b d) {
        if (d == null) {
            j.l.c.g_2.g("d");
            throw null;
        }
    }


    // 收到数据
    @Override
    public void h(T value) {
        onSuccess(value);
    }


    // 出现异常
    @Override
    public void b(Throwable e) {
        if (e == null) {
            j.l.c.g_2.g("e");
            throw null;
        }
        handleError(e);
    }

    public abstract void handleError(Throwable e);

}
