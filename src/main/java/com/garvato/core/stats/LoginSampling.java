package com.garvato.core.stats;

// Registered for the report; no step records it yet.
public class LoginSampling extends Sampling {

    @Override
    protected String getStatKey() {
        // Report key; recordResult records nothing until finishSampling starts a sample.
        return "login";
    }
}
