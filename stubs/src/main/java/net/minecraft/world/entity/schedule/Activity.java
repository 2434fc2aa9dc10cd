// Stand-in for Minecraft's Activity: the schedule activities of a maid.
package net.minecraft.world.entity.schedule;

public final class Activity {
    public static final Activity f_37979_ = new Activity("idle");
    public static final Activity WORK = new Activity("work");
    public static final Activity REST = new Activity("rest");

    private final String name;

    private Activity(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
