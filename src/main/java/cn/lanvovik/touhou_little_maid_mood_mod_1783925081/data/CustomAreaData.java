/*
 * Describes a named axis-aligned box in one dimension, identified by a UUID, and tests whether a
 * point lies inside it. The codec converts it to and from strings and ints. The copy methods
 * replace only the text fields and keep the id and bounds.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.UUID;

import net.minecraft.world.level.Level;

/**
 * 自定义区域数据 Record
 */
public record CustomAreaData(
        UUID id,
        String name,
        String description,
        String dimensionId,
        int minX, int minY, int minZ,
        int maxX, int maxY, int maxZ
) {

    /**
     * The UUID is written as its string form and parsed back in fromCodec. minY and maxY may be
     * absent on read and then default to -64 and 320; every other field is required.
     */
    public static final Codec<CustomAreaData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.STRING.fieldOf("id").forGetter(a -> a.id.toString()),
            Codec.STRING.fieldOf("name").forGetter(CustomAreaData::name),
            Codec.STRING.fieldOf("description").forGetter(CustomAreaData::description),
            Codec.STRING.fieldOf("dimensionId").forGetter(CustomAreaData::dimensionId),
            Codec.INT.fieldOf("minX").forGetter(CustomAreaData::minX),
            Codec.INT.optionalFieldOf("minY", -64).forGetter(CustomAreaData::minY),
            Codec.INT.fieldOf("minZ").forGetter(CustomAreaData::minZ),
            Codec.INT.fieldOf("maxX").forGetter(CustomAreaData::maxX),
            Codec.INT.optionalFieldOf("maxY", 320).forGetter(CustomAreaData::maxY),
            Codec.INT.fieldOf("maxZ").forGetter(CustomAreaData::maxZ)
    ).apply(instance, CustomAreaData::fromCodec));

    /**
     * Converts the codec's string id into the record's UUID component and passes the other values
     * through unchanged.
     */
    private static CustomAreaData fromCodec(String id, String name, String description, String dimensionId,
                                            int minX, int minY, int minZ, int maxX, int maxY, int maxZ) {
        return new CustomAreaData(
                UUID.fromString(id), name, description, dimensionId,
                minX, minY, minZ, maxX, maxY, maxZ
        );
    }

    /**
     * 判断位置是否在区域内
     */
    public boolean contains(double x, double y, double z, Level level) {
        // The point is rejected before any bounds check unless the string taken from the level
        // equals dimensionId exactly.
        String currentDim = level.m_46472_().m_135782_().toString();
        if (!dimensionId.equals(currentDim)) {
            return false;
        }
        // Bounds are inclusive at both ends against double coordinates: with minX 0 and maxX 10, x
        // 10.0 passes but x 10.5 fails.
        return x >= minX && x <= maxX && y >= minY && y <= maxY && z >= minZ && z <= maxZ;
    }

    /**
     * 返回修改名称后的副本
     */
    public CustomAreaData withName(String newName) {
        // Keeps the id and bounds, so the copy still matches the original by id.
        return new CustomAreaData(id, newName, description, dimensionId, minX, minY, minZ, maxX, maxY, maxZ);
    }

    /**
     * 返回修改描述后的副本
     */
    public CustomAreaData withDescription(String newDescription) {
        return new CustomAreaData(id, name, newDescription, dimensionId, minX, minY, minZ, maxX, maxY, maxZ);
    }
}
