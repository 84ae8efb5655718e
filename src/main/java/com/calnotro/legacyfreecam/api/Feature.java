package com.calnotro.legacyfreecam.api;

/** Camera features that the server's policy allows or denies. */
public enum Feature {
	/**
	 * Each ordinal is this feature's bit in Policy, so reordering or inserting changes the byte on
	 * the wire.
	 */
	CAMERA, CUSTOM_SPEED, UNLOADED_CHUNKS;

	public boolean enabledByDefault() { return this != UNLOADED_CHUNKS; }
}
