// Stand-in for the data-binding runtime's DataBindingComponent (the runtime is not served).
package android.databinding;

/**
 * Passed through to the binding classes; this app's bindings use no component.
 */
public interface DataBindingComponent {
}
