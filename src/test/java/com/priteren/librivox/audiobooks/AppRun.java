package com.priteren.librivox.audiobooks;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import com.priteren.librivox.audiobooks.Modules.Prerequisites.ImageSaver;

import backend.BackendServer;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.net.URI;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Runs the app under Robolectric as a device would: the backend stand-in (one for the JVM, started
 * before the app first builds its URLs), a device id, the storage permission granted, media that
 * plays for 5 s once prepared, and the main looper driven until a condition holds.
 */
public final class AppRun {

    private static BackendServer server;
    /** The last activity started, to be made again as a rotation would. */
    public static ActivityController<? extends Activity> screen;

    public static synchronized BackendServer backend() {
        if (server == null) {
            server = BackendServer.start(0);
        }
        Context context = RuntimeEnvironment.getApplication();
        // Each test's app has its own data folders, as a new process would find them.
        ImageSaver.selectedDirectory = context.getDir(ImageSaver.selected, Context.MODE_PRIVATE);
        ImageSaver.audioDirectory = context.getExternalFilesDir("audio") + "/";
        Settings.Secure.putString(context.getContentResolver(), Settings.Secure.ANDROID_ID, "robolectric-device");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(5000, 0));
        return server;
    }

    /** Runs the step with the backend stand-in stopped, as a failing network leaves the app, then starts it again on its port. */
    public static void withBackendDown(Runnable step) {
        int port = URI.create(backend().baseUrl()).getPort();
        server.stop();
        try {
            step.run();
        } finally {
            server = BackendServer.start(port);
        }
    }

    /** Drives the main looper, 100 ms of its clock at a time, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the manifest's launcher activity and follows the activities it starts to MainActivity. */
    public static MainActivity launch() {
        backend();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = start(intent);
        while (!(activity instanceof MainActivity)) {
            Activity current = activity;
            waitFor(() -> shadowOf(current).peekNextStartedActivity() != null);
            activity = start(shadowOf(current).getNextStartedActivity());
        }
        return (MainActivity) activity;
    }

    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, intent).setup();
            return screen.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the view with this id in each row the list shows. */
    public static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
        }
        return texts;
    }
}
