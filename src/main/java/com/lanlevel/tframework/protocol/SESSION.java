package com.lanlevel.tframework.protocol;

/**
 * The session of the signed-in user: the token that every API call sends.
 */
public class SESSION {

    private static SESSION instance;

    public String token;

    public static synchronized SESSION getInstance() {
        if (instance == null) {
            instance = new SESSION();
        }
        return instance;
    }
}
