/*
 * RecyclerView holder whose item view is an AdImageLayout, kept in a typed field for binding.
 */
package com.tellevio.freegiftcard;

import android.support.v7.widget.RecyclerView;

public final class AdImageViewHolder extends RecyclerView.ViewHolder {
    public AdImageLayout adImage;

    public AdImageViewHolder(AdImageLayout adImage) {
        super(adImage);
        this.adImage = adImage;
    }
}
