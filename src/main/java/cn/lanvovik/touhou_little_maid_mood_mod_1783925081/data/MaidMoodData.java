/*
 * Bundles all per-maid mood state into one record: mood, entertainment and sleep scores, their
 * timers, timers for master absence and a reunion buff, a freeze flag, five buff or debuff flags,
 * and nested records for companion state and food satisfaction. Every change makes a new instance
 * through a with method that copies all sixteen components and replaces one. The three scores are
 * clamped to 0 to 100 only on that path. The codec maps each component to a named field, with
 * defaults for a few, so data lacking them still decodes.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * 女仆心情数据 Record（不可变）
 */
public record MaidMoodData(
        int mood,
        int entertainment,
        int sleep,
        int moodTimer,
        int entertainmentTimer,
        int sleepTimer,
        int masterAwayTimer,
        int reunionBuffTimer,
        boolean moodFrozen,
        // 状态标记（buff/debuff）
        boolean hasMasterNearbyBuff,
        boolean hasFollowingBuff,
        boolean hasLonelyDebuff,
        boolean hasMissMasterDebuff,
        boolean hasReunionBuff,
        // 嵌套数据
        CompanionState companionState,
        FoodSatisfactionData satisfactionData
) {
    /**
     * Field order in group must match constructor order, because apply passes values positionally
     * to MaidMoodData::new; swapping two fields of the same type would compile and quietly
     * exchange their values. The group already holds sixteen fields, the most RecordCodecBuilder's
     * group accepts, so any further component has to go into a nested record. Missing moodFrozen
     * decodes as false and missing companionState as its default, but satisfactionData is
     * required.
     */
    public static final Codec<MaidMoodData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("mood").forGetter(MaidMoodData::mood),
            Codec.INT.fieldOf("entertainment").forGetter(MaidMoodData::entertainment),
            Codec.INT.fieldOf("sleep").forGetter(MaidMoodData::sleep),
            Codec.INT.fieldOf("moodTimer").forGetter(MaidMoodData::moodTimer),
            Codec.INT.fieldOf("entertainmentTimer").forGetter(MaidMoodData::entertainmentTimer),
            Codec.INT.fieldOf("sleepTimer").forGetter(MaidMoodData::sleepTimer),
            Codec.INT.fieldOf("masterAwayTimer").forGetter(MaidMoodData::masterAwayTimer),
            Codec.INT.fieldOf("reunionBuffTimer").forGetter(MaidMoodData::reunionBuffTimer),
            Codec.BOOL.optionalFieldOf("moodFrozen", false).forGetter(MaidMoodData::moodFrozen),
            Codec.BOOL.fieldOf("hasMasterNearbyBuff").forGetter(MaidMoodData::hasMasterNearbyBuff),
            Codec.BOOL.fieldOf("hasFollowingBuff").forGetter(MaidMoodData::hasFollowingBuff),
            Codec.BOOL.fieldOf("hasLonelyDebuff").forGetter(MaidMoodData::hasLonelyDebuff),
            Codec.BOOL.fieldOf("hasMissMasterDebuff").forGetter(MaidMoodData::hasMissMasterDebuff),
            Codec.BOOL.fieldOf("hasReunionBuff").forGetter(MaidMoodData::hasReunionBuff),
            CompanionState.CODEC.optionalFieldOf("companionState", CompanionState.createDefault()).forGetter(MaidMoodData::companionState),
            FoodSatisfactionData.CODEC.fieldOf("satisfactionData").forGetter(MaidMoodData::satisfactionData)
    ).apply(instance, MaidMoodData::new));

    /**
     * 创建默认心情数据
     */
    public static MaidMoodData createDefault() {
        // Scores start at 50, every timer at 0 and every flag false. The nested parts come from
        // their own createDefault methods.
        return new MaidMoodData(
                50, 50, 50, 0, 0, 0, 0, 0, false,
                false, false, false, false, false,
                CompanionState.createDefault(),
                FoodSatisfactionData.createDefault()
        );
    }

    // 便捷的 with 方法，用于创建修改后的副本
    public MaidMoodData withMood(int mood) {
        // mood is passed through clamp, so withMood(mood() + 30) from 80 stores 100 rather than
        // 110. Every other component is carried over unchanged.
        return new MaidMoodData(clamp(mood), entertainment, sleep, moodTimer, entertainmentTimer, sleepTimer, masterAwayTimer, reunionBuffTimer, moodFrozen, hasMasterNearbyBuff, hasFollowingBuff, hasLonelyDebuff, hasMissMasterDebuff, hasReunionBuff, companionState, satisfactionData);
    }

    public MaidMoodData withEntertainment(int entertainment) {
        // Clamped to 0 to 100, like mood.
        return new MaidMoodData(mood, clamp(entertainment), sleep, moodTimer, entertainmentTimer, sleepTimer, masterAwayTimer, reunionBuffTimer, moodFrozen, hasMasterNearbyBuff, hasFollowingBuff, hasLonelyDebuff, hasMissMasterDebuff, hasReunionBuff, companionState, satisfactionData);
    }

    public MaidMoodData withSleep(int sleep) {
        // Clamped to 0 to 100, like mood. This is the last of the three clamped components.
        return new MaidMoodData(mood, entertainment, clamp(sleep), moodTimer, entertainmentTimer, sleepTimer, masterAwayTimer, reunionBuffTimer, moodFrozen, hasMasterNearbyBuff, hasFollowingBuff, hasLonelyDebuff, hasMissMasterDebuff, hasReunionBuff, companionState, satisfactionData);
    }

    public MaidMoodData withMoodTimer(int moodTimer) {
        // Timers are stored as given with no clamping, so negative or very large values pass
        // through.
        return new MaidMoodData(mood, entertainment, sleep, moodTimer, entertainmentTimer, sleepTimer, masterAwayTimer, reunionBuffTimer, moodFrozen, hasMasterNearbyBuff, hasFollowingBuff, hasLonelyDebuff, hasMissMasterDebuff, hasReunionBuff, companionState, satisfactionData);
    }

    public MaidMoodData withEntertainmentTimer(int entertainmentTimer) {
        return new MaidMoodData(mood, entertainment, sleep, moodTimer, entertainmentTimer, sleepTimer, masterAwayTimer, reunionBuffTimer, moodFrozen, hasMasterNearbyBuff, hasFollowingBuff, hasLonelyDebuff, hasMissMasterDebuff, hasReunionBuff, companionState, satisfactionData);
    }

    public MaidMoodData withSleepTimer(int sleepTimer) {
        return new MaidMoodData(mood, entertainment, sleep, moodTimer, entertainmentTimer, sleepTimer, masterAwayTimer, reunionBuffTimer, moodFrozen, hasMasterNearbyBuff, hasFollowingBuff, hasLonelyDebuff, hasMissMasterDebuff, hasReunionBuff, companionState, satisfactionData);
    }

    public MaidMoodData withMasterAwayTimer(int masterAwayTimer) {
        // Like the other timers, this value is not bounded here.
        return new MaidMoodData(mood, entertainment, sleep, moodTimer, entertainmentTimer, sleepTimer, masterAwayTimer, reunionBuffTimer, moodFrozen, hasMasterNearbyBuff, hasFollowingBuff, hasLonelyDebuff, hasMissMasterDebuff, hasReunionBuff, companionState, satisfactionData);
    }

    public MaidMoodData withReunionBuffTimer(int reunionBuffTimer) {
        return new MaidMoodData(mood, entertainment, sleep, moodTimer, entertainmentTimer, sleepTimer, masterAwayTimer, reunionBuffTimer, moodFrozen, hasMasterNearbyBuff, hasFollowingBuff, hasLonelyDebuff, hasMissMasterDebuff, hasReunionBuff, companionState, satisfactionData);
    }

    public MaidMoodData withMoodFrozen(boolean moodFrozen) {
        // Only stores the flag; nothing in this record reads it, and the codec defaults it to
        // false when it is absent.
        return new MaidMoodData(mood, entertainment, sleep, moodTimer, entertainmentTimer, sleepTimer, masterAwayTimer, reunionBuffTimer, moodFrozen, hasMasterNearbyBuff, hasFollowingBuff, hasLonelyDebuff, hasMissMasterDebuff, hasReunionBuff, companionState, satisfactionData);
    }

    public MaidMoodData withHasMasterNearbyBuff(boolean hasMasterNearbyBuff) {
        // The five buff and debuff setters each change one flag and leave the others alone, so
        // several can be true at once.
        return new MaidMoodData(mood, entertainment, sleep, moodTimer, entertainmentTimer, sleepTimer, masterAwayTimer, reunionBuffTimer, moodFrozen, hasMasterNearbyBuff, hasFollowingBuff, hasLonelyDebuff, hasMissMasterDebuff, hasReunionBuff, companionState, satisfactionData);
    }

    public MaidMoodData withHasFollowingBuff(boolean hasFollowingBuff) {
        return new MaidMoodData(mood, entertainment, sleep, moodTimer, entertainmentTimer, sleepTimer, masterAwayTimer, reunionBuffTimer, moodFrozen, hasMasterNearbyBuff, hasFollowingBuff, hasLonelyDebuff, hasMissMasterDebuff, hasReunionBuff, companionState, satisfactionData);
    }

    public MaidMoodData withHasLonelyDebuff(boolean hasLonelyDebuff) {
        return new MaidMoodData(mood, entertainment, sleep, moodTimer, entertainmentTimer, sleepTimer, masterAwayTimer, reunionBuffTimer, moodFrozen, hasMasterNearbyBuff, hasFollowingBuff, hasLonelyDebuff, hasMissMasterDebuff, hasReunionBuff, companionState, satisfactionData);
    }

    public MaidMoodData withHasMissMasterDebuff(boolean hasMissMasterDebuff) {
        return new MaidMoodData(mood, entertainment, sleep, moodTimer, entertainmentTimer, sleepTimer, masterAwayTimer, reunionBuffTimer, moodFrozen, hasMasterNearbyBuff, hasFollowingBuff, hasLonelyDebuff, hasMissMasterDebuff, hasReunionBuff, companionState, satisfactionData);
    }

    public MaidMoodData withHasReunionBuff(boolean hasReunionBuff) {
        return new MaidMoodData(mood, entertainment, sleep, moodTimer, entertainmentTimer, sleepTimer, masterAwayTimer, reunionBuffTimer, moodFrozen, hasMasterNearbyBuff, hasFollowingBuff, hasLonelyDebuff, hasMissMasterDebuff, hasReunionBuff, companionState, satisfactionData);
    }

    public MaidMoodData withCompanionState(CompanionState companionState) {
        // Replaces the nested companion record as a whole. To change one companion field, call
        // that record's own with method and pass the result here.
        return new MaidMoodData(mood, entertainment, sleep, moodTimer, entertainmentTimer, sleepTimer, masterAwayTimer, reunionBuffTimer, moodFrozen, hasMasterNearbyBuff, hasFollowingBuff, hasLonelyDebuff, hasMissMasterDebuff, hasReunionBuff, companionState, satisfactionData);
    }

    public MaidMoodData withSatisfactionData(FoodSatisfactionData satisfactionData) {
        // Food satisfaction works the same way: build a new FoodSatisfactionData first, then swap
        // it in.
        return new MaidMoodData(mood, entertainment, sleep, moodTimer, entertainmentTimer, sleepTimer, masterAwayTimer, reunionBuffTimer, moodFrozen, hasMasterNearbyBuff, hasFollowingBuff, hasLonelyDebuff, hasMissMasterDebuff, hasReunionBuff, companionState, satisfactionData);
    }

    private static int clamp(int value) {
        // For example, clamp(-5) is 0, clamp(130) is 100 and clamp(42) is 42.
        return Math.max(0, Math.min(100, value));
    }

    /**
     * 陪伴状态 Record
     */
    public record CompanionState(
            int companionCount,
            boolean hasPositiveCompanionInteraction,
            int companionInteractionCooldown
    ) {
        /**
         * The cooldown is optional on read and defaults to 0; the count and the interaction flag
         * are required.
         */
        public static final Codec<CompanionState> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.INT.fieldOf("companionCount").forGetter(CompanionState::companionCount),
                Codec.BOOL.fieldOf("hasPositiveCompanionInteraction").forGetter(CompanionState::hasPositiveCompanionInteraction),
                Codec.INT.optionalFieldOf("companionInteractionCooldown", 0).forGetter(CompanionState::companionInteractionCooldown)
        ).apply(instance, CompanionState::new));

        public static CompanionState createDefault() {
            // The default starts with zero companions, the positive-interaction flag set and no
            // cooldown.
            return new CompanionState(0, true, 0);
        }

        public CompanionState withCompanionCount(int companionCount) {
            // None of these setters clamp, so a count or cooldown can go negative if a caller
            // passes one.
            return new CompanionState(companionCount, hasPositiveCompanionInteraction, companionInteractionCooldown);
        }

        public CompanionState withHasPositiveCompanionInteraction(boolean hasPositiveCompanionInteraction) {
            return new CompanionState(companionCount, hasPositiveCompanionInteraction, companionInteractionCooldown);
        }

        public CompanionState withCompanionInteractionCooldown(int companionInteractionCooldown) {
            return new CompanionState(companionCount, hasPositiveCompanionInteraction, companionInteractionCooldown);
        }
    }
}
