/*
 * Holds what the watch sent back for a notification: the kind of notification it answers and the
 * reply text, both null until set.
 */
package com.bradavex.taihe_bluetooth.model;

import com.bradavex.taihe_bluetooth.model.enumeration.SocialContactType;

/**
 * The watch's answer to a notification, such as a quick reply.
 */
public class EABleSocialResponse {
    private SocialContactType eType;
    private String content;

    public SocialContactType geteType() {
        return eType;
    }

    public void seteType(SocialContactType eType) {
        this.eType = eType;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
