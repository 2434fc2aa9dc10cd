/*
 * Lets a client ask the server to flip the mood-frozen flag of one maid, identified by UUID, over
 * a channel of its own. Only the UUID goes over the wire. On the server, handle queues work that
 * searches the server's levels for that entity and stores the inverted flag on the first
 * EntityMaid it finds.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.network;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.MaidMoodData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.ModTaskData;

import com.github.tartaricacid.touhoulittlemaid.entity.passive.EntityMaid;

import java.util.UUID;
import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

public final class MoodToggleNetwork {

    /**
     * Uses the same version rule as the area channel, on a separate channel id.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("touhou_little_maid_mood_mod_1783925081", "mood_toggle"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private static int packetId = 0;

    /**
     * Call once during setup, so the packet gets id 0 on both sides.
     */
    public static void register() {
        CHANNEL.registerMessage(
                packetId++,
                ToggleFreezePacket.class,
                ToggleFreezePacket::encode,
                ToggleFreezePacket::decode,
                ToggleFreezePacket::handle
        );
    }

    /**
     * C2S 包：客户端请求切换某名女仆的心情冻结状态。
     */
    public record ToggleFreezePacket(UUID maidId) {

        public static void encode(ToggleFreezePacket msg, FriendlyByteBuf buf) {
            // decode reads exactly what this writes: one UUID and nothing more.
            buf.m_130077_(msg.maidId);
        }

        public static ToggleFreezePacket decode(FriendlyByteBuf buf) {
            return new ToggleFreezePacket(buf.m_130259_());
        }

        public static void handle(ToggleFreezePacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> {
                ServerPlayer player = ctx.get().getSender();
                // Without a sending player there is nothing to act on, so the packet is dropped.
                if (player == null) return;

                // 在所有维度中查找女仆
                for (ServerLevel level : player.m_20194_().m_129785_()) {
                    // An entity with this UUID that is not a maid is skipped, and the search goes
                    // on in the next level.
                    Entity entity = level.m_8791_(msg.maidId);
                    if (entity instanceof EntityMaid maid) {
                        // A maid without mood data gets the default, so the first toggle flips the
                        // default's flag.
                        MaidMoodData current = maid.getOrCreateData(
                                ModTaskData.MAID_MOOD_DATA, MaidMoodData.createDefault()
                        );
                        // Stores the inverted flag and syncs it: false becomes true, and a second
                        // packet turns it back to false.
                        maid.setAndSyncData(
                                ModTaskData.MAID_MOOD_DATA,
                                current.withMoodFrozen(!current.moodFrozen())
                        );
                        // The search stops at the first maid found; if no level holds the UUID,
                        // nothing changes.
                        break;
                    }
                }
            });
            ctx.get().setPacketHandled(true);
        }

    }

    private MoodToggleNetwork() {
    }

}
