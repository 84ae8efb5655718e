// Stand-in for Fabric API's event: the handlers, which the host calls in turn.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;

public final class Event<T> extends ArrayList<T> {
	public void register(T handler) { add(handler); }
}
