/*
 * Plays the app's raw "coin" sound, then speaks the text through one shared TextToSpeech engine.
 * Static state links the calls: texts that arrive before the engine finishes starting are joined
 * into pending and spoken in one call once onInit succeeds. A failed start drops pending and sets
 * failed, and the next speak shuts that engine down and creates a new one.
 */
package utils.kkutils.ui.textview;

import android.content.Context;
import android.media.MediaPlayer;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

import utils.kkutils.AppTool;
import utils.kkutils.common.LogTool;

/**
 * Speaks a text aloud, after the app's coin sound (raw resource "coin").
 */
public class KKTextToSpeech {
    /**
     * One engine shared by every call; created by the first speak.
     */
    static TextToSpeech textToSpeech;
    static boolean ready;
    /**
     * Text waiting for the engine to start; cleared once spoken or once the start fails.
     */
    static String pending;
    private static boolean failed;

    public static void textToSpeech_after_jinbi(final String text) {
        Context context = AppTool.getApplication();
        MediaPlayer player = null;
        try {
            // Looked up by name; when the app has no raw "coin", the value is 0 and the text is
            // spoken at once.
            int coin = context.getResources().getIdentifier("coin", "raw", context.getPackageName());
            if (coin != 0) {
                player = MediaPlayer.create(context, coin);
            }
        } catch (Exception e) {
            LogTool.ex(e);
        }
        if (player == null) {
            speak(text);
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // The player is released before speaking, so each call's player lives only as long
                // as its sound.
                mp.release();
                speak(text);
            }
        });
        player.start();
    }

    static void speak(String text) {
        if (textToSpeech == null || failed) {
            if (textToSpeech != null) {
                textToSpeech.shutdown();
            }
            failed = false;
            // Example: "a" and then "b" arriving before startup gives pending "a\nb".
            pending = pending == null ? text : pending + "\n" + text;
            textToSpeech = new TextToSpeech(AppTool.getApplication(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    ready = status == TextToSpeech.SUCCESS;
                    if (ready) {
                        textToSpeech.setLanguage(Locale.CHINA);
                        if (pending != null) {
                            // QUEUE_ADD places the text after anything already being spoken
                            // instead of cutting it off.
                            textToSpeech.speak(pending, TextToSpeech.QUEUE_ADD, null, "kk");
                            pending = null;
                        }
                    } else {
                        failed = true;
                        // The waiting text is dropped, not retried; only later texts reach the new
                        // engine.
                        pending = null;
                    }
                }
            });
            return;
        }
        if (ready) {
            textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null, "kk");
        } else {
            pending = pending == null ? text : pending + "\n" + text;
        }
    }
}
