// Stand-in for Google Sign-In's account.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public class GoogleSignInAccount {
    /**
     * Only these four fields; the real account also has tokens.
     */
    private final String id, displayName, email;
    private final Uri photoUrl;

    public GoogleSignInAccount(String id, String displayName, String email, Uri photoUrl) {
        this.id = id;
        this.displayName = displayName;
        this.email = email;
        this.photoUrl = photoUrl;
    }

    public String getDisplayName() { return displayName; }

    public String getEmail() { return email; }

    public String getId() { return id; }

    public Uri getPhotoUrl() { return photoUrl; }
}
