/*
 * Shows the category rows stored in the local database in a RecyclerView and opens the books
 * screen for a tapped category. onCreateView creates the adapter, fills it from the database,
 * attaches the tap handler and takes over the hardware back key. A back press then either pops the
 * fragment back stack or asks to exit. The tap handler and the data loader both read the
 * recyclerView and adapter fields, so those fields must be set before either runs.
 */
package com.priteren.librivox.audiobooks.Modules.genres;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priteren.librivox.audiobooks.Application;
import com.priteren.librivox.audiobooks.BaseFragment;
import com.priteren.librivox.audiobooks.CommanConstants.CommanConstants;
import com.priteren.librivox.audiobooks.MainActivity;
import com.priteren.librivox.audiobooks.Modules.CustomView.ItemClickSupport;
import com.priteren.librivox.audiobooks.Modules.DataBase.Tables.offers_category;
import com.priteren.librivox.audiobooks.Modules.DataBase.dbGetData;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.FragmentList.BooksFragmentList;
import com.priteren.librivox.audiobooks.R;

import java.util.List;

/**
 * A fragment representing a list of Items.
 */
public class GenresFragment extends BaseFragment {

    RecyclerView recyclerView;

    GenresItemRecyclerViewAdapter adapter;

    public GenresFragment() {
    }

    @SuppressWarnings("unused")
    public static GenresFragment newInstance(int columnCount) {
        GenresFragment fragment = new GenresFragment();

        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.genres_fragment_item_list, container, false);
        // Creating the adapter has to come before the data load and the tap handler, since both
        // read the adapter field. An exception anywhere in this block skips the later steps, but
        // the inflated view is still returned.
        try {
            // Set the adapter
            recyclerView = (RecyclerView) view.findViewById(R.id.genres_list);
            adapter = new GenresItemRecyclerViewAdapter(getActivity());
            recyclerView.setAdapter(adapter);
            getBestOffersCategoryForRecycleview();
            setItemClick();
            onBackButtonPress(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return view;
    }

    /**
     * Reads every category row from the application database and appends the rows to the adapter.
     * A null or empty result leaves the list empty, and database errors are only printed.
     */
    private void getBestOffersCategoryForRecycleview() {
        try {
            List<offers_category> categoryList = dbGetData.getAlloffersCategory(Application.getDB());
            if (categoryList != null && categoryList.size() > 0) {
                adapter.addBestOfferscatdata(categoryList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void setItemClick() {
        try {
            ItemClickSupport.addTo(recyclerView).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
                @Override
                public void onItemClicked(RecyclerView recyclerView, int position, View v) {

                    // The tapped position indexes the adapter's list directly. The category id and
                    // name of that row are passed on to the books list screen.
                    offers_category model = adapter.getCategoryByPosition(position);
                    BooksFragmentList booksFragmentList = new BooksFragmentList();
                    goToPage(booksFragmentList.newInstance(model.getId(), model.getCategory_name()));
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The back stack depth decides between going back and leaving: with 0, 1 or 2 entries the exit
     * dialog is shown, and with 3 or more the top entry is popped, so 3 entries become 2.
     */
    private void backPressed() {
        try {
            if (getFragmentManager().getBackStackEntryCount() < 3) {
                exitConfirmation();
            } else {
                getFragmentManager().popBackStack();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void exitConfirmation() {
        try {
            AlertDialog.Builder adb = new AlertDialog.Builder(getActivity());
            adb.setMessage(CommanConstants.exit);
            // Because the dialog is cancelable, the back key or a touch outside closes it the same
            // way No does, and the activity is not finished.
            adb.setCancelable(true);
            adb.setPositiveButton("Yes",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                            getActivity().finish();
                        }
                    });
            adb.setNegativeButton("No",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.dismiss();
                        }
                    });
            AlertDialog ad = adb.create();
            ad.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void onBackButtonPress(View view) {
        try {
            // The root view must be focusable in touch mode and hold focus. Otherwise key events
            // are not delivered to its OnKeyListener.
            view.setFocusableInTouchMode(true);
            view.requestFocus();
            view.setOnKeyListener(new View.OnKeyListener() {
                @Override
                public boolean onKey(View v, int keyCode, KeyEvent event) {
                    // Only the key-down event of BACK is consumed, so backPressed runs once per
                    // press. Every other event returns false and is left to other handlers.
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            backPressed();
                            return true;
                        }
                    }
                    return false;
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Runs on every return to this screen. It reports the screen to analytics when that object
     * exists, clears the toolbar title and saves the home fragment constant as the current
     * fragment preference.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (MainActivity.analytics != null)
            MainActivity.analytics.screenNavigated("GenresFragment");
        setToolbarTitle("");
        Application.setPreferences(CommanConstants.CURRUENT_FRAGMENT, CommanConstants.HOME_FRAGMENT);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (MainActivity.analytics != null)
            MainActivity.analytics.screenNavigated("GenresFragment");
    }

    @Override
    public void onStop() {
        super.onStop();
    }

}
