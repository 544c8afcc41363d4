// Stand-in for Google Sign-In's options, built under the names GoogleUtils calls.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions g = new GoogleSignInOptions();

    public static class Builder {
        public Builder(GoogleSignInOptions options) { }

        public Builder b() { return this; }

        public Builder c() { return this; }

        public GoogleSignInOptions a() { return new GoogleSignInOptions(); }
    }
}
