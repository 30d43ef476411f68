/*
 * Bundles one E03 watch command as two parts: a Write that hands the command to the SDK's
 * WriteCommandToBLE and reports whether it was taken, and an optional Answer that receives the
 * payload of the watch's positive reply. The holder calls write first and calls answer only once
 * that reply arrives. getCallBack exposes the same EABleResponse so a failure can be reported with
 * one of the FAIL_ codes.
 */
package com.e03.bluetooth.core.been;

import com.common.lib.base.callback.EABleResponse;
import com.yc.pedometer.sdk.WriteCommandToBLE;

/**
 * One command for the E03 watch: how it is written through the SDK, and what the watch's answer
 * gives its callback. callBack and answer are null for a command whose result nobody waits for.
 */
public class E03Command {
    /**
     * Failure codes given to mutualFail: no live connection, the SDK did not take the command,
     * the watch refused it, the link dropped before the watch answered.
     */
    public static final int FAIL_NOT_CONNECTED = 5;
    public static final int FAIL_NOT_WRITTEN = 6;
    public static final int FAIL_REFUSED = 7;
    public static final int FAIL_DISCONNECTED = 8;

    private final EABleResponse callBack;
    private final Write write;
    private final Answer answer;

    public E03Command(EABleResponse callBack, Write write, Answer answer) {
        this.callBack = callBack;
        this.write = write;
        this.answer = answer;
    }

    public EABleResponse getCallBack() {
        return callBack;
    }

    /**
     * @return true when the SDK took the command for the watch
     */
    public boolean write(WriteCommandToBLE writer) {
        // Delegates to the Write given at construction; a null write throws NullPointerException
        // here.
        return write.write(writer);
    }

    /**
     * Hands the data of the watch's positive answer on to the callback.
     */
    public void answer(Object data) {
        // A null answer makes this a no-op, so a command nobody waits on can still be answered
        // without a check by the caller.
        if (answer != null) {
            answer.answer(data);
        }
    }

    public interface Write {
        boolean write(WriteCommandToBLE writer);
    }

    public interface Answer {
        void answer(Object data);
    }
}
