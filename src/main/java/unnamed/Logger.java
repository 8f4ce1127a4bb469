/*
 * Provides level-filtered logging, plus a bounded copy of a command's output into a file. log,
 * logWithLevel and logFormatted all go through logInternal. It drops messages below
 * LogConfig.minLevel, formats the rest with the current thread id, and appends them to FileStore
 * only after setEnabled(true). dumpLogcat runs only when the LOGCAT log option is set in
 * AppSettings features. It copies output lines into a FileStore file, stopping after one second,
 * at end of output, at a line containing a date-stamped marker, or once the file would reach 1
 * MiB. bytesWritten is shared static state between dumpLogcat and writeLimited.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;

public final class Logger {
    private static boolean enabled = false;
    /**
     * Running byte total for the current dump, including the file's existing length. It is reset
     * at the start of each dumpLogcat call.
     */
    private static long bytesWritten = 0L;

    public static int getLevel() {
        return LogConfig.minLevel;
    }

    public static void log(int level, String message) {
        Logger.logInternal(message, level);
    }

    public static void logFormatted(int level, String format, Object ... args) {
        // The level is checked before String.format so that filtered messages never pay the
        // formatting cost.
        if (!Logger.isLoggable(level)) {
            return;
        }
        Logger.logInternal(String.format(format, args), level);
    }

    private static void logInternal(String message, int level) {
        if (!Logger.isLoggable(level)) {
            return;
        }
        // A null message becomes empty text rather than the word null in the formatted line.
        if (message == null) {
            message = "";
        }
        String line = String.format(StringDecoder.decode(""), new Object[]{Thread.currentThread().getId(), message});
        if (enabled) {
            FileStore.append(line);
        }
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    private static boolean isLoggable(int level) {
        return level >= LogConfig.minLevel;
    }

    private static boolean writeLimited(FileOutputStream fileOutputStream, String line) throws IOException {
        // The counter is increased before the cap test, so a refused line still counts. For
        // example, a file already at 1,048,000 bytes plus a 600-byte line gives 1,048,600, which
        // is at least 1,048,576, so false is returned and nothing is written.
        byte[] bytes = StringUtils.getBytes(String.format(StringDecoder.decode(""), new Object[]{line}));
        Logger.bytesWritten += (long)bytes.length;
        if (Logger.bytesWritten >= 1048576L) {
            return false;
        }
        fileOutputStream.write(bytes);
        return true;
    }

    public static void resetLevel() {
        // minLevel 1 means any level below 1 is dropped by isLoggable.
        LogConfig.minLevel = 1;
    }

    public static void logWithLevel(int level, String message) {
        Logger.logInternal(message, level);
    }

    public static void dumpLogcat() {
        if (!com.appsee.LogOption.fromFlags(AppSettings.getInstance().features).contains(com.appsee.LogOption.LOGCAT)) {
            return;
        }
        try {
            Process process = Runtime.getRuntime().exec(StringDecoder.decode(""));
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            FileOutputStream fileOutputStream = null;
            // The marker embeds the current date, so only a line carrying that marker text ends
            // the copy early.
            String endMarker = String.format(StringDecoder.decode(""), new Object[]{new Date().toString()});
            long start = com.appsee.DeviceInfo.currentTimeMillis();
            // The counter is reset here so a previous dump's total does not count against this
            // one.
            Logger.bytesWritten = 0L;
            try {
                String line;
                // copy lines for at most one second, until end of output, a line containing endMarker or the size cap
                do {
                    if (com.appsee.DeviceInfo.currentTimeMillis() - start > 1000L) {
                        return;
                    }
                    line = bufferedReader.readLine();
                    if (line == null || line.contains(endMarker)) {
                        return;
                    }
                    // The file is opened only on the first line read, so an output that is empty
                    // or ends at once creates no file.
                    if (fileOutputStream == null) {
                        File file = FileStore.getFile(StringDecoder.decode(""));
                        if (file.exists()) {
                            // Starting the counter at the existing file length makes the 1 MiB cap
                            // apply to the whole file, not just this dump.
                            Logger.bytesWritten = file.length();
                        }
                        fileOutputStream = new FileOutputStream(file, true);
                        // A leading line is written before the first output line, and if the cap
                        // is already reached the dump stops there.
                        if (!Logger.writeLimited(fileOutputStream, StringDecoder.decode(""))) {
                            return;
                        }
                    }
                } while (Logger.writeLimited(fileOutputStream, line));
            } finally {
                // This runs on every exit path, including the early returns inside the loop, so
                // the stream, reader and process are always released.
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                bufferedReader.close();
                process.destroy();
            }
            return;

        } catch (Exception exception) {
            // Any exception from starting the command, reading or writing is reported rather than
            // thrown to the caller.
            com.appsee.ErrorReporter.report(exception, StringDecoder.decode(""), true);
        }
    }

}
