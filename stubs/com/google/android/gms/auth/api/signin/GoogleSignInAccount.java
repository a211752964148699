// Stand-in for the Google Sign-In account (sign-in services are not rebuilt): the fields a sign-in result carries.
package com.google.android.gms.auth.api.signin;

import android.net.Uri;

public final class GoogleSignInAccount {
    private final String id;
    private final Uri photoUrl;
    private final String displayName;
    private final String idToken;
    private final String email;

    GoogleSignInAccount(String id, Uri photoUrl, String displayName, String idToken, String email) {
        this.id = id;
        this.photoUrl = photoUrl;
        this.displayName = displayName;
        this.idToken = idToken;
        this.email = email;
    }

    public String K() { return id; }

    public Uri N() { return photoUrl; }

    public String e() { return displayName; }

    public String L() { return idToken; }

    public String l() { return email; }
}
