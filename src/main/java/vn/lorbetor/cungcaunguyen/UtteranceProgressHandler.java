/*
 * Relays text-to-speech progress to the activity on the UI thread, so a finished or failed
 * utterance completes its request with true or false.
 */
package vn.lorbetor.cungcaunguyen;

import android.speech.tts.UtteranceProgressListener;

public final class UtteranceProgressHandler extends UtteranceProgressListener {
  private final MainActivity activity;

  public UtteranceProgressHandler(MainActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart(String utteranceId) {}

  @Override
  public void onDone(String utteranceId) {
    complete(utteranceId, true);
  }

  @Override
  public void onError(String utteranceId) {
    complete(utteranceId, false);
  }

  private void complete(String utteranceId, boolean available) {
    activity.runOnUiThread(() -> {
      // The id must equal the activity's current counter as a string, so callbacks from an earlier
      // utterance are ignored.
      if (utteranceId.equals(String.valueOf(activity.utteranceCounter))) activity.completeRequest(available);
    });
  }
}
