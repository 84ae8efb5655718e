// Stand-in for Minecraft's server player: a dead flag.
package net.minecraft;

public class class_3222 {
    public boolean dead;

    public boolean method_29504() { return dead; }
}
