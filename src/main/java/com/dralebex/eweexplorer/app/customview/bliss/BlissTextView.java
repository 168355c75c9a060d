/*
 * Sets the typeface of a TextView from a font asset chosen by an integer styleable attribute.
 * Every constructor calls applyAttributes, which maps the attribute's index to a file name under
 * the assets font folder and loads it. Without attributes the Regular face is used. Subclasses
 * such as CountTextView get this font setup through their super constructor before their own
 * initialisation.
 */
package com.dralebex.eweexplorer.app.customview.bliss;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.dralebex.eweexplorer.app.R;

public class BlissTextView extends TextView {

    private String fontFile;

    public BlissTextView(Context context) {
        super(context);
        applyAttributes(context, null);
    }

    public BlissTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public BlissTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }

    /**
     * Indexes 0 to 12 pick a specific weight or style; 13 and any other value, negatives included,
     * fall back to Regular, e.g. index 9 gives BlissPro-Light.ttf.
     */
    private String getFontFileName(int index) {
        switch (index) {
            case 0:
                return "BlissPro-Bold.ttf";
            case 1:
                return "BlissPro-BoldItalic.ttf";
            case 2:
                return "BlissPro-ExtraBold.ttf";
            case 3:
                return "BlissPro-ExtraBoldItalic.ttf";
            case 4:
                return "BlissPro-ExtraLight.ttf";
            case 5:
                return "BlissPro-ExtraLightItalic.ttf";
            case 6:
                return "BlissPro-Heavy.ttf";
            case 7:
                return "BlissPro-HeavyItalic.ttf";
            case 8:
              return "BlissPro-Italic.ttf";
            case 9:
                return "BlissPro-Light.ttf";
            case 10:
                return "BlissPro-LightItalic.ttf";
            case 11:
                return "BlissPro-Medium.ttf";
            case 12:
                return "BlissPro-MediumItalic.ttf";
            case 13:
                return "BlissPro-Regular.ttf";
            default:
                return "BlissPro-Regular.ttf";
        }
    }

    private void applyAttributes(Context context, AttributeSet attrs) {
        try {
            // Starting from Regular means a view built in code without attributes still gets a
            // font.
            fontFile = getFontFileName(13);

            // The one-argument constructor passes null, skipping the styled attribute lookup.
            if (attrs != null) {
                TypedArray attributes = context.getTheme().obtainStyledAttributes(attrs,
                        R.styleable.BlissTextView, 0, 0);
                try {
                    // 13 is the default when the attribute is absent.
                    fontFile = getFontFileName(attributes.getInt(R.styleable.BlissTextView_font, 13));
                } finally {
                    attributes.recycle();
                }
            }
            // A missing or unreadable asset throws here and lands in the catch below.
            Typeface typeface = Typeface.createFromAsset(context.getAssets(), "font/" + fontFile);
            setTypeface(typeface);
        } catch (Exception e) {
            // A failure is only printed, leaving the default typeface, so the view is still
            // constructed.
            e.printStackTrace();
        }
    }
}
