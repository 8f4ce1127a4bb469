package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Date;

public final class Logger {
    private static boolean enabled = false;
    private static long bytesWritten = 0L;

    public static int getLevel() {
        return LogConfig.minLevel;
    }

    public static void log(int n, String string) {
        Logger.logInternal(string, n);
    }

    public static void logFormatted(int n, String string, Object ... arrobject) {
        if (!Logger.isLoggable(n)) {
            return;
        }
        Logger.logInternal(String.format(string, arrobject), n);
    }

    private static void logInternal(String string, int n) {
        if (!Logger.isLoggable(n)) {
            return;
        }
        if (string == null) {
            string = "";
        }
        String string2 = String.format(SettingsHolder.decode(""), new Object[]{Thread.currentThread().getId(), string});
        if (enabled) {
            FileStore.append(string2);
        }
    }

    public static void setEnabled(boolean bl) {
        enabled = bl;
    }

    private static boolean isLoggable(int n) {
        return n >= LogConfig.minLevel;
    }

    private static boolean writeLimited(FileOutputStream fileOutputStream, String string) throws IOException {
        byte[] arrby = StringUtils.getBytes(String.format(SettingsHolder.decode(""), new Object[]{string}));
        Logger.bytesWritten += (long)arrby.length;
        if (Logger.bytesWritten >= 1048576L) {
            return false;
        }
        fileOutputStream.write(arrby);
        return true;
    }

    public static void resetLevel() {
        LogConfig.minLevel = 1;
    }

    public static void logWithLevel(int n, String string) {
        Logger.logInternal(string, n);
    }

    public static void dumpLogcat() {
        if (!com.appsee.LogOption.fromFlags(AppSettings.getInstance().features).contains(com.appsee.LogOption.LOGCAT)) {
            return;
        }
        try {
            Process process = Runtime.getRuntime().exec(SettingsHolder.decode(""));
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            FileOutputStream fileOutputStream = null;
            String string2 = String.format(StringCodec.decode(""), new Object[]{new Date().toString()});
            long l = com.appsee.DeviceInfo.currentTimeMillis();
            Logger.bytesWritten = 0L;
            try {
                String string;
                // copy lines for at most one second, until end of output, a line containing string2 or the size cap
                do {
                    if (com.appsee.DeviceInfo.currentTimeMillis() - l > 1000L) {
                        return;
                    }
                    string = bufferedReader.readLine();
                    if (string == null || string.contains(string2)) {
                        return;
                    }
                    if (fileOutputStream == null) {
                        File file = FileStore.getFile(SettingsHolder.decode(""));
                        if (file.exists()) {
                            Logger.bytesWritten = file.length();
                        }
                        fileOutputStream = new FileOutputStream(file, true);
                        if (!Logger.writeLimited(fileOutputStream, StringCodec.decode(""))) {
                            return;
                        }
                    }
                } while (Logger.writeLimited(fileOutputStream, string));
            } finally {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                bufferedReader.close();
                process.destroy();
            }
            return;

        } catch (Exception exception) {
            com.appsee.ErrorReporter.report(exception, StringCodec.decode(""), true);
        }
    }

}
