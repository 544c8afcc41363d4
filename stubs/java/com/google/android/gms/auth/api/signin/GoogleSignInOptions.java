// Stand-in for Google Sign-In's options; the builder's b() and c() options are ignored.
package com.google.android.gms.auth.api.signin;

public class GoogleSignInOptions {
    public static final GoogleSignInOptions DEFAULT_SIGN_IN = new GoogleSignInOptions();

    public static class Builder {
        /**
         * Ignores the options passed; the real Builder copies them.
         */
        public Builder(GoogleSignInOptions options) { }

        public Builder b() { return this; }

        public Builder c() { return this; }

        public GoogleSignInOptions build() { return new GoogleSignInOptions(); }
    }
}
