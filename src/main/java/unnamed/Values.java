package unnamed;

public final class Values {
  public static boolean matches(Object a, Object b) {
    return java.util.Objects.equals(a, b);
  }
}
