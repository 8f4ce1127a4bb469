/*
 * Holds the search results in one growing list and binds each result to a grid cell: its title, a
 * "By:" line from getExtra1(), and a cover image loaded with Glide at a fixed square size. The
 * activity appends pages with addSearchStoresdata, empties the list with clearAllList, and reads a
 * tapped item with getSearchList; each change redraws the whole grid through notifyDataSetChanged.
 */
package com.priteren.librivox.audiobooks.Modules.Search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priteren.librivox.audiobooks.Modules.POJO.SearchListPOJO;
import com.priteren.librivox.audiobooks.R;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

public class SearchRecyclerViewAdapter extends RecyclerView.Adapter<SearchRecyclerViewAdapter.ViewHolder> {

    /**
     * Owned by the adapter; addAll copies the caller's element references, so the activity can
     * clear its own list afterwards without emptying the grid.
     */
    private final List<SearchListPOJO> mValues = new ArrayList<>();
    Context context;
    /**
     * Width and height in pixels that Glide resizes covers to; the constructor replaces the 200
     * default.
     */
    int imageSize = 200;

    public SearchRecyclerViewAdapter(Context context, int imageSize) {

        this.context = context;
        this.imageSize = imageSize;
    }


    public void addSearchStoresdata(List<SearchListPOJO> list) {
        try {
            mValues.addAll(list);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside the list.
     */
    public SearchListPOJO getSearchList(int position) {

        return mValues.get(position);
    }

    /**
     * Unlike clearData, this redraws even when the list is already empty.
     */
    public void clearAllList() {
        try {
            mValues.clear();
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fragment_topstores_raw, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        if (mValues != null && mValues.size() > 0) {
            holder.mItem = mValues.get(position);
            if (mValues != null && mValues.size() > 0) {
                holder.mItem = mValues.get(position);

                holder.txtstorename.setText(mValues.get(position).getStore_name());
                holder.book_author_name.setText("By: " + mValues.get(position).getExtra1());
                // Covers are cropped to fill the square, cached on disk, and show the placeholder
                // drawable while loading and if loading fails.
                Glide.with(context).load(mValues.get(position).getLogo_path()).diskCacheStrategy(DiskCacheStrategy.ALL).override(imageSize, imageSize).centerCrop().placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(holder.imgstore);
            }
        }
    }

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
    public int getItemCount() {
        return mValues.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        ImageView imgstore;
        TextView txtstorename, book_author_name;
        public SearchListPOJO mItem;
        ToggleButton isFavourite;


        public ViewHolder(View rootView) {
            super(rootView);
            mView = rootView;
            imgstore = (ImageView) mView.findViewById(R.id.img_topstore);
            txtstorename = (TextView) mView.findViewById(R.id.store_name);
            book_author_name = (TextView) mView.findViewById(R.id.book_author_name);
            isFavourite = (ToggleButton) mView.findViewById(R.id.img_favourite);

        }

    }
}
