/*
 * Coroutine body that picks a file slot for caching a selfie. It lists the slot files from
 * SelfieStore and returns the first one that does not exist yet. If every slot exists, it sorts
 * the existing files with OldestFirstComparator, deletes the first and returns it. a makes a fresh
 * instance bound to the same fragment, and c0 makes one and runs j on it at once with th.m_2.a. j
 * has no suspension point, so it finishes in one call.
 */
package app.navigation;

import android.content.Context;

import com.google.android.gms.internal.ads.pk_2;
import com.brirato.evvania.selfiechooser.FragmentChooseSelfie;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

import lorvirex.OldestFirstComparator;

import selfiestore.SelfieStore;

@zh.e_2(c = "com.brirato.evvania.selfiechooser.FragmentChooseSelfie$getCacheSlot$cacheFile$1", f = "FragmentChooseSelfie.kt", l = {}, m = "invokeSuspend")
public final class CacheFileCoroutine extends zh.i_2 implements fi.p_2 {
	public final FragmentChooseSelfie fragment;

	public CacheFileCoroutine(FragmentChooseSelfie fragment, xh.d_2<? super CacheFileCoroutine> continuation) {
		super(2, (xh.d_2) continuation);
		this.fragment = fragment;
	}

	@Override
	public final xh.d_2<th.m_2> a(Object value, xh.d_2<?> continuation) {
		CacheFileCoroutine coroutine = new CacheFileCoroutine(this.fragment, (xh.d_2) continuation);
		return (xh.d_2<th.m_2>) (xh.d_2) coroutine;
	}

	@Override
	public final Object c0(Object scope, Object completion) {
		return ((CacheFileCoroutine) (Object) a((yk.a0_2) scope, (xh.d_2) completion)).j(th.m_2.a);
	}

	@Override
	public final Object j(Object result) {
		yh.a_2 suspended = yh.a_2.COROUTINE_SUSPENDED;
		pk_2.d(result);
		// The store is only null-checked; slotFiles and existingSlotFiles are static and take just
		// the context.
		SelfieStore selfieAss = this.fragment.selfieStore;
		Context context = this.fragment.g0();
		Objects.requireNonNull(selfieAss);
		ArrayList slots = SelfieStore.slotFiles(context);
		// Free slots keep the order of slotFiles, so the earliest listed free slot is chosen.
		ArrayList freeSlots = new ArrayList();
		for (Object next : slots) {
			if (!((File) next).exists()) {
				freeSlots.add(next);
			}
		}
		File file;
		if (!freeSlots.isEmpty()) {
			Object first = freeSlots.get(0);
			gi.j_2.c(first);
			file = (File) first;
		} else {
			// No free slot left: the first existing file in sorted order is deleted and reused
			file = (File) uh.v_2.y0(SelfieStore.existingSlotFiles(context), new OldestFirstComparator()).get(0);
			// The result of delete is ignored. The caller receives the path whether or not removal
			// succeeded.
			file.delete();
		}
		return file;
	}
}
