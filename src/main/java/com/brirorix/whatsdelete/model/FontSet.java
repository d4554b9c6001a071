/*
 * Holds five Typeface weights, from extra bold to light, as one object that can be passed around.
 * Each field is public and also has a plain getter and setter, so callers may read or write it
 * either way. Nothing here loads or checks the fonts, and any weight never set stays null.
 */
package com.brirorix.whatsdelete.model;

import android.graphics.Typeface;

public class FontSet {

    public Typeface extraBoldFont;
    public Typeface boldFont;
    public Typeface semiboldFont;
    public Typeface regularFont;
    public Typeface lightFont;

    public Typeface getExtraBoldFont() {
        return extraBoldFont;
    }

    public void setExtraBoldFont(Typeface extraBoldFont) {
        this.extraBoldFont = extraBoldFont;
    }

    public Typeface getBoldFont() {
        return boldFont;
    }

    public void setBoldFont(Typeface boldFont) {
        this.boldFont = boldFont;
    }

    public Typeface getSemiboldFont() {
        return semiboldFont;
    }

    public void setSemiboldFont(Typeface semiboldFont) {
        this.semiboldFont = semiboldFont;
    }

    public Typeface getRegularFont() {
        return regularFont;
    }

    public void setRegularFont(Typeface regularFont) {
        this.regularFont = regularFont;
    }

    public Typeface getLightFont() {
        return lightFont;
    }

    public void setLightFont(Typeface lightFont) {
        this.lightFont = lightFont;
    }
}
