/*
 * Pairs a grid icon with the label that is shown and also used to choose the entry screen.
 */
package app.qrscan.entry;

import android.graphics.drawable.Drawable;

public class EntryOption {
    public Drawable icon;
    public String label;

    public EntryOption(Drawable icon, String label) {
        this.icon = icon;
        this.label = label;
    }
}
