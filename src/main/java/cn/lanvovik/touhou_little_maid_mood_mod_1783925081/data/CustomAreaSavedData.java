/*
 * Keeps the world's list of custom areas inside a SavedData object. It loads the list from an NBT
 * compound and writes it back under the key areas, using the list form of CustomAreaData's codec.
 * Every change to the list is followed by a call to m_77762_, and callers only get a read-only
 * view. Lookup by position returns the first area, in insertion order, whose dimension and box
 * match.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * 自定义区域的保存数据，存储在世界存档中
 */
public class CustomAreaSavedData extends SavedData {
    private static final String DATA_NAME = "touhou_little_maid_mood_custom_areas";
    private static final Codec<List<CustomAreaData>> LIST_CODEC = CustomAreaData.CODEC.listOf();

    private List<CustomAreaData> areas = new ArrayList<>();

    public CustomAreaSavedData() {
    }

    public static CustomAreaSavedData load(CompoundTag nbt) {
        CustomAreaSavedData data = new CustomAreaSavedData();
        // 9 = 列表标签，10 = 复合标签
        if (nbt.m_128425_("areas", 9)) {
            // A decode error is discarded: a partial result is kept if the codec yields one,
            // otherwise areas stays empty.
            LIST_CODEC.parse(NbtOps.f_128958_, nbt.m_128437_("areas", 10))
                    .resultOrPartial(err -> {})
                    .ifPresent(list -> data.areas = new ArrayList<>(list));
        }
        return data;
    }

    /**
     * Encodes the whole list under areas in the given tag and returns that same tag. An encode
     * failure with no partial result leaves the tag without areas.
     */
    @Override
    public CompoundTag m_7176_(CompoundTag nbt) {
        LIST_CODEC.encodeStart(NbtOps.f_128958_, this.areas)
                .resultOrPartial(err -> {})
                .ifPresent(tag -> nbt.m_128365_("areas", tag));
        return nbt;
    }

    public List<CustomAreaData> getAreas() {
        // The wrapper is a read-only view of the live list, so it reflects later additions and
        // removals.
        return Collections.unmodifiableList(this.areas);
    }

    public void addArea(CustomAreaData area) {
        // There is no check for an existing id, so duplicates can be stored. Updates then change
        // only the first match, while removeArea drops all of them.
        this.areas.add(area);
        m_77762_();
    }

    public void removeArea(UUID id) {
        // Removes every area with this id and calls m_77762_ even when none matched.
        this.areas.removeIf(area -> area.id().equals(id));
        m_77762_();
    }

    public void updateAreaName(UUID id, String newName) {
        // Stops at the first matching id. An unknown id changes nothing and skips m_77762_.
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).id().equals(id)) {
                areas.set(i, areas.get(i).withName(newName));
                m_77762_();
                return;
            }
        }
    }

    public void updateAreaDescription(UUID id, String newDescription) {
        // Follows the same first-match rule as updateAreaName.
        for (int i = 0; i < areas.size(); i++) {
            if (areas.get(i).id().equals(id)) {
                areas.set(i, areas.get(i).withDescription(newDescription));
                m_77762_();
                return;
            }
        }
    }

    public Optional<CustomAreaData> getAreaAt(double x, double y, double z, String dimensionId) {
        for (CustomAreaData area : areas) {
            // Uses the same inclusive test as CustomAreaData.contains but takes the dimension as a
            // string. When boxes overlap, the earliest-added area wins.
            if (area.dimensionId().equals(dimensionId) &&
                    x >= area.minX() && x <= area.maxX() &&
                    y >= area.minY() && y <= area.maxY() &&
                    z >= area.minZ() && z <= area.maxZ()) {
                return Optional.of(area);
            }
        }
        return Optional.empty();
    }
}
