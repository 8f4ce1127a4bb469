/*
 * Gives each RecyclerView row a click listener that reports its adapter position. When a row is
 * attached to the window, it gets the one shared View.OnClickListener. On a click, that listener
 * looks up the row's ViewHolder and passes the position to the OnItemClickListener set through
 * setOnItemClickListener. addTo keeps the instance under the list's item_click_support tag, so
 * calling it again for the same list returns that instance.
 */
package com.priteren.librivox.audiobooks.Modules.CustomView;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.priteren.librivox.audiobooks.R;

/**
 * Item clicks for a RecyclerView: each attached row gets a click listener that reports the row's
 * adapter position. One instance per list, kept as the list's tag.
 */
public class ItemClickSupport {

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }

    private final RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;

    /**
     * All rows share this one listener, so replacing mOnItemClickListener takes effect for rows
     * already attached.
     */
    private final View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener set, a click on a row does nothing.
            if (mOnItemClickListener != null) {
                RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(v);
                // The position is read when the click happens and may be RecyclerView.NO_POSITION
                // (-1) while an adapter change is not yet laid out.
                mOnItemClickListener.onItemClicked(mRecyclerView, holder.getAdapterPosition(), v);
            }
        }
    };

    private ItemClickSupport(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        // Storing the instance under the tag is how addTo finds it later, so one list never gets
        // two attach listeners.
        mRecyclerView.setTag(R.id.item_click_support, this);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                view.setOnClickListener(mOnClickListener);
            }

            @Override
            public void onChildViewDetachedFromWindow(View view) {
            }
        });
    }

    public static ItemClickSupport addTo(RecyclerView view) {
        ItemClickSupport support = (ItemClickSupport) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupport(view);
        }
        return support;
    }

    /**
     * Returns this so the call can be chained after addTo; passing null stops clicks from being
     * reported.
     */
    public ItemClickSupport setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
        return this;
    }
}
