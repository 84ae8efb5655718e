// Stand-in for Minecraft's client world, which answers for its chunk manager too.
package net.minecraft;

import java.util.*;

public class class_638 {
	private final Set<List<Integer>> chunks = new HashSet<>();

	public void load(int chunkX, int chunkZ) { chunks.add(List.of(chunkX, chunkZ)); }
	public class_638 method_2935() { return this; }
	public boolean method_12123(int chunkX, int chunkZ) { return chunks.contains(List.of(chunkX, chunkZ)); }
}
