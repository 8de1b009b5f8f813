/*
 * Stand-in for Minecraft 1.12.2's VertexFormat, supplied by the game: an empty marker here.
 */
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
