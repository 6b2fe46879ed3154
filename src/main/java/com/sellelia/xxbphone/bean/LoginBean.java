package com.sellelia.xxbphone.bean;

/**
 * Reply of api/login: data.token is the session token, sent later as "Bearer " + token.
 */
public class LoginBean {
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
