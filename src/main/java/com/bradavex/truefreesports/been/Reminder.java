/*
 * Public int fields in a switch and action pair per channel, all 0 on a new instance. Nothing
 * links a switch to its action, so an action is kept even while its switch is off.
 */
package com.bradavex.truefreesports.been;

/**
 * The watch's notification switches as they travel between the screens and the watch service:
 * for incoming calls, missed calls, SMS, e-mail, schedule and app messages, the switch and the
 * reminder action as its numeric code.
 */
public class Reminder {
    public int comingCallSwitch;
    public int comingAction;
    public int missCallSwitch;
    public int missCallAction;
    public int smsSwitch;
    public int smsAction;
    public int emailSwitch;
    public int emailAction;
    public int scheduleSwitch;
    public int scheduleAction;
    public int socialSwitch;
    public int socialAction;
}
