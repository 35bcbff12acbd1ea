/*
 * Reads theme-dependent styling values from a Context once, at construction: a boolean attribute,
 * three integer attributes that default to 0, and the display density.
 */
package app.theme;

import app.util.AppLogger;

import android.content.Context;
import android.util.TypedValue;

import app.resources.ThemeAttrReader;

public final class ThemedStyleConfig {
    public final int firstDimension;
    public final int secondDimension;
    public final int thirdDimension;
    public final float density;
    public final boolean flagEnabled;

    public ThemedStyleConfig(Context context) {
        TypedValue attrValue = AppLogger.resolveAttribute(context, 2130968992);
        // Type 18 is a boolean attribute value.
        boolean flagEnabled = (attrValue != null && attrValue.type == 18 && attrValue.data != 0);
        this.firstDimension = ThemeAttrReader.resolveInt(context, 2130968991, 0);
        this.secondDimension = ThemeAttrReader.resolveInt(context, 2130968990, 0);
        this.thirdDimension = ThemeAttrReader.resolveInt(context, 2130968853, 0);
        this.density = context.getResources().getDisplayMetrics().density;
        this.flagEnabled = flagEnabled;
    }

    /**
     * Math.round of 5.1000000000000005 returns 5.
     */
    public static final int DEFAULT_PADDING = (int) Math.round(5.1000000000000005);
}
