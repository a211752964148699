// Stand-in for Google Sign-In (sign-in services are not rebuilt): reads the account a sign-in result intent carries.
package com.google.android.gms.auth.api.signin;

import android.content.Intent;
import android.net.Uri;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;

public final class GoogleSignIn {
    /** Sign-in cancelled by the user: no result intent, or one without an account id. */
    private static final int SIGN_IN_CANCELLED = 12501;

    private GoogleSignIn() { }

    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        String id = data == null ? null : data.getStringExtra("id");
        if (id == null) return new Task<>(null, new ApiException(SIGN_IN_CANCELLED));
        String photo = data.getStringExtra("photoUrl");
        return new Task<>(new GoogleSignInAccount(id, photo == null ? null : Uri.parse(photo),
                data.getStringExtra("displayName"), data.getStringExtra("idToken"), data.getStringExtra("email")), null);
    }
}
