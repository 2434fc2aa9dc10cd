// Stand-in for Minecraft's Entity: level, position, box, tick count, pose, UUID and Forge's persistent data.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

public abstract class Entity {
    public int f_19797_;
    protected Level level;
    private double x;
    private double y;
    private double z;
    private final float width;
    private final float height;
    private final UUID uuid = UUID.randomUUID();
    private Pose pose = Pose.STANDING;
    private final CompoundTag persistentData = new CompoundTag();

    protected Entity(Level level, float width, float height) {
        this.level = level;
        this.width = width;
        this.height = height;
    }

    public Level m_9236_() {
        return level;
    }

    public void setLevel(Level level) {
        this.level = level;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public double getEyeY() {
        // Eyes sit at 0.85 of the height for every pose here; Minecraft lets type and pose set it,
        // 1.62 for a standing player.
        return m_20186_() + height * 0.85;
    }

    public BlockPos m_20183_() {
        return BlockPos.containing(m_20185_(), m_20186_(), m_20189_());
    }

    public AABB m_20191_() {
        return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public MinecraftServer m_20194_() {
        return level.m_7654_();
    }

    public double m_20280_(Entity other) {
        double dx = m_20185_() - other.m_20185_(), dy = m_20186_() - other.m_20186_(), dz = m_20189_() - other.m_20189_();
        return dx * dx + dy * dy + dz * dz;
    }

    public UUID m_20148_() {
        return uuid;
    }

    public Pose m_20089_() {
        return pose;
    }

    public void setPose(Pose pose) {
        this.pose = pose;
    }

    /** Entities here stay alive while they are in a level. */
    public boolean m_6084_() {
        // Alive means listed in the level here; Minecraft checks removal and, for living entities,
        // health.
        return level.getEntities().contains(this);
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }
}
