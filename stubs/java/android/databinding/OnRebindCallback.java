// Stand-in for the data-binding runtime's OnRebindCallback (the runtime is not served).
package android.databinding;

/**
 * Asked by ViewDataBinding before the pending bindings run.
 */
public abstract class OnRebindCallback {

    /**
     * Returns false to stop this run of the bindings; they stay pending.
     */
    public abstract boolean onPreBind(ViewDataBinding binding);
}
