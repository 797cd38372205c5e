package com.google.android.gms.internal.ads;

/**
 * Either reports an SDK impression to the target or destroys it, depending on the action code.
 */
public final class oo0 implements Runnable {
  public final int B;
  public final p60 C;

  public oo0(p60 webView, int actionCode) {
    this.B = actionCode;
    this.C = webView;
  }

  @Override
  public final void run() {
    // Code 0 sends the onSdkImpression event; every other value, not just 1, destroys the view.
    switch (B) {
      case 0:
        C.K("onSdkImpression", new t.a_2<>());
        return;
      default:
        C.destroy();
    }
  }
}
