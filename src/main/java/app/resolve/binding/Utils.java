package app.resolve.binding;

import android.graphics.PointF;
import android.util.Size;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.imageutil.Circle;

import util.ExtensionsKt;

/** Shrunk Kotlin and AndroidX helpers under one name, with only the members that the code calls. */
public final class Utils {
    private Utils() {
    }

    /** arrayListOf */
    @SafeVarargs
    public static <T> ArrayList<T> newArrayList(T... elements) {
        return new ArrayList<>(Arrays.asList(elements));
    }

    /** listOf: a read-only list of the elements in their order */
    @SafeVarargs
    public static <T> List<T> listOf(T... elements) {
        return Collections.unmodifiableList(Arrays.asList(elements));
    }

    /** NavHostFragment.findNavController */
    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }

    /** The aspect ratio of a size, width over height. */
    public static float sizeAspectRatio(Size size) {
        return ExtensionsKt.ar(size);
    }

    /** listOf */
    @SafeVarargs
    public static <T> List<T> listOfElements(T... elements) {
        return Arrays.asList(elements);
    }

    /** listOf(element) */
    public static <T> List<T> singletonListOf(T element) {
        return Collections.singletonList(element);
    }

    /** A point in pixels of size as fractions of its width and height. */
    public static PointF normalizePoint(PointF point, Size size) {
        return new PointF(point.x / size.getWidth(), point.y / size.getHeight());
    }

    /** A point given as fractions of size in its pixels. */
    public static PointF scalePoint(PointF point, Size size) {
        return new PointF(point.x * size.getWidth(), point.y * size.getHeight());
    }

    /** A circle in pixels of size with its centre as fractions and its radius as a fraction of the width. */
    public static Circle normalizeCircle(Circle circle, Size size) {
        return new Circle(normalizePoint(circle.center, size), circle.radius / size.getWidth());
    }

    public static float distance(PointF a, PointF b) {
        return (float) Math.hypot(a.x - b.x, a.y - b.y);
    }

    /** The circle through three points. */
    public static Circle circumcircle(PointF a, PointF b, PointF c) {
        float d = 2f * (a.x * (b.y - c.y) + b.x * (c.y - a.y) + c.x * (a.y - b.y));
        float a2 = a.x * a.x + a.y * a.y, b2 = b.x * b.x + b.y * b.y, c2 = c.x * c.x + c.y * c.y;
        PointF centre = new PointF((a2 * (b.y - c.y) + b2 * (c.y - a.y) + c2 * (a.y - b.y)) / d,
                (a2 * (c.x - b.x) + b2 * (a.x - c.x) + c2 * (b.x - a.x)) / d);
        return new Circle(centre, distance(centre, a));
    }
}
