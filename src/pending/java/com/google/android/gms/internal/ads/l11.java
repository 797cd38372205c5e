/*
 * Ignores its input. It calls a0 on the view only when b.M is set, always calls p0 and onPause,
 * and then returns c.E().
 */
package com.google.android.gms.internal.ads;

public final class l11 implements tn1 {
  public final p60 a;
  public final ge1 b;
  public final ul0 c;

  public l11(a70 webView, ge1 settings, ul0 resultSource) {
    this.a = webView;
    this.b = settings;
    this.c = resultSource;
  }

  @Override
  public final Object apply(Object input) {
    if (this.b.M) {
      this.a.a0();
    }
    this.a.p0();
    this.a.onPause();
    return this.c.E();
  }
}
