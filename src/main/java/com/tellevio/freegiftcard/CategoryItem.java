/*
 * Pairs a display name with an icon resource id; CategoryAdapter refuses a zero id when binding.
 */
package com.tellevio.freegiftcard;

public final class CategoryItem {
    String name;
    int iconResId;

    public CategoryItem(String name, int iconResId) {
        this.name = name;
        this.iconResId = iconResId;

    }
}
