// Stand-in for Google Sign-In's result.
package com.google.android.gms.auth.api.signin;

import com.google.android.gms.common.api.Status;

public class GoogleSignInResult {
    private final Status status;
    private final GoogleSignInAccount account;

    public GoogleSignInResult(Status status, GoogleSignInAccount account) {
        this.status = status;
        this.account = account;
    }

    public GoogleSignInAccount getSignInAccount() { return account; }

    /**
     * Tests the account, where the real class tests status.
     */
    public boolean isSuccess() { return account != null; }

    public Status getStatus() { return status; }
}
