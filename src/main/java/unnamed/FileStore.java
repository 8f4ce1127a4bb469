/*
 * Keeps the recorder's files under one root, the JVM temp directory by default: it appends lines
 * to a log file, saves drawables as PNG files at a given path and deletes files.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.appsee.ViewUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;

/** The recorder's files: the log it appends to, the session files and saved images. */
final class FileStore {
    static final String LOG_FILE = "log.txt";
    static File root = new File(System.getProperty("java.io.tmpdir"));

    private FileStore() {
    }

    static File getFile(String name) {
        return new File(root, name);
    }

    /**
     * Synchronized so that appends from different threads don't interleave; a failed write goes to
     * ErrorReporter.logWarning with the line instead of being thrown.
     */
    static synchronized void append(String line) {
        try (FileWriter writer = new FileWriter(getFile(LOG_FILE), true)) {
            writer.write(line);
            writer.write(System.lineSeparator());
        } catch (IOException e) {
            com.appsee.ErrorReporter.logWarning(e, line);
        }
    }

    static void save(String path, Drawable drawable) throws IOException {
        Bitmap bitmap = ViewUtils.toBitmap(drawable);
        // No file is created when ViewUtils.toBitmap gives null.
        if (bitmap == null) {
            return;
        }
        try (OutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    static void delete(File file) {
        if (file != null && file.exists() && !file.delete()) {
            // A file that can't be deleted now is removed when the JVM exits.
            file.deleteOnExit();
        }
    }
}
