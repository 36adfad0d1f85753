// Stands in for Flutter's MethodChannel.
package io.flutter.plugin.common;

public class MethodChannel {
  public interface Result {
    void success(Object result);

    void error(String code, String message, Object details);
  }
}
