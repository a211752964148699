package com.meltenex.sheepmergefight.ui;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.core.mk0;
import androidx.core.o2;
import androidx.core.sr;
import androidx.core.wp1;
import androidx.core.x20;
import androidx.lifecycle.ViewModelProvider;

import com.meltenex.sheepmergefight.base.activity.BaseActivity;

/**
 * Base of {@link MainActivity} that lazily creates its component manager and
 * injects {@link MainActivity} once a context is available.
 */
public abstract class Hilt_MainActivity extends BaseActivity implements x20 {
    /**
     * Created on first use by getComponentManager(). It is volatile, so a thread that reads it as
     * non-null outside the lock also sees the fully built object.
     */
    public volatile o2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_MainActivity() {
        // Registered in the constructor, so injection runs when the context becomes available at
        // the start of onCreate, before subclass code reads injected members.
        registerContextListener();
    }

    @Override
    public final Object a() {
        return getComponentManager().a();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return sr.a(this, super.getDefaultViewModelProviderFactory());
    }

    public final void registerContextListener() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    public final o2 getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    /**
     * Overridable hook. getComponentManager() calls it at most once per activity, because of the
     * double-checked lock.
     */
    public o2 createComponentManager() {
        return new o2(this);
    }

    public void inject() {
        // The flag is set before injecting and never reset. A repeated or re-entrant context
        // callback therefore does not inject a second time.
        if (!injected) {
            injected = true;
            ((mk0) a()).b((MainActivity) wp1.a(this));
        }
    }
}
