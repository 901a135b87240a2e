package com.garvato.core.stats;

// From the join request to the answer of the channel.
public class JoinSampling extends Sampling {

    @Override
    protected String getStatKey() {
        // Report key of join samples, beside login, video and voice.
        return "join";
    }
}
