/*
 * The three binding steps as plain constants, with no number stored with them.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * Binding steps: normal_begin asks the watch to show its pairing prompt, end binds the given user, unbind clears it.
 */
public enum BindingOps {
    normal_begin, end, unbind
}
