/*
 * There is no getValue, so the flag is the ordinal, and a new constant belongs after begin_end.
 */
package com.bradavex.taihe_bluetooth.model.enumeration;

/**
 * Position of a bulk-data batch in its series, in the order of the flags 0, 1, 2 and 3 on the wire.
 */
public enum DataRespondCommonFlag {
    begin, proceed, end, begin_end
}
