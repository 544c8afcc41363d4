// Stand-in for Google Play services' Status: a code and a message.
package com.google.android.gms.common.api;

/**
 * Lacks the real Status's isSuccess().
 */
public class Status {
    private final int code;
    private final String message;

    public Status(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getStatusCode() { return code; }

    public String getStatusMessage() { return message; }
}
