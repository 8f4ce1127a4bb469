/*
 * Shows a list of books, each with a cover image loaded by Glide, the book name and a "By: " line.
 * Items can be appended one at a time, which animates only the new row, or in bulk, and cleared by
 * either of two methods. getStroresList hands back the book at a position, for example for click
 * handling in the host.
 */
package com.priteren.librivox.audiobooks.Modules.HomeScreen.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priteren.librivox.audiobooks.Modules.POJO.TopStoresPOJO;
import com.priteren.librivox.audiobooks.R;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

/**
 * Top stores adapter
 * Purpose : Showing the stores list with name, author and logo
 */


public class BooksListRecyclerViewAdapter extends RecyclerView.Adapter<BooksListRecyclerViewAdapter.ViewHolder> {

    private final List<TopStoresPOJO> mValues = new ArrayList<>();
    Context context;
    /**
     * The constructor always replaces this value, so every cover is resized to the size given
     * there.
     */
    int imageSize = 200;


    /**
     * BooksListRecyclerViewAdapter class constructor
     *
     * @param context  base context
     * @param imageSize size of the image to be displayed
     */
    public BooksListRecyclerViewAdapter(Context context, int imageSize) {
        this.context = context;
        this.imageSize = imageSize;


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_topstores_raw, parent, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mValues != null && mValues.size() > 0) {

            // The bound book is kept on the holder so the host can read it from a clicked row.
            holder.mItem = mValues.get(position);
            holder.txtstorename.setText(mValues.get(position).getStore_name());
            // The author text comes from getExtra1, and Java string concatenation shows a null as
            // "By: null".
            holder.bookAuthorName.setText("By: " + mValues.get(position).getExtra1());

            // Glide resizes the cover to an imageSize-by-imageSize square and center-crops it. The
            // placeholder is shown while it loads and if loading fails.
            Glide.with(context)
                    .load(mValues.get(position).getLogo_path())
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(imageSize, imageSize)
                    .centerCrop()
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(holder.imgstore);
        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }


    /**
     * Adding top stores
     *
     * @param mData PojoObject{@link TopStoresPOJO} which holds store details
     */
    public void addTopStoresdata(TopStoresPOJO mData) {
        try {
            mValues.add(mData);
            // Only the new last row is announced: after adding a fifth book the size is 5, so
            // index 4 is inserted.
            notifyItemInserted(mValues.size() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adding list of top stores
     *
     * @param storesList PojoObject{@link TopStoresPOJO} which holds store list
     */
    public void addTopStoresdata(List<TopStoresPOJO> storesList) {
        try {
            // Appends to the existing books and does not replace them; call clearAllList first to
            // replace them.
            mValues.addAll(storesList);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * To clear list
     */
    public void clearAllList() {
        try {
            mValues.clear();
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clear the stores list
     */
    public void clearData() {
        // Unlike clearAllList, skips the redraw when the list is already empty.
        try {
            if (mValues != null && mValues.size() > 0) {
                mValues.clear();
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public final View mView;
        ImageView imgstore;
        TextView txtstorename, bookAuthorName;
        public TopStoresPOJO mItem;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            imgstore = (ImageView) mView.findViewById(R.id.img_topstore);
            txtstorename = (TextView) mView.findViewById(R.id.store_name);
            bookAuthorName = (TextView) mView.findViewById(R.id.book_author_name);
        }

    }


    /**
     * Get store list
     *
     * @param position position of the store
     * @return Store details {@link TopStoresPOJO}
     */
    public TopStoresPOJO getStroresList(int position) {
        // An out-of-range position throws IndexOutOfBoundsException from the list.
        return mValues.get(position);
    }
}
