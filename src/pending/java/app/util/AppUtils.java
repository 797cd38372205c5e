/*
 * Static helpers and callback implementations that share no state with each other. The helpers
 * cover sniffing MP4 headers, checking UTF-8, uploading vertex data to OpenGL, listing this app's
 * processes, disposing pooling-container listeners, reading window insets inside a composer, and
 * resuming coroutine continuations. The overridden methods cover writing buffers to files, ranking
 * codec names, and parsing or building key parameters for Tink. The class has no instance fields,
 * so every static AppUtils instance behaves identically. The static initializer builds all shared
 * constants once, when the class loads.
 */
package app.util;

import android.app.ActivityManager;
import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;
import android.view.View;

import com.google.android.gms.internal.ads.bv1;
import com.google.android.gms.internal.ads.c02;
import com.google.android.gms.internal.ads.cx1;
import com.google.android.gms.internal.ads.d1_2;
import com.google.android.gms.internal.ads.dx1;
import com.google.android.gms.internal.ads.e30;
import com.google.android.gms.internal.ads.e32;
import com.google.android.gms.internal.ads.ex1;
import com.google.android.gms.internal.ads.f0_2;
import com.google.android.gms.internal.ads.f62;
import com.google.android.gms.internal.ads.g12;
import com.google.android.gms.internal.ads.gj2;
import com.google.android.gms.internal.ads.h12;
import com.google.android.gms.internal.ads.i32;
import com.google.android.gms.internal.ads.jq;
import com.google.android.gms.internal.ads.k42;
import com.google.android.gms.internal.ads.m32;
import com.google.android.gms.internal.ads.n0_2;
import com.google.android.gms.internal.ads.na0;
import com.google.android.gms.internal.ads.oz1;
import com.google.android.gms.internal.ads.p62;
import com.google.android.gms.internal.ads.pk_2;
import com.google.android.gms.internal.ads.qk_2;
import com.google.android.gms.internal.ads.qz1;
import com.google.android.gms.internal.ads.r32;
import com.google.android.gms.internal.ads.rj2;
import com.google.android.gms.internal.ads.s12;
import com.google.android.gms.internal.ads.s32;
import com.google.android.gms.internal.ads.s80;
import com.google.android.gms.internal.ads.sy1;
import com.google.android.gms.internal.ads.sz1;
import com.google.android.gms.internal.ads.tj2;
import com.google.android.gms.internal.ads.v62;
import com.google.android.gms.internal.ads.wj0;
import com.google.android.gms.internal.ads.x5_2;
import com.google.android.gms.internal.ads.xl;
import com.google.android.gms.internal.ads.xs0;
import com.google.android.gms.internal.ads.zg1;
import com.google.android.gms.internal.ads.zk0;
import com.google.android.gms.internal.ads.zzgwy;
import com.google.android.gms.internal.measurement.aa_2;
import com.google.android.gms.internal.measurement.x9_2;
import com.google.android.gms.internal.mlkit_vision_face_bundled.de_2;
import com.google.android.gms.internal.mlkit_vision_mediapipe.a6_2;
import com.google.android.gms.internal.mlkit_vision_mediapipe.b6_2;

import com.brirato.galberio.R;

import app.effects.pencil.FourToneFx;
import app.imageutil.Rgb;

import app.threads.w_2;

import ec.t_2;

import f3.j0_2;

import fi.l_2;

import gi.j_2;

import il.h_2;

import j0.w0_2;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.CancellationException;
import java.util.regex.Pattern;

import o1.o0_2;

import reflect.cache.v0_2;

import ti.k_2;

import u9.b0_2;
import u9.l2_2;

import app.util.iter.o_2;
import app.util.iter.q_2;
import app.util.iter.v_2;
import app.util.iter.y_2;

import vk.i_2;

import yk.c1_2;
import yk.q0_2;
import yk.r_2;
import yk.s_2;
import yk.t1_2;
import yk.v1_2;
import yk.x_2;

import z.k0_2;
import z.l0_2;

/**
 * Implements many unrelated callback interfaces. Each override only reads its arguments or static
 * values, so any instance can serve any of them.
 */
public class AppUtils implements v62, wj0, sz1, oz1, rj2, b6.d_2, x5_2, h_2, k7.e_2, u9.g_2, l2_2, wb.e_2 {

    /**
     * Brand codes accepted by the ftyp scan in isSupportedMp4. That scan loops over exactly 29
     * entries, so the array length and that loop bound must change together.
     */
    public static final int[] FOURCC_CODES;
    public static final s80 ADS_CALLBACK;
    public static final AppUtils INSTANCE;
    public static final jq ADS_FUNCTION;
    public static final na0 ADS_LISTENER;
    public static final jq ADS_MAPPER;
    public static final AppUtils DEFAULT;
    public static final AppUtils SHARED;
    public static final AppUtils COMMON;
    public static final a6_2 VISION_OPTIONS;
    public static final b6_2 VISION_SETTINGS;
    /**
     * UNDEFINED and REUSABLE_CLAIMED are built with the same first argument and differ only by
     * label. They are still distinct objects, so identity comparisons never confuse them.
     */
    public static final m0.d_2 UNDEFINED;
    public static final m0.d_2 REUSABLE_CLAIMED;
    public static final AppUtils STANDARD;
    public static final AppUtils BASIC;
    public static final AppUtils SIMPLE;
    public static final AppUtils PLAIN;
    public static final AppUtils GENERIC;

    static {
        FOURCC_CODES = new int[]{1769172845, 1769172786, 1769172787, 1769172788, 1769172789, 1769172790, 1769172793, 1635148593,
                1752589105, 1751479857, 1635135537, 1836069937, 1836069938, 862401121, 862401122, 862417462, 862417718,
                862414134, 862414646, 1295275552, 1295270176, 1714714144, 1801741417, 1295275600, 1903435808,
                1297305174, 1684175153, 1769172332, 1885955686};
        ADS_CALLBACK = new s80(0);
        // INSTANCE, DEFAULT, SHARED, COMMON, STANDARD, BASIC, SIMPLE, PLAIN and GENERIC are
        // separate objects. They are interchangeable in behaviour but not equal by identity.
        INSTANCE = new AppUtils();
        ADS_FUNCTION = new jq(2);
        ADS_LISTENER = new na0(2);
        ADS_MAPPER = new jq(4);
        DEFAULT = new AppUtils();
        SHARED = new AppUtils();
        COMMON = new AppUtils();
        VISION_OPTIONS = new a6_2();
        VISION_SETTINGS = new b6_2();
        UNDEFINED = new m0.d_2(17, "UNDEFINED");
        REUSABLE_CLAIMED = new m0.d_2(17, "REUSABLE_CLAIMED");
        STANDARD = new AppUtils();
        BASIC = new AppUtils();
        SIMPLE = new AppUtils();
        PLAIN = new AppUtils();
        GENERIC = new AppUtils();
    }

    public AppUtils() {}

    /**
     * Concatenates the method name, the parameter types joined with prefix "(" and suffix ")"
     * through v0_2.C, and the return type converted by cj.d_2.b. For a method m(String) returning
     * void, that is "m(" plus the converted String plus ")" plus the converted void.
     */
    public static final String getMethodDescriptor(Method method) {
        String name = method.getName();
        Class[] parameterTypes = method.getParameterTypes();
        j_2.e("parameterTypes", parameterTypes);
        String joinToString = o_2.k0(parameterTypes, "(", ")", v0_2.C);
        Class returnType = method.getReturnType();
        j_2.e("returnType", returnType);
        return name + joinToString + cj.d_2.b(returnType);
    }

    /**
     * The mask bits clear fields regardless of the passed values: bit 2 forces pid to 0 and bit 4
     * forces importance to 0, so mask 6 yields both as 0. Bit 1 has no effect, the name is always
     * kept, and the last flag is always false.
     */
    public static t_2 createProcessInfo(String processName, int pid, int importance, int mask) {
        if ((mask & 2) != 0) {
            pid = 0;
        }
        if ((mask & 4) != 0) {
            importance = 0;
        }
        t_2.a_2 builder = new t_2.a_2();
        builder.a = processName;
        builder.b = pid;
        builder.c = importance;
        builder.d = false;
        return builder.a();
    }

    /**
     * Walks each view the sequence built from this view yields and fires every listener in that
     * view's holder. Going through getPoolingContainerHolder attaches an empty holder to any view
     * that had none.
     */
    public static final void disposeViewContainers(View view) {
        j_2.f("<this>", view);
        j0_2 block = new j0_2(view, null);
        i_2 sequence = new i_2<>();
        sequence.E = qk_2.k(sequence, sequence, block);
        while (sequence.hasNext()) {
            View view2 = (View) sequence.next();
            l3.b_2 poolingContainerHolder = getPoolingContainerHolder(view2);
            ArrayList<l3.a_2> arrayList = poolingContainerHolder.a;
            int lastIndex = bj.h_2.z(arrayList);
            // Counts down, so listeners fire from the highest index to index 0, in reverse of
            // their order in the list.
            while (-1 < lastIndex) {
                arrayList.get(lastIndex).a();
                lastIndex--;
            }
        }
    }

    /**
     * Resolves the mutable counterpart through the fq-name table vi.c_2.k. Classes missing from
     * the table throw, so callers must pass read-only collection classes only.
     */
    public static wi.e_2 toMutableCollectionClass(wi.e_2 classDescriptor) {
        vj.d_2 fqName = yj.g_2.g(classDescriptor);
        String str = vi.c_2.a;
        vj.c_2 mutableName = vi.c_2.k.get(fqName);
        if (mutableName != null) {
            return ck.b_2.e(classDescriptor).j(mutableName);
        }
        throw new IllegalArgumentException("Given class " + classDescriptor + " is not a read-only collection");
    }

    /**
     * Needs a current GL context on the calling thread, as all GLES20 calls do. The buffer is
     * unbound at the end so later buffer calls cannot modify this one by accident.
     */
    public static void uploadVertexBuffer(float[] vertices, int bufferId, boolean dynamic) {
        // dynamic or static draw usage on the array buffer target
        int usage = dynamic ? 35048 : 35044;
        GLES20.glBindBuffer(34962, bufferId);
        // Byte size is four per float; 6 vertices give 24 bytes.
        int length = vertices.length * 4;
        // GL reads from direct memory in native byte order, hence allocateDirect plus nativeOrder
        // rather than a heap array.
        FloatBuffer asFloatBuffer = ByteBuffer.allocateDirect(vertices.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) asFloatBuffer.put(vertices)).position(0);
        GLES20.glBufferData(34962, length, asFloatBuffer, usage);
        GLES20.glBindBuffer(34962, 0);
    }

    /**
     * Keeps only processes with this app's uid and converts each one. The last builder flag is
     * true only for the entry whose name equals the application's own processName.
     */
    public static ArrayList getAppProcesses(Context context) {
        j_2.f("context", context);
        int uid = context.getApplicationInfo().uid;
        String processName = context.getApplicationInfo().processName;
        Object systemService = context.getSystemService("activity");
        ActivityManager activityManager = systemService instanceof ActivityManager ? (ActivityManager) systemService : null;
        // A missing activity service or a null process list falls back to y_2.B, so the later
        // loops never iterate over null.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = activityManager != null ? activityManager.getRunningAppProcesses() : null;
        List mutableList = v_2.b0((Iterable) (runningAppProcesses == null ? y_2.B : runningAppProcesses));
        ArrayList arrayList = new ArrayList();
        for (Object obj : mutableList) {
            if (((ActivityManager.RunningAppProcessInfo) obj).uid == uid) {
                arrayList.add(obj);
            }
        }
        // Pre-sized to the filtered count, since each kept process produces exactly one output
        // entry.
        ArrayList arrayList2 = new ArrayList(q_2.O(arrayList));
        for (Object obj : arrayList) {
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = (ActivityManager.RunningAppProcessInfo) obj;
            t_2.a_2 builder = new t_2.a_2();
            String name = runningAppProcessInfo.processName;
            // A single unnamed process aborts the whole call; no partial list is returned.
            if (name == null) {
                throw new NullPointerException("Null processName");
            }
            builder.a = name;
            builder.b = runningAppProcessInfo.pid;
            builder.c = runningAppProcessInfo.importance;
            builder.d = j_2.a(runningAppProcessInfo.processName, processName);
            arrayList2.add(builder.a());
        }
        return arrayList2;
    }

    /**
     * Created lazily and stored as a view tag. The first call allocates the holder, and later
     * calls on the same view return that stored object.
     */
    public static final l3.b_2 getPoolingContainerHolder(View view) {
        l3.b_2 poolingContainerHolder = (l3.b_2) view.getTag(R.id.pooling_container_listener_holder_tag);
        if (poolingContainerHolder != null) {
            return poolingContainerHolder;
        }
        l3.b_2 poolingContainerHolder2 = new l3.b_2();
        view.setTag(R.id.pooling_container_listener_holder_tag, poolingContainerHolder2);
        return poolingContainerHolder2;
    }

    /**
     * The three f calls with keys are matched by the three D calls. Adding or removing one without
     * its partner unbalances the composer's groups.
     */
    public static final z.a_2 rememberWindowInsets(j0.i_2 composer) {
        composer.f(1816710665);
        composer.f(-282936756);
        WeakHashMap<View, l0_2> viewHolders = l0_2.u;
        composer.f(-1366542614);
        View view = (View) composer.s(o0_2.f_4);
        WeakHashMap holdersByView = l0_2.u;
        l0_2 holder;
        // one holder per view, shared between callers
        synchronized (holdersByView) {
            Object existing = holdersByView.get(view);
            if (existing == null) {
                existing = new l0_2(view);
                holdersByView.put(view, existing);
            }
            holder = (l0_2) existing;
        }
        w0_2.a(holder, new k0_2(holder, view), composer);
        composer.D();
        z.a_2 insets = holder.g;
        composer.D();
        composer.D();
        return insets;
    }

    /**
     * getClass() on the receiver throws NullPointerException when appUtils is null. Returns null
     * when fqName has no class id in the mapping.
     */
    public static wi.e_2 mapJavaToKotlinClass(AppUtils appUtils, vj.c_2 fqName, k_2 builtIns) {
        appUtils.getClass();
        String str = vi.c_2.a;
        vj.b_2 classId = vi.c_2.f(fqName);
        return classId != null ? builtIns.j(classId.b()) : null;
    }

    /**
     * Resumes a continuation with obj. A plain continuation gets C(obj) at once; the dl.f_2 type
     * takes one of three routes chosen by its dispatcher and the thread's event loop.
     */
    public static final void resumeCancellableWith(xh.d_2 continuation, Object obj, l_2 onCancellation) {
        boolean isEventLoopInvalidForDispatch;
        if (continuation instanceof dl.f_2) {
            dl.f_2 dispatchedContinuation = (dl.f_2) continuation;
            Throwable exception = th.h_2.a(obj);
            Object state;
            // A failure result is wrapped in r_2. A success with an onCancellation handler is
            // paired with it in s_2. Otherwise obj itself is the state.
            if (exception == null) {
                if (onCancellation != null) {
                    state = new s_2(obj, onCancellation);
                } else {
                    state = obj;
                }
            } else {
                state = new r_2(exception, false);
            }
            xh.d_2 delegate = dispatchedContinuation.F;
            dispatchedContinuation.getContext();
            x_2 coroutineDispatcher = dispatchedContinuation.E;
            // When M() is true, the state goes into G with D set to 1 and the continuation is
            // handed to K, which runs it later rather than inline.
            if (coroutineDispatcher.M()) {
                dispatchedContinuation.G = state;
                dispatchedContinuation.D = 1;
                coroutineDispatcher.K(dispatchedContinuation.getContext(), dispatchedContinuation);
                return;
            }
            q0_2 eventLoop = t1_2.a();
            // When T() is true, the same fields are set and the continuation is queued on the
            // event loop instead of run now.
            if (eventLoop.T()) {
                dispatchedContinuation.G = state;
                dispatchedContinuation.D = 1;
                eventLoop.R(dispatchedContinuation);
                return;
            }
            // S(true) here is matched by Q(true) on every exit below: after normal completion,
            // after a handled error, and before a handler error is rethrown.
            eventLoop.S(true);
            try {
                c1_2 job = dispatchedContinuation.getContext().n(c1_2.b_2.B);
                // A job that is no longer active cancels the continuation. It is then resumed with
                // the value built from the cancellation exception, and obj is never delivered.
                if (job != null && !job.a()) {
                    CancellationException cancellationException = job.j();
                    dispatchedContinuation.a(state, cancellationException);
                    dispatchedContinuation.C(pk_2.a(cancellationException));
                    isEventLoopInvalidForDispatch = true;
                } else {
                    isEventLoopInvalidForDispatch = false;
                }
                if (!isEventLoopInvalidForDispatch) {
                    Object countOrElement = dispatchedContinuation.H;
                    xh.f_2 context = delegate.getContext();
                    // Context elements are swapped in around delegate.C(obj). They are restored on
                    // both success and throw, unless an undispatched completion reports x0()
                    // false.
                    Object oldValue = w_2.c(context, countOrElement);
                    v1_2 undispatchedCompletion = oldValue != w_2.a_5 ? yk.v_2.c(delegate, context, oldValue) : null;
                    try {
                        delegate.C(obj);
                        if (undispatchedCompletion == null || undispatchedCompletion.x0()) {
                            w_2.a(context, oldValue);
                        }
                    } catch (Throwable resumeError) {
                        if (undispatchedCompletion == null || undispatchedCompletion.x0()) {
                            w_2.a(context, oldValue);
                        }
                        throw resumeError;
                    }
                }
                // Drains the event loop until V() returns false, so work queued during the resume
                // also runs on this thread.
                do {
                } while (eventLoop.V());
            } catch (Throwable error) {
                try {
                    // Errors from the resume or the drain are passed to g instead of propagating.
                    // Only a throw from g itself escapes.
                    dispatchedContinuation.g(error, null);
                } catch (Throwable handlerError) {
                    eventLoop.Q(true);
                    throw handlerError;
                }
            }
            eventLoop.Q(true);
        } else {
            continuation.C(obj);
        }
    }

    /**
     * Returns index + 1 for 0 through 13 and 0 for anything else: 5 gives 6, 13 gives 14, while 14
     * or −1 give 0.
     */
    public static int nextIndexOrZero(int index) {
        if (index == 0) {
            return 1;
        }
        if (index == 1) {
            return 2;
        }
        if (index == 2) {
            return 3;
        }
        if (index == 3) {
            return 4;
        }
        if (index == 4) {
            return 5;
        }
        if (index == 5) {
            return 6;
        }
        if (index == 6) {
            return 7;
        }
        if (index == 7) {
            return 8;
        }
        if (index == 8) {
            return 9;
        }
        if (index == 9) {
            return 10;
        }
        if (index == 10) {
            return 11;
        }
        if (index == 11) {
            return 12;
        }
        if (index == 12) {
            return 13;
        }
        return index == 13 ? 14 : 0;
    }

    /**
     * Reads atom headers from the start of the input and returns true only if an acceptable file
     * type or an mdat atom was seen and the fragmented state found equals the requested flag. The
     * search window starts at no more than 4096 bytes.
     */
    public static boolean isSupportedMp4(n0_2 input, boolean fragmented) {
        long inputLength = input.h();
        // A length of −1 or more than 4096 gives 4096; a 1000-byte input is searched fully.
        long searchLength = inputLength != -1L && inputLength <= 4096L ? inputLength : 4096L;
        zg1 buffer = new zg1(64);
        int bytesToSearch = (int) searchLength;
        int bytesSearched = 0;
        boolean foundGoodFileType = false;
        boolean isFragmented = false;
        while (bytesSearched < bytesToSearch) {
            buffer.b(8);
            if (!input.A(buffer.a, 0, 8, true)) {
                break;
            }
            long atomSize = buffer.u();
            int atomType = buffer.i();
            int headerSize;
            // A size of 1 means a 64-bit size follows the type. Those 8 extra bytes are read,
            // making the header 16 bytes.
            if (atomSize == 1L) {
                input.C(buffer.a, 8, 8);
                headerSize = 16;
                buffer.d(16);
                atomSize = buffer.t();
            } else {
                if (atomSize == 0L) {
                    long endPosition = input.h();
                    if (endPosition != -1L) {
                        // A size of 0 runs to the end of the input: h() minus d() plus the 8
                        // header bytes already read. For example, 500 − 100 + 8 gives 408.
                        atomSize = endPosition - input.d() + 8L;
                    }
                }
                headerSize = 8;
            }
            // An atom smaller than its own header can never be valid, so the input is rejected
            // outright.
            if (atomSize < headerSize) {
                return false;
            }
            bytesSearched += headerSize;
            // "moov": search its children as well
            if (atomType == 1836019574) {
                // moov is not skipped. Its size is added to the window, capped at the input
                // length, so the next pass reads its first child header.
                bytesToSearch += (int) atomSize;
                if (inputLength != -1L && bytesToSearch > inputLength) {
                    bytesToSearch = (int) inputLength;
                }
                continue;
            }
            // "moof" or "mvex"
            if (atomType == 1836019558 || atomType == 1836475768) {
                isFragmented = true;
                break;
            }
            // "mdat"
            if (atomType == 1835295092) {
                foundGoodFileType = true;
            }
            // Stops instead of reading an atom whose body would reach past the window, so a
            // partly-covered ftyp is never parsed.
            if (bytesSearched + atomSize - headerSize >= bytesToSearch) {
                break;
            }
            int atomDataSize = (int) (atomSize - headerSize);
            bytesSearched += atomDataSize;
            // "ftyp": check the major and compatible brands
            if (atomType == 1718909296) {
                if (atomDataSize < 8) {
                    return false;
                }
                buffer.b(atomDataSize);
                input.C(buffer.a, 0, atomDataSize);
                // Each brand is 4 bytes. A 16-byte body gives 4 slots: the major brand, a skipped
                // slot 1, then two compatible brands.
                int brandsCount = atomDataSize >> 2;
                for (int brandIndex = 0; brandIndex < brandsCount; brandIndex++) {
                    if (brandIndex == 1) {
                        // skip the minor version
                        buffer.f(4);
                        continue;
                    }
                    int brand = buffer.i();
                    // "3gp" prefix
                    if (brand >>> 8 == 3368816) {
                        foundGoodFileType = true;
                        break;
                    }
                    if (brand == 1751476579) {
                        brand = 1751476579;
                    }
                    int[] codes = FOURCC_CODES;
                    boolean listed = false;
                    for (int codeIndex = 0; codeIndex < 29; codeIndex++) {
                        if (codes[codeIndex] == brand) {
                            listed = true;
                            break;
                        }
                    }
                    if (listed) {
                        foundGoodFileType = true;
                        break;
                    }
                }
                // An ftyp with no accepted brand rejects the input, even if an mdat atom was seen
                // earlier.
                if (!foundGoodFileType) {
                    return false;
                }
            } else if (atomDataSize != 0) {
                // Skips the bodies of other atoms so the next pass lands on the following header.
                input.x(atomDataSize);
            }
        }
        return foundGoodFileType && fragmented == isFragmented;
    }

    /**
     * Collections.singleton and Collections.emptySet both return immutable sets. The set holds one
     * zk0 pairing listener and executor only when the xl.a flag is true.
     */
    public static final Set createEventSet(xs0 listener, e30 executor) {
        return ((Boolean) xl.a.g()).booleanValue() ? Collections.singleton(new zk0(listener, executor)) : Collections.emptySet();
    }

    @Override
    public Object a_7() {
        // The result comes entirely from the value x9_2.C supplies.
        List flags = b0_2.a;
        return ((aa_2) x9_2.C.get()).D();
    }

    @Override
    public Object apply(Object input) {
        // Throws ClassCastException for anything that is not a byte array.
        return (byte[]) input;
    }

    @Override
    public String c(String first, String second) {
        // Returns null for every pair of inputs.
        return null;
    }

    @Override
    public d1_2 d() {
        // Allocates a new object on each call, passing Long.MIN_VALUE + 1 and 0.
        return new com.google.android.gms.internal.ads.c1_2(-9223372036854775807L, 0L);
    }

    @Override
    public int e_5(Object obj) {
        // The prefix test is case-sensitive; names starting with "OMX.google" score 1 and every
        // other name scores 0.
        gj2 codecInfo = (gj2) obj;
        Pattern pattern = tj2.a;
        if (codecInfo.a.startsWith("OMX.google")) {
            return 1;
        }
        return 0;
    }

    @Override
    public long f(f0_2 mediaItem) {
        return -1L;
    }

    @Override
    public void g(long size) {
    }

    @Override
    public boolean h(Object data, File file, b6.h_2 options) {
        ByteBuffer buffer = (ByteBuffer) data;
        boolean success;
        try {
            x6.a_2.d(buffer, file);
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("ByteBufferEncoder", 3)) {
                Log.d("ByteBufferEncoder", "Failed to write data", e);
            }
            success = false;
        }
        return success;
    }

    /**
     * Checks the HmacKey type URL first, which throws IllegalArgumentException rather than
     * GeneralSecurityException. Then it parses the format, requires version 0, and maps sizes,
     * hash type and output prefix into the builder.
     */
    @Override
    public bv1 j(c02 serialization) throws GeneralSecurityException {
        sy1 converter = s12.a;
        s32 keyTemplate = serialization.b;
        if (!keyTemplate.C().equals("type.googleapis.com/google.crypto.tink.HmacKey")) {
            throw new IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseParameters: "
                    .concat(String.valueOf(keyTemplate.C())));
        }
        m32 format;
        try {
            if (false) {
                throw (zzgwy) null;
            }
            format = m32.B(keyTemplate.B(), f62.c);
        } catch (zzgwy e) {
            // Wraps the parse failure so that every parsing error except a wrong type URL surfaces
            // as GeneralSecurityException.
            throw new GeneralSecurityException("Parsing HmacParameters failed: ", e);
        }
        if (format.x() != 0) {
            throw new GeneralSecurityException(a1.f_2.d("Parsing HmacParameters failed: unknown Version ", format.x()));
        }
        q5.g_2 builder = new q5.g_2(0);
        builder.c(format.w());
        builder.e(format.C().w());
        i32 hashType = format.C().x();
        builder.c = (g12) s12.b.a(hashType);
        k42 prefix = keyTemplate.A();
        builder.d = (h12) s12.a.a(prefix);
        return builder.f();
    }

    @Override
    public c02 l(bv1 parameters) throws GeneralSecurityException {
        dx1 aesParameters = (dx1) parameters;
        qz1 serializer = ex1.a;
        r32 builder = s32.w();
        builder.i("type.googleapis.com/google.crypto.tink.AesGcmSivKey");
        p62 formatBuilder = e32.y();
        int size = aesParameters.a;
        formatBuilder.g();
        e32.B((e32) formatBuilder.C, size);
        builder.j(((e32) formatBuilder.e()).s());
        cx1 tink = cx1.b;
        cx1 variant = aesParameters.b;
        k42 prefix;
        if (tink.equals(variant)) {
            prefix = k42.TINK;
        } else if (cx1.c.equals(variant)) {
            prefix = k42.CRUNCHY;
        } else {
            if (!cx1.d.equals(variant)) {
                throw new GeneralSecurityException("Unable to serialize variant: ".concat(String.valueOf(variant)));
            }
            prefix = k42.RAW;
        }
        builder.h(prefix);
        return c02.a((s32) builder.e());
    }

    @Override
    public Object o(wb.t_2 container) {
        // Gathers every component registered under zd.c_2.a_2 into one set and wraps it.
        Set set = container.f(wb.s_2.a(zd.c_2.a_2.class));
        return new zd.c_2(set);
    }

    /**
     * Returns true only if bytes from index up to limit form well-formed UTF-8. Bytes are signed,
     * so values ≥ 0 are ASCII and negative values start or continue a multi-byte sequence.
     */
    public boolean isValidUtf8(byte[] bytes, int index, int limit) {
        // skip the leading ASCII bytes
        for (; index < limit && bytes[index] >= 0; index++) {}
        boolean invalidResult = false;
        int value;
        if (index < limit) {
            while (index < limit) {
                int next = index + 1;
                value = bytes[index];
                multiByte: {
                    if (value < 0) {
                        // A lead below −62 is a continuation byte or an overlong two-byte lead and
                        // falls through to rejection. For example, −61 followed by −87 passes,
                        // because continuation bytes must be ≤ −65.
                        if (value < -32) {
                            // two-byte sequence
                            if (next >= limit) {
                                // A two-byte lead as the last byte is truncated; its value is
                                // negative, so false is returned.
                                return value == 0 ? true : invalidResult;
                            }
                            if (value >= -62) {
                                index = next + 1;
                                if (bytes[next] <= -65) {
                                    continue;
                                }
                            }
                        } else if (value < -16) {
                            // three-byte sequence
                            if (next >= limit - 1) {
                                // A three-byte sequence without room for its full tail goes to
                                // de_2.a, and only a result of 0 counts as valid.
                                value = de_2.a(bytes, next, limit);
                                return value == 0 ? true : invalidResult;
                            }
                            int thirdPos = next + 1;
                            byte second = bytes[next];
                            // After −32, a second byte below −96 would be overlong. After −19, a
                            // second byte of −96 or above would encode a surrogate, so both are
                            // rejected.
                            if (second <= -65 && (value != -32 || second >= -96) && (value != -19 || second < -96)) {
                                index = thirdPos + 1;
                                if (bytes[thirdPos] <= -65) {
                                    continue;
                                }
                            }
                        } else {
                            // four-byte sequence
                            if (next >= limit - 2) {
                                value = de_2.a(bytes, next, limit);
                                return value == 0 ? true : invalidResult;
                            }
                            int thirdPos = next + 1;
                            int second = bytes[next];
                            if (second <= -65) {
                                second += 112;
                                // Adding 112 and shifting in the lead's low bits rejects overlong
                                // four-byte forms, code points past U+10FFFF and leads above the
                                // four-byte range in one test.
                                if (second + (value << 28) >> 30 == 0) {
                                    int fourthPos = thirdPos + 1;
                                    if (bytes[thirdPos] <= -65) {
                                        next = fourthPos + 1;
                                        if (bytes[fourthPos] <= -65) {
                                            break multiByte;
                                        }
                                    }
                                }
                            }
                        }
                        // Every failed check reaches here and returns false.
                        value = -1;
                        return value == 0 ? true : invalidResult;
                    }
                }
                index = next;
            }
        }
        value = 0;
        return value == 0 ? true : invalidResult;
    }

    /**
     * The argument is ignored; the result matches the no-argument constructor.
     */
    public AppUtils(int i) {}

    @Override
    public void e(Object target) {
        ((g8.q_2) target).h0();
    }

    /**
     * The argument is ignored, as in the int constructor.
     */
    public AppUtils(Object o) {}
}
