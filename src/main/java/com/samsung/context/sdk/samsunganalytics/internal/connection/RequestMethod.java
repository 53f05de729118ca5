/*
 * Defines the two request methods; each constant holds its HTTP verb as a string, which getMethod
 * returns.
 */
package com.samsung.context.sdk.samsunganalytics.internal.connection;

public enum RequestMethod {

    GET("GET"),
    POST("POST");

    String method;

    RequestMethod(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }
}
