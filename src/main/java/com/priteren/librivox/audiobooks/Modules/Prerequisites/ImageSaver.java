package com.priteren.librivox.audiobooks.Modules.Prerequisites;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.priteren.librivox.audiobooks.Application;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Saves an image under a directory of the app's storage. The genre icons live in the "selected"
 * and "deselected" folders, named by their image_url; downloaded chapters in audioDirectory.
 */
public class ImageSaver {

    public static String selected = "selected";
    public static String deselected = "deselected";
    public static File selectedDirectory = Application.get().getDir(selected, Context.MODE_PRIVATE);
    public static String audioDirectory = Application.get().getExternalFilesDir("audio") + "/";

    private Context context;
    private boolean external;
    private String fileName = "image.png";
    private String directoryName = "images";

    public ImageSaver(Context context) {
        this.context = context;
    }

    public ImageSaver setExternal(boolean external) {
        this.external = external;
        return this;
    }

    public ImageSaver setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public ImageSaver setDirectoryName(String directoryName) {
        this.directoryName = directoryName;
        return this;
    }

    public void SaveImage(Bitmap bitmap) throws IOException {
        try (FileOutputStream out = new FileOutputStream(createFile())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    public void saveImageFromURL(String url) throws IOException {
        Bitmap bitmap;
        try (InputStream in = new URL(url).openStream()) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        // Nothing is written for what is not an image, so a later start fetches it again.
        if (bitmap == null) {
            throw new IOException("Not an image: " + url);
        }
        SaveImage(bitmap);
    }

    private File createFile() {
        File directory = external
                ? context.getExternalFilesDir(directoryName)
                : context.getDir(directoryName, Context.MODE_PRIVATE);
        directory.mkdirs();
        return new File(directory, fileName);
    }
}
