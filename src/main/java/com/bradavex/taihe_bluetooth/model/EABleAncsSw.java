/*
 * Six nested switch messages; in WriteData's name order s_email is field 1, s_incomingcall 2,
 * s_missedcall 3, s_schedule 4, s_sms 5 and s_social 6.
 */
package com.bradavex.taihe_bluetooth.model;

/**
 * Which notification kinds the watch shows, one switch each.
 */
public class EABleAncsSw {
    /**
     * Each switch is written as a nested length-delimited EABleAncsSwOps message. A null switch is
     * left out of the encoding but keeps its number, so the other switches are not renumbered.
     */
    private EABleAncsSwOps s_incomingcall;
    private EABleAncsSwOps s_missedcall;
    private EABleAncsSwOps s_sms;
    private EABleAncsSwOps s_social;
    private EABleAncsSwOps s_email;
    /**
     * s_schedule sorts before s_sms and s_social, so a field added with a name between them would
     * shift both.
     */
    private EABleAncsSwOps s_schedule;

    public EABleAncsSwOps getS_incomingcall() {
        return s_incomingcall;
    }

    public void setS_incomingcall(EABleAncsSwOps s_incomingcall) {
        this.s_incomingcall = s_incomingcall;
    }

    public EABleAncsSwOps getS_missedcall() {
        return s_missedcall;
    }

    public void setS_missedcall(EABleAncsSwOps s_missedcall) {
        this.s_missedcall = s_missedcall;
    }

    public EABleAncsSwOps getS_sms() {
        return s_sms;
    }

    public void setS_sms(EABleAncsSwOps s_sms) {
        this.s_sms = s_sms;
    }

    public EABleAncsSwOps getS_social() {
        return s_social;
    }

    public void setS_social(EABleAncsSwOps s_social) {
        this.s_social = s_social;
    }

    public EABleAncsSwOps getS_email() {
        return s_email;
    }

    public void setS_email(EABleAncsSwOps s_email) {
        this.s_email = s_email;
    }

    public EABleAncsSwOps getS_schedule() {
        return s_schedule;
    }

    public void setS_schedule(EABleAncsSwOps s_schedule) {
        this.s_schedule = s_schedule;
    }
}
