package app.home.livedata

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/**
 * LiveData the screens observe (navigation shown, loading, messages, modes); update sets the value
 * on the main thread and posts it from any other.
 */
open class InvoiceDetailLiveData<T> : MutableLiveData<T>() {
    fun update(value: T) {
        // postValue delivers later on the main thread. Several posts made before then keep only
        // the last value.
        if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
    }
}
