package unnamed;

import annotations.NotNull;

import java.util.function.Function;

import org.apache.poi.openxml4j.exceptions.InvalidOperationException;

public class NodeResolver implements Resolver {
    protected AccessRight context;
    private Target result;
    @NotNull
    private final Function<ErrorAccumulator, Target> factory;
    private final static String errorMessage = decode(" KE]\b\u001de\n\u0005]EZ\u0015n\u001b\u0005JEFRi\n\u0005HP\\\u0013h\u0007@M\u0004\\\u001d+\u000e\u0005GKL\u0017+\u001d@ZKD\u0004n\u001d", 49);


    @Override
	public AccessRight getContext() {
        return context;
    }

    public NodeResolver() {
        this(Target.create());
    }


    protected NodeResolver(final Function<ErrorAccumulator, Target> factory) {
        super();
        this.factory = factory;
    }

    @Override
	public void setContext(final AccessRight k) {
        this.context = k;
    }


    @Override
	public Lighting attach(final Lighting z) {
        // Only one target can be attached, and it has to be a Target.
        if (this.result != null || !(z instanceof Target)) {
            throw new InvalidOperationException(errorMessage);
        }

                this.result = (Target)z;
                this.result.setParent(null);
                this.result.setFlags((byte)0);

                this.result.init();

            return result;
    }

    @Override
	public double computeValue() {
        return toDouble(Resolver.resolve(result));
    }

    @Override
	public Target getResult() {
        return this.result;
    }


    @Override
	public Target create(final ErrorAccumulator accumulator) {
        final Target t = this.factory.apply(accumulator);
        t.setResolver( this);
        return t;
    }

    // Decodes an obfuscated string with this class's XOR key.
    private static String decode(final String text, final int key) {
        final char[] chars = text.toCharArray();
        int pos = 0;
        do {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 94;
                    break;
                case 1:
                    mask = 20;
                    break;
                case 2:
                    mask = 24;
                    break;
                case 3:
                    mask = 21;
                    break;
                case 4:
                    mask = 25;
                    break;
                case 5:
                    mask = 67;
                    break;
                default:
                    mask = 58;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ (key ^ mask));
        } while (++pos < chars.length);
        return new String(chars).intern();
    }

}
