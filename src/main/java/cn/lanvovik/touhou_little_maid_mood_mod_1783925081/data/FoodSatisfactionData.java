/*
 * Holds a maid's food state as a record: a satisfaction score, a timer, the last food id, a repeat
 * counter, a boredom flag and a list of recent food ids. Each with method returns a copy that
 * differs in one field. withSatisfaction keeps the score within 0 to 100, and withRecentFoodIds
 * stores a copy of the list.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

/**
 * 食物满足度数据 Record
 */
public record FoodSatisfactionData(
        int satisfaction,
        int timer,
        String lastFoodEatenId,
        int sameFoodCount,
        boolean foodBoredomActive,
        List<String> recentFoodIds
) {
    /**
     * All six fields are required on decode, and nothing is clamped there, so a stored
     * satisfaction of 150 loads as 150.
     */
    public static final Codec<FoodSatisfactionData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.fieldOf("satisfaction").forGetter(FoodSatisfactionData::satisfaction),
            Codec.INT.fieldOf("timer").forGetter(FoodSatisfactionData::timer),
            Codec.STRING.fieldOf("lastFoodEatenId").forGetter(FoodSatisfactionData::lastFoodEatenId),
            Codec.INT.fieldOf("sameFoodCount").forGetter(FoodSatisfactionData::sameFoodCount),
            Codec.BOOL.fieldOf("foodBoredomActive").forGetter(FoodSatisfactionData::foodBoredomActive),
            Codec.STRING.listOf().fieldOf("recentFoodIds").forGetter(FoodSatisfactionData::recentFoodIds)
    ).apply(instance, FoodSatisfactionData::new));

    public static FoodSatisfactionData createDefault() {
        // Starts at satisfaction 50 with an empty last food id, zero timer and count, boredom off
        // and an empty immutable list.
        return new FoodSatisfactionData(50, 0, "", 0, false, List.of());
    }

    public FoodSatisfactionData withSatisfaction(int satisfaction) {
        // Only satisfaction is clamped here: 120 becomes 100 and -3 becomes 0.
        return new FoodSatisfactionData(clamp(satisfaction), timer, lastFoodEatenId, sameFoodCount, foodBoredomActive, recentFoodIds);
    }

    public FoodSatisfactionData withTimer(int timer) {
        // The timer, id, count and flag setters store values as given, negatives included.
        return new FoodSatisfactionData(satisfaction, timer, lastFoodEatenId, sameFoodCount, foodBoredomActive, recentFoodIds);
    }

    public FoodSatisfactionData withLastFoodEatenId(String lastFoodEatenId) {
        return new FoodSatisfactionData(satisfaction, timer, lastFoodEatenId, sameFoodCount, foodBoredomActive, recentFoodIds);
    }

    public FoodSatisfactionData withSameFoodCount(int sameFoodCount) {
        return new FoodSatisfactionData(satisfaction, timer, lastFoodEatenId, sameFoodCount, foodBoredomActive, recentFoodIds);
    }

    public FoodSatisfactionData withFoodBoredomActive(boolean foodBoredomActive) {
        return new FoodSatisfactionData(satisfaction, timer, lastFoodEatenId, sameFoodCount, foodBoredomActive, recentFoodIds);
    }

    public FoodSatisfactionData withRecentFoodIds(List<String> recentFoodIds) {
        // List.copyOf stores an unmodifiable copy, so later changes to the caller's list do not
        // show here, and a null element throws.
        return new FoodSatisfactionData(satisfaction, timer, lastFoodEatenId, sameFoodCount, foodBoredomActive, List.copyOf(recentFoodIds));
    }

    private static int clamp(int value) {
        return Math.max(0, Math.min(100, value));
    }
}
