/*
 * Holds a server reply that carries a user's configuration: a status text, a message and a
 * ConfigData with daily targets and a ranking flag. The getters and setters store and return
 * values with no checks or conversion. Because the status is text, it can be passed straight to
 * HttpStatusParse.parseHttpStatus(String), which returns 0 for "000000".
 */
package com.veldenix.been;

public class ConfigInfo {

    /**
     * Stays null until setData is called, so readers must check it before reading any target.
     */
    private ConfigData data;
    private String message;
    /**
     * Kept as text so it can go to parseHttpStatus(String) unchanged. Leading zeros, as in
     * "000000", would be lost if it were stored as a number.
     */
    private String status;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ConfigData getData() {
        return data;
    }

    public void setData(ConfigData data) {
        this.data = data;
    }

    /**
     * Every field is a primitive or a String, so any value never set reads as 0 or as null.
     */
    public static class ConfigData {

        /**
         * Stored as a long, not an int, so ids above the int range still fit.
         */
        private long id;
        private String modifyTime;
        /**
         * Stored as a number with a separate text in rankingFlagDesc. Nothing here keeps the two
         * consistent.
         */
        private int rankingFlag;
        private String rankingFlagDesc;
        /**
         * All targets are whole ints, so fractional values cannot be held. Units are not fixed by
         * this class.
         */
        private int targetCalorie;
        private int targetDistance;
        private int targetSleepDuration;
        private int targetSportDuration;
        private int targetStep;
        private int targetWeight;

        public long getId() {
            return id;
        }

        public void setId(long id) {
            this.id = id;
        }

        public String getModifyTime() {
            return modifyTime;
        }

        public void setModifyTime(String modifyTime) {
            this.modifyTime = modifyTime;
        }

        public int getRankingFlag() {
            return rankingFlag;
        }

        public void setRankingFlag(int rankingFlag) {
            this.rankingFlag = rankingFlag;
        }

        public String getRankingFlagDesc() {
            return rankingFlagDesc;
        }

        public void setRankingFlagDesc(String rankingFlagDesc) {
            this.rankingFlagDesc = rankingFlagDesc;
        }

        public int getTargetCalorie() {
            return targetCalorie;
        }

        public void setTargetCalorie(int targetCalorie) {
            this.targetCalorie = targetCalorie;
        }

        public int getTargetDistance() {
            return targetDistance;
        }

        public void setTargetDistance(int targetDistance) {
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

        public int getTargetWeight() {
            return targetWeight;
        }

        public void setTargetWeight(int targetWeight) {
            this.targetWeight = targetWeight;
        }
    }
}
