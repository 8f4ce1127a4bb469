package com.priteren.librivox.audiobooks.Modules.NavigationDrawer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.balysv.materialripple.MaterialRippleLayout;
import com.priteren.librivox.audiobooks.Modules.NavigationDrawer.NavigationDrawerFragment;
import com.priteren.librivox.audiobooks.Modules.POJO.NavigationPOJO;
import com.priteren.librivox.audiobooks.R;

import java.util.ArrayList;

import com.bumptech.glide.Glide;

/**
 * Renders a fixed six-entry navigation menu from two parallel arrays, one of labels and one of
 * drawable icons, loading each icon through Glide. A tap on a row's ripple layout calls the static
 * NavigationDrawerFragment.selectItem with that row's position. The order of the arrays therefore
 * decides which position number each menu action receives.
 */
public class NavigationDrawerAdapter extends RecyclerView.Adapter<NavigationDrawerAdapter.ViewHolder> {

    /**
     * Entry i here must match entry i in navigation_icon. getItemCount uses only this array's
     * length, so an icon array shorter than this one throws ArrayIndexOutOfBoundsException during
     * binding.
     */
    private final String navigation_names[] = new String[]{"Home",
            "Profile",
            "Help & Support",
            "FeedBack",
            "Favourite",
            "Rate the App"};

    private final int navigation_icon[] = new int[]{R.drawable.ic_nav_home_white,
            R.drawable.ic_nav_profile_white,
            R.drawable.ic_nav_help_support_white,
            R.drawable.ic_nav_feedback_white,
            R.drawable.ic_nav_favourite_white,
            R.drawable.ic_nav_rateapp_white};

    Context context;

    public NavigationDrawerAdapter(Context context) {

        this.context = context;

    }

    /**
     * The list argument is not stored. Rows still come only from the fixed arrays, so this
     * constructor behaves exactly like the one-argument form.
     */
    public NavigationDrawerAdapter(Context context, ArrayList<NavigationPOJO> navigationlist) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_navigation_raw, parent, false);

        ViewHolder viewHolder = new ViewHolder(view);


        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {


        // The position indexes straight into both arrays. getItemCount keeps it within 0..5.
        holder.txt_navigation_name.setText(navigation_names[position]);

        Glide.with(context)
                .load(navigation_icon[position])
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.img_navigation_name);

        // The listener captures the position given at bind time. Both arrays are final and never
        // reordered, so that number keeps naming the same entry for the life of the adapter.
        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationDrawerFragment.selectItem(position);
            }
        });



    }

    @Override
    public int getItemCount() {
        // The item count is the label count, which is 6.
        return navigation_names.length;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public final View mView;
        TextView txt_navigation_name;
        ImageView img_navigation_name;
        MaterialRippleLayout layout;

        public ViewHolder(View view) {
            super(view);

            mView = view;
            // The three views are looked up once per holder and then reused on every bind of that
            // holder.
            txt_navigation_name=(TextView)mView.findViewById(R.id.txt_navigation);
            img_navigation_name=(ImageView)mView.findViewById(R.id.img_navigation);
            layout=(MaterialRippleLayout) mView.findViewById(R.id.menu_raw_layout);

        }
    }
}
