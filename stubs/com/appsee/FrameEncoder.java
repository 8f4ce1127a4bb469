package com.appsee;

import android.graphics.Bitmap;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import unnamed.VideoFrame;

/**
 * Stand-in for the Appsee SDK's video encoder (not served): it writes a plain frame file: width,
 * height and fps, then for each frame its time in microseconds, its byte count and the frame
 * compressed as PNG (lossless) or JPEG.
 */
public final class FrameEncoder {
    private DataOutputStream out;
    private boolean lossless;
    private volatile boolean busy;

    public FrameEncoder() {
    }

    public synchronized void open(int width, int height, int bufferSize, int fps, String path, boolean lossless) throws IOException {
        this.lossless = lossless;
        out = new DataOutputStream(new BufferedOutputStream(new FileOutputStream(path), Math.max(bufferSize, 8192)));
        try {
            out.writeInt(width);
            out.writeInt(height);
            out.writeInt(fps);
        } catch (IOException e) {
            out.close();
            throw e;
        }
    }

    public synchronized void encodeFrame(VideoFrame frame, long timeUs) throws IOException {
        busy = true;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            frame.getBitmap().compress(lossless ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, bytes);
            out.writeLong(timeUs);
            out.writeInt(bytes.size());
            bytes.writeTo(out);
        } finally {
            busy = false;
        }
    }

    public boolean isBusy() {
        return busy;
    }

    public synchronized void finish() throws IOException {
        if (out != null) { // null when open never succeeded
            out.close();
        }
    }
}
