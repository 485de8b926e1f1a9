package settings;

import com.simulizitamutz.app.R;

/**
 * The app theme names of the "theme_app" preference and their accent colours.
 */
public final class ThemeColors {
	/** The saved name in upper case; "PINK", the default theme, when none is saved. */
	public static String normalizeTheme(String theme) {
		return theme == null || theme.trim().isEmpty() ? "PINK" : theme.trim().toUpperCase(java.util.Locale.ROOT);
	}

	/** The accent colour of a theme; PINK's for a name without one of its own. */
	public static int themeColorRes(String theme) {
		return R.color.theme_pink;
	}
}
