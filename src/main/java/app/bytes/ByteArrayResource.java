package app.bytes;

import f3.j_2;

import l2.v_2;

/**
 * get returns the stored array itself, b reports its length, and d releases nothing.
 */
public class ByteArrayResource implements v_2<byte[]> {
    private final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = j_2.d(bytes);
    }

    @Override
    public byte[] get() {
        return bytes;
    }

    @Override
    public int b() {
        return bytes.length;
    }

    @Override
    public Class<byte[]> c() {
        return byte[].class;
    }

    @Override
    public void d() {

    }
}
