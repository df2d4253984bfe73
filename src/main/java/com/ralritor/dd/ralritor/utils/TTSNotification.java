/*
 * Queues text until TextToSpeech reports through onInit, and init() starts this by creating the
 * engine with the application context. Before init() runs, or while the engine is starting,
 * playText only queues. Once the engine is ready, the language is set to Chinese and the queue is
 * spoken in order.
 */
package com.ralritor.dd.ralritor.utils;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Speaks a message through Android's TextToSpeech; text given before the engine is ready is spoken
 * once it is.
 */
public class TTSNotification implements TextToSpeech.OnInitListener {
    private final Context context;
    private TextToSpeech tts;
    private boolean ready;
    private final List<String> pending = new ArrayList<>();

    public TTSNotification(Context context) {
        this.context = context;
    }

    public void init() {
        tts = new TextToSpeech(context.getApplicationContext(), this);
    }

    @Override
    public void onInit(int status) {
        ready = status == TextToSpeech.SUCCESS;
        if (ready) {
            tts.setLanguage(Locale.CHINA);
            for (String text : pending) {
                speak(text);
            }
        }
        // On a failed init, the queued texts are dropped without being spoken.
        pending.clear();
    }

    public void playText(String text) {
        if (text == null) {
            return;
        }
        if (ready) {
            speak(text);
        } else {
            pending.add(text);
        }
    }

    private void speak(String text) {
        // QUEUE_ADD plays behind earlier messages; the utterance id is the text's hash, so equal
        // texts share an id.
        tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode()));
    }
}
