package unnamed;

import java.math.BigInteger;
import java.util.function.Supplier;

/**
 * Reads values of a packed bit field: {@code bitWidth} bits each, least significant first, from words of
 * {@code wordBits} bits. Bits a previous field left unread in its last word are read first. Each value is
 * returned as {@code raw * scale + bias}.
 */
class BitNumberSupplier extends NumberSupplier {
    private final int bitWidth;
    private final int wordBits;
    private final Supplier<Number> words;
    private final double bias;
    private final double scale;
    /** Number of bits held and not read yet. */
    int bitOffset;
    private long held;

    BitNumberSupplier(int bitWidth, Supplier<Number> words, int remaining, int wordBits, BitNumberSupplier previous,
            double bias, double scale) {
        super(null, remaining);
        this.bitWidth = bitWidth;
        this.words = words;
        this.wordBits = wordBits;
        this.bias = bias;
        this.scale = scale;
        if (previous != null) {
            held = previous.held;
            bitOffset = previous.bitOffset;
        }
    }

    private static long mask(int bits) {
        return bits >= 64 ? -1L : (1L << bits) - 1;
    }

    /** The next {@code n} bits (n at most 64). */
    private long take(int n) {
        long value = 0;
        int got = 0;
        while (got < n) {
            if (bitOffset == 0) {
                held = words.get().longValue() & mask(wordBits);
                bitOffset = wordBits;
            }
            int t = Math.min(n - got, bitOffset);
            value |= (held & mask(t)) << got;
            held = t >= 64 ? 0 : held >>> t;
            bitOffset -= t;
            got += t;
        }
        return value;
    }

    @Override
    public Number get() {
        if (bitWidth < 64) {
            return take(bitWidth) * scale + bias;
        }
        BigInteger raw = BigInteger.ZERO;
        for (int done = 0; done < bitWidth; done += 64) {
            int n = Math.min(64, bitWidth - done);
            raw = raw.or(new BigInteger(Long.toUnsignedString(take(n))).shiftLeft(done));
        }
        return raw.doubleValue() * scale + bias;
    }
}
