// Stand-in for Minecraft's NBT Tag: only what the mod and the host call.
package net.minecraft.nbt;

public interface Tag {
    byte getId();

    Tag copy();
}
