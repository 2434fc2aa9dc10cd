/*
 * Carries the whole custom-area list between server and clients in one packet type that is used in
 * both directions. The list is turned into NBT with the area codec and parsed back on arrival.
 * handle branches on direction: the server replaces every stored area with the packet's list and
 * then rebroadcasts, while a client stores the list in ClientAreaCache. syncToAll and syncTo read
 * the same named saved data and send it out, and register must run before any packet is sent so
 * the packet has an id.
 */
package cn.lanvovik.touhou_little_maid_mood_mod_1783925081.network;

import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.CustomAreaData;
import cn.lanvovik.touhou_little_maid_mood_mod_1783925081.data.CustomAreaSavedData;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkDirection;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.network.simple.SimpleChannel;

/**
 * S2C 同步包：服务端编辑区域后全量广播给所有在线玩家。
 * C2S 同步包：玩家在编辑器中编辑后，将完整列表发回服务端应用。
 */
public final class CustomAreaNetwork {

    /**
     * Both accept predicates compare the remote version to this string, so changing it makes
     * builds with different values refuse each other's channel.
     */
    private static final String PROTOCOL_VERSION = "1";

    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation("touhou_little_maid_mood_mod_1783925081", "custom_area"),
            () -> PROTOCOL_VERSION,
            PROTOCOL_VERSION::equals,
            PROTOCOL_VERSION::equals
    );

    private static final Codec<List<CustomAreaData>> LIST_CODEC = CustomAreaData.CODEC.listOf();

    /**
     * Ids start at 0 and each register call takes the next one, so registration must happen in the
     * same order on both sides.
     */
    private static int packetId = 0;

    public static void register() {
        CHANNEL.registerMessage(
                packetId++,
                SyncAreasPacket.class,
                SyncAreasPacket::encode,
                SyncAreasPacket::decode,
                SyncAreasPacket::handle
        );
    }

    // ── 同步包 ───────────────────────────────────────────────────────────────────

    /**
     * 携带完整区域列表的同步包。
     * S2C：服务端 → 客户端（编辑后广播）
     * C2S：客户端编辑屏 → 服务端（玩家修改后上传）
     */
    public record SyncAreasPacket(List<CustomAreaData> areas) {

        public static void encode(SyncAreasPacket msg, FriendlyByteBuf buf) {
            // The list sits in a compound tag under the key "areas" because the buffer carries a
            // single compound tag.
            CompoundTag tag = new CompoundTag();
            // resultOrPartial with an empty handler keeps whatever the codec produced and drops
            // the error; if nothing is produced, the tag stays empty and the receiver decodes an
            // empty list.
            LIST_CODEC.encodeStart(NbtOps.f_128958_, msg.areas)
                    .resultOrPartial(err -> {})
                    .ifPresent(list -> tag.m_128365_("areas", list));
            buf.m_130079_(tag);
        }

        public static SyncAreasPacket decode(FriendlyByteBuf buf) {
            CompoundTag tag = buf.m_130260_();
            // The list starts empty, so a null tag, a missing key or a failed parse still yields a
            // packet, one with zero areas.
            List<CustomAreaData> areas = new ArrayList<>();
            // 9 = 列表标签，10 = 复合标签
            if (tag != null && tag.m_128425_("areas", 9)) {
                LIST_CODEC.parse(NbtOps.f_128958_, tag.m_128437_("areas", 10))
                        .resultOrPartial(err -> {})
                        .ifPresent(areas::addAll);
            }
            // An empty list is still applied on arrival: the client cache becomes empty, and on
            // the server every stored area is removed.
            return new SyncAreasPacket(areas);
        }

        public static void handle(SyncAreasPacket msg, Supplier<NetworkEvent.Context> ctx) {
            // enqueueWork moves the saved-data edits and the cache swap onto the main thread;
            // setPacketHandled below runs at once, before this body does.
            ctx.get().enqueueWork(() -> {
                NetworkDirection direction = ctx.get().getDirection();
                // Any direction other than PLAY_TO_SERVER is handled as arrival on a client.
                if (direction == NetworkDirection.PLAY_TO_SERVER) {
                    // C2S: 客户端编辑屏上传，服务端替换 SavedData 并回播给所有人
                    ServerPlayer player = ctx.get().getSender();
                    // A packet without a sender, or whose sender has no server, is ignored and
                    // nothing is rebroadcast.
                    if (player != null && player.m_20194_() != null) {
                        ServerLevel overworld = player.m_20194_().m_129783_();
                        // The name must match the one in syncToAll and syncTo, or this path would
                        // edit a different saved-data entry from the one they send.
                        CustomAreaSavedData data = overworld.m_8895_()
                                .m_164861_(
                                        CustomAreaSavedData::load,
                                        CustomAreaSavedData::new,
                                        "touhou_little_maid_mood_custom_areas"
                                );
                        // 清空旧数据后逐条写入新数据
                        var oldAreas = new ArrayList<>(data.getAreas());
                        // Walking a copy keeps the removals from changing the list being iterated;
                        // afterwards each area in the packet goes to addArea in packet order.
                        for (CustomAreaData old : oldAreas) data.removeArea(old.id());
                        for (CustomAreaData area : msg.areas) data.addArea(area);
                        // 广播给所有人
                        syncToAll(overworld);
                    }
                } else {
                    // S2C: 服务端广播，客户端替换缓存
                    // enqueueWork 保证此 lambda 在主线程执行。
                    ClientAreaCache.setAreas(msg.areas);
                }
            });
            ctx.get().setPacketHandled(true);
        }
    }

    // ── 服务端工具 ───────────────────────────────────────────────────────────────

    /**
     * 向所有在线玩家发送当前完整区域列表。
     */
    public static void syncToAll(ServerLevel overworld) {
        // Looks up the saved data under the shared name, with load and the constructor passed as
        // its reader and its factory.
        CustomAreaSavedData data = overworld.m_8895_()
                .m_164861_(
                        CustomAreaSavedData::load,
                        CustomAreaSavedData::new,
                        "touhou_little_maid_mood_custom_areas"
                );
        SyncAreasPacket packet = new SyncAreasPacket(data.getAreas());
        // One packet built from the stored areas is sent separately to each player in the list.
        for (ServerPlayer player : overworld.m_7654_().m_6846_().m_11314_()) {
            CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
        }
    }

    /**
     * 向指定玩家单独发送区域数据。
     */
    public static void syncTo(ServerPlayer player) {
        // Uses the same call chain as the upload handler, so both paths read the same saved data.
        ServerLevel overworld = player.m_20194_().m_129783_();
        CustomAreaSavedData data = overworld.m_8895_()
                .m_164861_(
                        CustomAreaSavedData::load,
                        CustomAreaSavedData::new,
                        "touhou_little_maid_mood_custom_areas"
                );
        SyncAreasPacket packet = new SyncAreasPacket(data.getAreas());
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), packet);
    }

    private CustomAreaNetwork() {}
}
