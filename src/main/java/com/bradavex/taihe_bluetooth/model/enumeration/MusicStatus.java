/*
 * Three player states as plain constants, with no number stored with them.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * Playing state of the phone's player.
 */
public enum MusicStatus {
    not_play, stop_play, playing
}
