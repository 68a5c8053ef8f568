package androidx.databinding;

/**
 * What a data-binding build generates for the app: the component handed to each binding. The
 * app's bindings use no instance binding adapters, so it declares none.
 */
public interface DataBindingComponent {
}
