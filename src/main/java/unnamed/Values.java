package unnamed;

public final class Values {
  public static boolean matches(Object a, Object b) {
    return a == null ? b == null : a.equals(b);
  }
}
