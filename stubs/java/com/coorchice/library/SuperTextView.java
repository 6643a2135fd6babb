// Small working replacement of SuperTextView, written from the app's calls: a text view whose
// background can be filled with a solid colour.
package com.coorchice.library;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class SuperTextView extends AppCompatTextView {

    public SuperTextView(Context context) {
        super(context);
    }

    public SuperTextView(Context context, AttributeSet attrs) {
        // Custom attributes such as a corner, stroke or solid colour are not read in this stub,
        // unlike the library, which styles itself from them.
        super(context, attrs);
    }

    public SuperTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Fills the background with the colour, keeping the shape of a shape background. */
    public SuperTextView setSolid(int color) {
        Drawable background = getBackground();
        GradientDrawable shape = background instanceof GradientDrawable
                ? (GradientDrawable) background.mutate() : new GradientDrawable();
        shape.setColor(color);
        setBackground(shape);
        return this;
    }
}
