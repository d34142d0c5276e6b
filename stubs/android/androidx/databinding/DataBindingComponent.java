// Stand-in for the data-binding compiler's generated androidx.databinding.DataBindingComponent (no binding adapters here).
package androidx.databinding;

public interface DataBindingComponent {
}
