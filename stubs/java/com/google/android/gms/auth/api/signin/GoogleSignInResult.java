// Stand-in for Google Sign-In's result, read under the names GoogleUtils calls.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {
    private final Status status;
    private final GoogleSignInAccount account;

    public GoogleSignInResult(Status status, GoogleSignInAccount account) {
        this.status = status;
        this.account = account;
    }

    public GoogleSignInAccount a() { return account; }

    public boolean b() { return account != null; }

    public Status c() { return status; }
}
