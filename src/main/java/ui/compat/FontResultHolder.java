/*
 * Immutable family-resource entry pairing a font request with its requested weight and style,
 * usable where the compat parser expects entries.
 */
package ui.compat;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontRequest;

public final class FontResultHolder implements FontResourcesParserCompat.FamilyResourceEntry {
    public final FontRequest provider;
    public final int weight, style;

    public FontResultHolder(FontRequest provider, int weight, int style) {
        this.provider = provider;
        this.weight = weight;
        this.style = style;
    }
}
