/*
 * Saves the user configuration: the ranking flag and six targets are written as a JSON body, and
 * SATOKEN is sent as a header instead.
 */
package com.veldenix.request_api;

import com.hjq.http.annotation.HttpHeader;
import com.hjq.http.config.IRequestApi;
import com.hjq.http.config.IRequestType;
import com.hjq.http.model.BodyType;

public class SetConfigRequest implements IRequestApi, IRequestType {

    public SetConfigRequest() {
    }

    /**
     * Every field here is a primitive, so none can be omitted; any value the caller never sets
     * goes out as 0 or 0.0, which matters when only one target is being changed.
     */
    private int rankingFlag;

    private int targetCalorie;

    /**
     * Distance and weight are floats while the other targets are ints, so callers must keep those
     * types when filling them from other data.
     */
    private float targetDistance;

    private int targetSleepDuration;

    private int targetSportDuration;

    private int targetStep;

    private float targetWeight;

    /**
     * Marked as a header, so it is sent separately and not written into the JSON body with the
     * targets.
     */
    @HttpHeader
    private String SATOKEN;

    public String getSATOKEN() {
        return SATOKEN;
    }

    public void setSATOKEN(String SATOKEN) {
        this.SATOKEN = SATOKEN;
    }

    /**
     * JSON rather than FORM, unlike GetConfigRequest, which reads the same data back.
     */
    @Override
    public BodyType getBodyType() {
        return BodyType.JSON;
    }

    public int getRankingFlag() {
        return rankingFlag;
    }

    public void setRankingFlag(int rankingFlag) {
        this.rankingFlag = rankingFlag;
    }

    public int getTargetCalorie() {
        return targetCalorie;
    }

    public void setTargetCalorie(int targetCalorie) {
        this.targetCalorie = targetCalorie;
    }

    public float getTargetDistance() {
        return targetDistance;
    }

    public void setTargetDistance(float targetDistance) {
        this.targetDistance = targetDistance;
    }

    public int getTargetSleepDuration() {
        return targetSleepDuration;
    }

    public void setTargetSleepDuration(int targetSleepDuration) {
        this.targetSleepDuration = targetSleepDuration;
    }

    public int getTargetSportDuration() {
        return targetSportDuration;
    }

    public void setTargetSportDuration(int targetSportDuration) {
        this.targetSportDuration = targetSportDuration;
    }

    public int getTargetStep() {
        return targetStep;
    }

    public void setTargetStep(int targetStep) {
        this.targetStep = targetStep;
    }

    public float getTargetWeight() {
        return targetWeight;
    }

    public void setTargetWeight(float targetWeight) {
        this.targetWeight = targetWeight;
    }

    @Override
    public String getApi() {
        return "/watch/client/userConfig/save";
    }
}
