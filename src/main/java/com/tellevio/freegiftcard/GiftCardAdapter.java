/*
 * Shows gift cards as RecyclerView rows built from two parallel lists, setting each title and
 * loading the image URL at the same index with Picasso. The row count comes from imageUrls.
 * GiftCardTouchListener is attached to the RecyclerView separately and reports single taps on a
 * row to GiftCardClickListener without consuming the touch.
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

public final class GiftCardAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * Indexed together with titles: position n takes its title and its image from the same index.
     */
    private ArrayList<String> imageUrls;
    private ArrayList<String> titles;

    public GiftCardAdapter(Context context, ArrayList<String> titles, ArrayList<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
        this.titles = titles;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.gift_card_main_recycler_view, parent, false);
        return new GiftCardViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder  holder, final int position) {
        final GiftCardViewHolder categoryViewHolder = (GiftCardViewHolder) holder;
        categoryViewHolder.nameText.setText(titles.get(position));
        // Each bind starts a new load into the reused ImageView; Picasso cancels any earlier
        // request still targeting that view.
        Picasso.with(context).load(imageUrls.get(position)).into(categoryViewHolder.icon, null);
    }


    @Override
    public int getItemCount() {
        // The count follows imageUrls, so titles must have at least as many entries, or binding
        // throws IndexOutOfBoundsException.
        return imageUrls.size();
    }

    public final class GiftCardViewHolder extends RecyclerView.ViewHolder  {
        public TextView nameText,subtitleText;
        public ImageView icon;

        public GiftCardViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView)itemView.findViewById(R.id.category_icon);
            nameText = (TextView)itemView.findViewById(R.id.category_name);
            subtitleText = (TextView)itemView.findViewById(R.id.category_name1);
        }
    }

    public static final class GiftCardTouchListener  implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private GiftCardClickListener callback;

        public GiftCardTouchListener(Context context, final RecyclerView recyclerView, GiftCardClickListener callback) {
            this.callback = callback;
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                // true marks the tap-up as a single tap, so the detector returns true for that
                // event and the click fires.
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
            // The detector is fed only when a child lies under the touch and a callback exists.
            // The down event returns false, and the up event that ends a tap returns true.
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            if (childView != null && callback != null && gestureDetector.onTouchEvent(e)) {
                callback.onItemClick(childView, rv.getChildPosition(childView));
            }
            // Always false, so the RecyclerView keeps scrolling and the rows still receive their
            // own touches.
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
     * Called with the touched row view and RecyclerView's position for it, matching indexes in
     * titles and imageUrls.
     */
    public interface GiftCardClickListener{
        public void onItemClick(View view, int position);
    }
}
