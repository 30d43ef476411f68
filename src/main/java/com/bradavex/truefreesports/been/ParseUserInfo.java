/*
 * Public fields. A new instance has code 0 with a null userInfo, which looks like success until
 * both are set.
 */
package com.bradavex.truefreesports.been;

import com.veldenix.been.UserInfo;

/**
 * Outcome of a user lookup as RegisterModel posts it: code 0 with the parsed reply, or the string
 * resource id from HttpStatusParse.parseHttpException and no reply.
 */
public class ParseUserInfo {
    public int code;
    public UserInfo userInfo;
}
