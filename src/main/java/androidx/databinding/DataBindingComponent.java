package androidx.databinding;

/**
 * The layouts declare no binding adapters of their own, so the component offers no getters.
 */
public interface DataBindingComponent {
}
