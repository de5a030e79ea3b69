// Stand-in for the data-binding runtime's TextViewBindingAdapter (the runtime is not served).
package android.databinding.adapters;

import android.text.TextUtils;
import android.widget.TextView;

public class TextViewBindingAdapter {

    /**
     * Sets the text unless it is already shown, so the cursor and the text watchers are left
     * alone; null and "" count as the same text.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence oldText = view.getText();
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(oldText)
                || TextUtils.equals(text, oldText)) {
            return;
        }
        view.setText(text);
    }
}
