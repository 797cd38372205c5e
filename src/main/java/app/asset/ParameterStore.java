/*
 * Holds parameter overrides in params, checked against the defaults a subclass supplies, and a
 * separate typedValues map of ints and points with no such checks. getParam falls back from an
 * override to the default, while setParam accepts a value only when its class matches the
 * default's exactly; putAll writes overrides without that check.
 */
package app.asset;

import android.graphics.PointF;

import androidx.lifecycle.ViewModel;

import gi.j_2;

import java.util.HashMap;

import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;

public abstract class ParameterStore extends ViewModel {
    public final HashMap<String, Object> params = new HashMap<>();
    public final HashMap<String, Object> typedValues = new HashMap<>();

    public abstract ParameterStore copy();

    public abstract HashMap<String, Object> getDefaults();

    public abstract String getName();

    public final Object getParam(String label) {
        j_2.f("label", label);
        Object value = this.params.get(label);
        // Null means no override; the defaults are then read, and the result is not cached in
        // params.
        if (value == null) {
            value = getDefaults().get(label);
            j_2.c(value);
        }
        getName();
        value.toString();
        return value;
    }

    public final int getInt(String label) {
        j_2.f("label", label);
        Object value = this.typedValues.get(label);
        if (value instanceof Integer) {
            value = (Integer) value;
        } else {
            value = null;
        }
        // A missing label and a value of another type both read as 0, so a stored 0 cannot be told
        // apart from an absent one.
        return value != null ? ((Integer) value).intValue() : 0;
    }

    public final PointF getPoint(String label, PointF defaultPoint) {
        j_2.f("default", defaultPoint);
        Object value = this.typedValues.get(label);
        if (value instanceof PointF) {
            value = (PointF) value;
        } else {
            value = null;
        }
        PointF point = (PointF) value;
        // As with getInt, a value of another type counts as absent and yields the supplied
        // default.
        return point != null ? point : defaultPoint;
    }

    public final void setParam(String label, Object value) {
        j_2.f("label", label);
        j_2.f("value", value);
        getName();
        value.toString();
        Object defaultValue = getDefaults().get(label);
        j_2.c(defaultValue);
        // A parameter may only be overridden with a value of its default's exact class
        boolean sameType = defaultValue.getClass() == value.getClass();
        // Example: a default of Integer 5 with a value of Long 5 fails, as does a subclass of the
        // default's class, throwing IllegalStateException that names both Kotlin classes.
        if (!sameType) {
            KClass<?> defaultType = Reflection.getOrCreateKotlinClass(defaultValue.getClass());
            KClass<?> valueType = Reflection.getOrCreateKotlinClass(value.getClass());
            throw new IllegalStateException(("default type=" + defaultType + " value type=" + valueType).toString());
        }
        this.params.put(label, value);
    }

    public final void putAll(HashMap<String, Object> newParams) {
        j_2.f("newParamsMap", newParams);
        HashMap<String, Object> destination = this.params;
        j_2.f("destination", destination);
        // No type check here, so overrides put this way can have a class different from their
        // default.
        destination.putAll(newParams);
    }

    /**
     * Takes the value before the label, unlike putPoint.
     */
    public final void putInt(int value, String label) {
        j_2.f("label", label);
        this.typedValues.put(label, Integer.valueOf(value));
    }

    public final void putPoint(String label, PointF value) {
        j_2.f("value", value);
        this.typedValues.put(label, value);
    }
}
