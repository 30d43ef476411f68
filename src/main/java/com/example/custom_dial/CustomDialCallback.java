/*
 * Called once for each DialFile.produce call, with the result posted to the main looper.
 */
package com.example.custom_dial;

/**
 * Hears where the made dial file is, on the main thread; an empty path means making it failed.
 */
public interface CustomDialCallback {

    void dialPath(String file);
}
