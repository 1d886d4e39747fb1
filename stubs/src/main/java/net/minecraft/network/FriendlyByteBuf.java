// Stand-in for Minecraft 1.20.1 (not the game's code): a plain growable byte buffer (no netty) with the game's typed writes/reads.
package net.minecraft.network;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.NumericTag;
import net.minecraft.nbt.ShortTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.material.Fluid;
import net.minecraftforge.fluids.FluidStack;
import net.minecraftforge.registries.ForgeRegistries;

public class FriendlyByteBuf {
    private byte[] data;
    private int writerIndex;
    private int readerIndex;

    public FriendlyByteBuf() {
        this.data = new byte[64];
    }

    public FriendlyByteBuf(byte[] bytes) {
        this.data = bytes.clone();
        this.writerIndex = bytes.length;
    }

    private void ensure(int extra) {
        if (writerIndex + extra > data.length) data = Arrays.copyOf(data, Math.max(data.length * 2, writerIndex + extra));
    }

    private void need(int n) {
        if (readerIndex + n > writerIndex) {
            throw new IndexOutOfBoundsException("readerIndex(" + readerIndex + ") + length(" + n + ") exceeds writerIndex(" + writerIndex + ")");
        }
    }

    public FriendlyByteBuf writeByte(int value) {
        ensure(1);
        data[writerIndex++] = (byte) value;
        return this;
    }

    public byte readByte() {
        need(1);
        return data[readerIndex++];
    }

    public FriendlyByteBuf writeBytes(byte[] bytes) {
        ensure(bytes.length);
        System.arraycopy(bytes, 0, data, writerIndex, bytes.length);
        writerIndex += bytes.length;
        return this;
    }

    public byte[] readBytes(int length) {
        need(length);
        byte[] out = Arrays.copyOfRange(data, readerIndex, readerIndex + length);
        readerIndex += length;
        return out;
    }

    public byte[] standInBytes() {
        return Arrays.copyOf(data, writerIndex);
    }

    public FriendlyByteBuf writeBoolean(boolean value) {
        return writeByte(value ? 1 : 0);
    }

    public boolean readBoolean() {
        return readByte() != 0;
    }

    public FriendlyByteBuf writeShort(int value) {
        writeByte(value >> 8);
        return writeByte(value);
    }

    public short readShort() {
        return (short) (((readByte() & 0xFF) << 8) | (readByte() & 0xFF));
    }

    public FriendlyByteBuf writeInt(int value) {
        writeShort(value >> 16);
        return writeShort(value);
    }

    public int readInt() {
        return ((readShort() & 0xFFFF) << 16) | (readShort() & 0xFFFF);
    }

    public FriendlyByteBuf writeLong(long value) {
        writeInt((int) (value >> 32));
        return writeInt((int) value);
    }

    public long readLong() {
        return ((long) readInt() << 32) | (readInt() & 0xFFFFFFFFL);
    }

    public FriendlyByteBuf writeFloat(float value) {
        return writeInt(Float.floatToIntBits(value));
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    public FriendlyByteBuf writeDouble(double value) {
        return writeLong(Double.doubleToLongBits(value));
    }

    public double readDouble() {
        return Double.longBitsToDouble(readLong());
    }

    public FriendlyByteBuf m_130130_(int value) {
        while ((value & ~0x7F) != 0) {
            writeByte((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        return writeByte(value);
    }

    public int m_130242_() {
        int value = 0;
        int shift = 0;
        byte b;
        do {
            b = readByte();
            value |= (b & 0x7F) << shift;
            shift += 7;
            if (shift > 35) throw new RuntimeException("VarInt too big");
        } while ((b & 0x80) != 0);
        return value;
    }

    public FriendlyByteBuf m_130064_(BlockPos pos) {
        return writeLong(pos.m_121878_());
    }

    public BlockPos m_130135_() {
        return BlockPos.m_122022_(readLong());
    }

    /**
     * No length limit is enforced here; the game's writeUtf throws when the UTF-8 bytes exceed
     * three times its 32767-character maximum.
     */
    public FriendlyByteBuf m_130070_(String s) {
        byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
        m_130130_(bytes.length);
        return writeBytes(bytes);
    }

    /**
     * No cap is checked here; the game's readUtf rejects a declared byte length over four times
     * 32767 and a decoded string longer than 32767 characters.
     */
    public String m_130277_() {
        int length = m_130242_();
        return new String(readBytes(length), StandardCharsets.UTF_8);
    }

    public FriendlyByteBuf m_130085_(ResourceLocation id) {
        return m_130070_(id.toString());
    }

    public ResourceLocation m_130281_() {
        return ResourceLocation.parse(m_130277_());
    }

    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        if (tag == null) return writeByte(0);
        writeByte(Tag.f_178201_);
        writeTagPayload(tag);
        return this;
    }

    /**
     * No NbtAccounter size budget is applied while reading, unlike the game's readNbt, which stops
     * a payload once it passes 2097152 bytes.
     */
    public CompoundTag m_130260_() {
        byte type = readByte();
        if (type == 0) return null;
        if (type != Tag.f_178201_) throw new IllegalStateException("Expected a compound tag, got type " + type);
        return (CompoundTag) readTagPayload(type);
    }

    public void writeFluidStack(FluidStack stack) {
        if (stack == null || stack.isEmpty()) {
            writeBoolean(false);
            return;
        }
        writeBoolean(true);
        m_130085_(ForgeRegistries.FLUIDS.getKey(stack.getFluid()));
        m_130130_(stack.getAmount());
        m_130079_(stack.getTag());
    }

    public FluidStack readFluidStack() {
        if (!readBoolean()) return FluidStack.EMPTY;
        ResourceLocation id = m_130281_();
        Fluid fluid = ForgeRegistries.FLUIDS.getValue(id);
        int amount = m_130242_();
        CompoundTag tag = m_130260_();
        return fluid == null ? FluidStack.EMPTY : new FluidStack(fluid, amount, tag);
    }

    /**
     * The game writes NBT through DataOutput, with modified UTF-8 and short lengths for strings
     * and keys, int list sizes and an empty root name. Here strings and keys get a varint-prefixed
     * UTF-8 form, list sizes are varints and the root has no name, so the bytes differ from the
     * game's.
     */
    private void writeTagPayload(Tag tag) {
        switch (tag.m_7060_()) {
            case Tag.f_178193_ -> writeByte(((NumericTag) tag).m_8103_().byteValue());
            case Tag.f_178194_ -> writeShort(((NumericTag) tag).m_8103_().shortValue());
            case Tag.f_178195_ -> writeInt(((NumericTag) tag).m_8103_().intValue());
            case Tag.f_178196_ -> writeLong(((NumericTag) tag).m_8103_().longValue());
            case Tag.f_178197_ -> writeFloat(((NumericTag) tag).m_8103_().floatValue());
            case Tag.f_178198_ -> writeDouble(((NumericTag) tag).m_8103_().doubleValue());
            case Tag.f_178199_ -> m_130070_(tag.m_7916_());
            case Tag.f_178200_ -> {
                ListTag list = (ListTag) tag;
                writeByte(list.isEmpty() ? 0 : list.m_7264_());
                m_130130_(list.size());
                for (Tag t : list) writeTagPayload(t);
            }
            case Tag.f_178201_ -> {
                CompoundTag compound = (CompoundTag) tag;
                for (String key : compound.m_128431_()) {
                    Tag t = compound.m_128423_(key);
                    writeByte(t.m_7060_());
                    m_130070_(key);
                    writeTagPayload(t);
                }
                writeByte(0);
            }
            default -> throw new IllegalArgumentException("Cannot write NBT tag type " + tag.m_7060_());
        }
    }

    private Tag readTagPayload(byte type) {
        switch (type) {
            case Tag.f_178193_: return ByteTag.valueOf(readByte());
            case Tag.f_178194_: return ShortTag.valueOf(readShort());
            case Tag.f_178195_: return IntTag.valueOf(readInt());
            case Tag.f_178196_: return LongTag.valueOf(readLong());
            case Tag.f_178197_: return FloatTag.valueOf(readFloat());
            case Tag.f_178198_: return DoubleTag.valueOf(readDouble());
            case Tag.f_178199_: return StringTag.valueOf(m_130277_());
            case Tag.f_178200_: {
                byte elementType = readByte();
                int size = m_130242_();
                ListTag list = new ListTag();
                for (int i = 0; i < size; i++) list.add(readTagPayload(elementType));
                return list;
            }
            case Tag.f_178201_: {
                CompoundTag compound = new CompoundTag();
                byte t;
                while ((t = readByte()) != 0) {
                    String key = m_130277_();
                    compound.m_128365_(key, readTagPayload(t));
                }
                return compound;
            }
            default:
                throw new IllegalStateException("Unknown NBT tag type " + type);
        }
    }
}
