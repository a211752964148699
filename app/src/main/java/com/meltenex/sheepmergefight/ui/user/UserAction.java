/*
 * Groups user-screen actions as nested classes implementing one interface that declares no
 * methods. Loading holds a visibility flag, and Login holds account details and an int type. Both
 * are immutable, compare and hash by all their fields, and print every field in toString. Login
 * refuses null for each of its five strings, so its hashCode can call hashCode on each string
 * directly.
 */
package com.meltenex.sheepmergefight.ui.user;

import kotlin.jvm.internal.Intrinsics;

public interface UserAction {

    /**
     * Because they are nested in an interface, Loading and Login are implicitly public and static,
     * so they can be created without a UserAction instance.
     */
    final class Loading implements UserAction {
        public final boolean isShow;

        public Loading(boolean isShow) {
            this.isShow = isShow;
        }

        public final boolean getIsShow() {
            return this.isShow;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Loading)) {
                return false;
            }
        
            Loading loading = (Loading) o;
            return this.isShow == loading.isShow;
        }

        @Override
        public int hashCode() {
            // Returns 1 for true and 0 for false, matching equals on isShow.
            return this.isShow ? 1 : 0;
        }

        @Override
        public String toString() {
            return "Loading(isShow=" + this.isShow + ")";
        }
    }

    final class Login implements UserAction {
        public final String account;
        public final String avatar;
        public final String name;
        public final String idToken;
        public final String mail;
        public final int type;

        public Login(String account, String avatar, String name, String idToken, String mail, int type) {
            // Each check throws naming the offending parameter, and all of them run before any
            // field is assigned, so a null string aborts construction.
            Intrinsics.checkNotNullParameter(account, "account");
            Intrinsics.checkNotNullParameter(avatar, "avatar");
            Intrinsics.checkNotNullParameter(name, "name");
            Intrinsics.checkNotNullParameter(idToken, "idToken");
            Intrinsics.checkNotNullParameter(mail, "mail");
            this.account = account;
            this.avatar = avatar;
            this.name = name;
            this.idToken = idToken;
            this.mail = mail;
            this.type = type;
        }

        public final String getAccount() {
            return this.account;
        }

        public final String getAvatar() {
            return this.avatar;
        }

        public final String getIdToken() {
            return this.idToken;
        }

        public final String getMail() {
            return this.mail;
        }

        public final String getName() {
            return this.name;
        }

        public final int getType() {
            return this.type;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Login)) {
                return false;
            }
            Login login = (Login) o;
            // Fields are compared in declaration order, and the first mismatch returns false; all
            // five strings and type must match for equality.
            if (!Intrinsics.areEqual(this.account, login.account)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.avatar, login.avatar)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, login.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.idToken, login.idToken)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.mail, login.mail)) {
                return false;
            }
            return this.type == login.type;
        }

        @Override
        public int hashCode() {
            int hash = this.account.hashCode();
            int hash2 = ((hash * 31) + this.avatar.hashCode()) * 31;
            // Expands to ((((account * 31 + avatar) * 31 + name) * 31 + idToken) * 31 + mail) * 31
            // + type, using each string's hash. Reordering these steps would change every hash
            // while still staying consistent with equals.
            return (((((((hash2 + this.name.hashCode()) * 31) + this.idToken.hashCode()) * 31) + this.mail.hashCode()) * 31) + Integer.hashCode(this.type));
        }

        @Override
        public String toString() {
            return "Login(account=" + this.account + ", avatar=" + this.avatar + ", name=" + this.name + ", idToken=" + this.idToken + ", mail=" + this.mail + ", type=" + this.type + ")";
        }
    }
}
