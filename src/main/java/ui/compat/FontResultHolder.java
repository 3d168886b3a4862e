package ui.compat;

import provider.FontProviderInfo;

/**
 * Fields are final and set once, in the constructor only.
 */
public final class FontResultHolder implements FontRequestSpec {
    public final FontProviderInfo provider;
    public final int weight, style;

    public FontResultHolder(FontProviderInfo provider, int weight, int style) {
        this.provider = provider;
        this.weight = weight;
        this.style = style;
    }
}
