package sports.ru.rabona;

/** Automatically generated file. DO NOT MODIFY */
public final class Manifest {
  /**
   * Generated permission name declared in the app manifest.
   */
  public static final class permission {
    public static final String C2D_MESSAGE="com.rabona.permission.C2D_MESSAGE";
  }
}
