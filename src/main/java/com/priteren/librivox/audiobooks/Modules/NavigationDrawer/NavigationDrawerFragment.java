/*
 * Builds the drawer's list in code and lets a row's index pick the page MainActivity shows.
 * onCreateView makes a RecyclerView with NavigationDrawerAdapter. onActivityCreated stores the
 * activity's DrawerLayout in a static field, which the static selectItem reads. selectItem
 * therefore needs onActivityCreated to have run first.
 */
package com.priteren.librivox.audiobooks.Modules.NavigationDrawer;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priteren.librivox.audiobooks.MainActivity;
import com.priteren.librivox.audiobooks.Modules.CommingSoonFragment.CommingSoonFragment;
import com.priteren.librivox.audiobooks.Modules.MyFavouritesFragment.MyFavouritesStoresFragmentList;
import com.priteren.librivox.audiobooks.Modules.NavigationDrawer.adapter.NavigationDrawerAdapter;
import com.priteren.librivox.audiobooks.Modules.genres.GenresFragment;
import com.priteren.librivox.audiobooks.R;

/**
 * The side drawer at the END edge of activity_main, listing NavigationDrawerAdapter's rows.
 */
public class NavigationDrawerFragment extends Fragment {

    /**
     * Static, so it holds the drawer of the activity that most recently created this fragment.
     */
    public static DrawerLayout mDrawerLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        // ARGB colour with alpha FF, so the background is opaque.
        list.setBackgroundColor(0xFF303030);
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(new NavigationDrawerAdapter(getActivity()));
        return list;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mDrawerLayout = (DrawerLayout) getActivity().findViewById(R.id.drawer_layout);
    }

    /**
     * Closes the drawer and opens the row's page; the index follows NavigationDrawerAdapter's rows.
     */
    public static void selectItem(int position) {
        // The cast works only when the drawer layout's context is a MainActivity.
        MainActivity activity = (MainActivity) mDrawerLayout.getContext();
        // The drawer is closed before the new page or action starts.
        mDrawerLayout.closeDrawers();
        switch (position) {
            case 0:
                activity.goToPage(new GenresFragment());
                break;
            case 4:
                activity.goToPage(new MyFavouritesStoresFragmentList());
                break;
            case 5:
                activity.rateMyApp();
                break;
            // Each other index opens CommingSoonFragment: 1, 2 and 3, and any number above 5 or
            // below 0.
            default:
                activity.goToPage(new CommingSoonFragment());
        }
    }
}
