/*
 * Routes server-side events for maids into MaidMoodManager: each living tick, hand-feeding by a
 * player, a maid finishing an eat or drink use, and a night skipped by sleeping. Hand-feeding
 * replaces the normal interaction in a fixed order: the manager is told, the food's container goes
 * to the player, one item is removed, a sound plays and the event is cancelled. On login each
 * player gets two books once, tracked by flags in persistent data, and is sent the area data.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.event;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.ModItems;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.maid.MaidMoodManager;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.network.CustomAreaNetwork;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowlFoodItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.UseAnim;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.living.LivingEntityUseItemEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.level.SleepFinishedTimeEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "touhou_little_maid_mood_mod_1783925081")
public final class ModForgeEvents {

    private ModForgeEvents() {
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        LivingEntity entity = event.getEntity();
        // This fires for every living entity each tick. The instanceof test narrows it to maids,
        // and the manager is skipped on levels whose f_46443_ flag is set.
        if (entity instanceof EntityMaid maid && !entity.m_9236_().f_46443_) {
            MaidMoodManager.tick(maid);
        }
    }

    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.getTarget() instanceof EntityMaid maid && !maid.m_9236_().f_46443_) {
            ItemStack stack = event.getItemStack();

            // 排除空手和非食物
            if (stack.m_41619_() || !stack.m_41614_()) return;

            // 执行进食逻辑
            MaidMoodManager.onMaidEat(maid, stack.m_41777_());

            // 发放容器物品
            ItemStack container = getContainerItem(stack);
            // The container has to be computed before m_41774_(1) shrinks the stack. With a stack
            // of one, reading the item afterwards would find an emptied stack and yield no
            // container.
            if (!container.m_41619_()) {
                Player player = event.getEntity();
                // 如果玩家物品栏塞不下，则掉落在地上
                if (!player.m_36356_(container)) {
                    player.m_36176_(container, false);
                }
            }

            // 扣除一个食物
            stack.m_41774_(1);

            // 播放吃东西的音效
            maid.m_9236_().m_6269_(null, maid, SoundEvents.f_11912_, SoundSource.NEUTRAL, 1.0F, 1.0F);

            // 取消后续的交互处理
            event.setCanceled(true);
            // Cancelling stops later handlers and the maid's own interaction from also handling
            // this click. SUCCESS is the result the cancelled event reports.
            event.setCancellationResult(InteractionResult.SUCCESS);
        }
    }

    /**
     * Picks the leftover item in priority order: first the reflected IHasContainer container, then
     * the stack's crafting remainder, then the fixed vanilla table. If none applies it returns
     * ItemStack.f_41583_. For example, a BowlFoodItem with no remainder and no IHasContainer gets
     * a new Items.f_42399_ stack.
     */
    private static ItemStack getContainerItem(ItemStack stack) {
        Item item = stack.m_41720_();

        // 优先检查万花筒的容器物品
        ItemStack kcContainer = getKaleidoscopeContainer(item);
        if (!kcContainer.m_41619_()) {
            return kcContainer;
        }

        // 其次使用物品的 getCraftingRemainingItem()
        ItemStack remaining = stack.getCraftingRemainingItem();
        if (!remaining.m_41619_()) {
            return remaining;
        }

        // 硬编码的原版物品作为兜底
        if (item instanceof BowlFoodItem
                || item == Items.f_42400_
                || item == Items.f_42699_
                || item == Items.f_42734_
                || item == Items.f_42718_
        ) {
            return new ItemStack(Items.f_42399_);
        }

        if (item == Items.f_42787_) {
            return new ItemStack(Items.f_42590_);
        }

        if (item == Items.f_42589_
                || item == Items.f_42739_
                || item == Items.f_42736_
        ) {
            return new ItemStack(Items.f_42590_);
        }

        return ItemStack.f_41583_;
    }

    // 睡觉跳过夜晚时通知所有女仆
    @SubscribeEvent
    public static void onSleepFinished(SleepFinishedTimeEvent event) {
        LevelAccessor levelAccessor = event.getLevel();
        if (levelAccessor instanceof ServerLevel serverLevel && !serverLevel.f_46443_) {
            // 寻找世界里所有的女仆
            List<EntityMaid> maids = serverLevel.m_45976_(EntityMaid.class,
                    new AABB(-30_000_000, -64, -30_000_000, 30_000_000, 320, 30_000_000));
            // Only this level is searched, within x and z from -30,000,000 to 30,000,000 and y
            // from -64 to 320, so maids in other dimensions are not notified by this event.
            for (EntityMaid maid : maids) {
                MaidMoodManager.onNightSkipped(maid);
            }
        }
    }

    /**
     * 根据持久数据中的标记，独立检测并发放美食配置书和区域定义书
     */
    @SubscribeEvent
    public static void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        Player player = event.getEntity();
        if (player.m_9236_().f_46443_) return;

        CompoundTag data = player.getPersistentData();

        // 检查并发放美食配置书
        String tagKey = "touhou_little_maid_mood_mod_1783925081:got_config_book";
        // Each book has its own flag, so a player who already has the food-book flag still
        // receives the area book when its flag is missing.
        if (!data.m_128471_(tagKey)) {
            ItemStack book = new ItemStack(ModItems.FOOD_CONFIG_BOOK.get());
            if (!player.m_36356_(book)) {
                player.m_36176_(book, false);
            }
            // The flag is set whether the book went into the inventory or was dropped, so the book
            // is given only once while the flag stays set.
            data.m_128379_(tagKey, true);
        }

        // 检查并发放区域定义书
        String areaTagKey = "touhou_little_maid_mood_mod_1783925081:got_area_config";
        if (!data.m_128471_(areaTagKey)) {
            ItemStack areaConfig = new ItemStack(ModItems.CUSTOM_AREA_CONFIG.get());
            if (!player.m_36356_(areaConfig)) {
                player.m_36176_(areaConfig, false);
            }
            data.m_128379_(areaTagKey, true);
        }

        // 向登录的玩家同步区域数据
        if (player instanceof ServerPlayer sp) {
            // The sync runs on every login, whatever the book flags say.
            CustomAreaNetwork.syncTo(sp);
        }
    }

    @SubscribeEvent
    public static void onItemUseFinish(LivingEntityUseItemEvent.Finish event) {
        if (event.getEntity() instanceof EntityMaid maid) {
            if (!maid.m_9236_().f_46443_) {
                if (event.getItem().m_41780_() == UseAnim.EAT || event.getItem().m_41780_() == UseAnim.DRINK) {
                    MaidMoodManager.onMaidEat(maid, event.getItem());
                }
            }
        }
    }

    /**
     * 通过反射判断物品是否实现了 IHasContainer 接口，并返回容器物品。
     * 避免因万花筒不存在时强制类加载导致的崩溃。
     */
    private static ItemStack getKaleidoscopeContainer(Item item) {
        // Class.forName runs on every call. If the interface class is absent, or any reflective
        // step fails, or the result is not an Item, the method returns ItemStack.f_41583_.
        try {
            Class<?> iface = Class.forName("com.github.ysbbbbbb.kaleidoscopecookery.api.item.IHasContainer");
            if (iface.isInstance(item)) {
                Object container = iface.getMethod("getContainerItem").invoke(item);
                if (container instanceof Item ci) {
                    return new ItemStack(ci);
                }
            }
        } catch (Exception ignored) {
        }
        return ItemStack.f_41583_;
    }
}
