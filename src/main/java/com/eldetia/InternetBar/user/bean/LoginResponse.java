/*
 * Holds a login reply whose value is a UserBean. UserBean is also the type that UserUtils stores
 * as JSON and that screens read and edit as the current user. Every field has a getter and a
 * setter except userId, which has only a getter, so the id comes only from deserialized data.
 */
package com.eldetia.InternetBar.user.bean;

/**
 * Login reply; its value is the logged-in user, token included.
 */
public class LoginResponse {

    private UserBean value;

    public UserBean getValue() {
        return value;
    }

    /**
     * The current user. It is also sent whole as the body of the nickname, real-name and
     * membership requests. menWomen is "0" or "1".
     */
    public static class UserBean {

        private long userId;
        private String userPhone;
        private String userNick;
        private String protImg;
        /**
         * Null in an empty user. UserUtils.getToken turns that null into an empty string, which
         * isLogin then tests.
         */
        private String token;
        private String menWomen;
        private String userName;
        private String userCode;

        /**
         * Lets UserUtils hand back an empty user, with userId 0 and a null token, when none is
         * stored.
         */
        public UserBean() {
        }

        public long getUserId() {
            return userId;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public String getUserNick() {
            return userNick;
        }

        public void setUserNick(String userNick) {
            this.userNick = userNick;
        }

        public String getProtImg() {
            return protImg;
        }

        public void setProtImg(String protImg) {
            this.protImg = protImg;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getMenWomen() {
            return menWomen;
        }

        public void setMenWomen(String menWomen) {
            this.menWomen = menWomen;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserCode() {
            return userCode;
        }

        public void setUserCode(String userCode) {
            this.userCode = userCode;
        }
    }
}
