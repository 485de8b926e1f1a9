package x;

/**
 * Holds the two-step callback that MotionHelper implements; only its minified name is known.
 */
public final class d_2 {
	public interface c_2 {
		void a();

		void b();
	}
}
