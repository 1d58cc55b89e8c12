// Replaces the DataBindingComponent interface that the data-binding compiler generates (none here).
package androidx.databinding;

/** Holds the instance binding adapters; the app has none. */
public interface DataBindingComponent {
}
