package model;

/**
 * How DisplayOptions are shown; every instance uses STANDALONE.
 */
public enum DisplayMode {
    STANDALONE
}
