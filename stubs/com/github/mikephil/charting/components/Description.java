// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves:
// the description text, drawn at the lower right when enabled and not empty.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {

    /**
     * Empty by default, unlike MPAndroidChart's "Description Label".
     */
    private String mText = "";

    public void setText(String text) {
        mText = text;
    }

    public String getText() {
        return mText;
    }
}
