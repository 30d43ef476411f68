/*
 * Nests the profile as UserData under data: id, country code, nick name, avatar address and
 * gender. All are plain fields with no checks, and the int gender stays 0 when the reply omits it.
 */
package com.veldenix.been;

/**
 * Reply to a user lookup by token.
 */
public class UserInfo extends StatusInfo {
    private UserData data;

    public UserData getData() {
        return data;
    }

    public void setData(UserData data) {
        this.data = data;
    }

    /**
     * The stored profile. gender is 1 for a man and 0 for a woman (the server's coding).
     */
    public static class UserData {
        private String id;
        private String countryCode;
        private String nickName;
        private String avatar;
        /**
         * A missing field also reads as 0, so a woman and an unset gender cannot be told apart
         * here.
         */
        private int gender;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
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

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }
    }
}
