/*
 * Returns the ranking as a list of Rank entries under data, each with a user's id, nick name and
 * avatar address plus their value and place. Rank is Comparable by rank, so sorting data orders it
 * by place, 1 before 2.
 */
package com.veldenix.been;

import java.util.List;

/**
 * Reply to a step or distance ranking request.
 */
public class RankInfo extends StatusInfo {
    private List<Rank> data;

    public List<Rank> getData() {
        return data;
    }

    public void setData(List<Rank> data) {
        this.data = data;
    }

    /**
     * One user's place. value is the day's steps, or the day's distance in the unit the watch
     * reports (1/100000 km). Ranks sort ascending.
     */
    public static class Rank implements Comparable<Rank> {
        private String userId;
        private String nickName;
        private String avatar;
        /**
         * An int in the watch's distance unit: 500000 means 500000 / 100000 = 5 km, and steps are
         * taken as they are.
         */
        private int value;
        private int rank;

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getRank() {
            return rank;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        @Override
        public int compareTo(Rank other) {
            // Compares place, not value: entries with rank 1 and 3 order 1 then 3 whatever their
            // values, and Integer.compare avoids overflow from subtraction.
            return Integer.compare(rank, other.rank);
        }
    }
}
