/*
 * Lists value options as RecyclerView rows built from two parallel lists of dollar and coin text.
 * Every row shows the same icon: the URL stored under giftIconKey in AppPrefs, loaded with
 * Picasso. The row count follows coinTexts. SelectedCategoryTouchListener, attached to the
 * RecyclerView separately, reports single taps on a row to SelectedCategoryClickListener and lets
 * the touch continue.
 */
package com.tellevio.freegiftcard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public final class SelectedCategoryAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Parallel to coinTexts: row n shows dollarTexts at n beside coinTexts at n.
     */
    private ArrayList<String> dollarTexts;
    private ArrayList<String> coinTexts;

    public SelectedCategoryAdapter(Context context, ArrayList<String> dollarTexts, ArrayList<String> coinTexts) {
        this.context = context;
        this.dollarTexts = dollarTexts;
        this.coinTexts = coinTexts;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.selected_category_recylcer, parent, false);
        return new SelectedCategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder  holder, final int position) {
        final SelectedCategoryViewHolder categoryViewHolder = (SelectedCategoryViewHolder) holder;
        categoryViewHolder.dollarText.setText(dollarTexts.get(position));
        categoryViewHolder.coinText.setText(coinTexts.get(position));
        // The icon URL is read from preferences on every bind; when nothing is saved, the literal
        // text "null" is handed to Picasso.
        Picasso.with(context).load(AppPrefs.getString(context, AppPrefs.giftIconKey, "null")).into(categoryViewHolder.icon, null);
    }


    @Override
    public int getItemCount() {
        // The count follows coinTexts, so dollarTexts needs at least as many entries, or binding
        // throws IndexOutOfBoundsException.
        return coinTexts.size();
    }

    public final class SelectedCategoryViewHolder extends RecyclerView.ViewHolder {
        public TextView dollarText,coinText;
        public ImageView icon;

        public SelectedCategoryViewHolder(View itemView) {
            super(itemView);
            dollarText = (TextView)itemView.findViewById(R.id.dollar_text);
            coinText = (TextView)itemView.findViewById(R.id.coin_text);

            icon = (ImageView)itemView.findViewById(R.id.category_icon);

        }
    }

    public static final class SelectedCategoryTouchListener  implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private SelectedCategoryClickListener callback;

        public SelectedCategoryTouchListener(Context context, final RecyclerView recyclerView, SelectedCategoryClickListener callback) {
            this.callback = callback;
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                // Claiming the tap-up is what makes the detector return true for a single tap,
                // which in turn triggers onItemClick.
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View childView = recyclerView.findChildViewUnder(e.getX(), e.getY());

                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            // The detector receives events only over a child and only while a callback is set;
            // just the up event that completes a tap returns true.
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            if (childView != null && callback != null && gestureDetector.onTouchEvent(e)) {
                callback.onItemClick(childView, rv.getChildPosition(childView));
            }
            // Never intercepts, so the list scrolls and rows handle their own touches as usual.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {

        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

        }
    }

    /**
     * Receives the tapped row and its RecyclerView position, which indexes both dollarTexts and
     * coinTexts.
     */
    public interface SelectedCategoryClickListener{
        public void onItemClick(View view, int position);
    }
}
