/*
 * Public fields. A new instance has code 0 and a null checkInfo, which looks like success with no
 * reply until both are set.
 */
package com.bradavex.truefreesports.been;

import com.veldenix.been.CheckInfo;

/**
 * Outcome of a check code request as RegisterModel posts it: code 0 with the parsed reply, or the string
 * resource id from HttpStatusParse.parseHttpException and no reply.
 */
public class ParseCheckInfo {
    public int code;
    public CheckInfo checkInfo;
}
