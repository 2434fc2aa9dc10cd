/*
 * Declares the mod's common-side Forge configuration and exposes it through static handles that
 * other code reads at run time. A static initializer gives the nested Common constructor to a
 * ForgeConfigSpec.Builder, which records every key, default, range and in-file comment, then
 * returns both the filled Common instance and the finished spec. register hands that spec to the
 * mod loading context once, binding it to a named TOML file; after Forge loads the file, each
 * handle on COMMON returns the loaded setting. Settings sit in TOML sections made by matched push
 * and pop calls: numeric tuning, then item and biome ID lists, then chat bubble text lists.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.config;

import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;

import org.apache.commons.lang3.tuple.Pair;

/**
 * Final holder with only static members, so there is exactly one spec and one set of value handles
 * for the whole mod.
 */
public final class MaidConfig {
    /**
     * Private constructor keeps the class from being instantiated; everything is reached through
     * the static fields.
     */
    private MaidConfig() {}

    /**
     * The built spec that describes the file layout; it is what register passes to Forge, and it
     * is used to validate and correct the file's contents on load.
     */
    public static final ForgeConfigSpec COMMON_SPEC;
    /**
     * Typed handles for every setting; callers read current values through these, which only hold
     * file data once the config has loaded.
     */
    public static final Common COMMON;

    static {
        // configure runs the Common constructor against this builder, so every define call happens
        // here, then builds the spec; both halves come from the same builder run and must stay
        // paired.
        Pair<Common, ForgeConfigSpec> pair = new ForgeConfigSpec.Builder().configure(Common::new);
        COMMON = pair.getLeft();
        COMMON_SPEC = pair.getRight();
    }

    /**
     * Guards against registering the same spec twice. It is plain static state with no
     * synchronization, so register is expected to be called from mod construction rather than from
     * several threads.
     */
    private static boolean registered = false;

    /**
     * Idempotent: the first call registers the common config and later calls do nothing, so
     * calling it from more than one setup path cannot create a duplicate registration.
     */
    public static void register(ModLoadingContext context) {
        if (!registered) {
            // COMMON type means the same file is loaded on both server and client; the explicit
            // file name replaces Forge's default name built from the mod id.
            context.registerConfig(ModConfig.Type.COMMON, COMMON_SPEC,
                    "touhou_little_maid_mood_addon-common.toml");
            // Set only after registerConfig returns, so a call that throws leaves the flag false
            // and a later call would try again.
            registered = true;
        }
    }

    /**
     * Built only by the Builder in the static initializer; its constructor order fixes the order
     * of sections and keys in the generated TOML. Each field is final and assigned exactly once
     * there.
     */
    public static class Common {
        // ==================== Mood Settings ====================
        public final ForgeConfigSpec.IntValue moodUpdateInterval;
        /**
         * The high and low thresholds in each group are range-checked independently; this spec
         * does not compare one with the other, so any ordering between them is left to the code
         * that reads them.
         */
        public final ForgeConfigSpec.IntValue moodHighThreshold;
        public final ForgeConfigSpec.IntValue moodLowThreshold;
        /**
         * Penalty settings in this class use ranges ending at 0, so a loaded value can never be
         * positive; boosts use ranges starting at 0 and can never be negative.
         */
        public final ForgeConfigSpec.IntValue highMoodDecay;
        public final ForgeConfigSpec.IntValue masterProximityRange;
        public final ForgeConfigSpec.IntValue masterLosRange;
        /**
         * Measured in game ticks at 20 per second: the default 3600 is three minutes, the minimum
         * 100 is five seconds, and the 72000 maximum used by several interval settings is one
         * hour.
         */
        public final ForgeConfigSpec.IntValue masterAwayTime;
        /**
         * Default 600 ticks gives a 30 second buff; the 20 tick minimum keeps it at least one
         * second long.
         */
        public final ForgeConfigSpec.IntValue reunionBuffDuration;
        public final ForgeConfigSpec.IntValue masterNearbyMoodBoost;
        /**
         * A DoubleValue rather than an IntValue; its range starts at 1.0, so applying it can never
         * shrink a boost, and the default 2.0 doubles it, for example a boost of 1 becomes 2.
         */
        public final ForgeConfigSpec.DoubleValue masterLosMultiplier;
        public final ForgeConfigSpec.IntValue followingMoodBoost;
        public final ForgeConfigSpec.IntValue missMasterMoodPenalty;
        public final ForgeConfigSpec.IntValue lonelyMoodPenalty;
        public final ForgeConfigSpec.IntValue reunionMoodBoost;
        public final ForgeConfigSpec.IntValue indoorMoodBoost;
        public final ForgeConfigSpec.IntValue outdoorBeautyMoodBoost;
        public final ForgeConfigSpec.IntValue lowFavorabilityMoodPenalty;
        public final ForgeConfigSpec.IntValue workMoodDecrease;
        public final ForgeConfigSpec.IntValue lowEntertainmentMoodPenalty;
        public final ForgeConfigSpec.IntValue lowSleepMoodPenalty;
        /**
         * Both dialogue settings accept -50 to 50, unlike the one-signed penalty and boost
         * settings, so either can be configured to raise or lower mood.
         */
        public final ForgeConfigSpec.IntValue masterDialoguePositiveMood;
        public final ForgeConfigSpec.IntValue masterDialogueNegativeMood;

        // ==================== Entertainment Settings ====================
        public final ForgeConfigSpec.IntValue entertainmentUpdateInterval;
        public final ForgeConfigSpec.IntValue entertainmentHighThreshold;
        public final ForgeConfigSpec.IntValue entertainmentLowThreshold;
        public final ForgeConfigSpec.IntValue idleEntertainmentBoost;
        public final ForgeConfigSpec.IntValue workEntertainmentDecrease;
        public final ForgeConfigSpec.IntValue idleEntertainmentDecrease;
        public final ForgeConfigSpec.IntValue companionBuffEntertainmentBoost;
        public final ForgeConfigSpec.IntValue companionDebuffEntertainmentPenalty;
        /**
         * Range 1 to 10, so at least one nearby maid is always counted when this caps a count;
         * with the default 3 and a per-maid boost of 3 the most gained per update is 9.
         */
        public final ForgeConfigSpec.IntValue companionMaxMaids;
        /**
         * A percentage from 0 to 100; 0 would make every interaction negative and 100 every
         * interaction positive if it is compared against a roll in that range.
         */
        public final ForgeConfigSpec.IntValue companionPositiveChance;
        /**
         * Counted in entertainment update cycles, not ticks, per its in-file comment; with the
         * default interval of 600 ticks, the default 5 would mean 3000 ticks, or 150 seconds,
         * between recalculations.
         */
        public final ForgeConfigSpec.IntValue companionInteractionCooldown;
        public final ForgeConfigSpec.IntValue indoorEntertainmentBoost;

        // ==================== Sleep Settings ====================
        public final ForgeConfigSpec.IntValue sleepUpdateInterval;
        public final ForgeConfigSpec.IntValue sleepHighThreshold;
        public final ForgeConfigSpec.IntValue sleepLowThreshold;
        public final ForgeConfigSpec.IntValue bedSleepRecovery;
        public final ForgeConfigSpec.IntValue workSleepDecrease;
        public final ForgeConfigSpec.IntValue restSleepChange;
        /**
         * Allowed up to the full 0 to 100 scale of the stat, so a value of 100 could restore a
         * maid from empty to full in one night skip.
         */
        public final ForgeConfigSpec.IntValue nightSkipSleepRecovery;

        // ==================== Food Satisfaction Settings ====================
        public final ForgeConfigSpec.IntValue satisfactionUpdateInterval;
        public final ForgeConfigSpec.IntValue satisfactionHighThreshold;
        public final ForgeConfigSpec.IntValue satisfactionLowThreshold;
        /**
         * Capped at 50, lower than the 100 cap on the other thresholds; like them it is not
         * checked against the low threshold.
         */
        public final ForgeConfigSpec.IntValue satisfactionCriticalThreshold;
        public final ForgeConfigSpec.IntValue foodQualityGoodBase;
        public final ForgeConfigSpec.IntValue foodQualityNormalBase;
        public final ForgeConfigSpec.IntValue foodQualityPoorBase;
        /**
         * Minimum 1, so a count of repeated meals can always reach it; with the default 3, the
         * third time the same food is eaten is the point its in-file comment calls boredom.
         */
        public final ForgeConfigSpec.IntValue foodBoredomThreshold;
        public final ForgeConfigSpec.IntValue foodBoredomPenalty;
        public final ForgeConfigSpec.IntValue foodDiversityBonus;
        public final ForgeConfigSpec.IntValue foodDiversityMoodBonus;
        public final ForgeConfigSpec.IntValue foodGoodMoodBoost;
        public final ForgeConfigSpec.IntValue foodPoorMoodPenalty;
        public final ForgeConfigSpec.IntValue foodBoredomMoodPenalty;
        public final ForgeConfigSpec.IntValue satisfactionSustainMoodBoost;
        public final ForgeConfigSpec.IntValue satisfactionLowMoodPenalty;
        /**
         * Minimum 1 avoids a zero divisor or an interval that never fires if the reading code uses
         * it as a modulus or step count.
         */
        public final ForgeConfigSpec.IntValue satisfactionTimerMoodInterval;
        /**
         * 0 is allowed and, per its in-file comment, turns off rotation tracking, so reading code
         * has to handle an empty history.
         */
        public final ForgeConfigSpec.IntValue maxRecentFoods;

        // ==================== Food Lists ====================
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> goodFoods;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> poorFoods;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> normalFoods;
        /**
         * Kept separately from the quality lists, so an item can appear in both; cooked_beef, for
         * example, is in the goodFoods and temptationFoods defaults. List.of gives immutable
         * defaults with no null entries.
         */
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> temptationFoods;
        /**
         * Holds biome paths without a namespace, such as plains rather than minecraft:plains, so a
         * comparison must use only the path part of a biome ID.
         */
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> beautifulBiomes;

        // ==================== Chat Bubble Messages ====================
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> bubbleOnGoodFood;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> bubbleOnBadFood;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> bubbleHighMood;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> bubbleLowMood;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> bubbleHighEntertainment;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> bubbleLowEntertainment;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> bubbleHighSleep;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> bubbleLowSleep;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> bubbleHighSatisfaction;
        public final ForgeConfigSpec.ConfigValue<List<? extends String>> bubbleLowSatisfaction;

        /**
         * Each push opens a TOML section and the matching pop closes it; a missing pop would nest
         * every later section under the open one and change every key path.
         */
        public Common(ForgeConfigSpec.Builder builder) {
            // Keys defined before the next pop are stored under this section, so the first setting
            // is read from the file as mood.moodUpdateInterval.
            builder.push("mood");
            // The comment call applies only to the next define, and defineInRange records the
            // default and inclusive bounds; a file value outside the bounds is corrected by Forge
            // when the file is loaded.
            this.moodUpdateInterval = builder.comment("Ticks between mood updates (default: 1200 = 60s)")
                    .defineInRange("moodUpdateInterval", 1200, 20, 72000);
            this.moodHighThreshold = builder.comment("Mood above this gets high effects (0-100)")
                    .defineInRange("moodHighThreshold", 70, 0, 100);
            this.moodLowThreshold = builder.comment("Mood below this gets low effects (0-100)")
                    .defineInRange("moodLowThreshold", 30, 0, 100);
            // Its range goes down to -100, wider than the -50 floor of other penalties; at -100
            // one update could take a full 0 to 100 mood from the top to the bottom.
            this.highMoodDecay = builder.comment("Mood decay per update when above high threshold")
                    .defineInRange("highMoodDecay", -1, -100, 0);
            this.masterProximityRange = builder.comment("Blocks within which master is considered nearby")
                    .defineInRange("masterProximityRange", 16, 1, 128);
            this.masterLosRange = builder.comment("Blocks within which master line-of-sight bonus applies")
                    .defineInRange("masterLosRange", 8, 1, 64);
            this.masterAwayTime = builder.comment("Ticks before master is considered 'away' (home mode)")
                    .defineInRange("masterAwayTime", 3600, 100, 72000);
            this.reunionBuffDuration = builder.comment("Duration of reunion buff in ticks")
                    .defineInRange("reunionBuffDuration", 600, 20, 72000);
            this.masterNearbyMoodBoost = builder.comment("Mood increase when master is nearby")
                    .defineInRange("masterNearbyMoodBoost", 1, 0, 50);
            // Unlike the integer settings, this needs double bounds; passing int literals here
            // would select the integer overload and create the wrong value type.
            this.masterLosMultiplier = builder.comment("Multiplier for mood boost when master has line of sight")
                    .defineInRange("masterLosMultiplier", 2.0, 1.0, 10.0);
            this.followingMoodBoost = builder.comment("Mood increase when in following mode")
                    .defineInRange("followingMoodBoost", 1, 0, 50);
            this.missMasterMoodPenalty = builder.comment("Mood penalty from missing master debuff")
                    .defineInRange("missMasterMoodPenalty", -1, -50, 0);
            this.lonelyMoodPenalty = builder.comment("Mood penalty from lonely debuff")
                    .defineInRange("lonelyMoodPenalty", -2, -50, 0);
            this.reunionMoodBoost = builder.comment("Mood boost on reunion with master")
                    .defineInRange("reunionMoodBoost", 5, 0, 50);
            this.indoorMoodBoost = builder.comment("Mood boost from good indoor environment")
                    .defineInRange("indoorMoodBoost", 1, 0, 20);
            this.outdoorBeautyMoodBoost = builder.comment("Mood boost from outdoor beautiful biome")
                    .defineInRange("outdoorBeautyMoodBoost", 1, 0, 20);
            this.lowFavorabilityMoodPenalty = builder.comment("Mood penalty when favorability < 30")
                    .defineInRange("lowFavorabilityMoodPenalty", -1, -50, 0);
            this.workMoodDecrease = builder.comment("Mood decrease per update when working")
                    .defineInRange("workMoodDecrease", -1, -50, 0);
            this.lowEntertainmentMoodPenalty = builder.comment("Mood penalty when entertainment is below low threshold")
                    .defineInRange("lowEntertainmentMoodPenalty", -1, -50, 0);
            this.lowSleepMoodPenalty = builder.comment("Mood penalty when sleep is below low threshold")
                    .defineInRange("lowSleepMoodPenalty", -1, -50, 0);
            // Positive dialogue defaults to +2 and negative to -2, but both use the same two-sided
            // range, so neither sign is guaranteed by the spec.
            this.masterDialoguePositiveMood = builder.comment("Mood change on positive master dialogue")
                    .defineInRange("masterDialoguePositiveMood", 2, -50, 50);
            this.masterDialogueNegativeMood = builder.comment("Mood change on negative master dialogue")
                    .defineInRange("masterDialogueNegativeMood", -2, -50, 50);
            // Closes the mood section so the entertainment keys that follow are written at the top
            // level of their own section.
            builder.pop();

            builder.push("entertainment");
            this.entertainmentUpdateInterval = builder.comment("Ticks between entertainment updates (default: 600 = 30s)")
                    .defineInRange("entertainmentUpdateInterval", 600, 20, 72000);
            this.entertainmentHighThreshold = builder.comment("Entertainment above this gets high effects (0-100)")
                    .defineInRange("entertainmentHighThreshold", 70, 0, 100);
            this.entertainmentLowThreshold = builder.comment("Entertainment below this gets low effects (0-100)")
                    .defineInRange("entertainmentLowThreshold", 30, 0, 100);
            this.idleEntertainmentBoost = builder.comment("Entertainment gain when in IDLE schedule")
                    .defineInRange("idleEntertainmentBoost", 2, 0, 50);
            this.workEntertainmentDecrease = builder.comment("Entertainment decrease when working")
                    .defineInRange("workEntertainmentDecrease", -1, -50, 0);
            this.idleEntertainmentDecrease = builder.comment("Entertainment decrease when idle but not IDLE schedule")
                    .defineInRange("idleEntertainmentDecrease", 0, -50, 0);
            this.companionBuffEntertainmentBoost = builder.comment("Entertainment gain per nearby maid (positive interaction)")
                    .defineInRange("companionBuffEntertainmentBoost", 3, 0, 50);
            this.companionDebuffEntertainmentPenalty = builder.comment("Entertainment loss per nearby maid (negative interaction)")
                    .defineInRange("companionDebuffEntertainmentPenalty", -3, -50, 0);
            this.companionMaxMaids = builder.comment("Max nearby maids counted for companion effects")
                    .defineInRange("companionMaxMaids", 3, 1, 10);
            this.companionPositiveChance = builder.comment("Chance (0-100) of positive companion interaction")
                    .defineInRange("companionPositiveChance", 75, 0, 100);
            // Minimum 1 means recalculation every cycle at its most frequent, and never zero
            // cycles.
            this.companionInteractionCooldown = builder.comment("Entertainment cycles between companion interaction recalculation (1 = every cycle, higher = less frequent)")
                    .defineInRange("companionInteractionCooldown", 5, 1, 50);
            this.indoorEntertainmentBoost = builder.comment("Entertainment boost from good indoor environment when IDLE")
                    .defineInRange("indoorEntertainmentBoost", 1, 0, 20);
            builder.pop();

            builder.push("sleep");
            // The default passed here is 200 ticks, which is 10 seconds at 20 ticks per second;
            // the in-file comment's figure is text only and does not affect the default.
            this.sleepUpdateInterval = builder.comment("Ticks between sleep updates (default: 100 = 5s)")
                    .defineInRange("sleepUpdateInterval", 200, 20, 72000);
            this.sleepHighThreshold = builder.comment("Sleep above this gets high effects (0-100)")
                    .defineInRange("sleepHighThreshold", 80, 0, 100);
            this.sleepLowThreshold = builder.comment("Sleep below this gets low effects (0-100)")
                    .defineInRange("sleepLowThreshold", 30, 0, 100);
            this.bedSleepRecovery = builder.comment("Sleep recovery per update when in bed")
                    .defineInRange("bedSleepRecovery", 5, 0, 50);
            this.workSleepDecrease = builder.comment("Sleep decrease per update when working")
                    .defineInRange("workSleepDecrease", -1, -50, 0);
            // The only sleep rate that accepts both signs, so resting can be configured to drain,
            // hold or restore sleep; the default 0 leaves it unchanged.
            this.restSleepChange = builder.comment("Sleep change per update when idle/resting")
                    .defineInRange("restSleepChange", 0, -50, 50);
            // Applied once per night skip rather than per update, per its in-file comment; with
            // the default 40, a sleeping maid at 30 would reach 70.
            this.nightSkipSleepRecovery = builder.comment("Sleep recovery granted to sleeping maids when player skips the night")
                    .defineInRange("nightSkipSleepRecovery", 40, 0, 100);
            builder.pop();

            builder.push("food_satisfaction");
            this.satisfactionUpdateInterval = builder.comment("Ticks between satisfaction updates (default: 400 = 20s)")
                    .defineInRange("satisfactionUpdateInterval", 400, 20, 72000);
            this.satisfactionHighThreshold = builder.comment("Satisfaction above this gets high effects (0-100)")
                    .defineInRange("satisfactionHighThreshold", 70, 0, 100);
            this.satisfactionLowThreshold = builder.comment("Satisfaction below this gets low effects (0-100)")
                    .defineInRange("satisfactionLowThreshold", 30, 0, 100);
            // Read alongside the low threshold of 30 by default; with the defaults a value of 10
            // is below both, while 20 is below only the low threshold.
            this.satisfactionCriticalThreshold = builder.comment("Satisfaction below this gets critical effects (0-100)")
                    .defineInRange("satisfactionCriticalThreshold", 15, 0, 50);
            // The three quality bases all accept both signs, so the poor-food default of -3 is a
            // default only; the spec would also accept a positive poor-food value.
            this.foodQualityGoodBase = builder.comment("Base satisfaction change for good food")
                    .defineInRange("foodQualityGoodBase", 6, -50, 50);
            this.foodQualityNormalBase = builder.comment("Base satisfaction change for normal food")
                    .defineInRange("foodQualityNormalBase", 2, -50, 50);
            this.foodQualityPoorBase = builder.comment("Base satisfaction change for poor food")
                    .defineInRange("foodQualityPoorBase", -3, -50, 50);
            // See the worked count on the field: with threshold 3 and a recent-food history capped
            // by maxRecentFoods, how repeats are counted depends on the reading code.
            this.foodBoredomThreshold = builder.comment("Times eating same food before boredom kicks in")
                    .defineInRange("foodBoredomThreshold", 3, 1, 20);
            this.foodBoredomPenalty = builder.comment("Extra satisfaction penalty when bored")
                    .defineInRange("foodBoredomPenalty", -3, -50, 0);
            this.foodDiversityBonus = builder.comment("Satisfaction bonus for eating different food")
                    .defineInRange("foodDiversityBonus", 2, 0, 20);
            this.foodDiversityMoodBonus = builder.comment("Mood bonus for eating quality different food")
                    .defineInRange("foodDiversityMoodBonus", 1, 0, 20);
            this.foodGoodMoodBoost = builder.comment("Mood boost for good food")
                    .defineInRange("foodGoodMoodBoost", 2, -50, 50);
            this.foodPoorMoodPenalty = builder.comment("Mood penalty for poor food")
                    .defineInRange("foodPoorMoodPenalty", -2, -50, 50);
            this.foodBoredomMoodPenalty = builder.comment("Mood penalty when bored of food (quality good)")
                    .defineInRange("foodBoredomMoodPenalty", -1, -50, 0);
            this.satisfactionSustainMoodBoost = builder.comment("Mood change per update when satisfaction > high threshold")
                    .defineInRange("satisfactionSustainMoodBoost", 1, -50, 50);
            this.satisfactionLowMoodPenalty = builder.comment("Mood change per update when satisfaction < low threshold")
                    .defineInRange("satisfactionLowMoodPenalty", -1, -50, 50);
            // With the default 1, a mood change is applied on every satisfaction update; with 4
            // and the default 400 tick interval, it would be applied every 1600 ticks, or 80
            // seconds.
            this.satisfactionTimerMoodInterval = builder.comment("How many satisfaction timer ticks between mood applications")
                    .defineInRange("satisfactionTimerMoodInterval", 1, 1, 100);
            // The 20 cap keeps the tracked history small; 0 is the documented off setting rather
            // than an invalid value.
            this.maxRecentFoods = builder.comment("Max recently eaten food IDs tracked for rotation (0 = no rotation)")
                    .defineInRange("maxRecentFoods", 3, 0, 20);
            builder.pop();

            // Every list in this section uses the same element check, which only requires strings;
            // how an ID found in more than one quality list is classified is decided by the
            // reading code, not here.
            builder.push("food_lists");
            this.goodFoods = builder.comment("Items classified as good food (modid:itemid)")
                    .defineList("goodFoods", List.of(
                            "minecraft:cooked_beef", "minecraft:cooked_porkchop", "minecraft:cooked_chicken",
                            "minecraft:cooked_mutton", "minecraft:cooked_cod", "minecraft:cooked_salmon",
                            "minecraft:baked_potato", "minecraft:bread", "minecraft:golden_apple",
                            "minecraft:golden_carrot", "minecraft:mushroom_stew", "minecraft:rabbit_stew",
                            "minecraft:pumpkin_pie", "minecraft:honey_bottle", "minecraft:beetroot_soup"
                    ), obj -> obj instanceof String);

            this.poorFoods = builder.comment("Items classified as poor food (modid:itemid)")
                    .defineList("poorFoods", List.of(
                            "minecraft:rotten_flesh", "minecraft:spider_eye", "minecraft:poisonous_potato",
                            "minecraft:pufferfish", "minecraft:chorus_fruit", "minecraft:suspicious_stew"
                    ), obj -> obj instanceof String);

            this.normalFoods = builder.comment("Items explicitly classified as normal food (modid:itemid)")
                    .defineList("normalFoods", List.of(
                            "minecraft:apple", "minecraft:melon_slice", "minecraft:sweet_berries",
                            "minecraft:glow_berries", "minecraft:carrot", "minecraft:beetroot",
                            "minecraft:dried_kelp", "minecraft:potato", "minecraft:cookie"
                    ), obj -> obj instanceof String);

            // Includes enchanted_golden_apple, which is not in any of the three quality lists by
            // default, so temptation and food quality are configured independently.
            this.temptationFoods = builder.comment("Items maid is tempted by (modid:itemid)")
                    .defineList("temptationFoods", List.of(
                            "minecraft:cooked_beef", "minecraft:cooked_porkchop", "minecraft:cooked_mutton",
                            "minecraft:cooked_chicken", "minecraft:cooked_cod", "minecraft:cooked_salmon",
                            "minecraft:baked_potato", "minecraft:bread", "minecraft:golden_carrot",
                            "minecraft:golden_apple", "minecraft:enchanted_golden_apple", "minecraft:pumpkin_pie",
                            "minecraft:mushroom_stew", "minecraft:beetroot_soup", "minecraft:rabbit_stew",
                            "minecraft:honey_bottle"
                    ), obj -> obj instanceof String);

            // A biome not listed here gets no outdoor beauty boost from this setting; the list can
            // be emptied in the file to turn that boost off through configuration.
            this.beautifulBiomes = builder.comment("Biome paths considered beautiful for outdoor mood boost")
                    .defineList("beautifulBiomes", List.of(
                            "plains", "sunflower_plains",
                            "forest", "flower_forest", "birch_forest", "old_growth_birch_forest",
                            "dark_forest", "taiga", "old_growth_pine_taiga", "old_growth_spruce_taiga",
                            "snowy_taiga", "river", "frozen_river", "meadow", "cherry_grove",
                            "grove", "windswept_hills", "windswept_forest", "windswept_gravelly_hills",
                            "jungle", "sparse_jungle", "bamboo_jungle", "mushroom_fields",
                            "swamp", "mangrove_swamp"
                    ), obj -> obj instanceof String);
            builder.pop();

            // Bubble text lists live in their own section, so their keys read as
            // chat_bubbles.bubbleOnGoodFood and so on.
            builder.push("chat_bubbles");
            // Messages are kept as string lists so players can add or remove lines in the TOML
            // file; nothing here limits how many there are.
            this.bubbleOnGoodFood = builder.comment("Bubble messages when fed good food (randomly chosen)")
                    .defineList("bubbleOnGoodFood", List.of(
                            "\u00a7d吧唧吧唧吧唧......好次！",
                            "\u00a7d好吃！主人最好了！",
                            "\u00a7d嘻嘻~真美味"
                    ), obj -> obj instanceof String);
            this.bubbleOnBadFood = builder.comment("Bubble messages when fed bad food")
                    .defineList("bubbleOnBadFood", List.of(
                            "\u00a7e呸呸呸！好难次！",
                            "\u00a7e主人这个大笨蛋！",
                            "\u00a7e呜...好难吃..."
                    ), obj -> obj instanceof String);
            this.bubbleHighMood = builder.comment("Bubble messages for high mood (random every mood update)")
                    .defineList("bubbleHighMood", List.of(
                            "\u00a7d(◕‿◕\u273f)",
                            "\u00a7d♪～",
                            "\u00a7d今天心情真好~",
                            "\u00a7d好开心！"
                    ), obj -> obj instanceof String);
            this.bubbleLowMood = builder.comment("Bubble messages for low mood")
                    .defineList("bubbleLowMood", List.of(
                            "\u00a73(´；ω；\uff40)",
                            "\u00a73好难过...",
                            "\u00a73不想说话......"
                    ), obj -> obj instanceof String);
            this.bubbleHighEntertainment = builder.comment("Bubble messages for high entertainment")
                    .defineList("bubbleHighEntertainment", List.of(
                            "\u00a7d好好玩！",
                            "\u00a7d(ノ◕ヮ◕)ノ*:・\u309a✧",
                            "\u00a7d再来一次！"
                    ), obj -> obj instanceof String);
            this.bubbleLowEntertainment = builder.comment("Bubble messages for low entertainment")
                    .defineList("bubbleLowEntertainment", List.of(
                            "\u00a73好无聊啊...",
                            "\u00a73有没有什么好玩的...",
                            "\u00a73(￣～￣;)"
                    ), obj -> obj instanceof String);
            this.bubbleHighSleep = builder.comment("Bubble messages for high sleep (well-rested)")
                    .defineList("bubbleHighSleep", List.of(
                            "\u00a7d精神满满！",
                            "\u00a7d早安！",
                            "\u00a7d充满电啦~"
                    ), obj -> obj instanceof String);
            this.bubbleLowSleep = builder.comment("Bubble messages for low sleep")
                    .defineList("bubbleLowSleep", List.of(
                            "\u00a7e好困...zzZ",
                            "\u00a7e眼睛睁不开了...",
                            "\u00a7e好想睡觉..."
                    ), obj -> obj instanceof String);
            this.bubbleHighSatisfaction = builder.comment("Bubble messages for high food satisfaction")
                    .defineList("bubbleHighSatisfaction", List.of(
                            "\u00a7d吃饱饱~",
                            "\u00a7d满足满足！",
                            "\u00a7d幸福的味道~"
                    ), obj -> obj instanceof String);
            this.bubbleLowSatisfaction = builder.comment("Bubble messages for low food satisfaction")
                    .defineList("bubbleLowSatisfaction", List.of(
                            "\u00a7e肚子饿了...",
                            "\u00a7e想吃好吃的...",
                            "\u00a7e(\uff61>\ufe4f<\uff61)"
                    ), obj -> obj instanceof String);
            // Closes the last section; every push in this constructor has a matching pop, leaving
            // the builder at the top level before the static initializer builds the spec.
            builder.pop();
        }
    }
}
