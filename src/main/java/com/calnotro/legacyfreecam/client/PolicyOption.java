package com.calnotro.legacyfreecam.client;

import com.calnotro.legacyfreecam.api.Feature;

/** An option entry tagged with the feature that the server's policy restricts. */
public interface PolicyOption {
    Feature restriction();
    void restrict(Feature feature);
}
