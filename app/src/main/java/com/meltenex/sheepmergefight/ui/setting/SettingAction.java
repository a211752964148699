/*
 * Represents settings-screen requests as subclasses of one abstract base, each holding final
 * fields fixed at construction. The music and sound toggles carry one boolean, and the language
 * change carries an Android Context plus an int. Each subclass compares, hashes and prints by its
 * fields, so matching requests are equal. ChangeLanguage rejects a null Context up front, which
 * lets its hashCode call context.hashCode without a null check.
 */
package com.meltenex.sheepmergefight.ui.setting;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class SettingAction {

    public SettingAction() { }

    // The marker argument is ignored; subclasses call this with null.
    public SettingAction(DefaultConstructorMarker marker) {
        this();
    }

    /**
     * The music and sound toggles share the same shape but are distinct classes. Each equals
     * checks its own type, so ChangeMusicEnabled(true) never equals ChangeSoundEnabled(true).
     */
    public static final class ChangeMusicEnabled extends SettingAction {
        public final boolean isEnabled;

        public ChangeMusicEnabled(boolean isEnabled) {
            super(null);
            this.isEnabled = isEnabled;
        }

        public final boolean getIsEnabled() {
            return this.isEnabled;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ChangeMusicEnabled)) {
                return false;
            }
        
            ChangeMusicEnabled changeMusicEnabled = (ChangeMusicEnabled) o;
            return this.isEnabled == changeMusicEnabled.isEnabled;
        }

        @Override
        public int hashCode() {
            // Returns 1 for true and 0 for false, consistent with equals on isEnabled.
            return this.isEnabled ? 1 : 0;
        }

        @Override
        public String toString() {
            return "ChangeMusicEnabled(isEnabled=" + this.isEnabled + ")";
        }
    }

    public static final class ChangeSoundEnabled extends SettingAction {
        public final boolean isEnabled;

        public ChangeSoundEnabled(boolean isEnabled) {
            super(null);
            this.isEnabled = isEnabled;
        }

        public final boolean getIsEnabled() {
            return this.isEnabled;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ChangeSoundEnabled)) {
                return false;
            }
        
            ChangeSoundEnabled changeSoundEnabled = (ChangeSoundEnabled) o;
            return this.isEnabled == changeSoundEnabled.isEnabled;
        }

        @Override
        public int hashCode() {
            return this.isEnabled ? 1 : 0;
        }

        @Override
        public String toString() {
            return "ChangeSoundEnabled(isEnabled=" + this.isEnabled + ")";
        }
    }

    public static final class ChangeLanguage extends SettingAction {
        public final Context context;
        public final int language;

        public ChangeLanguage(Context context, int language) {
            super(null);
            // Throws before any field is set when context is null, so context is never null
            // afterward.
            Intrinsics.checkNotNullParameter(context, "context");
            this.context = context;
            this.language = language;
        }

        public final Context getContext() {
            return this.context;
        }

        public final int getLanguage() {
            return this.language;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof ChangeLanguage)) {
                return false;
            }
        
            ChangeLanguage changeLanguage = (ChangeLanguage) o;
            // Intrinsics.areEqual defers to Context.equals here, so two requests are equal only if
            // their contexts are equal by that method and the language ints match.
            if (!Intrinsics.areEqual(this.context, changeLanguage.context)) {
                return false;
            }
            return this.language == changeLanguage.language;
        }

        @Override
        public int hashCode() {
            // Combines as context.hashCode() * 31 + language. With a context hash of 10 and
            // language 2, the result is 312.
            int hash = this.context.hashCode();
            return (hash * 31) + Integer.hashCode(this.language);
        }

        @Override
        public String toString() {
            return "ChangeLanguage(context=" + this.context + ", language=" + this.language + ")";
        }
    }
}
