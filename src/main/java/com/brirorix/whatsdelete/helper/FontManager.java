/*
 * Gives typefaces to text views. getTypeface serves the five Open Sans weights, loading each one
 * from assets on first use and keeping it in the shared FontSet from AppState, so later calls
 * reuse it. applyTypeface is the entry point that uses this cache. The Breety and Exo2 helpers
 * skip the cache and build a new Typeface from assets on every call.
 */
package com.brirorix.whatsdelete.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

import com.brirorix.whatsdelete.model.FontSet;

public class FontManager {
    /**
     * Style codes: 0 is extra bold, 1 bold, 2 semibold, 3 regular and 4 light. Any other code
     * matches no case and returns null. The FontSet must already be set in AppState. Each weight
     * is loaded once and then read from the cache; for example, the first call with 1 loads
     * OpenSans-Bold.ttf and stores it, and a later call with 1 returns that stored instance.
     */
    public static Typeface getTypeface(int fontStyle) {
        FontSet typefaceCache =
                AppStateAccessor.getTypefaceCache();
        Typeface typeface = null;
        switch (fontStyle) {
            case 0:
                typeface = typefaceCache.getExtraBoldFont();
                if(typeface == null){
                    typeface = loadTypeface("OpenSans-ExtraBold.ttf");
                    typefaceCache.setExtraBoldFont(typeface);
                }
                break;
            case 1:
                typeface = typefaceCache.getBoldFont();
                if(typeface == null){
                    typeface = loadTypeface("OpenSans-Bold.ttf");
                    typefaceCache.setBoldFont(typeface);
                }
                break;
            case 2:
                typeface = typefaceCache.getSemiboldFont();
                if(typeface == null){
                    typeface = loadTypeface("OpenSans-Semibold.ttf");
                    typefaceCache.setSemiboldFont(typeface);
                }
                break;
            case 4:
                typeface = typefaceCache.getLightFont();
                if(typeface == null){
                    typeface = loadTypeface("OpenSans-Light.ttf");
                    typefaceCache.setLightFont(typeface);
                }

                break;
            case 3:
                typeface = typefaceCache.getRegularFont();
                if(typeface == null){
                    typeface = loadTypeface("OpenSans-Regular.ttf");
                    typefaceCache.setRegularFont(typeface);

                }
                break;
        }

        return typeface;
    }


    /**
     * Reads assets through the Context stored in AppState, not through a caller's Context, so that
     * Context must be set before any weight is first loaded.
     */
    private static Typeface loadTypeface(String fileName){
        return Typeface.createFromAsset(
                AppStateAccessor.getContext().getAssets(),
                fileName);
    }

    public static void applyTypeface(Context context, TextView textView,
                                     int fontStyle){
        // A null result (an unknown style code) is passed on to setTypeface.
        Typeface typeface = FontManager.getTypeface(fontStyle);
        textView.setTypeface(typeface);
    }

    public static void applyBreetyTypeface(Context context, TextView textView,
                                     boolean isBoldOrNormal){
        // Creates a new Typeface from the asset on each call; the boolean picks the BOLD or NORMAL
        // style.
        Typeface typeface =
                Typeface.createFromAsset(context.getAssets(), "breety_regular.otf");
        textView.setTypeface(typeface, isBoldOrNormal ? Typeface.BOLD : Typeface.NORMAL);
    }

    public static void applyExo2Typeface(Context context, TextView textView,
                                           boolean isBoldOrNormal){
        // Same pattern as the Breety helper, using Exo2.otf; nothing is cached.
        Typeface typeface =
                Typeface.createFromAsset(context.getAssets(), "Exo2.otf" );
        textView.setTypeface(typeface,
                isBoldOrNormal ? Typeface.BOLD : Typeface.NORMAL);
    }
}
