package app.resolve.binding;

import android.util.Size;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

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

    /** listOf, from an array */
    public static <T> List<T> listOf(T[] elements) {
        return Arrays.asList(elements);
    }

    /** listOf with one element */
    public static <T> List<T> singletonListOf(T element) {
        return Collections.singletonList(element);
    }
}
