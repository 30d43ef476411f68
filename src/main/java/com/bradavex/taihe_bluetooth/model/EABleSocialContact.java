/*
 * Carries one watch notification as a mutable bean: eType picks its kind, e_ops whether it is
 * shown or removed, and title, content and date are plain strings stored with no format check.
 */
package com.bradavex.taihe_bluetooth.model;

import com.bradavex.taihe_bluetooth.model.enumeration.SocialContactOps;
import com.bradavex.taihe_bluetooth.model.enumeration.SocialContactType;

/**
 * A notification pushed to the watch.
 */
public class EABleSocialContact {
    private SocialContactType eType;
    /**
     * Either SocialContactOps.add or del; it is null until set, since the class gives no default.
     */
    private SocialContactOps e_ops;
    private String title;
    private String content;
    private String date;

    public SocialContactType geteType() {
        return eType;
    }

    public void seteType(SocialContactType eType) {
        this.eType = eType;
    }

    public SocialContactOps getE_ops() {
        return e_ops;
    }

    public void setE_ops(SocialContactOps e_ops) {
        this.e_ops = e_ops;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
