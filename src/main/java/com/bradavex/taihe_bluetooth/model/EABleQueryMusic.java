package com.bradavex.taihe_bluetooth.model;

/**
 * The watch asks for the player state; the question carries no data.
 */
public class EABleQueryMusic {
}
