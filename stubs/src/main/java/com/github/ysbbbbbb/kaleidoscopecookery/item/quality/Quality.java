// Stand-in for the Kaleidoscope cookery mod's dish qualities.
package com.github.ysbbbbbb.kaleidoscopecookery.item.quality;

public enum Quality {
    POOR, STANDARD, EXCELLENT, SUPERB
}
