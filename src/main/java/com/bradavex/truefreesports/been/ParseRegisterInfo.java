/*
 * Public fields. A new instance has code 0 with a null registerInfo, which looks like success
 * until both are set.
 */
package com.bradavex.truefreesports.been;

import com.veldenix.been.RegisterInfo;

/**
 * Outcome of a registration as RegisterModel posts it: code 0 with the parsed reply, or the string
 * resource id from HttpStatusParse.parseHttpException and no reply.
 */
public class ParseRegisterInfo {
    public int code;
    public RegisterInfo registerInfo;
}
