// Stand-in for the wheel picker library's selection callback (com.contrarywind wheelview, not served on
// Maven Central): called with the index the wheel settles on.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
