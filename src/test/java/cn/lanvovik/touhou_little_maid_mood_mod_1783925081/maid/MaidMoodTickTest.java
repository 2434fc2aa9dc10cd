/*
 * Drives maids through game.ticks and checks what the periodic update does. It covers changes to
 * mood, entertainment, sleep and satisfaction, the buff and debuff flags in the record, and the
 * effects applied to the entity. ownerlessMaid places a maid with no owner and favorability 50
 * over a chosen floor block and under an optional roof block, so surroundings are what set maids
 * apart. The with helper overwrites four values before ticking starts. Several tests change static
 * MaidConfig values, so resetConfig runs after each test.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.maid;

import static cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame.bubbles;
import static cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame.data;
import static cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.TestGame;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.config.MaidConfig;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.MaidMoodData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.ModTaskData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.effect.ModEffects;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import net.minecraft.core.BlockPos;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MaidMoodTickTest {
    private static final String CHAT = "chat.touhou_little_maid_mood_mod_1783925081.";
    private final TestGame game = new TestGame();

    @AfterEach
    void resetConfig() {
        TestGame.resetConfig();
    }

    /**
     * The floor block goes at y 63, directly under her feet at 64, and the roof block at y 66.
     */
    private EntityMaid ownerlessMaid(int x, Block floor, Block roof) {
        EntityMaid maid = game.maid(x + 0.5, 64, 0.5);
        maid.setOwnerUUID(null);
        maid.setFavorability(50);
        game.level.setBlock(new BlockPos(x, 63, 0), floor);
        if (roof != null) game.level.setBlock(new BlockPos(x, 66, 0), roof);
        return maid;
    }

    /**
     * Satisfaction lives inside satisfactionData, so it is replaced there. The stored record is
     * returned so a test can derive expected values from it.
     */
    private static MaidMoodData with(EntityMaid maid, int mood, int fun, int sleep, int food) {
        MaidMoodData d = data(maid).withMood(mood).withEntertainment(fun).withSleep(sleep);
        d = d.withSatisfactionData(d.satisfactionData().withSatisfaction(food));
        maid.setData(ModTaskData.MAID_MOOD_DATA, d);
        return d;
    }

    @Test
    void followingMaidWithHerMasterInSightGainsMood() {
        // The player stands 5 blocks away. After 1200 ticks the maid gains mood and both
        // master-nearby and following show in flags, effects and bubbles.
        EntityMaid maid = game.maid(0.5, 64, 0.5);
        game.player.setPos(5.5, 64, 0.5);
        game.ticks(1200);
        MaidMoodData d = data(maid);
        assertTrue(d.mood() > 50);
        assertTrue(d.hasMasterNearbyBuff() && d.hasFollowingBuff());
        assertTrue(maid.hasEffect(ModEffects.MASTER_NEARBY.get()) && maid.hasEffect(ModEffects.FOLLOWING_BUFF.get()));
        assertTrue(bubbles(maid).containsAll(java.util.List.of(text(CHAT + "master_nearby"), text(CHAT + "following"))));
    }

    @Test
    void homeMaidMissesHerMasterIsLonelyAloneAndGetsOneReunionBoost() {
        // Mood updates every 20 ticks here, and the desert biome is used for every maid in this
        // test.
        MaidConfig.COMMON.moodUpdateInterval.set(20);
        MaidConfig.COMMON.masterAwayTime.set(100);
        game.level.setBiome(Biomes.DESERT);
        EntityMaid alone = game.maid(0.5, 64, 0.5);
        // withFriend and friend stand 5 blocks apart. The alone maid is 100 blocks from them and
        // 40 from the player.
        EntityMaid withFriend = game.maid(100.5, 64, 0.5);
        EntityMaid friend = game.maid(105.5, 64, 0.5);
        for (EntityMaid maid : new EntityMaid[] {alone, withFriend, friend}) {
            maid.setHomeModeEnable(true);
            maid.setFavorability(50);
        }
        game.player.setPos(40.5, 64, 0.5);
        // The miss-master debuff is still absent at tick 1980 and present by tick 2000.
        game.ticks(1980);
        assertFalse(data(alone).hasMissMasterDebuff());
        game.ticks(20);
        assertTrue(data(alone).hasMissMasterDebuff() && data(alone).hasLonelyDebuff());
        // With both debuffs active, the expected mood is written as 50 − 1 − 2 = 47. A maid with
        // another maid nearby misses her master but is not lonely.
        assertEquals(50 - 1 - 2, data(alone).mood());
        assertTrue(data(withFriend).hasMissMasterDebuff() && !data(withFriend).hasLonelyDebuff());
        assertTrue(bubbles(alone).contains(text(CHAT + "miss_master")));

        // Bringing the player within 3 blocks clears both debuffs at the next update and sets the
        // reunion buff. The expected mood is written as 47 + 2 + 5 = 54.
        game.player.setPos(3.5, 64, 0.5);
        game.ticks(20);
        MaidMoodData reunited = data(alone);
        assertTrue(reunited.hasReunionBuff() && !reunited.hasMissMasterDebuff() && !reunited.hasLonelyDebuff());
        assertEquals(47 + 2 + 5, reunited.mood());
        // The following update adds only 2 (54 to 56), so the +5 reunion boost is given once.
        game.ticks(20);
        assertEquals(54 + 2, data(alone).mood());
    }

    @Test
    void roofFloorAndBiomeGradeTheSurroundings() {
        EntityMaid indoor = ownerlessMaid(0, Blocks.OAK_PLANKS, Blocks.OAK_PLANKS);
        EntityMaid meadow = ownerlessMaid(100, Blocks.GRASS_BLOCK, null);
        EntityMaid underTree = ownerlessMaid(200, Blocks.OAK_PLANKS, Blocks.OAK_LEAVES);
        EntityMaid cave = ownerlessMaid(300, Blocks.GRASS_BLOCK, Blocks.STONE);
        EntityMaid brickAboveStone = ownerlessMaid(400, Blocks.GRASS_BLOCK, Blocks.STONE);
        // Bricks at y 70 above the stone roof at 66 make the roof read as building, so the roof
        // check looks past the stone.
        game.level.setBlock(new BlockPos(400, 70, 0), Blocks.BRICKS);
        EntityMaid onPlant = ownerlessMaid(500, Blocks.GRASS, null);
        // Loaded part-way through her mood timer: her step falls on no multiple of 100 ticks.
        EntityMaid reloaded = ownerlessMaid(600, Blocks.OAK_PLANKS, Blocks.OAK_PLANKS);
        // This line sets the mood timer to 1150 while the maid is loaded.
        reloaded.setData(ModTaskData.MAID_MOOD_DATA, data(reloaded).withMoodTimer(1150));
        game.ticks(1200);

        // The indoor maid and the reloaded one both end at 51. The shifted timer does not change
        // the outcome after 1200 ticks.
        assertEquals(51, data(indoor).mood());
        assertEquals(51, data(reloaded).mood());
        assertTrue(MaidMoodManager.getEnvironmentInfo(indoor).isIndoor());
        assertEquals(51, data(meadow).mood());
        assertTrue(MaidMoodManager.getEnvironmentInfo(meadow).outdoorBeautyBiome());
        // Under leaves on planks, mood stays at 50. The roof reads natural, the floor reads
        // building, and the third field is false.
        assertEquals(50, data(underTree).mood());
        assertEquals(new MaidMoodManager.MaidEnvironmentInfo(MaidMoodManager.ENV_NATURAL, MaidMoodManager.ENV_BUILDING, false),
                MaidMoodManager.getEnvironmentInfo(underTree));
        // A stone roof gives no roof kind, the grass floor reads natural, and the third field is
        // true.
        assertEquals(new MaidMoodManager.MaidEnvironmentInfo(MaidMoodManager.ENV_NONE, MaidMoodManager.ENV_NATURAL, true),
                MaidMoodManager.getEnvironmentInfo(cave));
        assertEquals(MaidMoodManager.ENV_BUILDING, MaidMoodManager.getEnvironmentInfo(brickAboveStone).roof());
        // Standing on the grass plant instead of a solid block gives no floor kind.
        assertEquals(MaidMoodManager.ENV_NONE, MaidMoodManager.getEnvironmentInfo(onPlant).floor());
    }

    @Test
    void idleMaidsTogetherAreCompanions() {
        MaidConfig.COMMON.companionPositiveChance.set(100);
        EntityMaid a = ownerlessMaid(0, Blocks.GRASS_BLOCK, null);
        EntityMaid b = ownerlessMaid(2, Blocks.GRASS_BLOCK, null);
        // Two idle maids 2 blocks apart, after 600 ticks, each count one companion, reach 50 + 2 +
        // 3 entertainment and carry the companion effect.
        game.ticks(600);
        for (EntityMaid maid : new EntityMaid[] {a, b}) {
            assertEquals(1, data(maid).companionState().companionCount());
            assertEquals(50 + 2 + 3, data(maid).entertainment());
            assertTrue(maid.hasEffect(ModEffects.COMPANION_BUFF.get()));
        }
    }

    @Test
    void frozenMoodKeepsItsValuesWhileTimersRun() {
        EntityMaid maid = ownerlessMaid(0, Blocks.GRASS_BLOCK, null);
        // Frozen at mood 80, entertainment 20, sleep 60 and satisfaction 10. After 1250 ticks only
        // the four timers differ from the frozen record, each at 50, so the timers keep running
        // while the values hold.
        MaidMoodData frozen = with(maid, 80, 20, 60, 10).withMoodFrozen(true);
        maid.setData(ModTaskData.MAID_MOOD_DATA, frozen);
        game.ticks(1250);
        MaidMoodData d = data(maid);
        assertEquals(frozen.withMoodTimer(50).withEntertainmentTimer(50).withSleepTimer(50)
                .withSatisfactionData(frozen.satisfactionData().withTimer(50)), d);
    }

    @Test
    void thresholdsGiveTheirEffects() {
        EntityMaid high = ownerlessMaid(0, Blocks.GRASS_BLOCK, null);
        EntityMaid low = ownerlessMaid(100, Blocks.GRASS_BLOCK, null);
        // The high maid gets 80/80/90/80 and the low maid 10 on each value. One tick is enough for
        // the threshold effects to appear.
        with(high, 80, 80, 90, 80);
        with(low, 10, 10, 10, 10);
        game.ticks(1);
        for (MobEffect effect : new MobEffect[] {MobEffects.f_19605_, MobEffects.f_19596_, ModEffects.SLEEP_BUFF.get(), ModEffects.SATISFACTION_BUFF.get()}) {
            assertTrue(high.hasEffect(effect) && !low.hasEffect(effect), effect.toString());
        }
        for (MobEffect effect : new MobEffect[] {MobEffects.f_19613_, MobEffects.f_19597_, ModEffects.SLEEP_DEBUFF.get(), ModEffects.SATISFACTION_DEBUFF.get()}) {
            assertTrue(low.hasEffect(effect) && !high.hasEffect(effect), effect.toString());
        }
        // Satisfaction at 10 gives the satisfaction debuff amplifier 1.
        assertEquals(1, low.getEffect(ModEffects.SATISFACTION_DEBUFF.get()).getAmplifier());
    }

    @Test
    void satisfactionFallsEachIntervalAndMovesMoodWithTheCriticalPenaltyStacking() {
        EntityMaid normal = ownerlessMaid(0, Blocks.GRASS_BLOCK, null);
        EntityMaid full = ownerlessMaid(100, Blocks.GRASS_BLOCK, null);
        EntityMaid low = ownerlessMaid(200, Blocks.GRASS_BLOCK, null);
        EntityMaid critical = ownerlessMaid(300, Blocks.GRASS_BLOCK, null);
        with(full, 50, 50, 50, 80);
        with(low, 50, 50, 50, 20);
        with(critical, 50, 50, 50, 5);
        // Satisfaction is still 49 at tick 799 and drops to 48 at tick 800, so the second drop
        // lands exactly on tick 800.
        game.ticks(799);
        assertEquals(49, data(normal).satisfactionData().satisfaction());
        game.ticks(1);
        assertEquals(48, data(normal).satisfactionData().satisfaction());
        // At tick 800, mood has moved by 0 at satisfaction 48, +2 at 80, −2 at 20 and −4 at 5. The
        // critical penalty stacks another −2 on the low one.
        assertEquals(50, data(normal).mood());
        assertEquals(52, data(full).mood());
        assertEquals(48, data(low).mood());
        assertEquals(46, data(critical).mood());
    }

    @Test
    void satisfactionMovesMoodOnEveryNthUpdateOnly() {
        // Mood is moved only on every second satisfaction update.
        MaidConfig.COMMON.satisfactionTimerMoodInterval.set(2);
        EntityMaid full = ownerlessMaid(0, Blocks.GRASS_BLOCK, null);
        with(full, 50, 50, 50, 80);
        game.ticks(800);
        // The same full maid that reaches 52 in the previous test reaches 51 here, so only one of
        // the satisfaction updates in 800 ticks moved mood.
        assertEquals(51, data(full).mood());
    }
}
