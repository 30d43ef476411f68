/*
 * Describes player state with two strings, three ints and a MusicStatus enum, all stored as given.
 */
package com.bradavex.taihe_bluetooth.model;

import com.bradavex.taihe_bluetooth.model.enumeration.MusicStatus;

/**
 * State of the phone's player sent to the watch; duration and elapsedtime in seconds, volume in percent.
 */
public class EABleMusicRespond {
    /**
     * Title text; null stays null, since no default is applied.
     */
    private String content;
    private String artist;
    private int duration;
    /**
     * Not checked against duration, so a value past the end is kept; duration 200 with elapsedtime
     * 50 means a quarter has played.
     */
    private int elapsedtime;
    private MusicStatus e_status;
    /**
     * Percent, so 0 to 100 is the meaningful range, though nothing here enforces it.
     */
    private int volume;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getElapsedtime() {
        return elapsedtime;
    }

    public void setElapsedtime(int elapsedtime) {
        this.elapsedtime = elapsedtime;
    }

    public MusicStatus getE_status() {
        return e_status;
    }

    public void setE_status(MusicStatus e_status) {
        this.e_status = e_status;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }
}
