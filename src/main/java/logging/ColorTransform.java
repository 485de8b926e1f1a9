package logging;

import logging.k_2;
import o2.a_2;

/** Starts the path at the scaled size and draws a single straight line across the corner. */
public final class ColorTransform extends a_2 {

  public ColorTransform() {
    super(6);
  }

  @Override
  public final void h(k_2 params, float outM, float outH) {
    params.f(outH * outM, 180f, 90f);

    double sin = Math.sin(Math.toRadians(90f));
    // sin(90°) is 1 and sin(0°) is 0. With outH 2 and outM 3, e receives (6, 0).
    float w = (float) (sin * outH * outM);
    float u = (float) (Math.sin(Math.toRadians(0f)) * outH * outM);
    params.e(w, u);
  }
}
