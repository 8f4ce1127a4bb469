/*
 * Binds category rows to list items, each showing the category name and an image loaded from a
 * file in ImageSaver's selected directory. The fragment appends rows with addBestOfferscatdata and
 * maps tapped positions back to rows with getCategoryByPosition. Both methods use the same mValues
 * list that getItemCount reports.
 */
package com.priteren.librivox.audiobooks.Modules.genres;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.priteren.librivox.audiobooks.Modules.DataBase.Tables.offers_category;
import com.priteren.librivox.audiobooks.Modules.Prerequisites.ImageSaver;
import com.priteren.librivox.audiobooks.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public class GenresItemRecyclerViewAdapter extends RecyclerView.Adapter<GenresItemRecyclerViewAdapter.ViewHolder> {


    /**
     * This list is final and never null. It holds the rows in display order, so positions coming
     * from RecyclerView index straight into it.
     */
    private final List<offers_category> mValues = new ArrayList<>();

    Context context;

    public GenresItemRecyclerViewAdapter(Context ctx) {
        context = ctx;
    }
    /**
     * Appends rather than replaces, so passing the same rows twice shows each row twice. The whole
     * list is redrawn afterwards.
     */
    public void addBestOfferscatdata(List<offers_category> data) {
        mValues.addAll(data);
        notifyDataSetChanged();
    }


    public offers_category  getCategoryByPosition(int posi) {
        return mValues.get(posi);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.genres_fragment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {

            if (mValues != null && mValues.size() > 0) {
                holder.mItem = mValues.get(position);


                // A null name is shown as an empty string, so a recycled holder never keeps the
                // previous row's text.
                holder.cat_name.setText(mValues.get(position).getCategory_name() != null ? mValues.get(position).getCategory_name() : "");

                RequestManager requestManager = Glide.with(context);
                // The image path is the row's image_url resolved relative to
                // ImageSaver.selectedDirectory. If the file is missing or fails to load, the
                // placeholder drawable set through error() is shown.
                File file = new File(ImageSaver.selectedDirectory, mValues.get(position).getImage_url());

                requestManager.from(File.class)
                        .load(file)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .centerCrop()
                        .placeholder(R.drawable.audio_book_geners_placeholder)
                        .error(R.drawable.audio_book_geners_placeholder)
                        .into(holder.imgcat);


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
        public offers_category mItem;
        ImageView imgcat;

        TextView cat_name;

        public ViewHolder(View view) {
            super(view);
            mView = view;
            imgcat = (ImageView) mView.findViewById(R.id.img_category);
            cat_name = (TextView) mView.findViewById(R.id.txt_category);
        }
    }
}
