/*
 * Turns the data URI of an incoming intent into an in-game action. Method b checks the URI text
 * first. Links containing "draw" notify a GameUiState observer, and links containing "award" are
 * dropped. For any other link, c reads a query parameter and a decrypts it into an integer id.
 * Based on values read from kq1 and a check in lq1, b then posts one AppAction through x30.b. The
 * singleton a is the instance that b uses for its own calls.
 */
package androidx.core;

import kotlin.Unit;
import kotlin.text.StringsKt;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.meltenex.sheepmergefight.R;
import com.meltenex.sheepmergefight.app.App;
import com.meltenex.sheepmergefight.global.AppAction;
import com.meltenex.sheepmergefight.http.bean.bind.BindWidBean;

public final class DeepLinkHandler {

    /**
     * Shared instance; b reaches c and a through it.
     */
    public static final DeepLinkHandler a = new DeepLinkHandler();

    /**
     * Decrypts sign using the key from uv.a.b(), parses the JSON as a BindWidBean and returns its
     * wid. A null sign gives null. If anything throws, it shows the activation-parameter-error
     * message through pm1.c and returns null.
     */
    public final Integer a(String sign) {
        Object obj = null;
        Object result;
        try {
            Integer wid;
            if (sign != null) {
                String decrypted = o.a.b(sign, uv.a.b());
                wid = ((BindWidBean) GsonUtils.INSTANCE.fromJson(decrypted, BindWidBean.class)).getWid();
            } else {
                wid = null;
            }

            result = wid;
        } catch (Throwable e) {
            result = e;
        }

        // The result is either the id (possibly null) or the caught Throwable; only a Throwable
        // leads to the error message.
        if (!(result instanceof Throwable)) {
            obj = result;
        } else {
            Context context = App.Companion.getInstance();
            String message = context.getString(R.string.activation_parameter_error);
            pm1.c(context, message, null, null, null, null, false, 62, null);
        }

        return (Integer) obj;
    }


    public final void b(Intent intent) {
        Uri uri = intent == null ? null : intent.getData();
        new StringBuilder().append("onNewIntent   --------> ").append(uri);

        if (intent != null) {
            Uri it = intent.getData();
            if (it != null) {
                String link = it.toString();
                // The match is a case-insensitive substring test on the whole URI string, so
                // "draw" anywhere in the link wins before "award" is checked.
                if (StringsKt.contains(link, "draw", true)) {
                    GameUiState.Companion.getInstance().g().postValue(Unit.INSTANCE);
                    return;
                }

                link = it.toString();
                if (StringsKt.contains(link, "award", true)) {
                    return;
                }

                // Only links containing neither keyword reach this point.
                String sign = a.c(intent);
                new StringBuilder().append("onNewIntent   --------> sign:").append(sign);
                Integer webIdValue = a.a(sign);
                // A null id from a missing sign or a failed decryption ends handling here with no
                // action posted.
                if (webIdValue != null) {
                    int webId = webIdValue.intValue();
                    new StringBuilder().append("onNewIntent   --------> webId:").append(webId);
                    kq1 state = kq1.a_4;
                    // Any e() value other than -1 leads to a dialog. If lq1.a.f(webId) holds, it
                    // is the wid dialog with true. Otherwise g() decides between the wid dialog
                    // with false and the activation dialog.
                    if (((Number) state.e().getValue()).intValue() != -1) {
                        if (lq1.a.f(webId)) {
                            new StringBuilder().append("onNewIntent   --------> 两个webId不一致  webId:").append(webId);
                            x30.b.a(new AppAction.ShowWidActionDialog(new WidActionInfo(true, null, 2, null)));
                        } else if (((Boolean) state.g().getValue()).booleanValue()) {
                            x30.b.a(new AppAction.ShowWidActionDialog(new WidActionInfo(false, null, 2, null)));
                        } else {
                            x30.b.a(new AppAction.ShowActivationDialog(true));
                        }
                    } else if (((Boolean) state.f().getValue()).booleanValue()) {
                        // If webIdValue is non-null, a was given a non-null sign, so this check
                        // passes on that path.
                        if (sign != null) {
                            x30.b.a(new AppAction.BindWebAction(sign));
                        }
                    } else {
                        new StringBuilder().append("onNewIntent   --------> 未登录， 登录并绑定   sign:").append(sign);
                        if (sign != null) {
                            x30.b.a(new AppAction.ShowLoginDialog(new LoginRequest(sign)));
                        }
                    }

                }
            }
        }
    }

    /**
     * Returns the decoded query value, or null when the intent, its data, the stored preference or
     * the parameter is missing.
     */
    public final String c(Intent intent) {
        String wid = null;
        if (intent != null) {
            String paramName;
            Uri data = intent.getData();
            if (data != null) {
                gk0 pref = gk0.a;

                // the query parameter name is the first six characters of the stored value
                paramName = pref.a("sheepmergefight_wid");
                if (paramName != null) {
                    // A stored value shorter than six characters makes substring throw
                    // StringIndexOutOfBoundsException.
                    paramName = paramName.substring(0, 6);
                } else {
                    paramName = null;
                }

                // Example: the query "...=ab+c" comes back from getQueryParameter as "ab c", and
                // the replace turns it back into "ab+c".
                wid = paramName != null ? data.getQueryParameter(paramName) : null;
                if (wid != null) {
                    // a '+' in the query arrives decoded as a space
                    wid = StringsKt.replace(wid, " ", "+", false);
                }
            }
        }
        return wid;
    }
}
