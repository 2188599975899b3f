/*
 * Binds a list of CategoryItem entries to RecyclerView rows, showing each name and loading its
 * drawable icon with Picasso. CategoryTouchListener is attached to the RecyclerView separately. It
 * passes touches over a child to a GestureDetector and, on a single tap, calls
 * CategoryClickListener with that child and its position, without consuming the event.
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

import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Held by reference; changes to the list appear only after the adapter is notified.
     */
    private List<CategoryItem> categories;


    public CategoryAdapter(Context context, List<CategoryItem> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false so that RecyclerView attaches the row itself, while parent still
        // supplies the layout params.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.coin_category_recycler_view, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder  holder, final int position) {
        final CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
        final CategoryItem categoryItem = categories.get(position);
        categoryViewHolder.categoryName.setText(categoryItem.name);

        int iconResId = categoryItem.iconResId;
        // A zero resource id is rejected before Picasso is called, and the exception propagates
        // out of binding.
        if (iconResId == 0) {
            throw new IllegalArgumentException("Resource ID must not be zero.");
        }
        // A null callback means load success or failure is not reported back.
        Picasso.with(context).load(iconResId).into(categoryViewHolder.categoryIcon, null);

    }


    @Override
    public int getItemCount() {
        return categories.size();
    }

    public final class CategoryViewHolder extends RecyclerView.ViewHolder  {
        public TextView categoryName;
        public ImageView categoryIcon;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            categoryName = (TextView)itemView.findViewById(R.id.category_name);
            categoryIcon = (ImageView)itemView.findViewById(R.id.category_icon);
        }
    }

    public static final class CategoryTouchListener  implements RecyclerView.OnItemTouchListener {
        private GestureDetector gestureDetector;
        private CategoryClickListener callback;

        public CategoryTouchListener(Context context, final RecyclerView recyclerView, CategoryClickListener callback) {
            this.callback = callback;
            this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

                // Returning true here makes the detector report a completed single tap, which is
                // what triggers the click in onInterceptTouchEvent.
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
            // Short-circuit order matters: the detector sees an event only when it lands on a
            // child and a callback is set. A down event returns false, and the matching up event
            // returns true and fires the click.
            View childView = rv.findChildViewUnder(e.getX(), e.getY());
            if (childView != null && callback != null && gestureDetector.onTouchEvent(e)) {
                callback.onItemClick(childView, rv.getChildPosition(childView));
            }
            // Returning false never intercepts, so scrolling and the children's own touch handling
            // carry on normally.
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
     * Receives the tapped child view and RecyclerView's position for it, which callers can use to
     * index the adapter's list.
     */
    public interface CategoryClickListener{
        public void onItemClick(View view, int position);
    }
}
