package logging;

import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.ShapePath;

/** Starts the path at the scaled size and draws a single straight line across the corner. */
public final class CutCornerTreatment extends CornerTreatment {

  public CutCornerTreatment() {
    super();
  }

  @Override
  public final void getCornerPath(ShapePath params, float angle, float outM, float outH) {
    params.reset(0f, outH * outM, 180f, 90f);

    double sin = Math.sin(Math.toRadians(90f));
    // sin(90°) is 1 and sin(0°) is 0. With outH 2 and outM 3, lineTo receives (6, 0).
    float w = (float) (sin * outH * outM);
    float u = (float) (Math.sin(Math.toRadians(0f)) * outH * outM);
    params.lineTo(w, u);
  }
}
