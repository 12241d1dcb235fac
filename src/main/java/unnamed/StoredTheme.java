package unnamed;

/**
 * The app theme stored under ClockPreferences.appThemeKey, by name. The settings dialog lists them
 * in this order (0 light, 1 dark, 2 auto).
 */
public enum StoredTheme {
    LIGHT,
    DARK,
    AUTO
}
