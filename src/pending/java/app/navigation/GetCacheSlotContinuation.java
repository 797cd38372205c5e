/*
 * Continuation state for FragmentChooseSelfie.getCacheSlot. On resume, j stores the result, sets
 * the top bit of label and calls getCacheSlot again with itself.
 */
package app.navigation;

import com.brirato.evvania.selfiechooser.FragmentChooseSelfie;

@zh.e_2(c = "com.brirato.evvania.selfiechooser.FragmentChooseSelfie", f = "FragmentChooseSelfie.kt", l = {589}, m = "getCacheSlot")
public final class GetCacheSlotContinuation extends zh.c_2 {
	public final FragmentChooseSelfie fragment;
	public int label;
	public Object result;

	public GetCacheSlotContinuation(FragmentChooseSelfie fragment, xh.d_2<? super GetCacheSlotContinuation> continuation) {
		super((xh.d_2<Object>) continuation);
		this.fragment = fragment;
	}

	@Override
	public final Object j(Object result) {
		this.result = result;
		// OR with Integer.MIN_VALUE sets bit 31 and keeps the lower bits. For example, label 1
		// becomes 0x80000001.
		this.label |= Integer.MIN_VALUE;
		return FragmentChooseSelfie.getCacheSlot(this.fragment, this);
	}
}
