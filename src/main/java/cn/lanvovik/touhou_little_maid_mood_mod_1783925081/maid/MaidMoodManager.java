/*
 * Simulates four needs for each maid on the server (mood, entertainment, sleep and food
 * satisfaction), kept in a MaidMoodData record attached to the entity under
 * ModTaskData.MAID_MOOD_DATA. tick drives everything: it advances four timers, runs the matching
 * update step when a timer reaches its configured interval, reapplies status effects from the
 * resulting values on every call, now and then shows threshold chat bubbles, and writes the record
 * back. The hooks for eating, dialogue, night skipping and automatic meal choice read and replace
 * the same record between ticks. The roof, floor, biome and food classifiers serve both the update
 * steps and the GUI helpers near the end. Thresholds, intervals and amounts are read from
 * MaidConfig.COMMON at each use, beside a few fixed numbers such as the 16-block maid search box
 * and the 600-tick bubble cooldown.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.maid;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.config.MaidChatBubbles;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.config.MaidConfig;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.FoodSatisfactionData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.MaidMoodData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.ModTaskData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.effect.ModEffects;

import com.github.tartaricacid.touhoulittlemaid.api.task.meal.IMaidMeal;
import com.github.tartaricacid.touhoulittlemaid.api.task.meal.MaidMealType;
import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.IChatBubbleData;
import com.github.tartaricacid.touhoulittlemaid.entity.chatbubble.implement.TextChatBubbleData;
import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;
import com.github.tartaricacid.touhoulittlemaid.entity.task.meal.MaidMealManager;
import com.github.tartaricacid.touhoulittlemaid.util.HandUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.BlockTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.schedule.Activity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.items.wrapper.CombinedInvWrapper;

/**
 * Holds only static state and static methods; the private constructor keeps it from being
 * instantiated.
 */
public final class MaidMoodManager {

    /**
     * How many blocks above the maid's position checkRoofQuality reads, from one block up to ten
     * blocks up.
     */
    private static final int ROOF_CHECK_RANGE = 10;
    /**
     * One value shared by every maid: the world tick before which no maid may show threshold
     * bubbles. When any maid shows her round of bubbles it is pushed 600 ticks ahead, so the other
     * maids' threshold bubbles wait out the same window.
     */
    private static int globalBubbleCooldown = 0;

    /**
     * Results of checkRoofQuality and checkFloorQuality. Only the pair BUILDING roof with BUILDING
     * floor counts as indoors for the mood and entertainment boosts and for
     * MaidEnvironmentInfo.isIndoor.
     */
    public static final int ENV_NONE = 0;
    public static final int ENV_NATURAL = 1;
    public static final int ENV_BUILDING = 2;

    /**
     * Results of classifyFood. POOR food is never picked by automatic meal selection, and only
     * GOOD food triggers the mood changes tied to food diversity and boredom.
     */
    public static final int FOOD_QUALITY_GOOD = 1;
    public static final int FOOD_QUALITY_NORMAL = 0;
    public static final int FOOD_QUALITY_POOR = -1;

    private MaidMoodManager() {
    }

    /**
     * 每 tick 调用。根据女仆当前状态更新心情、精力和娱乐值。
     *
     * @param maid 要更新的女仆实体
     */
    public static void tick(EntityMaid maid) {
        // Does nothing when the level's f_46443_ flag is set, or while ModTaskData.MAID_MOOD_DATA
        // is still null.
        if (maid.m_9236_().f_46443_) return;
        if (ModTaskData.MAID_MOOD_DATA == null) return;

        // Each interval is a number of calls to this method; every need has its own timer, so the
        // four steps can run at different rates and phases.
        MaidConfig.Common config = MaidConfig.COMMON;
        int moodInterval = config.moodUpdateInterval.get();
        int entInterval = config.entertainmentUpdateInterval.get();
        int sleepInterval = config.sleepUpdateInterval.get();
        int satInterval = config.satisfactionUpdateInterval.get();

        // data is left untouched for the whole method and is compared with newData at the end to
        // decide whether, and how, to store the result.
        MaidMoodData data = maid.getOrCreateData(ModTaskData.MAID_MOOD_DATA, MaidMoodData.createDefault());
        MaidMoodData newData = data;

        // All four timers are raised from the stored values before any step runs, so a step that
        // fires resets its timer to 0 during the same call.
        newData = newData.withMoodTimer(data.moodTimer() + 1);
        newData = newData.withEntertainmentTimer(data.entertainmentTimer() + 1);
        newData = newData.withSleepTimer(data.sleepTimer() + 1);
        newData = newData.withSatisfactionData(data.satisfactionData().withTimer(data.satisfactionData().timer() + 1));

        // Threshold bubbles are checked only when the entity tick count is a multiple of 100. The
        // mood and entertainment steps sense the environment (roof and floor scans, companion
        // rolls) on every step, whatever the phase of their timers against the tick count.
        boolean isBubbleCheckTick = (maid.f_19797_ % 100 == 0);

        // Example: with moodInterval 20 the timer reaches 20 on the twentieth call after the last
        // reset, goes back to 0 and updateMood runs. While the mood is frozen the timer still
        // resets, so freezing skips steps rather than saving them up for later.
        if (newData.moodTimer() >= moodInterval) {
            newData = newData.withMoodTimer(0);
            if (!newData.moodFrozen()) {
                newData = updateMood(maid, newData);
            }
        }

        // updateMood has already run on this call, but it read the entertainment and sleep values
        // from before this call's entertainment and sleep steps.
        if (newData.entertainmentTimer() >= entInterval) {
            newData = newData.withEntertainmentTimer(0);
            if (!newData.moodFrozen()) {
                newData = updateEntertainment(maid, newData);
            }
        }

        // Of the three steps, only updateSleep clamps its result, to the range 0 to 100.
        if (newData.sleepTimer() >= sleepInterval) {
            newData = newData.withSleepTimer(0);
            if (!newData.moodFrozen()) {
                newData = updateSleep(maid, newData);
            }
        }

        // The satisfaction step has three parts: an occasional mood change from the current
        // satisfaction, a drop of one satisfaction point, and a countdown of the same-food count
        // that lifts boredom once the count falls under foodBoredomThreshold.
        if (newData.satisfactionData().timer() >= satInterval) {
            FoodSatisfactionData sd = newData.satisfactionData();
            if (!newData.moodFrozen()) {
                // Trips come satInterval ticks apart, so the tick count divided by satInterval
                // goes up by one per trip: the mood step fires on every
                // satisfactionTimerMoodInterval-th satisfaction update.
                if ((maid.f_19797_ / satInterval) % config.satisfactionTimerMoodInterval.get() == 0) {
                    // Uses the satisfaction from before this step's one-point decay.
                    int satMoodChange = computeSatisfactionMoodChange(sd.satisfaction());
                    if (satMoodChange != 0) {
                        newData = newData.withMood(newData.mood() + satMoodChange);
                    }
                }

                if (!newData.moodFrozen()) {
                    // Satisfaction decays by one point per step and stops at 0; nothing here caps
                    // it from above.
                    if (sd.satisfaction() > 0) {
                        sd = sd.withSatisfaction(sd.satisfaction() - 1);
                    }

                    // Example: with threshold 3 and a count of 4, the first step leaves 3, which
                    // is not under 3, so boredom stays; the next step leaves 2 and boredom ends.
                    // The count only goes down while boredom is active, so after that it stays
                    // where it stopped until the next meal.
                    if (sd.foodBoredomActive()) {
                        sd = sd.withSameFoodCount(Math.max(0, sd.sameFoodCount() - 1));
                        if (sd.sameFoodCount() < config.foodBoredomThreshold.get()) {
                            sd = sd.withFoodBoredomActive(false);
                        }
                    }
                }
            }
            // The timer resets even while the mood is frozen, so unfreezing does not set off a run
            // of delayed satisfaction steps.
            sd = sd.withTimer(0);
            newData = newData.withSatisfactionData(sd);
        }

        // Effects are reapplied on every call from the new values, not only on step calls; their
        // short durations, 80 to 300 ticks, let them lapse soon after the condition behind them
        // ends.
        applyMoodEffects(maid, newData);
        applyEntertainmentEffects(maid, newData);
        applySleepEffects(maid, newData);
        applySatisfactionEffects(maid, newData);

        if (isBubbleCheckTick) {
            // The world time is reduced modulo Integer.MAX_VALUE so that it fits in an int.
            int currentTick = (int) (maid.m_9236_().m_46467_() % Integer.MAX_VALUE);
            // A cooldown more than 600 ticks ahead comes from another world's clock and has lapsed.
            boolean canShowBubble = globalBubbleCooldown <= currentTick || globalBubbleCooldown - currentTick > 600;
            if (canShowBubble) {
                // Each of the four methods picks a high or a low bubble list, or nothing; the
                // shared cooldown is pushed ahead whether or not any of them showed a bubble.
                maybeShowMoodBubble(maid, newData);
                maybeShowEntertainmentBubble(maid, newData);
                maybeShowSleepBubble(maid, newData);
                maybeShowSatisfactionBubble(maid, newData);
                globalBubbleCooldown = currentTick + 600;
            }
        }

        // Nothing is stored when the record is unchanged. When only timers, cooldowns or other
        // fields outside the list below moved, setData stores it; setAndSyncData is used only when
        // one of the listed values or flags changed.
        if (!newData.equals(data)) {
            boolean valuesChanged = newData.mood() != data.mood()
                    || newData.entertainment() != data.entertainment()
                    || newData.sleep() != data.sleep()
                    || newData.hasMasterNearbyBuff() != data.hasMasterNearbyBuff()
                    || newData.hasFollowingBuff() != data.hasFollowingBuff()
                    || newData.hasLonelyDebuff() != data.hasLonelyDebuff()
                    || newData.hasMissMasterDebuff() != data.hasMissMasterDebuff()
                    || newData.hasReunionBuff() != data.hasReunionBuff()
                    || newData.companionState().hasPositiveCompanionInteraction() != data.companionState().hasPositiveCompanionInteraction()
                    || newData.satisfactionData().satisfaction() != data.satisfactionData().satisfaction()
                    || newData.satisfactionData().foodBoredomActive() != data.satisfactionData().foodBoredomActive();

            if (valuesChanged) {
                maid.setAndSyncData(ModTaskData.MAID_MOOD_DATA, newData);
            } else {
                maid.setData(ModTaskData.MAID_MOOD_DATA, newData);
            }
        }
    }

    /**
     * Adds up a single mood delta from owner presence, home mode, surroundings, schedule and the
     * other needs, then applies it once at the end, so every part is judged on the mood before
     * this step. The owner part runs only when m_269323_ returns a Player; otherwise the owner
     * flags and timers keep their values.
     */
    private static MaidMoodData updateMood(EntityMaid maid, MaidMoodData data) {
        MaidConfig.Common config = MaidConfig.COMMON;
        int moodChange = 0;

        LivingEntity owner = maid.m_269323_();
        boolean hasOwner = owner instanceof Player;
        boolean isHomeMode = maid.isHomeModeEnable();

        if (hasOwner) {
            Player ownerPlayer = (Player) owner;

            int proxRange = config.masterProximityRange.get();
            int losRange = config.masterLosRange.get();
            // Squared distances avoid a square root. Example: with proxRange 16 and losRange 8, an
            // owner 7 blocks away gives distSq 49, within 256 and within 64, so the sight check
            // runs; at 10 blocks distSq is 100, nearby but past the sight range.
            double distSq = maid.m_20280_(ownerPlayer);
            boolean isNearby = distSq <= (double) proxRange * proxRange;
            boolean hasLineOfSight = isNearby
                    && distSq <= (double) losRange * losRange
                    && maid.m_142582_(ownerPlayer);

            if (isNearby) {
                // Example: masterNearbyMoodBoost 2 with a multiplier of 1.5 gives Math.round(3.0)
                // = 3; without line of sight the plain boost of 2 applies.
                float multiplier = hasLineOfSight ? config.masterLosMultiplier.get().floatValue() : 1.0f;
                moodChange += Math.round(config.masterNearbyMoodBoost.get() * multiplier);

                // Flag bubbles fire only on the step where a flag turns on, not on every step it
                // stays on.
                if (!data.hasMasterNearbyBuff()) {
                    data = data.withHasMasterNearbyBuff(true);
                    showChatBubble(maid, Component.m_237115_("chat.touhou_little_maid_mood_mod_1783925081.master_nearby"));
                }
                data = data.withMasterAwayTimer(0);

                // Reunion takes the place of miss-master: when the owner comes back while the
                // debuff is on, the debuff is swapped for the reunion buff, its timer restarts at
                // 0 and a one-time mood boost is added.
                if (data.hasMissMasterDebuff()) {
                    data = data.withHasMissMasterDebuff(false);
                    data = data.withHasReunionBuff(true);
                    data = data.withReunionBuffTimer(0);
                    moodChange += config.reunionMoodBoost.get();
                    showChatBubble(maid, Component.m_237115_("chat.touhou_little_maid_mood_mod_1783925081.reunion"));
                }

                if (data.hasLonelyDebuff()) {
                    data = data.withHasLonelyDebuff(false);
                }
            } else {
                if (data.hasMasterNearbyBuff()) {
                    data = data.withHasMasterNearbyBuff(false);
                }

                // The reunion timer advances only on mood steps with the owner out of range, so
                // the buff holds while the owner stays near and ends after reunionBuffDuration
                // steps away.
                if (data.hasReunionBuff()) {
                    data = data.withReunionBuffTimer(data.reunionBuffTimer() + 1);
                    if (data.reunionBuffTimer() >= config.reunionBuffDuration.get()) {
                        data = data.withHasReunionBuff(false);
                        data = data.withReunionBuffTimer(0);
                    }
                }

                // masterAwayTimer counts mood steps away only in home mode; outside home mode it
                // keeps its value until the owner is next in range and it resets.
                if (isHomeMode) {
                    data = data.withMasterAwayTimer(data.masterAwayTimer() + 1);

                    // Once the maid has been away long enough, missMasterMoodPenalty applies on
                    // every further step, not just the first. Loneliness is only judged here, from
                    // the other living maids in the 16-block search box.
                    if (data.masterAwayTimer() >= config.masterAwayTime.get()) {
                        if (!data.hasMissMasterDebuff()) {
                            data = data.withHasMissMasterDebuff(true);
                            showChatBubble(maid, Component.m_237115_("chat.touhou_little_maid_mood_mod_1783925081.miss_master"));
                        }
                        moodChange += config.missMasterMoodPenalty.get();

                        boolean otherMaidsNearby = countNearbyMaids(maid) > 0;
                        if (!otherMaidsNearby) {
                            if (!data.hasLonelyDebuff()) {
                                data = data.withHasLonelyDebuff(true);
                                showChatBubble(maid, Component.m_237115_("chat.touhou_little_maid_mood_mod_1783925081.lonely"));
                            }
                            moodChange += config.lonelyMoodPenalty.get();
                        } else {
                            if (data.hasLonelyDebuff()) {
                                data = data.withHasLonelyDebuff(false);
                            }
                        }
                    }
                }
            }

            // The following buff holds whenever home mode is off, whatever the distance to the
            // owner; turning home mode on clears it.
            boolean isFollowing = hasOwner && !isHomeMode;

            if (isFollowing) {
                if (!data.hasFollowingBuff()) {
                    data = data.withHasFollowingBuff(true);
                    showChatBubble(maid, Component.m_237115_("chat.touhou_little_maid_mood_mod_1783925081.following"));
                }
                moodChange += config.followingMoodBoost.get();
            } else {
                if (data.hasFollowingBuff()) {
                    data = data.withHasFollowingBuff(false);
                }
            }
        }

        // Example: a built roof over a grass floor earns neither boost; open sky with no solid
        // block in range, in a listed biome, earns the outdoor boost. A NATURAL roof never earns
        // the outdoor boost.
        int roofQuality = checkRoofQuality(maid);
        int floorQuality = checkFloorQuality(maid);

        if (roofQuality == ENV_BUILDING && floorQuality == ENV_BUILDING) {
            moodChange += config.indoorMoodBoost.get();
        } else if (roofQuality == ENV_NONE && isBeautifulBiome(maid)) {
            moodChange += config.outdoorBeautyMoodBoost.get();
        }

        // Added on each step while the mood is above the high threshold, on the same step that may
        // push it higher.
        if (data.mood() > config.moodHighThreshold.get()) {
            moodChange += config.highMoodDecay.get();
        }

        // workMoodDecrease is added whenever the schedule detail is anything other than
        // Activity.f_37979_.
        if (maid.getScheduleDetail() != Activity.f_37979_) {
            moodChange += config.workMoodDecrease.get();
        }

        // These compare the entertainment and sleep values as they stood before this call's
        // entertainment and sleep steps.
        if (data.entertainment() < config.entertainmentLowThreshold.get()) {
            moodChange += config.lowEntertainmentMoodPenalty.get();
        }
        if (data.sleep() < config.sleepLowThreshold.get()) {
            moodChange += config.lowSleepMoodPenalty.get();
        }
        // The favorability limit of 30 is fixed here rather than read from the config.
        if (maid.getFavorability() < 30) {
            moodChange += config.lowFavorabilityMoodPenalty.get();
        }

        // The mood is not clamped here; any limits are whatever MaidMoodData.withMood applies.
        return data.withMood(data.mood() + moodChange);
    }

    /**
     * The base change is three-way: the Activity.f_37979_ schedule gets the idle boost, and
     * otherwise the result of m_21573_().m_26572_() chooses between the work and idle decreases.
     * Companions and the indoor bonus count only under the f_37979_ schedule.
     */
    private static MaidMoodData updateEntertainment(EntityMaid maid, MaidMoodData data) {
        MaidConfig.Common config = MaidConfig.COMMON;
        int entertainmentChange = 0;

        if (maid.getScheduleDetail() == Activity.f_37979_) {
            entertainmentChange += config.idleEntertainmentBoost.get();
        } else if (maid.m_21573_().m_26572_()) {
            entertainmentChange += config.workEntertainmentDecrease.get();
        } else {
            entertainmentChange += config.idleEntertainmentDecrease.get();
        }

        if (maid.getScheduleDetail() == Activity.f_37979_) {
            int maxMaids = config.companionMaxMaids.get();
            // The +1 counts the maid herself, and the cap bounds the whole group. Example: 3 other
            // maids with companionMaxMaids 3 gives min(4, 3) = 3, so 2 companions. A cap of 1 or
            // less keeps nearbyCount at most 1, so the companion state is always reset.
            int nearbyCount = Math.min(countNearbyMaids(maid) + 1, maxMaids);

            if (nearbyCount > 1) {
                MaidMoodData.CompanionState companionState = data.companionState();
                // The count is stored first, while the cooldown is read from the snapshot taken
                // before that change.
                data = data.withCompanionState(companionState.withCompanionCount(nearbyCount - 1));

                // The cooldown counts down once per idle entertainment step with company. At 0 a
                // new roll sets the outcome and restarts the cooldown.
                int cooldown = companionState.companionInteractionCooldown();
                if (cooldown > 0) {
                    data = data.withCompanionState(data.companionState().withCompanionInteractionCooldown(cooldown - 1));
                } else {
                    boolean wasPositive = companionState.hasPositiveCompanionInteraction();
                    // The outcome is positive when the value from m_188503_(100) is below
                    // companionPositiveChance.
                    boolean isPositive = maid.m_217043_().m_188503_(100) < config.companionPositiveChance.get();

                    data = data.withCompanionState(
                            data.companionState()
                                    .withHasPositiveCompanionInteraction(isPositive)
                                    .withCompanionInteractionCooldown(config.companionInteractionCooldown.get())
                    );

                    // Bubbles appear only when a roll flips the outcome; a roll that repeats the
                    // last outcome is silent.
                    if (!wasPositive && isPositive) {
                        showChatBubble(maid, Component.m_237115_("chat.touhou_little_maid_mood_mod_1783925081.companion_positive"));
                    } else if (wasPositive && !isPositive) {
                        showChatBubble(maid, Component.m_237115_("chat.touhou_little_maid_mood_mod_1783925081.companion_negative"));
                    }
                }

                // The buff or penalty scales with the number of companions. Example: nearbyCount 3
                // with companionBuffEntertainmentBoost 2 adds 2 * 2 = 4.
                if (data.companionState().hasPositiveCompanionInteraction()) {
                    entertainmentChange += config.companionBuffEntertainmentBoost.get() * (nearbyCount - 1);
                } else {
                    entertainmentChange += config.companionDebuffEntertainmentPenalty.get() * (nearbyCount - 1);
                }
            } else {
                // With no company the state returns to CompanionState.createDefault(), dropping
                // any count and outcome held from earlier.
                data = data.withCompanionState(MaidMoodData.CompanionState.createDefault());
            }

            int roofQuality = checkRoofQuality(maid);
            int floorQuality = checkFloorQuality(maid);
            if (roofQuality == ENV_BUILDING && floorQuality == ENV_BUILDING) {
                entertainmentChange += config.indoorEntertainmentBoost.get();
            }
        } else {
            // Away from idle time she has no companions either.
            data = data.withCompanionState(MaidMoodData.CompanionState.createDefault());
        }

        // Entertainment is not clamped here; any limits are whatever withEntertainment applies.
        return data.withEntertainment(data.entertainment() + entertainmentChange);
    }

    /**
     * Pose SLEEPING gives bedSleepRecovery; otherwise m_21573_().m_26572_() chooses between
     * workSleepDecrease and restSleepChange.
     */
    private static MaidMoodData updateSleep(EntityMaid maid, MaidMoodData data) {
        MaidConfig.Common config = MaidConfig.COMMON;
        int sleepChange;

        if (maid.m_20089_() == Pose.SLEEPING) {
            sleepChange = config.bedSleepRecovery.get();
        } else if (maid.m_21573_().m_26572_()) {
            sleepChange = config.workSleepDecrease.get();
        } else {
            sleepChange = config.restSleepChange.get();
        }

        // Example: sleep 95 with recovery 10 ends at 100, and sleep 3 with a decrease of -5 ends
        // at 0.
        int newSleep = Math.max(0, Math.min(100, data.sleep() + sleepChange));
        return data.withSleep(newSleep);
    }

    /**
     * Called on every tick, so each active condition keeps refreshing an effect that would
     * otherwise lapse after its short duration.
     */
    private static void applyMoodEffects(EntityMaid maid, MaidMoodData data) {
        MaidConfig.Common config = MaidConfig.COMMON;

        if (data.mood() > config.moodHighThreshold.get()) {
            maid.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 80, 0, false, false, true));
        }
        if (data.mood() < config.moodLowThreshold.get()) {
            maid.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 0, false, false, true));
        }
        if (data.hasMasterNearbyBuff()) {
            maid.m_7292_(new MobEffectInstance(ModEffects.MASTER_NEARBY.get(), 300, 0, false, false, true));
        }
        if (data.hasFollowingBuff()) {
            maid.m_7292_(new MobEffectInstance(ModEffects.FOLLOWING_BUFF.get(), 300, 0, false, false, true));
        }
        if (data.hasLonelyDebuff()) {
            maid.m_7292_(new MobEffectInstance(ModEffects.LONELY_DEBUFF.get(), 300, 0, false, false, true));
        }
        if (data.hasMissMasterDebuff()) {
            maid.m_7292_(new MobEffectInstance(ModEffects.MISS_MASTER_DEBUFF.get(), 300, 0, false, false, true));
        }
        if (data.hasReunionBuff()) {
            int duration = MaidConfig.COMMON.reunionBuffDuration.get();
            // The reunion timer counts mood steps but is used here as a tick count. Example:
            // duration 100 and timer 30 give 70 + 20 = 90 ticks; a timer of 85 gives max(15, 20) +
            // 20 = 40.
            int remaining = Math.max(duration - data.reunionBuffTimer(), 20);
            maid.m_7292_(new MobEffectInstance(ModEffects.REUNION_BUFF.get(), remaining + 20, 0, false, false, true));
        }
    }

    /**
     * The high and low entertainment checks are independent ifs, not an else-if chain.
     */
    private static void applyEntertainmentEffects(EntityMaid maid, MaidMoodData data) {
        MaidConfig.Common config = MaidConfig.COMMON;

        if (data.entertainment() > config.entertainmentHighThreshold.get()) {
            maid.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 0, false, false, true));
        }
        if (data.entertainment() < config.entertainmentLowThreshold.get()) {
            maid.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 0, false, false, true));
        }

        MaidMoodData.CompanionState companion = data.companionState();
        // The companion effect applies only while companionCount is above 0, and is either the
        // buff or the debuff, by the last roll.
        if (companion.companionCount() > 0) {
            if (companion.hasPositiveCompanionInteraction()) {
                maid.m_7292_(new MobEffectInstance(ModEffects.COMPANION_BUFF.get(), 300, 0, false, false, true));
            } else {
                maid.m_7292_(new MobEffectInstance(ModEffects.COMPANION_DEBUFF.get(), 300, 0, false, false, true));
            }
        }
    }

    /**
     * High and low sleep are exclusive here; the low case uses amplifier 1 for the f_19597_
     * effect.
     */
    private static void applySleepEffects(EntityMaid maid, MaidMoodData data) {
        MaidConfig.Common config = MaidConfig.COMMON;

        if (data.sleep() > config.sleepHighThreshold.get()) {
            maid.m_7292_(new MobEffectInstance(MobEffects.f_19596_, 200, 0, false, false, true));
            maid.m_7292_(new MobEffectInstance(ModEffects.SLEEP_BUFF.get(), 200, 0, false, false, true));
        } else if (data.sleep() < config.sleepLowThreshold.get()) {
            maid.m_7292_(new MobEffectInstance(MobEffects.f_19597_, 200, 1, false, false, true));
            maid.m_7292_(new MobEffectInstance(ModEffects.SLEEP_DEBUFF.get(), 200, 0, false, false, true));
        }
    }

    /**
     * 夜晚跳过时调用，增加正在睡觉女仆的精力值（配置文件中可调）。
     *
     * @param maid 要增加精力的女仆实体
     */
    public static void onNightSkipped(EntityMaid maid) {
        // Only a maid in Pose SLEEPING gains anything, and moodFrozen is not consulted.
        if (maid.m_9236_().f_46443_) return;
        if (ModTaskData.MAID_MOOD_DATA == null) return;
        if (maid.m_20089_() != Pose.SLEEPING) return;

        MaidConfig.Common config = MaidConfig.COMMON;
        MaidMoodData data = maid.getOrCreateData(ModTaskData.MAID_MOOD_DATA, MaidMoodData.createDefault());
        int boost = config.nightSkipSleepRecovery.get();
        // Example: sleep 80 with nightSkipSleepRecovery 30 gives 100. The record is stored only
        // when the clamped value differs, using setData rather than the setAndSyncData that tick
        // uses for changed values.
        int newSleep = Math.max(0, Math.min(100, data.sleep() + boost));
        if (newSleep != data.sleep()) {
            maid.setData(ModTaskData.MAID_MOOD_DATA, data.withSleep(newSleep));
        }
    }

    /**
     * 与女仆对话后调用，根据情绪倾向调整心情。
     *
     * @param maid 要调整心情的女仆实体
     * @param positive 玩家对话是否正面
     */
    public static void onMasterDialogue(EntityMaid maid, boolean positive) {
        // A frozen mood ignores dialogue entirely; the bubble is still subject to the sleeping
        // check in showChatBubble.
        if (maid.m_9236_().f_46443_) return;
        if (ModTaskData.MAID_MOOD_DATA == null) return;

        MaidConfig.Common config = MaidConfig.COMMON;
        MaidMoodData data = maid.getOrCreateData(ModTaskData.MAID_MOOD_DATA, MaidMoodData.createDefault());
        if (data.moodFrozen()) return;

        if (positive) {
            data = data.withMood(data.mood() + config.masterDialoguePositiveMood.get());
            showChatBubble(maid, Component.m_237115_("chat.touhou_little_maid_mood_mod_1783925081.dialogue_positive"));
        } else {
            data = data.withMood(data.mood() + config.masterDialogueNegativeMood.get());
            showChatBubble(maid, Component.m_237115_("chat.touhou_little_maid_mood_mod_1783925081.dialogue_negative"));
        }
        maid.setData(ModTaskData.MAID_MOOD_DATA, data);
    }

    /**
     * The box is the maid's bounding box grown by 16 blocks on every side; the filter drops the
     * maid herself and keeps only others for which m_6084_ holds. Callers add 1 when they want to
     * count her too.
     */
    private static int countNearbyMaids(EntityMaid maid) {
        AABB box = maid.m_20191_().m_82400_(16.0);
        List<EntityMaid> maids = maid.m_9236_().m_6443_(EntityMaid.class, box,
                other -> other != maid && other.m_6084_());
        return maids.size();
    }

    /**
     * 检查女仆正上方的方块环境质量。
     * 向上扫描 10 格，遇到非自然的实心方块就判 BUILDING。
     * 上方没有任何实心方块判 NONE；
     * 上方只有自然方块时，脚下也是自然方块判 NONE，否则判 NATURAL。
     */
    private static int checkRoofQuality(EntityMaid maid) {
        // The cursor is a mutable copy of the maid's position and is moved up one block before
        // each read. Natural blocks do not end the scan, so a stone layer three blocks up with
        // planks seven blocks up still yields BUILDING.
        BlockPos.MutableBlockPos cursor = maid.m_20183_().m_122032_();
        boolean foundBlocksAbove = false;

        for (int y = 1; y <= ROOF_CHECK_RANGE; y++) {
            cursor.m_122184_(0, 1, 0);
            BlockState state = maid.m_9236_().m_8055_(cursor);
            if (!state.m_60795_() && !state.m_247087_()) {
                if (!isNaturalBlock(state)) {
                    return ENV_BUILDING;
                }
                foundBlocksAbove = true;
            }
        }

        if (!foundBlocksAbove) {
            return ENV_NONE;
        }

        // With only natural cover above, the floor decides. Example: stone above and stone below,
        // as in a cave, gives NONE; the same stone over a plank floor gives NATURAL.
        BlockState floorState = maid.m_9236_().m_8055_(maid.m_20183_().m_7495_());
        boolean floorIsNatural = !floorState.m_60795_()
                && !floorState.m_247087_()
                && isNaturalBlock(floorState);

        if (floorIsNatural) {
            return ENV_NONE;
        }

        return ENV_NATURAL;
    }

    private static int checkFloorQuality(EntityMaid maid) {
        // Reads the block directly below the maid's position.
        BlockState state = maid.m_9236_().m_8055_(maid.m_20183_().m_7495_());
        if (state.m_60795_() || state.m_247087_()) {
            return ENV_NONE;
        }
        if (isNaturalBlock(state)) {
            return ENV_NATURAL;
        }
        return ENV_BUILDING;
    }

    /**
     * Checked against the path of a block's registry id only, so the namespace is ignored and any
     * block whose path matches one of these counts as natural.
     */
    private static final Set<String> NATURAL_BLOCK_PATHS = Set.of(
            "dirt", "grass_block", "coarse_dirt", "rooted_dirt", "podzol", "mycelium",
            "sand", "red_sand", "gravel", "clay", "mud", "packed_mud",
            "stone", "granite", "diorite", "andesite", "deepslate", "tuff",
            "calcite", "dripstone_block", "sandstone", "red_sandstone",
            "smooth_sandstone", "smooth_red_sandstone",
            "cobblestone", "cobbled_deepslate", "mossy_cobblestone", "moss_block"
    );

    private static boolean isNaturalBlock(BlockState state) {
        // The BlockTags.f_13035_ tag is checked first; a block outside it falls back to the path
        // lookup, and a null id counts as not natural.
        if (state.m_204336_(BlockTags.f_13035_)) return true;
        var block = state.m_60734_();
        var id = BuiltInRegistries.f_256975_.m_7981_(block);
        if (id == null) return false;
        return NATURAL_BLOCK_PATHS.contains(id.m_135815_());
    }

    private static boolean isBeautifulBiome(EntityMaid maid) {
        // An empty config list makes no biome beautiful. Entries match either the id path or the
        // full id, so "plains" and "minecraft:plains" both match that biome; a holder without a
        // key never matches.
        List<? extends String> biomes = MaidConfig.COMMON.beautifulBiomes.get();
        if (biomes.isEmpty()) return false;

        Holder<Biome> holder = maid.m_9236_().m_204166_(maid.m_20183_());
        Optional<ResourceKey<Biome>> keyOpt = holder.m_203543_();
        if (keyOpt.isEmpty()) return false;
        var loc = keyOpt.get().m_135782_();
        return biomes.contains(loc.m_135815_()) || biomes.contains(loc.toString());
    }

    /**
     * 女仆进食后调用，根据食物质量和多样性影响满足度与心情。
     *
     * @param maid 进食的女仆实体
     * @param food 女仆正在食用的物品
     */
    public static void onMaidEat(EntityMaid maid, ItemStack food) {
        // Returns early when the stack's m_41614_ check fails; a frozen mood ignores the meal
        // entirely, satisfaction included.
        if (maid.m_9236_().f_46443_) return;
        if (ModTaskData.MAID_MOOD_DATA == null) return;
        if (!food.m_41614_()) return;

        MaidConfig.Common config = MaidConfig.COMMON;
        MaidMoodData data = maid.getOrCreateData(ModTaskData.MAID_MOOD_DATA, MaidMoodData.createDefault());
        if (data.moodFrozen()) return;

        boolean moodCanChange = !data.moodFrozen();
        FoodSatisfactionData sd = data.satisfactionData();
        // The full namespaced id, which is the form compared with lastFoodEatenId and stored in
        // the recent list.
        String foodId = BuiltInRegistries.f_257033_.m_7981_(food.m_41720_()).toString();
        int quality = classifyFood(food);

        int change;
        if (quality == FOOD_QUALITY_GOOD) {
            change = config.foodQualityGoodBase.get();
        } else if (quality == FOOD_QUALITY_NORMAL) {
            change = config.foodQualityNormalBase.get();
        } else {
            change = config.foodQualityPoorBase.get();
        }

        // Only the last food counts for variety here; the recent list is used by findBestFoodSlot,
        // not by this check.
        boolean isDifferentFood = !foodId.equals(sd.lastFoodEatenId());
        boolean hadPreviousFood = !sd.lastFoodEatenId().isEmpty();

        // Track recently eaten food ids
        List<String> recentFoods = new ArrayList<>(sd.recentFoodIds());
        // Removing before appending moves a repeat to the newest end without duplicates. Example:
        // maxRecent 3 and [a, b, c]; eating a gives [b, c, a], then eating d gives [b, c, a, d],
        // trimmed to [c, a, d]. A maxRecent of 0 or less empties the list.
        recentFoods.remove(foodId);
        recentFoods.add(foodId);
        int maxRecent = config.maxRecentFoods.get();
        while (recentFoods.size() > Math.max(0, maxRecent)) {
            recentFoods.remove(0);
        }

        // Switching foods restarts the same-food count at 1 and ends boredom at once; the
        // diversity bonus needs a previously recorded food.
        if (isDifferentFood) {
            sd = sd.withLastFoodEatenId(foodId).withSameFoodCount(1).withFoodBoredomActive(false).withRecentFoodIds(recentFoods);
            if (hadPreviousFood) {
                change += config.foodDiversityBonus.get();
                if (moodCanChange && quality == FOOD_QUALITY_GOOD) {
                    data = data.withMood(data.mood() + config.foodDiversityMoodBonus.get());
                }
            }
            if (quality == FOOD_QUALITY_GOOD) {
                MaidChatBubbles.showRandom(maid, config.bubbleOnGoodFood.get());
            } else if (quality == FOOD_QUALITY_POOR) {
                MaidChatBubbles.showRandom(maid, config.bubbleOnBadFood.get());
            } else {
                showChatBubble(maid, Component.m_237115_("chat.touhou_little_maid_mood_mod_1783925081.eating"));
            }
        } else {
            sd = sd.withRecentFoodIds(recentFoods);
            // Repeats lose one point each, up to four. Example: base 5 eaten a third time in a row
            // gives count 3, a reduction of 2, so change 3; from the fifth repeat on, the
            // reduction stays at 4.
            int newCount = sd.sameFoodCount() + 1;
            sd = sd.withSameFoodCount(newCount);
            if (newCount >= config.foodBoredomThreshold.get()) {
                sd = sd.withFoodBoredomActive(true);
            }
            int diminishingReturn = Math.min(sd.sameFoodCount() - 1, 4);
            change = Math.max(change - diminishingReturn, 0);
            // The boredom penalty is added after the clamp at 0, so the satisfaction change can
            // end up negative.
            if (sd.foodBoredomActive()) {
                change += config.foodBoredomPenalty.get();
                if (moodCanChange && quality == FOOD_QUALITY_GOOD) {
                    data = data.withMood(data.mood() + config.foodBoredomMoodPenalty.get());
                }
            }
            if (quality == FOOD_QUALITY_GOOD) {
                MaidChatBubbles.showRandom(maid, config.bubbleOnGoodFood.get());
            } else if (quality == FOOD_QUALITY_POOR) {
                MaidChatBubbles.showRandom(maid, config.bubbleOnBadFood.get());
            } else {
                showChatBubble(maid, Component.m_237115_("chat.touhou_little_maid_mood_mod_1783925081.eating"));
            }
        }

        // A baseline mood change by quality; NORMAL food leaves the mood alone here.
        if (moodCanChange) {
            if (quality == FOOD_QUALITY_GOOD) {
                data = data.withMood(data.mood() + config.foodGoodMoodBoost.get());
            } else if (quality == FOOD_QUALITY_POOR) {
                data = data.withMood(data.mood() + config.foodPoorMoodPenalty.get());
            }
        }

        // Satisfaction is not clamped here; any limits are whatever withSatisfaction applies.
        sd = sd.withSatisfaction(sd.satisfaction() + change);
        data = data.withSatisfactionData(sd);

        maid.setData(ModTaskData.MAID_MOOD_DATA, data);
    }

    /**
     * 在女仆自动进食前调用：优先食用手中的非劣质食物，
     * 否则从背包中挑选质量较好且最近未吃过的食物放到空手上食用。
     * 仅在客户端或没有可用进食方式时返回 false。
     */
    public static boolean handleAutoMealSelection(EntityMaid maid, MaidMealType mealType) {
        // Hand items come first: the first hand holding non-POOR food that some meal accepts is
        // eaten, and the method returns true. After that the method returns true whether or not
        // anything is eaten.
        if (maid.m_9236_().f_46443_) return false;

        List<IMaidMeal> maidMeals = MaidMealManager.getMaidMeals(mealType);
        if (maidMeals.isEmpty()) return false;

        MaidMoodData data = maid.getOrCreateData(ModTaskData.MAID_MOOD_DATA, MaidMoodData.createDefault());
        FoodSatisfactionData sd = data.satisfactionData();

        boolean ateFromHand = false;
        for (InteractionHand hand : HandUtils.NATIVE_HANDS) {
            ItemStack handStack = maid.m_21120_(hand);
            if (!handStack.m_41619_() && handStack.m_41614_()) {
                int quality = classifyFood(handStack);
                if (quality == FOOD_QUALITY_POOR) continue;

                for (IMaidMeal meal : maidMeals) {
                    if (meal.canMaidEat(maid, handStack, hand)) {
                        meal.onMaidEat(maid, handStack, hand);
                        ateFromHand = true;
                        break;
                    }
                }
                if (ateFromHand) break;
            }
        }

        if (ateFromHand) return true;

        // Backpack food needs an empty hand; with both hands full nothing is eaten.
        InteractionHand emptyHand = null;
        for (InteractionHand h : HandUtils.NATIVE_HANDS) {
            if (maid.m_21120_(h).m_41619_()) {
                emptyHand = h;
                break;
            }
        }
        if (emptyHand == null) return true;

        CombinedInvWrapper backpackInv = maid.getAvailableBackpackInv();
        int bestSlot = findBestFoodSlot(backpackInv, sd);
        if (bestSlot >= 0) {
            ItemStack handStack = maid.m_21120_(emptyHand);
            // The whole stack in the chosen slot is extracted, not a single item.
            ItemStack foodStack = backpackInv.extractItem(bestSlot, backpackInv.getStackInSlot(bestSlot).m_41613_(), false);
            // A copy of the empty hand's stack is passed to memoryHandItemStack before the hand is
            // replaced with the food.
            ItemStack oldHand = handStack.m_41777_();
            maid.m_21008_(emptyHand, foodStack);
            maid.memoryHandItemStack(oldHand);

            // When no meal accepts the stack, the food stays in the hand and the method still
            // returns true.
            for (IMaidMeal meal : maidMeals) {
                if (meal.canMaidEat(maid, foodStack, emptyHand)) {
                    meal.onMaidEat(maid, foodStack, emptyHand);
                    return true;
                }
            }
        }
        return true;
    }

    /**
     * The lowest priority wins, and a tie keeps the earlier slot because the test is strict.
     * Priorities: GOOD and not recent 0, GOOD and recent 3, GOOD and last eaten 10, NORMAL 10,
     * NORMAL and recent 13, NORMAL and last eaten 20. Returns -1 when no slot holds non-POOR food.
     */
    private static int findBestFoodSlot(CombinedInvWrapper backpackInv, FoodSatisfactionData sd) {
        int bestSlot = -1;
        int bestPriority = Integer.MAX_VALUE;
        for (int i = 0; i < backpackInv.getSlots(); i++) {
            ItemStack stack = backpackInv.getStackInSlot(i);
            if (stack.m_41619_() || !stack.m_41614_()) continue;
            int quality = classifyFood(stack);
            if (quality == FOOD_QUALITY_POOR) continue;
            String foodId = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString();
            int priority = 0;
            if (quality == FOOD_QUALITY_NORMAL) priority += 10;
            List<String> recents = sd.recentFoodIds();
            if (foodId.equals(sd.lastFoodEatenId())) priority += 10;
            else if (recents.contains(foodId)) priority += 3;
            if (priority < bestPriority) {
                bestPriority = priority;
                bestSlot = i;
            }
        }
        return bestSlot;
    }

    /**
     * The high and low cases exclude each other, but the critical check is separate. Example: with
     * low 30, critical 10 and penalty -2, satisfaction 5 gives -4, 20 gives -2, and 50 gives 0
     * unless it is above the high threshold.
     */
    private static int computeSatisfactionMoodChange(int satisfaction) {
        MaidConfig.Common config = MaidConfig.COMMON;
        int change = 0;
        if (satisfaction > config.satisfactionHighThreshold.get()) {
            change += config.satisfactionSustainMoodBoost.get();
        } else if (satisfaction < config.satisfactionLowThreshold.get()) {
            change += config.satisfactionLowMoodPenalty.get();
        }
        if (satisfaction < config.satisfactionCriticalThreshold.get()) {
            change += config.satisfactionLowMoodPenalty.get();
        }
        return change;
    }

    /**
     * Order of authority: the config good, poor and normal lists, then the reflective check, then
     * the food properties. A config entry therefore overrides every later rule.
     */
    private static int classifyFood(ItemStack stack) {
        if (!stack.m_41614_()) return FOOD_QUALITY_NORMAL;

        MaidConfig.Common config = MaidConfig.COMMON;
        String id = BuiltInRegistries.f_257033_.m_7981_(stack.m_41720_()).toString();

        if (config.goodFoods.get().contains(id)) return FOOD_QUALITY_GOOD;
        if (config.poorFoods.get().contains(id)) return FOOD_QUALITY_POOR;
        if (config.normalFoods.get().contains(id)) return FOOD_QUALITY_NORMAL;

        int kcQuality = classifyFoodWithKaleidoscope(stack);
        if (kcQuality != Integer.MIN_VALUE) return kcQuality;

        FoodProperties food = stack.m_41720_().m_41473_();
        if (food != null) {
            // Any effect in the HARMFUL category, or any of the listed MobEffects entries, makes
            // the food POOR before nutrition is looked at.
            if (food.m_38749_().stream().anyMatch(p ->
                    p.getFirst().m_19544_().m_19483_() == MobEffectCategory.HARMFUL
                    || p.getFirst().m_19544_() == MobEffects.f_19612_
                    || p.getFirst().m_19544_() == MobEffects.f_19614_
                    || p.getFirst().m_19544_() == MobEffects.f_19613_
                    || p.getFirst().m_19544_() == MobEffects.f_19615_
                    || p.getFirst().m_19544_() == MobEffects.f_19610_
                    || p.getFirst().m_19544_() == MobEffects.f_19604_)) {
                return FOOD_QUALITY_POOR;
            }
            int nutrition = food.m_38744_();
            float saturation = food.m_38745_();
            // Example: nutrition 6 with saturation 0.6 is GOOD, nutrition 2 is POOR, and nutrition
            // 4 with saturation 0.3 is NORMAL.
            if (nutrition >= 6 && saturation >= 0.6f) return FOOD_QUALITY_GOOD;
            if (nutrition < 3) return FOOD_QUALITY_POOR;
        }
        return FOOD_QUALITY_NORMAL;
    }

    private static boolean isInTag(ItemStack stack, TagKey<Item> tag) {
        return stack.m_204117_(tag);
    }

    /**
     * Looks up classes by name through reflection; any exception, such as a missing class or
     * field, is swallowed and yields Integer.MIN_VALUE, which classifyFood reads as no verdict.
     */
    private static int classifyFoodWithKaleidoscope(ItemStack stack) {
        try {
            Class<?> qualityUtils = Class.forName("com.github.ysbbbbbb.kaleidoscopecookery.item.quality.QualityUtils");
            boolean hasQuality = (Boolean) qualityUtils.getMethod("hasQuality", ItemStack.class).invoke(null, stack);
            if (hasQuality) {
                Object quality = qualityUtils.getMethod("getQuality", ItemStack.class).invoke(null, stack);
                Class<?> qClass = Class.forName("com.github.ysbbbbbb.kaleidoscopecookery.item.quality.Quality");
                Object poor = qClass.getField("POOR").get(null);
                if (quality == poor) return FOOD_QUALITY_POOR;
                Object superb = qClass.getField("SUPERB").get(null);
                Object excellent = qClass.getField("EXCELLENT").get(null);
                Object standard = qClass.getField("STANDARD").get(null);
                // Quality values other than these four fall through to the tag checks below.
                if (quality == superb || quality == excellent || quality == standard) return FOOD_QUALITY_GOOD;
            }
            Class<?> tagCommon = Class.forName("com.github.ysbbbbbb.kaleidoscopecookery.init.tag.TagCommon");
            Class<?> tagMod = Class.forName("com.github.ysbbbbbb.kaleidoscopecookery.init.tag.TagMod");
            TagKey<Item> cookedBeef = (TagKey<Item>) tagCommon.getField("COOKED_BEEF").get(null);
            TagKey<Item> cookedPork = (TagKey<Item>) tagCommon.getField("COOKED_PORK").get(null);
            TagKey<Item> cookedMutton = (TagKey<Item>) tagCommon.getField("COOKED_MUTTON").get(null);
            TagKey<Item> meals = (TagKey<Item>) tagMod.getField("MEALS").get(null);
            TagKey<Item> rawMeats = (TagKey<Item>) tagCommon.getField("RAW_MEATS").get(null);
            TagKey<Item> rawFishes = (TagKey<Item>) tagCommon.getField("RAW_FISHES").get(null);
            if (stack.m_204117_(cookedBeef) || stack.m_204117_(cookedPork)
                    || stack.m_204117_(cookedMutton) || stack.m_204117_(meals)) {
                return FOOD_QUALITY_GOOD;
            }
            if (stack.m_204117_(rawMeats) || stack.m_204117_(rawFishes)) {
                return FOOD_QUALITY_POOR;
            }
        } catch (Exception ignored) {
        }
        return Integer.MIN_VALUE;
    }

    /**
     * The else-if order puts the critical check before the low one, so critical satisfaction gets
     * amplifier 1 on SATISFACTION_DEBUFF and low satisfaction gets amplifier 0.
     */
    private static void applySatisfactionEffects(EntityMaid maid, MaidMoodData data) {
        MaidConfig.Common config = MaidConfig.COMMON;
        int sat = data.satisfactionData().satisfaction();

        if (sat > config.satisfactionHighThreshold.get()) {
            maid.m_7292_(new MobEffectInstance(ModEffects.SATISFACTION_BUFF.get(), 300, 0, false, false, true));
            maid.m_7292_(new MobEffectInstance(MobEffects.f_19605_, 200, 0, false, false, true));
        } else if (sat < config.satisfactionCriticalThreshold.get()) {
            maid.m_7292_(new MobEffectInstance(ModEffects.SATISFACTION_DEBUFF.get(), 300, 1, false, false, true));
            maid.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 0, false, false, true));
        } else if (sat < config.satisfactionLowThreshold.get()) {
            maid.m_7292_(new MobEffectInstance(ModEffects.SATISFACTION_DEBUFF.get(), 300, 0, false, false, true));
            maid.m_7292_(new MobEffectInstance(MobEffects.f_19613_, 200, 0, false, false, true));
        }

        // Boredom adds its debuff independently of the satisfaction level.
        if (data.satisfactionData().foodBoredomActive()) {
            maid.m_7292_(new MobEffectInstance(ModEffects.FOOD_BOREDOM_DEBUFF.get(), 300, 0, false, false, true));
        }
    }

    /**
     * A snapshot for display. isUglyIndoor holds when both a roof and a floor were found but they
     * are not both BUILDING.
     */
    public record MaidEnvironmentInfo(int roof, int floor, boolean outdoorBeautyBiome) {
        public boolean hasRoof() { return roof != ENV_NONE; }
        public boolean hasFloor() { return floor != ENV_NONE; }
        public boolean hasGoodRoof() { return roof == ENV_BUILDING; }
        public boolean hasGoodFloor() { return floor == ENV_BUILDING; }
        public boolean isIndoor() { return roof == ENV_BUILDING && floor == ENV_BUILDING; }
        public boolean isUglyIndoor() { return roof != ENV_NONE && floor != ENV_NONE && !isIndoor(); }
    }

    /**
     * 获取女仆当前环境信息（屋顶、地板、户外美景群系），用于 GUI 显示。
     *
     * @param maid 要查询环境的女仆实体
     * @return 女仆环境信息的快照
     */
    public static MaidEnvironmentInfo getEnvironmentInfo(EntityMaid maid) {
        // Runs the same scans as updateMood, so the GUI shows what the mood step would see at that
        // moment; the beautiful biome counts only with no roof.
        int roof = checkRoofQuality(maid);
        int floor = checkFloorQuality(maid);
        boolean outdoorBeautyBiome = roof == ENV_NONE && isBeautifulBiome(maid);
        return new MaidEnvironmentInfo(roof, floor, outdoorBeautyBiome);
    }

    /**
     * 返回当前活跃状态效果的翻译键列表，用于 GUI 显示。
     *
     * @param data 女仆的心情数据快照
     * @return 活跃效果的翻译键 {@link Component} 列表
     */
    public static List<Component> getDerivedActiveEffects(MaidMoodData data) {
        // Mirrors the apply methods as translation keys without applying anything. The sleep high
        // and low checks here are independent ifs, and low satisfaction has one key that covers
        // the critical case as well.
        MaidConfig.Common config = MaidConfig.COMMON;
        List<Component> effects = new ArrayList<>();

        if (data.mood() > config.moodHighThreshold.get()) {
            effects.add(Component.m_237115_("effect.minecraft.regeneration"));
        }
        if (data.mood() < config.moodLowThreshold.get()) {
            effects.add(Component.m_237115_("effect.minecraft.weakness"));
        }
        if (data.hasMasterNearbyBuff()) {
            effects.add(Component.m_237115_("effect.touhou_little_maid_mood_mod_1783925081.master_nearby"));
        }
        if (data.hasFollowingBuff()) {
            effects.add(Component.m_237115_("effect.touhou_little_maid_mood_mod_1783925081.following_buff"));
        }
        if (data.hasLonelyDebuff()) {
            effects.add(Component.m_237115_("effect.touhou_little_maid_mood_mod_1783925081.lonely_debuff"));
        }
        if (data.hasMissMasterDebuff()) {
            effects.add(Component.m_237115_("effect.touhou_little_maid_mood_mod_1783925081.miss_master_debuff"));
        }
        if (data.hasReunionBuff()) {
            effects.add(Component.m_237115_("effect.touhou_little_maid_mood_mod_1783925081.reunion_buff"));
        }

        if (data.entertainment() > config.entertainmentHighThreshold.get()) {
            effects.add(Component.m_237115_("effect.minecraft.speed"));
        }
        if (data.entertainment() < config.entertainmentLowThreshold.get()) {
            effects.add(Component.m_237115_("effect.minecraft.slowness"));
        }

        MaidMoodData.CompanionState companion = data.companionState();
        if (companion.companionCount() > 0) {
            if (companion.hasPositiveCompanionInteraction()) {
                effects.add(Component.m_237115_("effect.touhou_little_maid_mood_mod_1783925081.companion_buff"));
            } else {
                effects.add(Component.m_237115_("effect.touhou_little_maid_mood_mod_1783925081.companion_debuff"));
            }
        }

        if (data.sleep() > config.sleepHighThreshold.get()) {
            effects.add(Component.m_237115_("effect.touhou_little_maid_mood_mod_1783925081.sleep_buff"));
        }
        if (data.sleep() < config.sleepLowThreshold.get()) {
            effects.add(Component.m_237115_("effect.touhou_little_maid_mood_mod_1783925081.sleep_debuff"));
        }

        int sat = data.satisfactionData().satisfaction();
        if (sat > config.satisfactionHighThreshold.get()) {
            effects.add(Component.m_237115_("effect.touhou_little_maid_mood_mod_1783925081.satisfaction_buff"));
        }
        if (sat < config.satisfactionLowThreshold.get()) {
            effects.add(Component.m_237115_("effect.touhou_little_maid_mood_mod_1783925081.satisfaction_debuff"));
        }
        if (data.satisfactionData().foodBoredomActive()) {
            effects.add(Component.m_237115_("effect.touhou_little_maid_mood_mod_1783925081.food_boredom_debuff"));
        }

        return effects;
    }

    private static void showChatBubble(EntityMaid maid, Component text) {
        // Only bubbles sent through here are suppressed while the maid sleeps; the
        // MaidChatBubbles.showRandom calls go elsewhere.
        if (maid.m_20089_() == Pose.SLEEPING) return;
        maid.getChatBubbleManager().addChatBubble(
                TextChatBubbleData.create(60, text, IChatBubbleData.TYPE_2, 0));
    }

    private static void maybeShowMoodBubble(EntityMaid maid, MaidMoodData data) {
        MaidConfig.Common config = MaidConfig.COMMON;
        // The high case is checked first, so a value above the high threshold never shows a low
        // bubble.
        if (data.mood() > config.moodHighThreshold.get()) {
            MaidChatBubbles.showRandom(maid, config.bubbleHighMood.get());
        } else if (data.mood() < config.moodLowThreshold.get()) {
            MaidChatBubbles.showRandom(maid, config.bubbleLowMood.get());
        }
    }

    private static void maybeShowEntertainmentBubble(EntityMaid maid, MaidMoodData data) {
        MaidConfig.Common config = MaidConfig.COMMON;
        if (data.entertainment() > config.entertainmentHighThreshold.get()) {
            MaidChatBubbles.showRandom(maid, config.bubbleHighEntertainment.get());
        } else if (data.entertainment() < config.entertainmentLowThreshold.get()) {
            MaidChatBubbles.showRandom(maid, config.bubbleLowEntertainment.get());
        }
    }

    private static void maybeShowSleepBubble(EntityMaid maid, MaidMoodData data) {
        MaidConfig.Common config = MaidConfig.COMMON;
        if (data.sleep() > config.sleepHighThreshold.get()) {
            MaidChatBubbles.showRandom(maid, config.bubbleHighSleep.get());
        } else if (data.sleep() < config.sleepLowThreshold.get()) {
            MaidChatBubbles.showRandom(maid, config.bubbleLowSleep.get());
        }
    }

    private static void maybeShowSatisfactionBubble(EntityMaid maid, MaidMoodData data) {
        MaidConfig.Common config = MaidConfig.COMMON;
        int sat = data.satisfactionData().satisfaction();
        // Same order as the other bubble methods: high first, then low, and nothing for a value
        // between the thresholds.
        if (sat > config.satisfactionHighThreshold.get()) {
            MaidChatBubbles.showRandom(maid, config.bubbleHighSatisfaction.get());
        } else if (sat < config.satisfactionLowThreshold.get()) {
            MaidChatBubbles.showRandom(maid, config.bubbleLowSatisfaction.get());
        }
    }
}
