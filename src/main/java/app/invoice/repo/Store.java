/*
 * A generic contract for a collection of T, with varargs add, update and remove, lookup by string
 * id, a full listing, and setup from a Context.
 */
package app.invoice.repo;

import android.content.Context;

import java.util.List;

public interface Store<T> {

    void add(T... t);

    void update(T... t);

    void remove(T... t);

    List<T> getAll();

    T get(String id);

    void init(Context context);

}
