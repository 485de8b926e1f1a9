package settings;

/**
 * The settings object that model.ConfigHolder holds; no caller reads anything from it.
 */
public final class Config {
}
