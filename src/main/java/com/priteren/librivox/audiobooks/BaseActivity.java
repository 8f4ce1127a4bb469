/*
 * Base activity giving subclasses fragment navigation into the container view, keyboard hiding, a
 * progress dialog and a way to open a chapter screen from a push payload. getNotificationObject
 * parses the payload, and gotoNotificationPage turns the parsed store id into a
 * ChapterDetailsFragment that goToPage pushes onto the back stack. The navigation, keyboard and
 * dialog helpers catch and print their own exceptions, so a failure leaves the screen as it was.
 */
package com.priteren.librivox.audiobooks;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.priteren.librivox.audiobooks.Modules.ChapterDetails.ChapterDetailsFragment;
import com.priteren.librivox.audiobooks.Modules.POJO.SlidersPOJO;

import com.google.gson.GsonBuilder;

public class BaseActivity extends AppCompatActivity {

    /**
     * Made on the first showProgressDialog call and reused after that, tied to the context given
     * then.
     */
    private ProgressDialog pDialog;

    public void dismissProgressDialog() {
        try {
            if (pDialog != null) {
                pDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses the payload into a SlidersPOJO with a default Gson.
     */
    public SlidersPOJO getNotificationObject(String pushpayload) {
        return new GsonBuilder().create().fromJson(pushpayload, SlidersPOJO.class);
    }

    public void goToPage(Fragment fragment) {

        try {
            hideKeyBord();
            // A null fragment is ignored. The back stack entry is named after the fragment's
            // class, so back returns to the previous page and the entry can be found by that name.
            if (fragment != null) {
                getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).addToBackStack(fragment.getClass().getName()).commit();

                final View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void gotoNotificationPage(SlidersPOJO slidersPOJO) {
        try {
            // A null store_id makes length() throw, which the outer catch prints; an empty id
            // opens nothing.
            if (slidersPOJO != null && slidersPOJO.store_id.length() > 0) {
                ChapterDetailsFragment chapterDetailsFragment = null;
                try {
                    // newInstance is called on a throwaway instance and its result cast back, with
                    // an empty second argument.
                    chapterDetailsFragment = (ChapterDetailsFragment) new ChapterDetailsFragment().newInstance(slidersPOJO.store_id, "");
                    goToPage(chapterDetailsFragment);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void hideKeyBord() {
        try {
            View view = this.getCurrentFocus();
            if (view != null) {
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public int screenWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        float density = getResources().getDisplayMetrics().density;
        // Half the display width in pixels; the integer division happens before the float
        // conversion, so 1081 px gives 540.
        float screenWidth = outMetrics.widthPixels / 2;

        return (int) screenWidth;
    }

    public void showProgressDialog(Context mActivity, String title, String msg, boolean isCancelAble) {
        try {
            // Later calls reuse the first dialog even when another context is passed, and an empty
            // title or message keeps the one set by an earlier call.
            if (pDialog == null) {
                pDialog = new ProgressDialog(mActivity);
            }
            if (title != null && title.length() > 0) {
                pDialog.setTitle(title);
            }
            if (msg != null && msg.length() > 0) {
                pDialog.setMessage(msg);

            }
            pDialog.setCancelable(isCancelAble);
            pDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
