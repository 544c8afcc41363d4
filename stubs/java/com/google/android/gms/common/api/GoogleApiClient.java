// Stand-in for Google Play services' API client. On connect(), with no connected network, it reports
// NETWORK_ERROR to its connection-failed listener.
package com.google.android.gms.common.api;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.ConnectionResult;

public class GoogleApiClient {
    private final Builder builder;

    private GoogleApiClient(Builder builder) {
        this.builder = builder;
    }

    /**
     * Here connect only checks the network, synchronously; the real connect() works asynchronously
     * and reports success to connection callbacks.
     */
    public void connect() {
        NetworkInfo network = builder.context.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            builder.listener.onConnectionFailed(new ConnectionResult(ConnectionResult.NETWORK_ERROR, "Network error"));
        }
    }

    public interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }

    public static class Builder {
        private final Context context;
        private OnConnectionFailedListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addApi(String api, GoogleSignInOptions options) {
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener) {
            this.listener = listener;
            return this;
        }

        public GoogleApiClient build() {
            return new GoogleApiClient(this);
        }
    }
}
