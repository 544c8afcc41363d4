// Stand-in for Google Sign-In. The account is cached until sign-out or revoke.
// The host answers the sign-in Intent with the account's fields as extras (id, displayName, email, photoUrl).
package com.google.android.gms.auth.api;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.Status;

public final class Auth {
    /**
     * A String here, where the real Auth.GOOGLE_SIGN_IN_API is an Api object.
     */
    public static final String GOOGLE_SIGN_IN_API = "Auth.GOOGLE_SIGN_IN_API";
    public static final SignInApi GoogleSignInApi = new SignInApi();

    public static final class SignInApi {
        private GoogleSignInAccount cached;

        public OptionalPendingResult<Status> revokeAccess(GoogleApiClient client) {
            cached = null;
            return new OptionalPendingResult<>(new Status(0, "Access revoked"));
        }

        public OptionalPendingResult<Status> signOut(GoogleApiClient client) {
            cached = null;
            return new OptionalPendingResult<>(new Status(0, "Signed out"));
        }

        public Intent getSignInIntent(GoogleApiClient client) {
            return new Intent("com.google.android.gms.auth.GOOGLE_SIGN_IN");
        }

        public GoogleSignInResult getSignInResultFromIntent(Intent data) {
            if (data == null || data.getStringExtra("id") == null) {
                return new GoogleSignInResult(new Status(12501, "Sign in cancelled"), null);
            }
            String photo = data.getStringExtra("photoUrl");
            cached = new GoogleSignInAccount(data.getStringExtra("id"), data.getStringExtra("displayName"),
                    data.getStringExtra("email"), photo == null ? null : Uri.parse(photo));
            return new GoogleSignInResult(new Status(0, "Signed in"), cached);
        }

        public OptionalPendingResult<GoogleSignInResult> silentSignIn(GoogleApiClient client) {
            // Always done at once in this stub; the real silentSignIn may still be pending.
            return new OptionalPendingResult<>(new GoogleSignInResult(new Status(cached == null ? 4 : 0, null), cached));
        }
    }
}
