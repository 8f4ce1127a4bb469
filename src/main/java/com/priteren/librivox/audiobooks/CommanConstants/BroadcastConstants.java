/*
 * Fixed string tags, each identical to its own field name, used as keys for push, download,
 * main-screen and audio play, pause, next and previous events.
 */
package com.priteren.librivox.audiobooks.CommanConstants;

public class BroadcastConstants {
    public static final String PushNotification="PushNotification";
    public static final String DownloadComplete="DownloadComplete";
    public static final String MainActivity="MainActivity";
    public static final String AudioControllers="AudioControllers";
    public static final String AudioNext="AudioNext";
    public static final String AudioPrev="AudioPrev";
    public static final String AudioPause="AudioPause";
    public static final String AudioPlay="AudioPlay";
}
