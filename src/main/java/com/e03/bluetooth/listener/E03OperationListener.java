/*
 * Implemented by the app for E03CommandCallback, which calls one method per request code from the
 * watch, and none once that callback is closed.
 */
package com.e03.bluetooth.listener;

/**
 * What the E03 watch asks the phone to do: music volume and keys, find the phone, reject a call,
 * take a photo, and the end of a data transfer.
 */
public interface E03OperationListener {
    void volumeUp();

    void volumeDown();

    void playOrStop();

    void nextSong();

    void lastSong();

    void searchPhone();

    void refuseCall();

    void takePhoto();

    void syncDataComplete();
}
