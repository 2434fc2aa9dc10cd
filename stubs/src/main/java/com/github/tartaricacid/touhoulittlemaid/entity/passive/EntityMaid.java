// Stand-in for the maid mod's maid entity: owner, home mode, schedule, favorability, backpack, chat
// bubbles, AI chat and task data saved and loaded with each key's codec.
package com.github.tartaricacid.touhoulittlemaid.entity.passive;

import com.github.tartaricacid.touhoulittlemaid.ai.manager.entity.MaidAIChatManager;
import com.github.tartaricacid.touhoulittlemaid.api.entity.data.TaskDataKey;
import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.ChatBubbleManager;
import com.github.tartaricacid.touhoulittlemaid.entity.data.TaskDataRegister;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.Level;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.wrapper.CombinedInvWrapper;

public class EntityMaid extends Mob {
    private final Map<TaskDataKey<?>, Object> taskData = new LinkedHashMap<>();
    private final ChatBubbleManager chatBubbleManager = new ChatBubbleManager();
    private final MaidAIChatManager aiChatManager = new MaidAIChatManager(this);
    private final ItemStackHandler backpack = new ItemStackHandler(18);
    private UUID ownerId;
    private boolean homeMode;
    private Activity schedule = Activity.f_37979_;
    private int favorability;
    private ItemStack handItemMemory = ItemStack.f_41583_;

    /**
     * Size is passed straight to the parent here; a real Mob is built from an EntityType and a
     * Level, and takes its size from that type.
     */
    public EntityMaid(Level level) {
        super(level, 0.6f, 1.5f);
    }

    public LivingEntity m_269323_() {
        return ownerId == null ? null : level.getPlayerByUUID(ownerId);
    }

    public void setOwnerUUID(UUID ownerId) {
        this.ownerId = ownerId;
    }

    public boolean isHomeModeEnable() {
        return homeMode;
    }

    public void setHomeModeEnable(boolean homeMode) {
        this.homeMode = homeMode;
    }

    public Activity getScheduleDetail() {
        return schedule;
    }

    public void setScheduleDetail(Activity schedule) {
        this.schedule = schedule;
    }

    public int getFavorability() {
        return favorability;
    }

    public void setFavorability(int favorability) {
        this.favorability = favorability;
    }

    public ChatBubbleManager getChatBubbleManager() {
        return chatBubbleManager;
    }

    public MaidAIChatManager getAiChatManager() {
        return aiChatManager;
    }

    public ItemStackHandler getBackpack() {
        return backpack;
    }

    public CombinedInvWrapper getAvailableBackpackInv() {
        return new CombinedInvWrapper(backpack);
    }

    /** Remembers what a hand held before a meal took it, to be put back afterwards. */
    public void memoryHandItemStack(ItemStack stack) {
        this.handItemMemory = stack;
    }

    public ItemStack getHandItemMemory() {
        return handItemMemory;
    }

    public Ingredient getTemptationItem() {
        return Ingredient.m_43929_(Items.f_42502_);
    }

    @SuppressWarnings("unchecked")
    public <T> T getOrCreateData(TaskDataKey<T> key, T defaultValue) {
        return (T) taskData.computeIfAbsent(key, k -> defaultValue);
    }

    public <T> void setData(TaskDataKey<T> key, T value) {
        taskData.put(key, value);
    }

    /** The client mirrors the server's maid, so syncing is storing. */
    public <T> void setAndSyncData(TaskDataKey<T> key, T value) {
        setData(key, value);
    }

    /**
     * Writes only the task data, each value under its key's id inside MaidTaskData; Minecraft's
     * Entity.saveWithoutId also writes position, motion, health and more, and returns the tag.
     */
    public void saveWithoutId(CompoundTag tag) {
        CompoundTag data = new CompoundTag();
        taskData.forEach((key, value) -> encode(key, value, data));
        tag.m_128365_("MaidTaskData", data);
    }

    @SuppressWarnings("unchecked")
    private static <T> void encode(TaskDataKey<T> key, Object value, CompoundTag data) {
        key.codec().encodeStart(NbtOps.f_128958_, (T) value).result().ifPresent(t -> data.m_128365_(key.id().toString(), t));
    }

    /**
     * Reads back only the task data; Minecraft's Entity.load also restores position, rotation and
     * the rest of the saved state.
     */
    public void load(CompoundTag tag) {
        CompoundTag data = tag.getCompound("MaidTaskData");
        for (String id : data.getAllKeys()) {
            TaskDataKey<?> key = TaskDataRegister.getKey(new ResourceLocation(id));
            if (key != null) decode(key, data.get(id));
        }
    }

    private <T> void decode(TaskDataKey<T> key, Tag tag) {
        key.codec().parse(NbtOps.f_128958_, tag).result().ifPresent(value -> taskData.put(key, value));
    }
}
