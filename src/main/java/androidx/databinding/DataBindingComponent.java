package androidx.databinding;

/**
 * Holds the instance binding adapters of the bindings; the app has none.
 */
public interface DataBindingComponent {
}
