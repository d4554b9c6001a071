package com.brirorix.whatsdelete.model;

import android.graphics.Typeface;

/**
 * All fonts are null until set. The fields are public, so they can also be assigned without the
 * setters.
 */
public class FontSet {

    public Typeface regularFont;
    public Typeface boldFont;
    public Typeface italicFont;
    public Typeface mediumFont;
    public Typeface lightFont;

    public Typeface getRegularFont() {
        return regularFont;
    }

    public void setRegularFont(Typeface regularFont) {
        this.regularFont = regularFont;
    }

    public Typeface getBoldFont() {
        return boldFont;
    }

    public void setBoldFont(Typeface boldFont) {
        this.boldFont = boldFont;
    }

    public Typeface getItalicFont() {
        return italicFont;
    }

    public void setItalicFont(Typeface italicFont) {
        this.italicFont = italicFont;
    }

    public Typeface getMediumFont() {
        return mediumFont;
    }

    public void setMediumFont(Typeface mediumFont) {
        this.mediumFont = mediumFont;
    }

    public Typeface getLightFont() {
        return lightFont;
    }

    public void setLightFont(Typeface lightFont) {
        this.lightFont = lightFont;
    }
}
