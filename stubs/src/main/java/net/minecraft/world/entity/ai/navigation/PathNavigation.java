// Stand-in for Minecraft's PathNavigation: whether a path is being followed.
package net.minecraft.world.entity.ai.navigation;

public class PathNavigation {
    private boolean inProgress;

    public boolean m_26572_() {
        return inProgress;
    }

    /** Host side: a path was started (true) or finished/stopped (false). */
    public void setInProgress(boolean inProgress) {
        this.inProgress = inProgress;
    }
}
