/*
 * Adapts one delegate to many callback and provider interfaces. Each method casts the delegate to
 * the type it needs, so only methods that match the object passed in can be used; the others throw
 * ClassCastException. With the no-argument constructor the delegate is a latch with count one, and
 * any one call to c, f or h opens it.
 */
package app.consent2;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collection;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

import u9.u2_2;
import u9.z3_2;

public final class DelegatingAdapter implements Provider2, kb.g_2, x9.e_2, x9.d_2, x9.b_2, sh.a_2, uk.a_2.c_2 {

    public final Object delegate;

    public DelegatingAdapter(Object delegate) {
        this.delegate = delegate;
    }

    public final jc.c_2 parseSettings(JSONObject jsonObject) {
        try {
            b5.i0_2 transformContext = (b5.i0_2) this.delegate;
            jc.f_2 transform;
            // Only settings version 3 gets the j_2 transform; any other version, such as 2, is
            // logged and falls back to a_2. A missing key throws JSONException, which is rethrown
            // unchecked.
            int i = jsonObject.getInt("settings_version");
            if (i != 3) {
                Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + i + ". Using default settings values.", null);
                transform = new jc.a_2();
            } else {
                transform = new jc.j_2();
            }
            return transform.a(transformContext, jsonObject);
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final Object provide() {
        // Each call wraps the component in a new object.
        return new x8.v0_2(((ConsentComponent) delegate).self);
    }

    @Override
    public final void c(Object obj) {
        ((CountDownLatch) delegate).countDown();
    }

    @Override
    public final Iterable d(Object obj) {
        vi.k_2 customizer = (vi.k_2) delegate;
        wi.e_2 classDescriptor = (wi.e_2) obj;
        Collection<mk.c0_2> supertypes = classDescriptor.k().n();
        ArrayList arrayList = new ArrayList();
        // Supertypes with no classifier, whose classifier is not a class, or that the customizer
        // does not map are skipped, so the result can be shorter than the supertype list or empty.
        for (mk.c0_2 supertype : supertypes) {
            wi.g_2 classifier = supertype.X0().p();
            jj.e_2 mapped = null;
            wi.g_2 original = classifier != null ? classifier.a() : null;
            wi.e_2 supertypeClass = original instanceof wi.e_2 ? (wi.e_2) original : null;
            if (supertypeClass != null) {
                mapped = customizer.f(supertypeClass);
            }
            if (mapped != null) {
                arrayList.add(mapped);
            }
        }
        return arrayList;
    }

    @Override
    public final void e(kb.f_2 event) {
        ((kb.b_2) delegate).a(event);
    }

    @Override
    public final void f() {
        ((CountDownLatch) delegate).countDown();
    }

    public final boolean isEligible() {
        z3_2 scion = (z3_2) delegate;
        // Returns true only when C is empty and the logger passes v(3); if C is non-empty, the
        // logger is never checked.
        if (TextUtils.isEmpty(scion.C)) {
            u2_2 logger = scion.J;
            z3_2.f(logger);
            if (logger.v(3)) {
                return true;
            }
        }
        return false;
    }


    public DelegatingAdapter(z3_2 scion) {
        this.delegate = scion;
    }

    public DelegatingAdapter() {
        this.delegate = new CountDownLatch(1);
    }

    @Override
    public final Object get() {
        vc.f_2 value = ((dd.a_2) delegate).b;
        com.google.android.gms.internal.measurement.x0_2.j(value);
        return value;
    }


    @Override
    public final void h(Exception exc) {
        ((CountDownLatch) delegate).countDown();
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the checked exception escapes without being
        // declared; the return type lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
