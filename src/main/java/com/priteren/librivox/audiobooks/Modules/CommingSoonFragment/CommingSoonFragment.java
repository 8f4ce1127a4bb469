/*
 * Fragment that inflates the fragment_comming_soon layout under the toolbar title "OCD" and
 * records itself as the current fragment in the app's preferences.
 */
package com.priteren.librivox.audiobooks.Modules.CommingSoonFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.priteren.librivox.audiobooks.Application;
import com.priteren.librivox.audiobooks.BaseFragment;
import com.priteren.librivox.audiobooks.CommanConstants.CommanConstants;
import com.priteren.librivox.audiobooks.R;

public class CommingSoonFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view=inflater.inflate(R.layout.fragment_comming_soon,container,false);

        // The title is set when the view is created, not on resume.
        setToolbarTitle("OCD");
        return view;
    }
    @Override
    public void onResume(){
        super.onResume();
        // Written on every resume, not only on creation, so the stored value is correct again when
        // this fragment returns after another one was shown.
        Application.setPreferences(CommanConstants.CURRUENT_FRAGMENT, CommanConstants.COMMINGSOON_FRAGMENT);
    }

}
