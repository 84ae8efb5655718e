// Stand-in for Minecraft's play connection: its player, and what the server sent to the client.
package net.minecraft;

import java.util.*;

public class class_3244 {
	public final class_3222 field_14140 = new class_3222();
	public final Queue<class_8710> queue = new ArrayDeque<>();
}
