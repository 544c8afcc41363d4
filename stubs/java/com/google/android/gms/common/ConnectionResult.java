// Stand-in for Google Play services' connection result: a code and a message, read as d() and e().
package com.google.android.gms.common;

import com.google.android.gms.common.api.Status;

public class ConnectionResult extends Status {
    public static final int NETWORK_ERROR = 7;

    public ConnectionResult(int code, String message) {
        super(code, message);
    }
}
