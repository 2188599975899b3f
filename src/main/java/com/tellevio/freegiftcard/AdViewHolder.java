/*
 * RecyclerView holder for one ad item view. It carries fixed grid dimensions and the impression
 * map shared between holders, which AdImpressionCallback reads and updates through this holder.
 */
package com.tellevio.freegiftcard;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;

public final class AdViewHolder extends RecyclerView.ViewHolder {
    public final com.facebook.ads.internal.pm adItemView;
    /**
     * Shared across holders. AdImpressionCallback keys it by adItem.b() to mark items already
     * reported.
     */
    public final SparseBooleanArray impressionFlags;
    public final int columnCount;
    public final int rowCount;
    public final int cellWidth;
    public final int cellHeight;
    /**
     * May be null; AdImpressionCallback checks it before calling it.
     */
    public com.facebook.ads.internal.sy adListener;
    public com.facebook.ads.internal.sy.a adCallback;
    /**
     * Package-private so AdImpressionCallback in the same package can query it before reporting;
     * the constructor sets it, but it is not final.
     */
    com.facebook.ads.internal.sy adTracker;

    public AdViewHolder(com.facebook.ads.internal.pm adItemView, SparseBooleanArray impressionFlags, com.facebook.ads.internal.sy adTracker, int columnCount, int rowCount, int cellWidth, int cellHeight) {
        super(adItemView);
        this.adItemView = adItemView;
        this.impressionFlags = impressionFlags;
        this.adTracker = adTracker;
        this.columnCount = columnCount;
        this.rowCount = rowCount;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
    }
}
