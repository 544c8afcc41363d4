// Stand-in for Google Sign-In's account, read under the names GoogleUtils calls.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    private final String id, displayName, email;
    private final Uri photoUrl;

    public GoogleSignInAccount(String id, String displayName, String email, Uri photoUrl) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String d() { return displayName; }

    public String e() { return email; }

    public String j() { return id; }

    public Uri l() { return photoUrl; }
}
