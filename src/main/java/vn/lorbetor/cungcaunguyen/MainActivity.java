/*
 * Bridges a Flutter method call to Android text-to-speech. speak stores the text and the Flutter
 * result, creates the engine on first use, and calls speakPending, which proceeds only once the
 * engine has initialized and text is waiting. It then either starts speech with an offline
 * Vietnamese voice or answers with an error through completeRequest, which clears both pending
 * fields.
 */
package vn.lorbetor.cungcaunguyen;

import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;

import java.util.Objects;
import java.util.Set;

import io.flutter.embedding.android.FlutterActivity;
import io.flutter.plugin.common.MethodChannel;

public final class MainActivity extends FlutterActivity {
  public static final int NONE = 0;

  public TextToSpeech tts;
  /**
   * Stays null until the init callback runs and is true only when init succeeded, so speakPending
   * waits while it is null.
   */
  public Boolean offlineOnly;
  public String pendingText;
  public MethodChannel.Result pendingResult;
  public int utteranceCounter;

  public final void speak(String text, MethodChannel.Result result) {
    pendingText = text;
    pendingResult = result;
    if (tts == null) {
      // Initialization finishes later, so the call below returns early and this callback retries.
      tts = new TextToSpeech(this, status -> {
        offlineOnly = status == TextToSpeech.SUCCESS;
        speakPending();
      });
    }
    speakPending();
  }

  public final void speakPending() {
    TextToSpeech engine = tts;
    String text = pendingText;
    if (engine == null || text == null || offlineOnly == null) return;

    // Pick the first Vietnamese voice that does not need a network connection.
    Voice selected = null;
    if (offlineOnly) {
      Set<Voice> voices = engine.getVoices();
      if (voices != null) {
        selected = voices.stream().filter(voice ->
            Objects.equals(voice.getLocale().getLanguage(), "vi") &&
                !voice.isNetworkConnectionRequired()).findFirst().orElse(null);
      }
    }

    // No offline Vietnamese voice found, or the engine rejected it.
    if (selected == null || engine.setVoice(selected) != TextToSpeech.SUCCESS) {
      completeRequest(false);
      return;
    }

    String utteranceId = String.valueOf(++utteranceCounter);
    // Cleared so a later speakPending call cannot speak the same text twice.
    pendingText = null;
    engine.setOnUtteranceProgressListener(new UtteranceProgressHandler(this));
    engine.setSpeechRate(0.9f);
    if (engine.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId) != TextToSpeech.SUCCESS) {
      completeRequest(false);
    }
  }

  public final void completeRequest(boolean available) {
    MethodChannel.Result result = pendingResult;
    pendingResult = null;
    pendingText = null;
    if (available) {
      if (result != null) result.success(null);
    } else if (result != null) {
      result.error("unavailable", "No offline Vietnamese voice", null);
    }
  }

  @Override
  public final void onDestroy() {
    // Answers any waiting Flutter result as success before the engine shuts down.
    utteranceCounter++;
    if (tts != null) tts.stop();
    completeRequest(true);
    if (tts != null) tts.shutdown();
    super.onDestroy();
  }
}
