/*
 * Implements MeasurementApi by forwarding each call to one n1_2 service object. Calls that change
 * state wrap their arguments, together with the service, in a new task object and pass it to
 * service.f. Counts, ids, lists and maps come straight back from the service's a, b, d and e
 * methods. The four string getters pass the service a task holding a fresh z0_2 object and return
 * what its z2 call yields.
 */
package app.measurement;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.a2_2;
import com.google.android.gms.internal.measurement.e2_2;
import com.google.android.gms.internal.measurement.j2_2;
import com.google.android.gms.internal.measurement.n1_2;
import com.google.android.gms.internal.measurement.p1_2;
import com.google.android.gms.internal.measurement.s1_2;
import com.google.android.gms.internal.measurement.w1_2;
import com.google.android.gms.internal.measurement.x1_2;
import com.google.android.gms.internal.measurement.y1_2;
import com.google.android.gms.internal.measurement.z0_2;
import com.google.android.gms.internal.measurement.z1_2;

import java.util.List;
import java.util.Map;

import app.analytics.MeasurementApi;

public final class AppMeasurementBridge implements MeasurementApi {
    public final n1_2 measurementService;

    public AppMeasurementBridge(n1_2 measurementService) {
        this.measurementService = measurementService;
    }

    @Override
    public final void beginAdUnitExposure(String str) {
        final n1_2 service = this.measurementService;
        service.f(new x1_2(service, str));
    }

    @Override
    public final void setConditionalUserProperty(Bundle bundle) {
        final n1_2 service = this.measurementService;
        service.f(new p1_2(service, bundle));
    }

    @Override
    public final long generateEventId() {
        // Answered directly by the service, with no task object.
        return measurementService.b();
    }

    @Override
    public final void clearConditionalUserProperty(String str, String str2, Bundle bundle) {
        final n1_2 service = this.measurementService;
        service.f(new s1_2(service, str, str2, bundle));
    }

    @Override
    public final List<Bundle> getConditionalUserProperties(String str, String str2) {
        return measurementService.d(str, str2);
    }

    @Override
    public final Map<String, Object> getUserProperties(String str, String str2, boolean z) {
        return measurementService.e(str, str2, z);
    }

    @Override
    public final String getAppInstanceId() {
        final n1_2 service = this.measurementService;
        final z0_2 result = new z0_2();
        service.f(new y1_2(service, result));
        // The app instance id passes 50 to z2, while the screen name, screen class and GMP app id
        // getters pass 500.
        return result.z2(50L);
    }

    @Override
    public final String getCurrentScreenName() {
        final n1_2 service = this.measurementService;
        final z0_2 result = new z0_2();
        service.f(new a2_2(service, result));
        return result.z2(500L);
    }

    @Override
    public final String getCurrentScreenClass() {
        final n1_2 service = this.measurementService;
        final z0_2 result = new z0_2();
        service.f(new z1_2(service, result));
        return result.z2(500L);
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        final n1_2 service = this.measurementService;
        // Unlike the other task objects, this one also receives a fixed true after the event
        // arguments.
        service.f(new j2_2(service, str, str2, bundle, true));
    }

    @Override
    public final String getGmpAppId() {
        final n1_2 service = this.measurementService;
        final z0_2 result = new z0_2();
        service.f(new e2_2(service, result));
        return result.z2(500L);
    }

    @Override
    public final int getMaxUserProperties(String str) {
        return this.measurementService.a(str);
    }

    @Override
    public final void endAdUnitExposure(String str) {
        final n1_2 service = this.measurementService;
        service.f(new w1_2(service, str));
    }
}
