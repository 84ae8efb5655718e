package com.calnotro.legacyfreecam.client;

/** Carries the control channel's bytes between this client and the server. */
public interface ClientTransport {
    void initialize();
    boolean available();
    void send(byte[] data);
}
