/*
 * Callbacks the host activity provides to start playback at a list position.
 */
package com.priteren.librivox.audiobooks.Modules.MusicPlayer;

public interface PlayMusic {


    void playMusic(int position);


    void playMusicFromPlayList(int position);
}
