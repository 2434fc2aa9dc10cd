// Stand-in for Minecraft's NbtIo: a simple binary NBT format of its own (not Minecraft's file format).
package net.minecraft.nbt;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

public final class NbtIo {
    private NbtIo() {
    }

    /** Writes the root compound: type id 10, an empty name, then the payload. */
    public static void write(CompoundTag tag, DataOutput out) throws IOException {
        out.writeByte(10);
        out.writeUTF("");
        writePayload(tag, out);
    }

    public static CompoundTag read(DataInput in) throws IOException {
        byte type = in.readByte();
        if (type != 10) {
            throw new IOException("Root tag must be a compound, got type " + type);
        }
        in.readUTF();
        return (CompoundTag) readPayload(type, in);
    }

    public static void write(CompoundTag tag, Path file) throws IOException {
        if (file.getParent() != null) {
            // Creates missing parent folders, which the game's NbtIo leaves to the caller.
            Files.createDirectories(file.getParent());
        }
        try (DataOutputStream out = new DataOutputStream(new BufferedOutputStream(Files.newOutputStream(file)))) {
            write(tag, out);
        }
    }

    /** null when the file doesn't exist. */
    public static CompoundTag read(Path file) throws IOException {
        if (!Files.exists(file)) {
            return null;
        }
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(Files.newInputStream(file)))) {
            return read(in);
        }
    }

    private static void writePayload(Tag tag, DataOutput out) throws IOException {
        if (tag instanceof ByteTag b) {
            out.writeByte(b.getAsByte());
        } else if (tag instanceof IntTag i) {
            out.writeInt(i.getAsInt());
        } else if (tag instanceof StringTag s) {
            out.writeUTF(s.getAsString());
        } else if (tag instanceof ListTag list) {
            out.writeByte(list.getElementType());
            out.writeInt(list.size());
            for (Tag t : list) {
                writePayload(t, out);
            }
        } else if (tag instanceof CompoundTag c) {
            for (String key : c.getAllKeys()) {
                Tag t = c.get(key);
                out.writeByte(t.getId());
                out.writeUTF(key);
                writePayload(t, out);
            }
            out.writeByte(0);
        } else {
            // Only byte, int, string, list and compound tags are handled; other tag types the game
            // writes, such as long, float or arrays, fail here with an IOException.
            throw new IOException("Unknown tag " + tag);
        }
    }

    /**
     * No size or depth limit is kept while reading, unlike the game's NbtIo, which counts bytes
     * read and refuses too deep nesting.
     */
    private static Tag readPayload(byte type, DataInput in) throws IOException {
        switch (type) {
            case 1:
                return ByteTag.valueOf(in.readByte());
            case 3:
                return IntTag.valueOf(in.readInt());
            case 8:
                return StringTag.valueOf(in.readUTF());
            case 9: {
                byte elementType = in.readByte();
                int size = in.readInt();
                ListTag list = new ListTag();
                for (int i = 0; i < size; i++) {
                    list.add(readPayload(elementType, in));
                }
                return list;
            }
            case 10: {
                CompoundTag tag = new CompoundTag();
                for (byte t = in.readByte(); t != 0; t = in.readByte()) {
                    String key = in.readUTF();
                    tag.m_128365_(key, readPayload(t, in));
                }
                return tag;
            }
            default:
                throw new IOException("Unknown tag type " + type);
        }
    }
}
