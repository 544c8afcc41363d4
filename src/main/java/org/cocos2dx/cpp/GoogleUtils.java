/*
 * Connects native game code to Google Sign-In and Firebase token retrieval. googleInit registers
 * one activity-result listener, builds and connects a shared GoogleApiClient and tries a silent
 * sign-in. signIn, signOut and revokeAccess all use that static client, so googleInit must run
 * first. Results from the silent attempt and from the interactive sign-in activity both go through
 * handleSignInResult, which sends the account's id, name, photo URL and email to native code.
 * Sign-out status and connection failures reach native code through their own callbacks.
 */
package org.cocos2dx.cpp;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.OptionalPendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.firebase.iid.FirebaseInstanceId;

import org.cocos2dx.lib.Cocos2dxHelper;

public class GoogleUtils implements GoogleApiClient.OnConnectionFailedListener, PreferenceManager.OnActivityResultListener {

    private static final int IMAGE_PICKER_ACTIVITY = 31;
    private static final int REQUEST_PERMISSION = 1;
    int REQUEST_CAMERA = 0;
    /**
     * Ties the sign-in activity's result back to onActivityResult.
     */
    private static final int RC_SIGN_IN = 7;

    /**
     * Shared by every sign-in call and replaced each time googleInit runs.
     */
    private static GoogleApiClient mGoogleApiClient;


    private static String[] PERMISSIONS_STORAGE = {
            android.Manifest.permission.READ_EXTERNAL_STORAGE
    };

    private static boolean initialized = false;

    /**
     * Returns the current Firebase instance ID token, which can be null if no token has been
     * issued yet.
     */
    public static String getFirebaseToken() {
        String token = FirebaseInstanceId.getInstance().getToken();
        Log.e("123",  "firebasetoken = " + token);
        return token;

    }

    public static void googleInit() {
        // Only the first call registers a listener, so sign-in results are not delivered twice;
        // the client below is still rebuilt on every call.
        if (!initialized) {
            initialized = true;
            Cocos2dxHelper.addOnActivityResultListener(new GoogleUtils());
        }



        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).b().c()
                .build();

        mGoogleApiClient = new GoogleApiClient.Builder(Cocos2dxHelper.getActivity())
                .addApi(Auth.GOOGLE_SIGN_IN_API, gso)
                .addOnConnectionFailedListener(new GoogleUtils())
                .build();
        mGoogleApiClient.connect();

        // Silent sign-in reuses an existing account without showing any UI. If the result is
        // already available it is handled at once; otherwise the callback handles it when it
        // arrives.
        OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(mGoogleApiClient);
        if (opr.isDone()) {
            Log.d("100", "Got cached sign-in");
            GoogleSignInResult result = opr.get();
            handleSignInResult(result);
        } else {
            opr.setResultCallback(new ResultCallback<GoogleSignInResult>() {
                @Override
                public void onResult(GoogleSignInResult googleSignInResult) {
                    handleSignInResult(googleSignInResult);
                }
            });
        }
    }

    private static void signIn() {
        Log.d("100", "google signin call");
        // Opens the interactive account chooser, whose result comes back to onActivityResult under
        // RC_SIGN_IN.
        Intent signInIntent = Auth.GoogleSignInApi.getSignInIntent(mGoogleApiClient);
        Cocos2dxHelper.getActivity().startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    private static void  signOut() {

        Auth.GoogleSignInApi.signOut(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                        // Forwards the status code and message to native code; the message can be
                        // null.
                        logoutResponce(status.getStatusCode(), status.getStatusMessage());
                    }
                });
    }

    private static void revokeAccess() {
        // The callback is empty, so native code gets no report of the revocation.
        Auth.GoogleSignInApi.revokeAccess(mGoogleApiClient).setResultCallback(
                new ResultCallback<Status>() {
                    @Override
                    public void onResult(Status status) {
                    }
                });
    }

    public static native void signinResponce(String id,String name, String image, String email);
    public static native void logoutResponce(int code,String msg);
    public static native void onConnectionFailedCall(int code,String msg);


    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        onConnectionFailedCall(connectionResult.getErrorCode(), connectionResult.getErrorMessage());
    }


    /**
     * A failed result is only logged and native code gets no call, so only a success reaches
     * signinResponce.
     */
    private static void handleSignInResult(GoogleSignInResult result) {

        Log.d("100", "handleSignInResult:" + result.isSuccess() + " getStatus msg = "+result.getStatus().getStatusMessage()+" getcode = "+ result.getStatus().getStatusCode());
        if (result.isSuccess()) {

            GoogleSignInAccount acct = result.getSignInAccount();
            Log.e("100", "display name: " + acct.getDisplayName());

            String id = acct.getId();
            Log.e("100", "display name: " + acct.getId());

            String firstName = acct.getDisplayName();
            Log.e("100", "display name: 22 :: " + acct.getPhotoUrl());

            String photoUrl;
            // A missing profile photo is sent as an empty string rather than null.
            if (acct.getPhotoUrl() != null)
                photoUrl = acct.getPhotoUrl().toString();
            else photoUrl = "";

            Log.e("100", "display name: " + acct.getEmail());
            String email = acct.getEmail();
            Log.e("100", "Name: " + firstName + ", email: " + email
                    + ", Image: " + photoUrl);

            Log.e("100", "DOne");

            signinResponce(id, firstName, photoUrl, email);
        }
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d("100", "google signin call res  "+data + " rescode "+resultCode);
        // Every result code, including a cancel, goes through getSignInResultFromIntent; an
        // unsuccessful result is then only logged.
        if (requestCode == RC_SIGN_IN) {
            Log.d("100", "google signin call");
            GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
            handleSignInResult(result);
            return true;
        }
        return false;
    }
}
