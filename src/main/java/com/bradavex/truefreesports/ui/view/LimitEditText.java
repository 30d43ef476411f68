/*
 * One filter drops unwanted characters and a length filter then caps the result. Both are
 * installed the same way by every constructor.
 */
package com.bradavex.truefreesports.ui.view;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * A password field that takes at most 16 characters, and only printable ASCII characters
 * without spaces: anything else typed or pasted is dropped.
 */
public class LimitEditText extends AppCompatEditText {
    private static final int MAX_LENGTH = 16;

    public LimitEditText(Context context) {
        super(context);
        init();
    }

    public LimitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LimitEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        InputFilter asciiOnly = (source, start, end, dest, dstart, dend) -> {
            StringBuilder kept = new StringBuilder();
            boolean changed = false;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // Only codes 33 to 126 are kept. Pasting "ab c" keeps "abc", because space is 32
                // and is not above ' '.
                if (c > ' ' && c < 127) {
                    kept.append(c);
                } else {
                    changed = true;
                }
            }
            // Returning null accepts the input unchanged, and a string replaces it. The length
            // filter runs next, because filters run in array order.
            return changed ? kept.toString() : null;
        };
        setFilters(new InputFilter[]{asciiOnly, new InputFilter.LengthFilter(MAX_LENGTH)});
    }
}
