// Stand-in for a remote text-to-speech service: keeps what it was asked to speak.
package com.github.tartaricacid.touhoulittlemaid.ai.service.tts;

import java.util.ArrayList;
import java.util.List;

public class TTSSite {
    public final List<String> spoken = new ArrayList<>();

    public void speak(String text) {
        spoken.add(text);
    }
}
