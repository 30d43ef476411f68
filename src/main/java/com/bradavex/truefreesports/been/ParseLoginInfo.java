/*
 * Public fields. A new instance has code 0 with a null loginInfo, which looks like success until
 * both are set.
 */
package com.bradavex.truefreesports.been;

import com.veldenix.been.LoginInfo;

/**
 * Outcome of a login as RegisterModel posts it: code 0 with the parsed reply, or the string
 * resource id from HttpStatusParse.parseHttpException and no reply.
 */
public class ParseLoginInfo {
    public int code;
    public LoginInfo loginInfo;
}
