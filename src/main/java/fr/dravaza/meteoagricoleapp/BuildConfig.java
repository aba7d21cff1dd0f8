package fr.dravaza.meteoagricoleapp;

/**
 * The build's constants, which a Gradle build generates: this build makes the app's "google"
 * flavour (Play billing and ads).
 */
public final class BuildConfig {
    public static final String FLAVOR = "google";
}
