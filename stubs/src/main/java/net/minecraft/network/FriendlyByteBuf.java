// Stand-in for Minecraft's FriendlyByteBuf: a plain byte buffer with only what the mod and the host call.
package net.minecraft.network;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtIo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.UUID;

public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes;
    private final DataOutputStream out;
    private final byte[] data;
    private final DataInputStream in;

    /** A buffer to write to. */
    public FriendlyByteBuf() {
        bytes = new ByteArrayOutputStream();
        out = new DataOutputStream(bytes);
        data = null;
        in = null;
    }

    /** A buffer to read from. */
    public FriendlyByteBuf(byte[] data) {
        bytes = null;
        out = null;
        this.data = data.clone();
        in = new DataInputStream(new ByteArrayInputStream(this.data));
    }

    public byte[] toByteArray() {
        return bytes != null ? bytes.toByteArray() : data.clone();
    }

    /** writeUUID */
    public FriendlyByteBuf m_130077_(UUID id) {
        try {
            out.writeLong(id.getMostSignificantBits());
            out.writeLong(id.getLeastSignificantBits());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    /** readUUID */
    public UUID m_130259_() {
        try {
            return new UUID(in.readLong(), in.readLong());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** writeNbt; null is written as a marker. */
    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        try {
            out.writeBoolean(tag != null);
            if (tag != null) {
                NbtIo.write(tag, out);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    /** readNbt; null when a null was written. */
    public CompoundTag m_130260_() {
        try {
            return in.readBoolean() ? NbtIo.read(in) : null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
