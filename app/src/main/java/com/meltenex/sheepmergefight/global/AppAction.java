/*
 * Defines the set of app-level action values, each one a final nested class that implements this
 * interface. Three of them (CloseApp, Dismiss, Logout) carry no data and are exposed as single
 * shared INSTANCE objects. Each of the others wraps one or two final public fields. Those
 * data-carrying classes override equals, hashCode and toString, so two actions built from equal
 * arguments compare equal and hash alike. BindWebAction and InternalAdsClick reject a null String
 * at construction. The other reference-typed fields may hold null, which hashes to 0.
 */
package com.meltenex.sheepmergefight.global;

import androidx.core.UpdateInfo;
import androidx.core.WidActionInfo;
import kotlin.jvm.internal.Intrinsics;
import androidx.core.DailyRegularRewardData;
import androidx.core.LoginRequest;

/**
 * The interface declares no methods, so a value tells its meaning only through which nested class
 * it is and what fields that class carries.
 */
public interface AppAction {
    /**
     * None of the three field-less actions overrides equals, so they compare by identity. Always
     * use INSTANCE; a second object made with new would not equal it.
     */
    final class CloseApp implements AppAction {
        public static final CloseApp INSTANCE = new CloseApp();
    }

    final class Dismiss implements AppAction {
        public static final Dismiss INSTANCE = new Dismiss();
    }

    final class Logout implements AppAction {
        public static final Logout INSTANCE = new Logout();
    }

    final class LoginReset implements AppAction {
        /**
         * May be null, because the constructor does not check it; equals and hashCode below both
         * handle the null case.
         */
        public final String webId;

        public LoginReset(String webId) {
            this.webId = webId;
        }

        public final String getWebId() {
            return this.webId;
        }

        /**
         * Same shape in every data class here: a reference to itself is equal at once, any other
         * type (or null) is unequal, and otherwise the fields decide. Intrinsics.areEqual treats
         * two nulls as equal and avoids calling equals on a null field.
         */
        public boolean equals(Object object) {
            if (this != object) {
                if (!(object instanceof LoginReset)) {
                    return false;
                }
                LoginReset loginReset = (LoginReset) object;
                if (!Intrinsics.areEqual(this.webId, loginReset.webId)) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            // A null webId hashes to 0, so two LoginReset(null) values stay equal and hash alike,
            // as the equals contract requires.
            return this.webId == null ? 0 : this.webId.hashCode();
        }

        public String toString() {
            // The printed label is LoginResetAuth, not the class name, so logs show that text.
            return "LoginResetAuth(webId=" + this.webId + ")";
        }
    }

    final class ShowCheatDialog implements AppAction {

        /**
         * A plain int, so equality is a direct comparison and there is no null case.
         */
        public final int detectExceptionType;

        public ShowCheatDialog(int detectExceptionType) {
            this.detectExceptionType = detectExceptionType;
        }

        public final int getDetectExceptionType() {
            return this.detectExceptionType;
        }

        public boolean equals(Object object) {
            if (this != object) {
                if (!(object instanceof ShowCheatDialog)) {
                    return false;
                }
                ShowCheatDialog showCheatDialog = (ShowCheatDialog) object;
                if (this.detectExceptionType != showCheatDialog.detectExceptionType) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            // The hash is the int itself; for example, ShowCheatDialog(3) hashes to 3.
            return this.detectExceptionType;
        }

        public String toString() {
            // The printed label is CheatDialog rather than the class name.
            return "CheatDialog(detectExceptionType=" + this.detectExceptionType + ")";
        }
    }

    final class ShowLoginDialog implements AppAction {
        /**
         * May be null; areEqual in equals and the 0 branch in hashCode cover that.
         */
        public final LoginRequest state;

        public ShowLoginDialog(LoginRequest state) {
            this.state = state;
        }

        public final LoginRequest getState() {
            return this.state;
        }

        public boolean equals(Object object) {
            if (this != object) {
                if (!(object instanceof ShowLoginDialog)) {
                    return false;
                }
                ShowLoginDialog showLoginDialog = (ShowLoginDialog) object;
                if (!Intrinsics.areEqual(this.state, showLoginDialog.state)) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            return this.state == null ? 0 : this.state.hashCode();
        }

        public String toString() {
            return "ShowLoginDialog(state=" + this.state + ")";
        }
    }

    final class PrivacyPolicy implements AppAction {
        /**
         * Both true and false are valid payloads. Each call builds a new object, and two objects
         * with the same flag compare equal.
         */
        public final boolean show;

        public PrivacyPolicy(boolean show) {
            this.show = show;
        }

        public final boolean isShow() {
            return this.show;
        }

        public boolean equals(Object object) {
            if (this != object) {
                if (!(object instanceof PrivacyPolicy)) {
                    return false;
                }
                PrivacyPolicy privacyPolicy = (PrivacyPolicy) object;
                if (this.show != privacyPolicy.show) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            // Maps true to 1 and false to 0, so equal flags always give equal hashes.
            return this.show ? 1 : 0;
        }

        public String toString() {
            return "PrivacyPolicy(isShow=" + this.show + ")";
        }
    }

    final class BindWebAction implements AppAction {
        public final String sign;

        public BindWebAction(String sign) {
            // Throws at construction when sign is null. Every later method can therefore use sign
            // without a null check.
            Intrinsics.checkNotNullParameter(sign, "sign");
            this.sign = sign;
        }

        public final String getSign() {
            return this.sign;
        }

        public boolean equals(Object object) {
            if (this != object) {
                if (!(object instanceof BindWebAction)) {
                    return false;
                }
                BindWebAction bindWebAction = (BindWebAction) object;
                if (!Intrinsics.areEqual(this.sign, bindWebAction.sign)) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            // Calls hashCode on sign directly, with no null branch, relying on the constructor
            // check above.
            return this.sign.hashCode();
        }

        public String toString() {
            // The printed label is HandlerBindWebAction, not the class name.
            return "HandlerBindWebAction(sign=" + this.sign + ")";
        }
    }

    final class ShowOfflineEarningDialog implements AppAction {
        public final boolean show;

        public ShowOfflineEarningDialog(boolean show) {
            this.show = show;
        }

        public final boolean isShow() {
            return this.show;
        }

        public boolean equals(Object object) {
            if (this != object) {
                if (!(object instanceof ShowOfflineEarningDialog)) {
                    return false;
                }
                ShowOfflineEarningDialog showOfflineEarningDialog = (ShowOfflineEarningDialog) object;
                if (this.show != showOfflineEarningDialog.show) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            return this.show ? 1 : 0;
        }

        public String toString() {
            // The label uses isShow, after the getter name, not the field name show.
            return "ShowOfflineEarningDialog(isShow=" + this.show + ")";
        }
    }

    final class UpdateDialog implements AppAction {

        /**
         * Nullable like the other single-object payloads; hashCode returns 0 for null.
         */
        public final UpdateInfo state;

        public UpdateDialog(UpdateInfo state) {
            this.state = state;
        }

        public final UpdateInfo getState() {
            return this.state;
        }

        public boolean equals(Object object) {
            if (this != object) {
                if (!(object instanceof UpdateDialog)) {
                    return false;
                }
                UpdateDialog updateDialog = (UpdateDialog) object;
                if (!Intrinsics.areEqual(this.state, updateDialog.state)) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            return this.state == null ? 0 : this.state.hashCode();
        }

        public String toString() {
            return "UpdateDialog(state=" + this.state + ")";
        }
    }

    final class ShowRatingDialog implements AppAction {
        public final boolean show;

        public ShowRatingDialog(boolean show) {
            this.show = show;
        }

        public final boolean isShow() {
            return this.show;
        }

        public boolean equals(Object object) {
            if (this != object) {
                if (!(object instanceof ShowRatingDialog)) {
                    return false;
                }
                ShowRatingDialog showRatingDialog = (ShowRatingDialog) object;
                if (this.show != showRatingDialog.show) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            // Same 1/0 mapping as the other boolean-only actions. Only the class, not the hash,
            // tells them apart: PrivacyPolicy(true) and ShowRatingDialog(true) both hash to 1 but
            // are never equal.
            return this.show ? 1 : 0;
        }

        public String toString() {
            return "ShowRatingDialog(isShow=" + this.show + ")";
        }
    }

    final class ShowSuccessDialog implements AppAction {
        /**
         * Nullable; equality is delegated to the payload's own equals through Intrinsics.areEqual.
         */
        public final DailyRegularRewardData state;

        public ShowSuccessDialog(DailyRegularRewardData state) {
            this.state = state;
        }

        public final DailyRegularRewardData getState() {
            return this.state;
        }

        public boolean equals(Object object) {
            if (this != object) {
                if (!(object instanceof ShowSuccessDialog)) {
                    return false;
                }
                ShowSuccessDialog showSuccessDialog = (ShowSuccessDialog) object;
                if (!Intrinsics.areEqual(this.state, showSuccessDialog.state)) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            return this.state == null ? 0 : this.state.hashCode();
        }

        public String toString() {
            return "ShowSuccessDialog(state=" + this.state + ")";
        }
    }

    final class InternalAdsClick implements AppAction {

        public final String adId;
        public final int operateType;

        public InternalAdsClick(String adId, int operateType) {
            // adId must be non-null, which lets hashCode below skip a null check; operateType is a
            // primitive and always has a value.
            Intrinsics.checkNotNullParameter(adId, "adId");
            this.adId = adId;
            this.operateType = operateType;
        }

        public final String getAdId() {
            return this.adId;
        }

        public final int getOperateType() {
            return this.operateType;
        }

        public boolean equals(Object object) {
            if (this != object) {
                if (!(object instanceof InternalAdsClick)) {
                    return false;
                }
                InternalAdsClick internalAdsClick = (InternalAdsClick) object;
                // Both fields must match. A difference in either adId or operateType makes the two
                // clicks unequal.
                if (!Intrinsics.areEqual(this.adId, internalAdsClick.adId) || this.operateType != internalAdsClick.operateType) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            // Combines the fields with the usual 31 multiplier. For adId "a" (hash 97) and
            // operateType 2 this gives 97 × 31 + 2 = 3009.
            return (this.adId.hashCode() * 31) + this.operateType;
        }

        public String toString() {
            // The printed label is InternalAdsClickEvent rather than the class name.
            return "InternalAdsClickEvent(adId=" + this.adId + ", operateType=" + this.operateType + ")";
        }
    }

    final class ShowWidActionDialog implements AppAction {
        public final WidActionInfo widActionInfo;

        public ShowWidActionDialog(WidActionInfo widActionInfo) {
            this.widActionInfo = widActionInfo;
        }

        public final WidActionInfo getWidActionInfo() {
            return this.widActionInfo;
        }

        public boolean equals(Object object) {
            if (this != object) {
                if (!(object instanceof ShowWidActionDialog)) {
                    return false;
                }
                ShowWidActionDialog showWidActionDialog = (ShowWidActionDialog) object;
                if (!Intrinsics.areEqual(this.widActionInfo, showWidActionDialog.widActionInfo)) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            // A null widActionInfo hashes to 0, matching the null-aware equals above.
            return this.widActionInfo == null ? 0 : this.widActionInfo.hashCode();
        }

        public String toString() {
            return "ShowWidActionDialog(widActionInfo=" + this.widActionInfo + ")";
        }
    }

    final class ShowActivationDialog implements AppAction {
        /**
         * Like the other boolean actions, equality and hash depend only on this flag within this
         * class.
         */
        public final boolean show;

        public ShowActivationDialog(boolean show) {
            this.show = show;
        }

        public final boolean isShow() {
            return this.show;
        }

        public boolean equals(Object object) {
            if (this != object) {
                if (!(object instanceof ShowActivationDialog)) {
                    return false;
                }
                ShowActivationDialog showActivationDialog = (ShowActivationDialog) object;
                if (this.show != showActivationDialog.show) {
                    return false;
                }
            }
            return true;
        }

        public int hashCode() {
            return this.show ? 1 : 0;
        }

        public String toString() {
            return "ShowActivationDialog(isShow=" + this.show + ")";
        }
    }

}
