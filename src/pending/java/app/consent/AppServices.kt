/*
 * Collects mostly stateless helpers in a companion object, plus a few instance methods that
 * implement the class's interfaces. The helpers fall into groups: 4x4 float matrix math stored
 * column by column, animation spec builders whose defaults are picked by a bitmask, list index and
 * range checks, a binary search over anchor locations, readers and writers for a packed IntArray
 * of five-int group records, string helpers, and walkers over type and class descriptors. The
 * instance side sets a View's private flag bits through reflection and registers a long list of
 * class-to-encoder pairs on a config object. The only mutable state is the cached reflective field
 * and its fetched flag, both kept in the companion and so shared by every instance. The field
 * lookup is tried once, on the first call to setViewVisibilityFlags, and later calls reuse the
 * cached result or skip the write.
 */
package app.consent

import android.content.Context
import android.util.Log
import android.view.View
import com.google.android.gms.internal.measurement.aa_2
import com.google.android.gms.internal.measurement.x9_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.a1_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.a2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.a3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.a4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.a5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.a6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.a7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.a8_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.a9_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.b1_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.b3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.b4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.b5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.b6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.b7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.b8_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.b9_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.c2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.c3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.c4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.c5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.c6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.c7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.c8_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.c9_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.d1_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.d2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.d3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.d4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.d5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.d6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.d7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.d8_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.d9_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.e1_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.e2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.e3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.e4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.e5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.e6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.e7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.e8_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.e9_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.f1_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.f3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.f4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.f5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.f6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.f7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.f8_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.f9_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.g1_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.g2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.g3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.g4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.g5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.g6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.g7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.g8_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.g9_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.h1_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.h2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.h3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.h4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.h5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.h6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.h9_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.i2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.i3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.i4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.i5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.i6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.i8_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.i9_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.j1_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.j3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.j4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.j5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.j6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.j8_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.j9_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.k1_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.k2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.k4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.k5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.k8_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.k9_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.l1_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.l3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.l4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.l5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.l6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.l7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.l8_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.l9_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.m1_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.m2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.m3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.m4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.m5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.m6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.m7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.m8_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.m9_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.n1_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.n2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.n4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.n5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.n6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.n7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.n8_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.n9_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.o1_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.o2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.o4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.o5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.o6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.o7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.o8_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.p1_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.p2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.p3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.p4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.p5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.p6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.p7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.p8_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.q1_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.q2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.q3
import com.google.android.gms.internal.mlkit_vision_face_bundled.q4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.q5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.q6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.q7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.q8_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.r1_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.r2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.r3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.r4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.r5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.r6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.r7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.r8_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.s0_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.s1_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.s2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.s3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.s4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.s5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.s6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.s7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.s8_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.t1_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.t2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.t3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.t4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.t5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.t7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.t8_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.u0_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.u1_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.u2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.u3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.u4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.u5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.u7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.u8_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.v1_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.v2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.v3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.v4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.v5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.v7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.v8_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.w0_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.w1_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.w2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.w3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.w4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.w5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.w7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.w8_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.x0_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.x1_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.x2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.x3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.x4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.x5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.x7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.x8_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.y1_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.y2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.y3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.y4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.y5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.y6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.y7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.y8_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.z1_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.z2_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.z3_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.z4_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.z5_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.z6_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.z7_2
import com.google.android.gms.internal.mlkit_vision_face_bundled.z8_2
import com.google.android.gms.internal.mlkit_vision_mediapipe.c1_2
import com.google.android.gms.internal.mlkit_vision_mediapipe.o3_2
import j0.b2_2
import j0.f2_2
import j0.n3_2
import java.lang.reflect.Field
import app.consent2.y0_2
import u9.l2_2
import v.e0_2
import v.t0_2
import v.t_2
import v.u_2
import wi.q0_2
import wi.v0_2
import wi.z0_2

/**
 * Holds no instance fields, so every instance behaves the same. The only state the instance
 * methods read sits in the companion.
 */
class AppServices: y0_2,
    kb.g_2,
    ol.h_2.a_2, p6.d_2, l2_2 {

    companion object {
        /**
         * Cached reflective handle for the View flags field. It stays null both before the first
         * lookup and after a failed lookup; viewFlagsFieldFetched tells the two cases apart.
         */
        @JvmField
        var viewFlagsField: Field? = null
        /**
         * Becomes true after the first lookup attempt, whether or not it succeeded, so a failed
         * lookup is never retried.
         */
        @JvmField
        var viewFlagsFieldFetched: Boolean = false

        const val VALUE_NINE = 9
        const val VALUE_SIX = 6
        const val VALUE_TEN = 10
        const val VALUE_FIVE = 5
        const val VALUE_FIFTEEN = 15

        /**
         * The four instances are built when the companion initializes. With no per-instance state,
         * they differ only in identity.
         */
        @JvmField
        val SHARED_INSTANCE = AppServices()
        /**
         * Built once at class initialization. It shares its first argument with
         * RESUME_TOKEN_RESULT and differs only in its label.
         */
        @JvmField
        val NO_DECISION_RESULT = m0.d_2(17, "NO_DECISION")
        @JvmField
        val SECOND_INSTANCE = AppServices()
        @JvmField
        val THIRD_INSTANCE = AppServices()
        @JvmField
        val FOURTH_INSTANCE = AppServices()
        @JvmField
        val RESUME_TOKEN_RESULT = m0.d_2(17, "RESUME_TOKEN")

        /**
         * Scans the types reached through descriptor.u().X0().n() and stops at the first one that
         * ti.k_2.x does not reject and whose classifier passes yj.g_2.n with 1 or with 3. If that
         * classifier's a0() is a jj.x_2, that value is returned. Otherwise the search repeats from
         * the classifier. It returns null as soon as some level has no accepted candidate.
         */
        @JvmStatic
        @JvmName(name = "findSourceClassDescriptor")
        fun findSourceClassDescriptor(descriptor: wi.e_2): jj.x_2? {
            // The value is read and thrown away. As a statement, it only forces ck.b_2 to
            // initialize before the walk.
            ck.b_2.a_5
            val filterIsInstance = descriptor.u().X0().n().iterator()

            // A 0/1 flag that is recomputed for each candidate. It is never carried over from an
            // earlier one.
            var kindMatches = 0
            var element: wi.e_2? = null

            // Leaves the loop in one of two ways: element is null when the iterator runs out, or
            // element is the first accepted classifier.
            while (true) {
                if (!filterIsInstance.hasNext()) {
                    element = null
                    break
                }

                val element2 = filterIsInstance.next()
                // Candidates rejected by ti.k_2.x are skipped without checking their classifier.
                if (ti.k_2.x(element2)) {
                    continue
                } else {
                    val classifier = element2.X0().p()
                    if (yj.g_2.n(classifier, 1) || yj.g_2.n(classifier, 3)) kindMatches = 1
                    else kindMatches = 0
                    if (kindMatches == 1) {
                        // The cast throws ClassCastException if an accepted classifier is not a
                        // wi.e_2.
                        element = classifier as wi.e_2
                        break
                    }
                }
            }
            // Without an accepted candidate there is nothing to recurse into, so the search ends
            // here.
            if (element == null) return null
            val scope = element.a0()
            val checkForFunctionTypes = (if (scope is jj.x_2) scope else null)
            // The recursion ends at the first level whose scope is a jj.x_2, or at a level with no
            // accepted candidate.
            if (checkForFunctionTypes != null) return checkForFunctionTypes
            else return findSourceClassDescriptor(descriptor = element)
        }

        /**
         * The property argument is ignored, and the result is whatever value.s() returns.
         */
        @JvmStatic
        fun readSnapshotValue(value: lk.i_2, property: ni.j_2): Any? { return value.s() }

        /**
         * Declared as Nothing, so callers can use it in expression position. It always throws
         * IllegalStateException through error().
         */
        @JvmStatic
        fun throwInvalidApplier(): Nothing { kotlin.error("Invalid applier") }

        /**
         * Returns false unless the classifier is a type parameter. For a type parameter it checks
         * aa.i_2.C of it with isMatchingClassType, which can call back here. The two methods
         * alternate until a classifier is either a matching class or not a type parameter at all.
         */
        @JvmStatic
        fun isTypeParameterWithMatchingBound(type: mk.c0_2): Boolean {
            val classifier = type.X0().p()
            val typeParameter = if (classifier is v0_2) classifier else null
            if (typeParameter == null) {
                return false
            }
            return isMatchingClassType(aa.i_2.C(typeParameter))
        }

        // Maps a point through a 4x4 matrix, dividing by the projected w.
        @JvmStatic
        fun mapPoint(matrix: FloatArray, point: Long): Long {
            // The point is packed into a Long. y0.c_2 unpacks the x and y floats, and y0.d_2.a
            // packs the result back. z is taken as 0, so the third column (indices 8 to 11) never
            // takes part.
            val x = y0.c_2.c(point)
            val y = y0.c_2.d(point)
            val wx = matrix[3] * x
            // w is row 3 of the matrix times (x, y, 0, 1). If w is zero, 1/w is infinite. If w is
            // NaN, the result is NaN.
            var inverseW = 1f / (matrix[7] * y + wx + matrix[15])
            // An infinite or NaN reciprocal is replaced by 0. The mapped point then collapses to
            // (0, 0) instead of carrying Infinity or NaN onward.
            if (!(!inverseW.isInfinite() && !inverseW.isNaN())) {
                inverseW = 0.0f
            }
            // Example: an identity matrix with matrix[12] set to 5 gives w = 1, so the point (2,
            // 3) maps to (7, 3).
            val mappedX = (matrix[4] * y + matrix[0] * x + matrix[12]) * inverseW
            val mappedY = (matrix[5] * y + matrix[1] * x + matrix[13]) * inverseW
            return y0.d_2.a(mappedX, mappedY)
        }

        /**
         * Maps all four corners, because a rotation, flip or perspective can make any corner the
         * extreme one. It then overwrites the rect in place with their axis-aligned bounds: a and
         * b are the minimum x and y, c and d the maximum. Example: with matrix[0] = -1, the rect
         * (1, 0, 3, 2) becomes (-3, 0, -1, 2).
         */
        @JvmStatic
        fun mapRect(matrix: FloatArray, rect: y0.b_2) {
            val topLeft = mapPoint(matrix, y0.d_2.a(rect.a, rect.b))
            val bottomLeft = mapPoint(matrix, y0.d_2.a(rect.a, rect.d))
            val topRight = mapPoint(matrix, y0.d_2.a(rect.c, rect.b))
            val bottomRight = mapPoint(matrix, y0.d_2.a(rect.c, rect.d))
            // All four corners are computed before any field is written. Overwriting rect.a here
            // therefore cannot change the inputs for rect.b, c or d.
            rect.a = Math.min(Math.min(y0.c_2.c(topLeft), y0.c_2.c(bottomLeft)), Math.min(y0.c_2.c(topRight), y0.c_2.c(bottomRight)))
            rect.b = Math.min(Math.min(y0.c_2.d(topLeft), y0.c_2.d(bottomLeft)), Math.min(y0.c_2.d(topRight), y0.c_2.d(bottomRight)))
            rect.c = Math.max(Math.max(y0.c_2.c(topLeft), y0.c_2.c(bottomLeft)), Math.max(y0.c_2.c(topRight), y0.c_2.c(bottomRight)))
            rect.d = Math.max(Math.max(y0.c_2.d(topLeft), y0.c_2.d(bottomLeft)), Math.max(y0.c_2.d(topRight), y0.c_2.d(bottomRight)))
        }

        /**
         * containsKey separates a stored entry from no entry. A stored null state yields null. A
         * missing key falls back to local.a.value.
         */
        @JvmStatic
        fun getLocalValue(map: b2_2, local: f2_2): Any? {
            return if (map.containsKey(local)) {
                val state = map.get(local) as n3_2?
                state?.value
            } else {
                local.a.value
            }
        }

        /**
         * Calls f, then B, then D on the composer, in that order, and returns the value B
         * produced.
         */
        @JvmStatic
        fun createCompositionContext(composer: j0.i_2): j0.g0_2 {
            composer.f(-1165786124)
            val context = composer.B()
            composer.D()
            return context
        }

        /**
         * True when the classifier is non-null, passes yj.i_2.b, and its ck.b_2.g result differs
         * from ti.q_2.g. Otherwise the answer comes from isTypeParameterWithMatchingBound.
         */
        @JvmStatic
        fun isMatchingClassType(type: mk.c0_2): Boolean {
            val classifier = type.X0().p()
            // The && chain short-circuits, so the cast to wi.e_2 is reached only for a non-null
            // classifier that passed yj.i_2.b.
            return (classifier != null && yj.i_2.b(classifier) && ck.b_2.g(classifier as wi.e_2) != ti.q_2.g)
                    || isTypeParameterWithMatchingBound(type)
        }

        /**
         * Writes all 16 entries, so the array's earlier contents do not matter. The result equals
         * identityMatrix(). An array shorter than 16 throws ArrayIndexOutOfBoundsException.
         */
        @JvmStatic
        fun resetToIdentity(matrix: FloatArray) {
            // The index is column * 4 + row, the same column-by-column layout that mapPoint and
            // translate read.
            for (row in 0 until 4) {
                for (column in 0 until 4) {
                    matrix[column * 4 + row] = if (row == column) 1.0f else 0.0f
                }
            }
        }

        /**
         * Clears the half-open range from fromIndex up to, but not including, toIndex. If
         * fromIndex >= toIndex, nothing changes.
         */
        @JvmStatic
        fun clearRange(fromIndex: Int, toIndex: Int, array: Array<Any?>) {
            for (index in fromIndex until toIndex) {
                array[index] = null
            }
        }

        // Binary search over anchors; a negative location counts from the end.
        @JvmStatic
        fun searchAnchor(list: ArrayList<*>, location: Int, size: Int): Int {
            // The list must be sorted by effective location, meaning each location after a
            // negative one has been shifted by size. Otherwise the halving steps can skip over the
            // match.
            var high = list.size - 1
            var low = 0
            while (low <= high) {
                // The unsigned shift halves the sum correctly even if low + high would overflow
                // into the sign bit.
                val mid = (low + high) ushr 1
                var anchorLocation = (list[mid] as j0.c_2).a
                if (anchorLocation < 0) {
                    // Example: with size 10, a stored location of -3 counts as 7.
                    anchorLocation += size
                }
                val comparison = anchorLocation.compareTo(location)
                if (comparison < 0) {
                    low = mid + 1
                    continue
                }
                // Only a comparison of exactly zero reaches here, because negative results already
                // continued above.
                if (comparison <= 0) {
                    return mid
                }
                high = mid - 1
            }
            // Encodes the insertion point p as -(p + 1), so a miss is always negative, even for p
            // = 0. Example: searching locations [2, 5, 9] for 6 ends with low = 2 and returns -3.
            return -(low + 1)
        }

        /**
         * Produces "internalName.jvmDescriptor". The internal name comes from the class id that
         * vi.c_2.g finds for the descriptor's name, when there is one. Otherwise bj.h_2.r derives
         * it from the descriptor with ed.b_2.P.
         */
        @JvmStatic
        fun buildMemberSignature(classDescriptor: wi.e_2, jvmDescriptor: String): String {
            // Read only for its side effect of initializing vi.c_2. The value is discarded.
            vi.c_2.a
            val fqName = ck.b_2.g(classDescriptor).i()
            val classId = vi.c_2.g(fqName)
            val internalName: String
            if (classId != null) {
                internalName = dk.b_2.b(classId).e()
            } else {
                internalName = bj.h_2.r(classDescriptor, ed.b_2.P)
            }
            return internalName + "." + jvmDescriptor
        }

        /**
         * Bit 1 of defaults sets the damping ratio to 1; when bit 1 is clear the ratio is 0, since
         * no damping argument exists. Bit 2 replaces stiffness with 1500, and bit 4 drops the
         * threshold to null. Example: defaults = 7 gives (1.0, 1500, null), while defaults = 0
         * gives (0.0, stiffness, visibilityThreshold).
         */
        @JvmStatic
        fun springSpec(stiffness: Float, visibilityThreshold: Any?, defaults: Int): e0_2<Any?> {
            val dampingRatio = if ((defaults and 1) != 0) 1.0f else 0.0f
            val springStiffness = if ((defaults and 2) != 0) 1500.0f else stiffness
            val threshold = if ((defaults and 4) != 0) null else visibilityThreshold
            return e0_2<Any?>(dampingRatio, springStiffness, threshold)
        }

        /**
         * Post-multiplies the matrix by a translation of (x, y, 0), so only the last column
         * changes. The new column is M times (x, y, 0, 1). Example: the identity translated by (3,
         * 4) ends with entries 12 to 15 equal to 3, 4, 0, 1.
         */
        @JvmStatic
        fun translate(matrix: FloatArray, x: Float, y: Float) {
            // The third-column terms are multiplied by zero, but they still matter: an infinite
            // entry there gives 0 * Infinity = NaN in the result.
            val newX = matrix[8] * 0.0f + (matrix[4] * y + matrix[0] * x) + matrix[12]
            val newY = matrix[9] * 0.0f + (matrix[5] * y + matrix[1] * x) + matrix[13]
            val newZ = matrix[10] * 0.0f + (matrix[6] * y + matrix[2] * x) + matrix[14]
            val newW = matrix[11] * 0.0f + (matrix[7] * y + matrix[3] * x) + matrix[15]
            // All four new values are computed before any is stored, because each one reads the
            // old entries 12 to 15.
            matrix[12] = newX
            matrix[13] = newY
            matrix[14] = newZ
            matrix[15] = newW
        }

        /**
         * Bit 1 of defaults forces a duration of 300, bit 2 forces a delay of 0, and bit 4
         * replaces the easing with u_2.a_5. Example: defaults = 3 with easing E gives (300, 0, E).
         */
        @JvmStatic
        fun tweenSpec(durationMillis: Int, delayMillis: Int, easing: t_2?, defaults: Int): t0_2<Any?> {
            var duration = durationMillis
            var delay = delayMillis
            var curve = easing
            if ((defaults and 1) != 0) {
                duration = 300
            }
            if ((defaults and 2) != 0) {
                delay = 0
            }
            if ((defaults and 4) != 0) {
                curve = u_2.a_5
            }
            // When bit 4 is clear and easing is null, the !! throws NullPointerException.
            return t0_2<Any?>(duration, delay, curve!!)
        }

        /**
         * Adds '+' only when the builder already holds text, so the first piece has no leading
         * separator. Example: appending "a" and then "b" to an empty builder gives "a+b".
         */
        @JvmStatic
        fun appendWithPlus(text: String, builder: StringBuilder) {
            if (builder.length > 0) {
                builder.append('+')
            }
            builder.append(text)
        }

        // Escapes bytes as a C-style string literal, using octal for non-printable bytes.
        @JvmStatic
        fun escapeBytes(bytes: o3_2): String {
            // The byte count is only a capacity hint. Every escape makes the output longer than
            // the input.
            val builder = StringBuilder(bytes.l())
            for (index in 0 until bytes.l()) {
                // Any value outside 32 to 126 that has no named escape goes to the octal branch,
                // negative values included. The masks keep only the low eight bits, so -1 is
                // written as \377.
                val value = bytes.e(index).toInt()
                when (value) {
                    // Double quote, single quote and backslash are all escaped, so the output can
                    // sit inside a literal with either kind of quote.
                    34 -> builder.append("\\\"")
                    39 -> builder.append("\\'")
                    92 -> builder.append("\\\\")
                    // The named escapes for 7 to 13 are matched before the printable range, so
                    // they never reach the octal branch.
                    7 -> builder.append("\\a")
                    8 -> builder.append("\\b")
                    9 -> builder.append("\\t")
                    10 -> builder.append("\\n")
                    11 -> builder.append("\\v")
                    12 -> builder.append("\\f")
                    13 -> builder.append("\\r")
                    else -> {
                        if (value >= 32 && value <= 126) {
                            builder.append(value.toChar())
                        } else {
                            builder.append('\\')
                            // Writes three octal digits taken from bits 6-7, 3-5 and 0-2. Example:
                            // 27 becomes \033, and 0 becomes \000.
                            builder.append(((value ushr 6 and 3) + 48).toChar())
                            builder.append(((value ushr 3 and 7) + 48).toChar())
                            builder.append(((value and 7) + 48).toChar())
                        }
                    }
                }
            }
            return builder.toString()
        }

        /**
         * Zero passes. The message is presized to the name's length plus 40 characters to fit the
         * fixed text and the number.
         */
        @JvmStatic
        fun checkNonNegative(value: Int, name: String) {
            if (value < 0) {
                throw IllegalArgumentException(StringBuilder(name.length + 40).append(name)
                    .append(" cannot be negative but was: ").append(value).toString())
            }
        }

        /**
         * Returns true if any element was removed. The argument is first unwrapped through a()
         * when it is an r9.b0_2.
         */
        @JvmStatic
        fun removeAllFrom(set: MutableSet<Any?>, collection: Collection<*>): Boolean {
            var elements: Collection<*> = collection
            if (elements is r9.b0_2) {
                elements = elements.a()
            }
            val isSet = elements is Set<*>
            var changed = false
            // When the argument is a Set larger than the target, it walks the target and asks the
            // argument about each element. The work then scales with the smaller collection.
            // Example: target {1, 2} and argument set {2, 3, 4} remove 2 and return true.
            if (isSet && elements.size > set.size) {
                val iterator = set.iterator()
                while (iterator.hasNext()) {
                    if (elements.contains(iterator.next())) {
                        iterator.remove()
                        changed = true
                    }
                }
                return changed
            }
            for (element in elements) {
                // Uses a non-short-circuit or, so remove runs for every element even after changed
                // is true. A duplicate element's second remove just returns false.
                changed = changed or set.remove(element)
            }
            return changed
        }

        /**
         * seed shr 31 copies the sign bit, so the second argument is 0 for non-negative seeds and
         * -1 for negative ones. Example: -5 gives (-5, -1).
         */
        @JvmStatic
        fun createRandom(seed: Int): ki.d_2 {
            return ki.d_2(seed, seed shr 31)
        }

        /**
         * Valid indexes run from 0 to size - 1. An empty list rejects every index with
         * IndexOutOfBoundsException.
         */
        @JvmStatic
        fun checkElementIndex(index: Int, list: List<*>) {
            val size = list.size
            if (index < 0 || index >= size) {
                throw IndexOutOfBoundsException(c1_2.d("Index ", index, " is out of bounds. The list has ", size,
                    " elements."))
            }
        }

        /**
         * The range is half-open: toIndex equal to size is allowed, and fromIndex equal to toIndex
         * describes an empty range. The order check runs first, so (5, 3) reports misordered
         * indices even when 5 is past the end.
         */
        @JvmStatic
        fun checkRangeIndexes(fromIndex: Int, toIndex: Int, list: List<*>) {
            val size = list.size
            if (fromIndex > toIndex) {
                throw IllegalArgumentException(c1_2.d("Indices are out of order. fromIndex (", fromIndex,
                    ") is greater than toIndex (", toIndex, ")."))
            }
            if (fromIndex < 0) {
                throw IndexOutOfBoundsException(androidx.datastore.preferences.protobuf.e_2.d("fromIndex (", fromIndex,
                    ") is less than 0."))
            }
            if (toIndex > size) {
                throw IndexOutOfBoundsException("toIndex (" + toIndex + ") is more than than the list size (" + size + ")")
            }
        }

        // Groups are stored as five ints each; word 1 holds flag bits above a 26-bit count.
        @JvmStatic
        fun hasBit26(groups: IntArray, group: Int): Boolean {
            // 0x4000000 is the lowest flag bit, sitting just above the 26-bit count in word 1.
            return (groups[group * 5 + 1] and 0x4000000) != 0
        }

        /**
         * Creates the f4.j0_2 and adds three entries to its v in a fixed order. The first entry is
         * built around v itself.
         */
        @JvmStatic
        fun createController(context: Context): f4.j0_2 {
            val controller = f4.j0_2(context)
            val provider = controller.v
            provider.a(h4.d_2(provider))
            provider.a(h4.e_2())
            provider.a(h4.l_2())
            return controller
        }

        /**
         * Reads the last word of the five-int record, at offset 4.
         */
        @JvmStatic
        fun groupWord4(groups: IntArray, group: Int): Int {
            return groups[group * 5 + 4]
        }

        /**
         * Reads the word at offset 3 of the record.
         */
        @JvmStatic
        fun groupWord3(groups: IntArray, group: Int): Int {
            return groups[group * 5 + 3]
        }

        @JvmStatic
        fun hasBit28(groups: IntArray, group: Int): Boolean {
            // Tests bit 28 of word 1, the third flag bit above the count.
            return (groups[group * 5 + 1] and 0x10000000) != 0
        }

        @JvmStatic
        fun hasBit30(groups: IntArray, group: Int): Boolean {
            // Tests bit 30 of word 1.
            return (groups[group * 5 + 1] and 0x40000000) != 0
        }

        // Returns the anchor's index, or the insertion point when it is not present.
        @JvmStatic
        fun findAnchorIndex(list: ArrayList<*>, location: Int, size: Int): Int {
            // Turns a miss result of -(p + 1) back into p. Example: -3 becomes 2.
            var index = searchAnchor(list, location, size)
            if (index < 0) {
                index = -(index + 1)
            }
            return index
        }

        /**
         * The mask keeps the low 26 bits, the count, and drops the flags. Example: a word of
         * 0x14000005 yields 5.
         */
        @JvmStatic
        fun groupLowBits(groups: IntArray, group: Int): Int {
            return groups[group * 5 + 1] and 0x3ffffff
        }

        /**
         * Adds to word 4 the number of set bits among bits 28 to 30 of word 1. Example: with bits
         * 28 and 30 set, the shift gives 5, so 2 is added. If bit 31 is also set, the shifted
         * value is negative and counts as 3.
         */
        @JvmStatic
        fun groupWord4WithFlags(groups: IntArray, group: Int): Int {
            val base = group * 5
            val word4 = groups[base + 4]
            return bitCount3(groups[base + 1] shr 28) + word4
        }

        /**
         * Changes only the offset-3 word. The other four words of the record are left as they are.
         */
        @JvmStatic
        fun setGroupWord3(group: Int, value: Int, groups: IntArray) {
            j0.e0_2.f(value >= 0)
            groups[group * 5 + 3] = value
        }

        /**
         * Replaces the low 26 bits and keeps the six upper flag bits through the 0xfc000000 mask.
         * The check passes only values below 67108863, which is 2^26 - 1. Example: word 0x50000007
         * with value 12 becomes 0x5000000C.
         */
        @JvmStatic
        fun setGroupLowBits(group: Int, value: Int, groups: IntArray) {
            j0.e0_2.f(value >= 0 && value < 67108863)
            val index = group * 5 + 1
            groups[index] = value or (groups[index] and 0xfc000000.toInt())
        }

        /**
         * A negative capacity makes require throw IllegalArgumentException. Zero gives an empty
         * array.
         */
        @JvmStatic
        fun arrayOfCapacity(capacity: Int): Array<Any?> {
            require(capacity >= 0) { "capacity must be non-negative." }
            return arrayOfNulls<Any>(capacity)
        }

        /**
         * An empty first yields second, and an empty second yields first. Only when both are
         * non-empty is a new xi.k_2 built, with first ahead of second. If both are empty, second
         * is returned.
         */
        @JvmStatic
        fun composeAnnotations(first: xi.h_2, second: xi.h_2): xi.h_2 {
            var result = first
            if (first.isEmpty()) {
                result = second
            } else if (!second.isEmpty()) {
                result = xi.k_2(first, second)
            }
            return result
        }

        /**
         * Returns a new array on each call, so callers can change it without affecting other
         * callers.
         */
        @JvmStatic
        fun identityMatrix(): FloatArray {
            return floatArrayOf(1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f,
                1.0f)
        }

        /**
         * Builds new parameters owned by newOwner. Each one keeps the old parameter's index,
         * annotations, name, three modifier values and source, but takes the paired new type.
         * uh.v_2.I0 produces the (new type, old parameter) pairs, which are read back through B
         * and C.
         */
        @JvmStatic
        fun copyValueParameters(newValueParameterTypes: ArrayList<*>, oldValueParameters: Collection<*>, newOwner: wi.a_2): ArrayList<*> {
            // Both sizes are read and discarded. They do not affect the result.
            newValueParameterTypes.size
            oldValueParameters.size
            val pairs = uh.v_2.I0(newValueParameterTypes, oldValueParameters as Iterable<*>)
            val capacity = uh.q_2.O(pairs)
            val result = ArrayList<Any>(capacity)
            for (pair in pairs as ArrayList<th.g_2>) {
                val type = pair.B as mk.c0_2
                val oldParameter = pair.C as z0_2
                val index = oldParameter.index
                val annotations = oldParameter.v()
                val name = oldParameter.name
                val firstModifier = oldParameter.B0()
                val secondModifier = oldParameter.k0()
                val thirdModifier = oldParameter.h0()
                // An element type is computed from newOwner's o().g(type) only when the old
                // parameter's r0() is non-null. Otherwise null is passed.
                val elementType = if (oldParameter.r0() != null) ck.b_2.j(newOwner).o().g(type) else null
                val source: q0_2 = oldParameter.g()
                // Passes null as the second constructor argument for every new parameter.
                result.add(zi.v0_2(newOwner, null, index, annotations, name, type, firstModifier, secondModifier,
                    thirdModifier, elementType, source))
            }
            return result
        }

        // Counts the set bits of a three-bit value.
        @JvmStatic
        fun bitCount3(bits: Int): Int {
            // Inputs above 7, or negative inputs, fall into the else branch and count as 3.
            // Example: 6 (binary 110) gives 2.
            return when (bits) {
                0 -> 0
                1, 2, 4 -> 1
                3, 5, 6 -> 2
                else -> 3
            }
        }

        /**
         * Walks the list by index, writing the separator before every element except the first.
         * CharSequence elements are appended as they are, a Char as the character itself, and
         * anything else through toString(). Example: ["a", 'b', 3] with ", " gives "a, b, 3".
         */
        @JvmStatic
        fun fastJoin(list: List<*>, separator: String): String {
            val builder = StringBuilder()
            builder.append("")
            val size = list.size
            var count = 0
            for (index in 0 until size) {
                val element = list[index]
                var isText = true
                if (++count > 1) {
                    builder.append(separator)
                }
                // A null element leaves isText true, so it goes through the CharSequence append,
                // which writes "null".
                if (element != null) {
                    isText = element is CharSequence
                }
                if (isText) {
                    builder.append(element as CharSequence?)
                } else if (element is Char) {
                    builder.append(element)
                } else {
                    builder.append(element.toString())
                }
            }
            builder.append("")
            return builder.toString()
        }

        /**
         * Treats entries 0 to 3 as left, top, right, bottom and returns the smaller of width and
         * height. Example: [0, 0, 10, 4] gives 4.
         */
        @JvmStatic
        fun minSide(rect: IntArray): Int {
            return Math.min(rect[2] - rect[0], rect[3] - rect[1])
        }
    }

    /**
     * Writes the private mViewFlags field of a View: bits 2 and 3 (mask 0xC) are cleared and
     * visibility is ORed in. Example: flags 0x1C with visibility 0x4 become 0x14. Visibility is
     * not masked, so any bits it has outside 0xC are set as well.
     */
    fun setViewVisibilityFlags(view: View, visibility: Int) {
        // The lookup runs only on the first call, through any instance, because both fields live
        // in the companion.
        if (!viewFlagsFieldFetched) {
            try {
                viewFlagsField = View::class.java.getDeclaredField("mViewFlags")
                // setAccessible is required because the field is not public. Without it, getInt
                // and setInt would throw IllegalAccessException.
                viewFlagsField!!.isAccessible = true
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsBase", "fetchViewFlagsField: ")
            }
            // Set after the try block, so a missing field is logged once and never looked up
            // again.
            viewFlagsFieldFetched = true
        }
        val field = viewFlagsField
        // With no field available, the call does nothing. An IllegalAccessException during the
        // read or write is also swallowed, leaving the flags unchanged.
        if (field != null) {
            try {
                val mViewFlags = field.getInt(view)
                viewFlagsField!!.setInt(view, visibility or (mViewFlags and 0xc.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }

    override fun a_7(): Any? {
        // The value is discarded. As a statement it only forces u9.b0_2 to initialize before
        // x9_2.C is read.
        u9.b0_2.a
        // Casts the value held by x9_2.C to aa_2 and returns its l(). The cast throws if the held
        // value has another type.
        return (x9_2.C.get() as aa_2).l()
    }

    /**
     * Returns a new m9.d_2 on every call.
     */
    override fun b(): Any = m9.d_2()

    /**
     * Only logs the error field a. The failure is not rethrown or passed on.
     */
    override fun e(formError: kb.f_2) { Log.e("UserMessagingPlatform", "Failed to load and cache a form, error=${formError.a}") }

    /**
     * Returns the resource unchanged and ignores options.
     */
    override fun h(resource: d6.v_2, options: b6.h_2): d6.v_2 = resource

    /**
     * Makes one config.a call per class, pairing it with the a object of its matching type, and
     * does nothing else.
     */
    fun registerEncoders(config: pc.a_2) {
        config.a(l7_2::class.java, y3_2.a)
        config.a(v8_2::class.java, n5_2.a)
        config.a(m7_2::class.java, z3_2.a)
        config.a(p7_2::class.java, b4_2.a)
        config.a(n7_2::class.java, a4_2.a)
        config.a(o7_2::class.java, c4_2.a)
        config.a(p6_2::class.java, g3_2.a)
        config.a(o6_2::class.java, f3_2.a)
        config.a(b7_2::class.java, r3_2.a)
        config.a(t8_2::class.java, h5_2.a)
        config.a(n6_2::class.java, e3_2.a)
        config.a(m6_2::class.java, d3_2.a)
        config.a(v7_2::class.java, k4_2.a)
        // A fully qualified name is used wherever the simple name would clash with an import of
        // the same name from another package, such as n3_2 from j0 here.
        config.a(n9_2::class.java, com.google.android.gms.internal.mlkit_vision_face_bundled.n3_2.a)
        config.a(z6_2::class.java, p3_2.a)
        config.a(y6_2::class.java, m3_2.a)
        config.a(w7_2::class.java, l4_2.a)
        config.a(q8_2::class.java, e5_2.a)
        config.a(r8_2::class.java, f5_2.a)
        config.a(t7_2::class.java, i4_2.a)
        config.a(m9_2::class.java, n2_2.a)
        config.a(u7_2::class.java, j4_2.a)
        config.a(x7_2::class.java, m4_2.a)
        config.a(a8_2::class.java, p4_2.a)
        config.a(z7_2::class.java, o4_2.a)
        config.a(y7_2::class.java, n4_2.a)
        config.a(f8_2::class.java, u4_2.a)
        config.a(g8_2::class.java, v4_2.a)
        config.a(j8_2::class.java, x4_2.a)
        config.a(i8_2::class.java, w4_2.a)
        config.a(s7_2::class.java, h4_2.a)
        config.a(k8_2::class.java, y4_2.a)
        config.a(l8_2::class.java, z4_2.a)
        config.a(m8_2::class.java, a5_2.a)
        config.a(n8_2::class.java, b5_2.a)
        config.a(p8_2::class.java, c5_2.a)
        config.a(o8_2::class.java, d5_2.a)
        config.a(e8_2::class.java, q4_2.a)
        config.a(f7_2::class.java, w3_2.a)
        config.a(c8_2::class.java, s4_2.a)
        config.a(b8_2::class.java, r4_2.a)
        config.a(d8_2::class.java, t4_2.a)
        config.a(s8_2::class.java, g5_2.a)
        config.a(z8_2::class.java, r5_2.a)
        config.a(a6_2::class.java, s2_2.a)
        config.a(y5_2::class.java, q2_2.a)
        config.a(x5_2::class.java, p2_2.a)
        config.a(z5_2::class.java, r2_2.a)
        config.a(c6_2::class.java, u2_2.a)
        config.a(b6_2::class.java, t2_2.a)
        config.a(d6_2::class.java, v2_2.a)
        config.a(e6_2::class.java, w2_2.a)
        config.a(f6_2::class.java, x2_2.a)
        config.a(g6_2::class.java, y2_2.a)
        config.a(h6_2::class.java, z2_2.a)
        config.a(m1_2::class.java, i2_2.a)
        config.a(o1_2::class.java, com.google.android.gms.internal.mlkit_vision_face_bundled.l2_2.a)
        config.a(n1_2::class.java, k2_2.a)
        config.a(d7_2::class.java, u3_2.a)
        config.a(q6_2::class.java, h3_2.a)
        config.a(u0_2::class.java, q1_2.a)
        config.a(com.google.android.gms.internal.mlkit_vision_face_bundled.t0_2::class.java, r1_2.a)
        config.a(r6_2::class.java, j3_2.a)
        config.a(w0_2::class.java, s1_2.a)
        config.a(com.google.android.gms.internal.mlkit_vision_face_bundled.v0_2::class.java, t1_2.a)
        config.a(a1_2::class.java, w1_2.a)
        config.a(com.google.android.gms.internal.mlkit_vision_face_bundled.z0_2::class.java, x1_2.a)
        config.a(com.google.android.gms.internal.mlkit_vision_face_bundled.y0_2::class.java, u1_2.a)
        config.a(x0_2::class.java, v1_2.a)
        config.a(com.google.android.gms.internal.mlkit_vision_face_bundled.c1_2::class.java, y1_2.a)
        config.a(b1_2::class.java, z1_2.a)
        config.a(e1_2::class.java, a2_2.a)
        config.a(d1_2::class.java, com.google.android.gms.internal.mlkit_vision_face_bundled.b2_2.a)
        config.a(l1_2::class.java, g2_2.a)
        config.a(k1_2::class.java, h2_2.a)
        config.a(g1_2::class.java, c2_2.a)
        config.a(f1_2::class.java, d2_2.a)
        config.a(j1_2::class.java, e2_2.a)
        config.a(h1_2::class.java, com.google.android.gms.internal.mlkit_vision_face_bundled.f2_2.a)
        config.a(h9_2::class.java, k5_2.a)
        config.a(a9_2::class.java, i3_2.a)
        config.a(e9_2::class.java, g4_2.a)
        config.a(d9_2::class.java, f4_2.a)
        config.a(b9_2::class.java, com.google.android.gms.internal.mlkit_vision_face_bundled.o3_2.a)
        config.a(g9_2::class.java, j5_2.a)
        config.a(f9_2::class.java, i5_2.a)
        config.a(i9_2::class.java, l5_2.a)
        config.a(c9_2::class.java, s3_2.a)
        config.a(l9_2::class.java, t5_2.a)
        config.a(k9_2::class.java, u5_2.a)
        config.a(j9_2::class.java, s5_2.a)
        config.a(u8_2::class.java, m5_2.a)
        config.a(c7_2::class.java, t3_2.a)
        config.a(g7_2::class.java, x3_2.a)
        config.a(w5_2::class.java, o2_2.a)
        config.a(a7_2::class.java, q3.a)
        config.a(e7_2::class.java, v3_2.a)
        config.a(s6_2::class.java, l3_2.a)
        config.a(r7_2::class.java, e4_2.a)
        config.a(q7_2::class.java, d4_2.a)
        config.a(s0_2::class.java, p1_2.a)
        config.a(w8_2::class.java, o5_2.a)
        config.a(y8_2::class.java, q5_2.a)
        config.a(x8_2::class.java, p5_2.a)
        config.a(v5_2::class.java, m2_2.a)
        config.a(l6_2::class.java, c3_2.a)
        config.a(j6_2::class.java, b3_2.a)
        config.a(i6_2::class.java, a3_2.a)
    }
}
