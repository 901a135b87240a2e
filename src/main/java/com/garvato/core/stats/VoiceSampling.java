package com.garvato.core.stats;

// From the join request to the first voice.
public class VoiceSampling extends Sampling {

    @Override
    protected String getStatKey() {
        // Report key of voice samples, beside join, login and video.
        return "voice";
    }
}
