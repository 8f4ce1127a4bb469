/*
 * Feeds a RecyclerView with TopStoresPOJO rows, each showing a store name, a "By: " line built
 * from extra1 and a logo loaded through Glide. Callers append rows with addTopStoresdata, or empty
 * the list with clearAllList or clearData, and each of these calls notifyDataSetChanged so the
 * whole list rebinds. The backing list is created once and never replaced, so getItemCount,
 * getStroresList and onBindViewHolder always read the same instance that the add and clear methods
 * change.
 */
package com.priteren.librivox.audiobooks.Modules.MyFavouritesFragment.adapter;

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

public class MyFavouritesStoresRecyclerViewAdapter extends RecyclerView.Adapter<MyFavouritesStoresRecyclerViewAdapter.ViewHolder> {

    private final List<TopStoresPOJO> mValues = new ArrayList<>();

    Context context;
    /**
     * Side length in pixels of the square the logo is decoded into. The constructor always
     * overwrites the default of 200.
     */
    int height = 200;

    public MyFavouritesStoresRecyclerViewAdapter(Context context, int height) {
        this.context = context;
        this.height = height;
    }

    /**
     * Appends rather than replaces, so a second page of stores lands after the first. A null
     * argument makes addAll throw NullPointerException; the catch prints it and skips the notify,
     * so the list and the screen stay as they were.
     */
    public void addTopStoresdata(List<TopStoresPOJO> topstoreslist) {
        try {
            mValues.addAll(topstoreslist);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearAllList() {
        try {

            mValues.clear();

            notifyDataSetChanged();
        } catch (
                Exception e)

        {
            e.printStackTrace();
        }
    }

    /**
     * Unlike clearAllList, this skips notifyDataSetChanged when the list is already empty, which
     * avoids a needless full rebind.
     */
    public void clearData() {
        try {
            if (mValues != null && mValues.size() > 0) {
                mValues.clear();
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_topstores_raw, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);


        return viewHolder;
    }

    /**
     * No bounds check: a position outside 0..size-1 throws IndexOutOfBoundsException to the
     * caller.
     */
    public TopStoresPOJO getStroresList(int position) {
        return mValues.get(position);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // RecyclerView only binds positions below getItemCount, which is the list size, so an
        // empty list never reaches this point.
        if (mValues != null && mValues.size() > 0) {
            holder.mItem = mValues.get(position);

            holder.txtstorename.setText(mValues.get(position).getStore_name());
            // Java string concatenation turns a null extra1 into the text "By: null".
            holder.bookAuthorName.setText("By: " + mValues.get(position).getExtra1());

            // A null path is replaced in the stored item itself, not in a copy, so the item keeps
            // the empty string afterwards and Glide always receives a non-null string.
            if (mValues.get(position).logo_path == null) {
                mValues.get(position).logo_path = "";
            }

            // Decodes at height by height pixels and fits the image inside that square. Both
            // source and resized results are cached on disk. The same placeholder drawable shows
            // while the image loads and when the load fails.
            Glide.with(context)
                    .load((mValues.get(position).logo_path))
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(height, height)
                    .fitCenter()
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(holder.imgstore);


        }
    }

    @Override
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        public TopStoresPOJO mItem;
        ImageView imgstore;
        TextView txtstorename;
        TextView bookAuthorName;

        public ViewHolder(View view) {
            super(view);

            mView = view;
            imgstore = (ImageView) mView.findViewById(R.id.img_topstore);
            txtstorename = (TextView) mView.findViewById(R.id.store_name);
            bookAuthorName = (TextView) mView.findViewById(R.id.book_author_name);


        }
    }
}
