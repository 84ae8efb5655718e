// Stand-in for Minecraft's play connection: its server player and what the server sent that the
// client has not handled yet.
package net.minecraft;

import java.util.ArrayDeque;
import java.util.Queue;

public class class_3244 {
    public final class_3222 field_14140 = new class_3222();
    public final Queue<class_8710> queue = new ArrayDeque<>();
}
