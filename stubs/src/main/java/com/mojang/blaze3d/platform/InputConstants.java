// Stand-in for Mojang's InputConstants: the kinds of key a KeyMapping binds.
package com.mojang.blaze3d.platform;

public class InputConstants {
    public enum Type { KEYSYM, SCANCODE, MOUSE }
}
