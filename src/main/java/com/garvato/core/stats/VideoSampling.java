package com.garvato.core.stats;

// From the join request to the first video stream.
public class VideoSampling extends Sampling {

    @Override
    protected String getStatKey() {
        // Report key of video samples, beside join, login and voice.
        return "video";
    }
}
