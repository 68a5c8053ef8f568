// Stand-in for the wheel picker library's adapter contract (com.contrarywind wheelview, not served on
// Maven Central): the items a WheelView shows, written from the app's callers.
package com.contrarywind.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
