package androidx.core

/** The privacy consent's record: agreeing stores the consent, so later starts skip the dialog. */
class Analytics {
    fun logAgree() = AppSettings.INSTANCE.setPrivacyPolicyAgreed(true)

    fun logShown() = Unit

    companion object {
        val instance = Analytics()
    }
}
