/*
 * Runs the launch screen: it shows the app version, makes sure storage permission is granted, and
 * on a first run downloads the offer categories and stores them before opening MainActivity.
 * Control moves in a chain: onCreate leads to the permission check, then to a check for cached
 * categories, then either straight to gotoHome or through a network request and two AsyncTasks
 * that end in gotoHome. The static SPLASH_TIME_OUT is shared by these steps, and each path sets it
 * before gotoHome reads it as the delay. App-indexing calls are tied to onStart and onStop.
 */
package com.priteren.librivox.audiobooks;

import android.Manifest;
import android.accounts.AccountManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.priteren.librivox.audiobooks.CommanConstants.CommanConstants;
import com.priteren.librivox.audiobooks.CommanConstants.ConstantFunctions.ConstantFunctions;
import com.priteren.librivox.audiobooks.Modules.DataBase.Tables.offers_category;
import com.priteren.librivox.audiobooks.Modules.DataBase.dbGetData;
import com.priteren.librivox.audiobooks.Modules.HomeScreen.Bestoffers.BestOffersConstant.BestofferConstant;
import com.priteren.librivox.audiobooks.Modules.Prerequisites.ImageSaver;
import com.priteren.librivox.audiobooks.Modules.Prerequisites.Prerequisite;
import com.priteren.librivox.audiobooks.NetWork.API;
import com.priteren.librivox.audiobooks.NetWork.NetworkUtility;
import com.priteren.librivox.audiobooks.NetWork.VolleyCallBack;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonSyntaxException;

import java.io.InputStream;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.android.gms.appindexing.Action;
import com.google.android.gms.appindexing.AppIndex;
import com.google.android.gms.appindexing.Thing;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.reflect.TypeToken;

public class SplashScreenActivity extends AppCompatActivity {

    /**
     * Request code for the storage permission prompt, matched in onRequestPermissionsResult.
     */
    private static final int WRITE_STORAGE = 112;
    /**
     * Request code for the GET_ACCOUNTS prompt; its case in onRequestPermissionsResult continues
     * into the storage check either way.
     */
    private static final int ACCOUNT_PERMISSION = 1;
    TextView txtVersion;
    ProgressBar progressBar;
    /**
     * Delay in milliseconds before MainActivity opens. It is static, so a value set by one path
     * (700 when categories are cached, 0 after a fresh download) stays for later launches in the
     * same process.
     */
    private static int SPLASH_TIME_OUT = 2000;
    /**
     * Asset file names that storeAssetsImages copies one by one into internal storage under
     * ImageSaver.selected.
     */
    private String selected[] = {"children.png", "fantasy.png", "adventure.png", "fiction.png", "horror.png", "mystery.png", "literature.png",
            "classics.png", "romance.png", "general.png", "humor.png", "history.png", "biography.png", "nonfiction.png", "all.png"};

    /**
     * The AccountManager result is not kept; the method's effect is to move on to the storage
     * permission check, and any exception ends the start-up chain.
     */
    private void getAccountDetails() {
        try {
            AccountManager.get(Application.get());
            checkFileReadWritePermission();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void getBestOffersCategory(String updatedDate) {
        try {
            String udid = ConstantFunctions.getUDID();
            String appVersionName = ConstantFunctions.appVersion();
            ArrayMap<String, String> mapParmas = new ArrayMap<>();
            mapParmas.put(BestofferConstant.updated_at, updatedDate);
            String email = Application.getPrefranceData(CommanConstants.email);
            if (email.length() > 0) {
                mapParmas.put(BestofferConstant.email_id, email);
            } else {
                mapParmas.put(BestofferConstant.email_id, udid + "@audiobooks.com");
            }
            mapParmas.put(BestofferConstant.udid, udid);
            mapParmas.put(BestofferConstant.app_version, appVersionName);
            String deviceToken = FirebaseInstanceId.getInstance().getToken();
            // A null Firebase token is sent as an empty string so the key is always present in the
            // request.
            if (deviceToken != null) {
                mapParmas.put(BestofferConstant.device_token, deviceToken);
            } else {
                mapParmas.put(BestofferConstant.device_token, "");
            }
            mapParmas.put(CommanConstants.device_type, CommanConstants.DEVICE_TYPE);
            NetworkUtility.makeJsonObjReqgetDataOnly(API.PREREQUISITE.getMethod(), mapParmas, null, new VolleyCallBack() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    // Failures, empty responses and responses with an "errors" key save nothing and
                    // open home; the next start fetches again.
                    if (jsonObject != null && jsonObject.length() > 0 && !jsonObject.has("errors")) {
                        new setCategoryData().execute(jsonObject);
                    } else {
                        gotoHome(false);
                    }
                }

                @Override
                public void onError(String error) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Runs off the main thread. It reads the category list and two icon base paths from the
     * response, which is nested as data.data, writes each category to the database, and then
     * starts storeAssetsImages.
     */
    class setCategoryData extends AsyncTask<JSONObject, Void, String> {

        @Override
        protected String doInBackground(JSONObject... jsonObjects) {
            try {
                // A missing data, categories or icon path key throws JSONException; this skips all
                // database work, but onPostExecute still runs and the chain still reaches home.
                JSONObject mainData = jsonObjects[0].getJSONObject(BestofferConstant.data).getJSONObject(BestofferConstant.data);
                JSONArray array = mainData.getJSONArray(BestofferConstant.categories);
                String blackIconPath = mainData.getString(BestofferConstant.black_icon_path);
                String redIconPath = mainData.getString(BestofferConstant.red_icon_path);
                SQLiteDatabase sqLiteDatabase = Application.getDB().getReadableDatabase();
                try {
                    // All inserts share one transaction, which commits only if it is marked
                    // successful before endTransaction in the finally block.
                    sqLiteDatabase.beginTransaction();
                    // With an empty array the transaction is never marked successful, so
                    // endTransaction rolls back, which here means nothing is written.
                    if (array.length() > 0) {
                        try {
                            List<offers_category> categoryList = Application.getGson().fromJson(array.toString(), new TypeToken<List<offers_category>>() {
                            }.getType());
                            if (categoryList != null && categoryList.size() > 0) {
                                for (int i = 0; i < categoryList.size(); i++) {
                                    offers_category category = categoryList.get(i);
                                    // The full icon paths are built by joining strings. For
                                    // example, black path "p/black" and image "a.png" give
                                    // "p/black/a.png" as the selected icon, and the red path gives
                                    // the deselected one.
                                    category.setSelected(blackIconPath + "/" + category.getImage_url());
                                    category.setDeselected(redIconPath + "/" + category.getImage_url());
                                    // The loop index is passed along with each category, so its
                                    // position in the response order is stored with it.
                                    Application.getDB().insertupdate_offers_category(category, i);
                                }
                            }
                        } catch (JsonSyntaxException e) {
                            e.printStackTrace();
                        }
                        sqLiteDatabase.setTransactionSuccessful();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any other failure, rows inserted before the exception are still committed
                    // rather than rolled back.
                    sqLiteDatabase.setTransactionSuccessful();
                } finally {
                    sqLiteDatabase.endTransaction();
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Runs on the main thread once the database work ends, whether or not parsing
            // succeeded.
            new storeAssetsImages().execute();
        }
    }

    /**
     * Chooses the start-up path. If the database already holds a category with a non-empty
     * updated_at, the network request is skipped and home opens after 700 ms. Otherwise categories
     * are fetched from BestofferConstant.StartingDate.
     */
    private void getUpdatedDateCategories() {
        try {
            offers_category latestCategory = dbGetData.getupdateDate(Application.getDB());
            if (latestCategory != null && latestCategory.getUpdated_at() != null && latestCategory.getUpdated_at().length() > 0) {
                SPLASH_TIME_OUT = 700;
                gotoHome(false);
            } else {
                getBestOffersCategory(BestofferConstant.StartingDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the bundled category images from assets to internal storage, then opens home at once.
     */
    class storeAssetsImages extends AsyncTask<JSONObject, Void, String> {

        @Override
        protected String doInBackground(JSONObject... jsonObjects) {
            try {
                for (int i = 0; i < selected.length; i++) {
                    InputStream asset = getAssets().open(ImageSaver.selected + "/" + selected[i]);
                    // Decodes the asset stream into a Bitmap. The stream is closed only after the
                    // decode succeeds.
                    Bitmap image = ((BitmapDrawable) Drawable.createFromStream(asset, null)).getBitmap();
                    asset.close();
                    new ImageSaver(getApplicationContext())
                            .setExternal(false)
                            .setFileName(selected[i])
                            .setDirectoryName(ImageSaver.selected)
                            .SaveImage(image);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Zero delay, because the download and copy work already took the splash time.
            SPLASH_TIME_OUT = 0;
            gotoHome(false);
        }
    }

    /**
     * On API 23 and higher a runtime check is needed. Older versions grant the permission at
     * install time and go straight to the category check.
     */
    private void checkFileReadWritePermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    getUpdatedDateCategories();
                } else {
                    takePermissionForGetReadWriteExternalStorage();
                }
            } else {
                getUpdatedDateCategories();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void takePermissionForGetReadWriteExternalStorage() {
        // The request asks for both read and write, but onRequestPermissionsResult looks only at
        // the first result, which is the write permission.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, WRITE_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case ACCOUNT_PERMISSION:
                // An empty grantResults array counts as a denial.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    getAccountDetails();
                } else {
                    checkFileReadWritePermission();
                }
                break;
            case WRITE_STORAGE:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getUpdatedDateCategories();
                } else {
                    // If write access is denied, the app cannot go on. The dialog cannot be
                    // cancelled, and both buttons finish the activity: one just closes, the other
                    // first opens this app's system settings page.
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
                    alertDialogBuilder.setCancelable(false);
                    alertDialogBuilder.setTitle("Storage Services Off");
                    alertDialogBuilder.setMessage("Turn on Storage Services in Settings>AudioBooks>Permissions>Storage, to allow access AudioBooks.");
                    alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                            finish();
                        }
                    });
                    alertDialogBuilder.setNegativeButton("Settings", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            Intent intent = new Intent();
                            // The "package" URI built from this app's package name makes the
                            // settings intent open this app's own details page.
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            intent.setData(uri);
                            startActivity(intent);
                            finish();
                        }
                    });
                    alertDialogBuilder.show();
                }
                break;
        }
    }


    private void setApplicationVersion() {
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            txtVersion.setText("Version " + version);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * getFile starts the Prerequisite service before the timer, but each call shown here passes
     * false. The timer's interval equals its length, so only onFinish does any work.
     */
    private void gotoHome(boolean getFile) {
        try {
            if (getFile) {
                Intent intent = new Intent(this, Prerequisite.class);
                startService(intent);
            }
            new CountDownTimer(SPLASH_TIME_OUT, SPLASH_TIME_OUT) {

                @Override
                public void onTick(long millisUntilFinished) {
                }

                @Override
                public void onFinish() {
                    progressBar.setVisibility(View.GONE);
                    // Before opening MainActivity, the force-message date is cleared with a
                    // synchronous commit and the current-fragment preference is reset, so both
                    // start empty.
                    SharedPreferences sharedPreferences = Application.get().getSharedPreferences();
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    editor.putString(CommanConstants.force_message_updated_date, "");
                    editor.commit();
                    Application.setPreferences(CommanConstants.CURRUENT_FRAGMENT, "");
                    Intent i = new Intent(SplashScreenActivity.this, MainActivity.class);
                    startActivity(i);
                    finish();
                }
            }.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private GoogleApiClient client;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relaxes the main-thread StrictMode policy with permitAll on every version newer than
        // Gingerbread.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        setContentView(R.layout.spalshscreen);
        // Both views must be bound before any later step, because setApplicationVersion uses
        // txtVersion and gotoHome's onFinish uses progressBar.
        txtVersion = (TextView) findViewById(R.id.application_version);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        setApplicationVersion();
        // Starts the permission and category chain. Every path out of it ends in gotoHome or in
        // the storage dialog.
        getDeviceEmail();
        client = new GoogleApiClient.Builder(this).addApi(AppIndex.API).build();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns false only on API 23 and higher when Application.get() is not null and the write
     * permission is not granted. Every other case returns true, including when an exception is
     * thrown.
     */
    public boolean checkPermissionForReadWriteStorageData() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Application.get() != null && ActivityCompat.checkSelfPermission(Application.get(), PERMISSIONS[0]) != PackageManager.PERMISSION_GRANTED) {
                        return false;
                    } else {
                        return true;
                    }
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public void getDeviceEmail() {
        try {
            getAccountDetails();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void requestPermissionForGetAccount() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.GET_ACCOUNTS}, ACCOUNT_PERMISSION);
    }

    /**
     * Builds the app-indexing ViewAction for this screen. The same action is passed to both start
     * and end, so the two calls describe the same item.
     */
    public Action getIndexApiAction() {
        Thing object = new Thing.Builder()
                .setName("SplashScreen Page")
                .setUrl(Uri.parse("http://[ENTER-YOUR-URL-HERE]"))
                .build();
        return new Action.Builder("http://schema.org/ViewAction")
                .setObject(object)
                .setActionStatus("http://schema.org/CompletedActionStatus")
                .build();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The client must connect before AppIndexApi.start is called with it.
        client.connect();
        AppIndex.AppIndexApi.start(client, getIndexApiAction());
    }

    @Override
    public void onStop() {
        super.onStop();
        // The indexing session is ended while the client is still connected, and only then is the
        // client disconnected.
        AppIndex.AppIndexApi.end(client, getIndexApiAction());
        client.disconnect();
    }
}
