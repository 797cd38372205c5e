/*
 * Coroutine body that returns the existing selfie slot files, sorted with NewestFirstComparator,
 * in a new ArrayList. a makes a fresh instance for the same fragment, and c0 makes one and runs j
 * on it at once with th.m_2.a. j has no suspension point, so the list is built and returned in one
 * call.
 */
package app.navigation;

import android.content.Context;

import com.google.android.gms.internal.ads.pk_2;
import com.brirato.evvania.selfiechooser.FragmentChooseSelfie;

import java.util.ArrayList;
import java.util.Objects;

import lorvirex.NewestFirstComparator;

import selfiestore.SelfieStore;

@zh.e_2(c = "com.brirato.evvania.selfiechooser.FragmentChooseSelfie$getRecentList$2", f = "FragmentChooseSelfie.kt", l = {}, m = "invokeSuspend")
public final class RecentListCoroutine extends zh.i_2 implements fi.p_2 {
	public final FragmentChooseSelfie fragment;

	public RecentListCoroutine(FragmentChooseSelfie fragment, xh.d_2<? super RecentListCoroutine> continuation) {
		super(2, (xh.d_2) continuation);
		this.fragment = fragment;
	}

	@Override
	public final xh.d_2<th.m_2> a(Object value, xh.d_2<?> continuation) {
		RecentListCoroutine coroutine = new RecentListCoroutine(this.fragment, (xh.d_2) continuation);
		return (xh.d_2<th.m_2>) (xh.d_2) coroutine;
	}

	@Override
	public final Object c0(Object scope, Object completion) {
		return ((RecentListCoroutine) (Object) a((yk.a0_2) scope, (xh.d_2) completion)).j(th.m_2.a);
	}

	@Override
	public final Object j(Object result) {
		yh.a_2 suspended = yh.a_2.COROUTINE_SUSPENDED;
		pk_2.d(result);
		// The store is only null-checked, because existingSlotFiles is static and needs just the
		// context.
		SelfieStore selfieAss = this.fragment.selfieStore;
		Context context = this.fragment.g0();
		Objects.requireNonNull(selfieAss);
		// Copying into a new ArrayList hands the caller its own mutable list, separate from the
		// list uh.v_2.y0 returns.
		return new ArrayList(uh.v_2.y0(SelfieStore.existingSlotFiles(context), new NewestFirstComparator()));
	}
}
