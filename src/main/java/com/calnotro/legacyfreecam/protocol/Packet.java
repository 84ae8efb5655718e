package com.calnotro.legacyfreecam.protocol;

import com.calnotro.legacyfreecam.api.Policy;

/** Messages of the control channel. Request(0) releases a grant; Grant(0) refuses or revokes one. */
public sealed interface Packet {
	/**
	 * The server answers Hello with Settings.
	 */
	record Hello() implements Packet {}
	record Settings(Policy policy) implements Packet {}
	record Request(int mode) implements Packet {}
	record Grant(int mode) implements Packet {}
}
