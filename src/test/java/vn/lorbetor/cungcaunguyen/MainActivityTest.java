/*
 * Drives the activity through a Robolectric text-to-speech shadow and records each channel reply
 * in order. It checks the reply without a voice, a spoken utterance finishing, and a pending
 * utterance at close.
 */
package vn.lorbetor.cungcaunguyen;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import io.flutter.plugin.common.MethodChannel;
import java.util.Locale;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest implements MethodChannel.Result {
  /**
   * Replies are appended as "code;" or "success;", so one string shows both their order and their
   * count.
   */
  private String answers = "";

  @Override
  public void success(Object result) {
    answers += "success;";
  }

  @Override
  public void error(String code, String message, Object details) {
    answers += code + ";";
  }

  @Test
  public void readsAloudOrAnswersUnavailableAndStopsOnClose() {
    MainActivity activity = Robolectric.setupActivity(MainActivity.class);
    activity.speak("Lay Cha", this);
    ShadowTextToSpeech engine = shadowOf(activity.tts);
    engine.getOnInitListener().onInit(TextToSpeech.SUCCESS);
    // With no voice added yet, the first request is expected to end with the "unavailable" error
    // code once the engine reports successful setup.
    assertEquals("unavailable;", answers);

    ShadowTextToSpeech.addVoice(
        new Voice("vi", new Locale("vi"), Voice.QUALITY_HIGH, Voice.LATENCY_LOW, false, null));
    activity.speak("Lay Cha", this);
    assertEquals("Lay Cha", engine.getLastSpokenText());
    // The id "1" stands for the activity's counter after one spoken request, so this callback
    // completes that request.
    engine.getUtteranceProgressListener().onDone("1");
    assertEquals("unavailable;success;", answers);

    activity.speak("Kinh Mung", this);
    assertEquals("Kinh Mung", engine.getLastSpokenText());
    activity.onDestroy();
    // Closing the activity is expected to answer the pending "Kinh Mung" request with success.
    assertEquals("unavailable;success;success;", answers);
  }
}
