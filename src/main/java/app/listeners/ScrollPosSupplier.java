/*
 * Zero-argument function that returns the value ia_2.g gives for the host page's key and
 * "ScrollPos".
 */
package app.listeners;

import app.cydabex.menu.EyeChooserPageFragment;

import com.google.android.gms.internal.ads.ia_2;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ScrollPosSupplier extends Lambda implements Function0 {
    public final CydaBexPageFragment host;

    public ScrollPosSupplier(CydaBexPageFragment host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        // The host is cast to EyeChooserPageFragment to get getPageKey.
        return ia_2.g(((EyeChooserPageFragment) this.host).getPageKey(), "ScrollPos");
    }
}
