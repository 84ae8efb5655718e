// Stand-in for the camera mod's tripod slots.
package net.xolt.freecam.tripod;

public enum TripodSlot { NONE, ONE, TWO, THREE }
