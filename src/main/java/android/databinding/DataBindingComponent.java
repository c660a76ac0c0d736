package android.databinding;

/**
 * The component handed to the bindings. No binding adapter here is an instance method, so it
 * declares nothing.
 */
public interface DataBindingComponent {
}
