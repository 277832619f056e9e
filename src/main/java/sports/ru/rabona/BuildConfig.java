package sports.ru.rabona;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.rabona";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "rabona";
    public static final int VERSION_CODE = 67;
    public static final String VERSION_NAME = "3.0";
    public static final boolean LOG_ENABLE = false;
    public static final boolean CRASH_REPORT = true;
}
