package com.priteren.librivox.audiobooks;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: the backend stand-in on a free loopback port, then the app launched from its
 * launcher activity under Robolectric until MainActivity shows its first page, which is printed.
 * It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        System.out.println("Backend stand-in at " + AppRun.backend().baseUrl());
        MainActivity activity = AppRun.launch();
        AppRun.waitFor(() -> {
            RecyclerView list = activity.findViewById(R.id.genres_list);
            return list != null && list.getChildCount() > 0;
        });
        Object page = activity.getSupportFragmentManager().findFragmentById(R.id.container);
        System.out.println("MainActivity shows " + page.getClass().getSimpleName() + ":");
        RecyclerView list = activity.findViewById(R.id.genres_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("  genre: " + ((TextView) row.findViewById(R.id.txt_category)).getText());
        }
    }
}
