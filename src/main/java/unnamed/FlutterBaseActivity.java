// Stands in for Flutter's FlutterActivity.
package unnamed;

public class FlutterBaseActivity extends android.app.Activity {}
