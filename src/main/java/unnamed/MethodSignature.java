package unnamed;

class MethodSignature {
    final String className;
    final String methodName;
    final boolean varargs;
    final String[] paramNames;
    boolean cached = false;
    private final String signature;
    private static final String[] strings;

    MethodSignature(Class<?> cls, String str, boolean bl, Class<?>[] clsArray) {
        this(cls.getCanonicalName(), str, bl, clsArray);
    }

    public void release() {
        this.cached = false;
        if (ValueLookup.releasePool.size() < 100) {
            ValueLookup.releasePool.add(this);
        }
    }

    public void cache() {
        this.cached = true;
        if (ValueLookup.cachePool.size() < 100) {
            ValueLookup.cachePool.add(this);
        }
    }

    MethodSignature(String string, String string2, boolean bl, Class<?>[] clsArray) {
        int[] nArray = PropertyBag.guard();
        this.className = string;
        this.methodName = string2;
        this.varargs = bl;
        StringBuilder stringBuilder = new StringBuilder(200);
        this.paramNames = new String[clsArray.length];
        // With a null guard the first pass runs before the bound is checked.
        boolean skipCheck = nArray == null;
        if (skipCheck) {
            Launcher.start(new String[2]);
        }
        for (int n = 0; skipCheck || n < clsArray.length; ++n) {
            skipCheck = false;
            Class<?> clazz = clsArray[n];
            this.paramNames[n] = clazz.getSimpleName();
        }
        stringBuilder.append((bl ? strings[1] : "") + this.className + "" + string2 + "");
        stringBuilder.append(String.join(strings[0], this.paramNames));
        stringBuilder.append("");
        this.signature = stringBuilder.toString();
    }

    @Override
    public String toString() {
        return this.signature;
    }

    public String getSignature() {
        return this.signature;
    }

    @Override
    public int hashCode() {
        return this.signature.hashCode();
    }

    public boolean sameSignature(MethodSignature methodSignature) {
        return this.signature.equals(methodSignature.signature);
    }

    public boolean hasSignature(String string) {
        return this.signature.equals(string);
    }

    static {
        String[] stringArray = new String[2];
        int n = 0;
        String packed = "\u001e3\bDr:-(\u00039\u0012";
        int packedLength = "\u001e3\bDr:-(\u00039\u0012".length();
        int entryLength = 2;
        int position = -1;
        int key = 75;
        int[] masks = {121, 88, 3, 7, 17, 47, 1};
        // Each entry is preceded by its length; the first length is given.
        while (true) {
            ++position;
            char[] chars = packed.substring(position, position + entryLength).toCharArray();
            int index = 0;
            do {
                chars[index] = (char)(chars[index] ^ (key ^ masks[index % 7]));
                ++index;
            } while (index < chars.length);
            stringArray[n++] = new String(chars).intern();
            position += entryLength;
            if (position < packedLength) {
                entryLength = packed.charAt(position);
                continue;
            }
            break;
        }
        strings = stringArray;
    }
}
