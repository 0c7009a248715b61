/*
 * Base for cached text values: `create` picks a concrete subclass by where the resource lives, and
 * `readText` turns a loaded response into one string. Archive entries get a `RamStringSink` wired
 * to a future for that location, and anything else gets a `StreamTextResource`.
 */
package app.image;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.logging.log4j.util.Strings;

import annotations.NotNull;
import unnamed.Log;

public abstract class TextResource extends CacheValue<String> {

    private static final String LOCATION_MESSAGE = decrypt("D4M}Tv_wqJwYp\u001c`4W}If\f%u\u0019tCa\u001eq}Vv");

    protected TextResource(TypedCacheManager cacheManager) {
        super(String.class, cacheManager);
    }

    /**
     * Throws NullPointerException with the decoded message when location is null, before any
     * branching.
     */
    static TextResource create(Context3 cacheManager, @NotNull ResourceLocation location) {
        Objects.requireNonNull(location, LOCATION_MESSAGE);
        if (location.isInArchive()) {
            RamStringSink sink = new RamStringSink(location, cacheManager);
            // The sink is attached to the location's future before it is returned.
            sink.attach(ImageFuture.of(location));
            return sink;
        } else {
            return new StreamTextResource(location, cacheManager);
        }
    }

    String readText(Response input) {
        // Decodes with the platform default charset, and the reader closes the stream even on
        // failure.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(input.openStream()))) {
            // Line terminators are replaced, so "a\nb\n" becomes "a", separator, "b", with no
            // trailing separator.
            return reader.lines().collect(Collectors.joining(Strings.LINE_SEPARATOR));
        } catch (IOException e) {
            Log.logger.error(Log.traceOf(e));
            // Any IOException from opening or reading is logged and yields null rather than
            // propagating.
            return null;
        }
    }

    public abstract int getColorType();

    @Override
    public abstract ResourceLocation getSource();

    // XOR-decodes a constant string; always touches the first char
    private static String decrypt(String encryptedString) {
        char[] chars = encryptedString.toCharArray();
        // Each char is XORed with this key combined with the cycling table, e.g. position 0 uses
        // 75 ^ 78 = 5.
        int key = 75;
        int i = 0;
        do {
            chars[i] = (char) (chars[i] ^ (key ^ switch (i % 7)
                {
                    case 0 -> 78;
                    case 1 -> 95;
                    case 2 -> 114;
                    case 3 -> 83;
                    case 4 -> 103;
                    case 5 -> 73;
                    default -> 52;
                }));
            i++;
        } while (i < chars.length);
        return new String(chars).intern();
    }
}
