package unnamed;

/**
 * Progress tracker which requires total value to be set beforehand
 */
public class BoundedProgressTracker extends ProgressTracker{
    /**
     * Amount of items to process
     */
    protected int total;
    private static final String errorMessage;

    static {
        char[] chars = "r+\u001cP\u001b\u000fdG/Y\u001d\u001a\u0013d\u0006!\u001cP\u000e\u00140J&\u0018\u0003\u001b@!".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 121;
                    break;
                case 1:
                    mask = 28;
                    break;
                case 2:
                    mask = 38;
                    break;
                case 3:
                    mask = 47;
                    break;
                case 4:
                    mask = 48;
                    break;
                case 5:
                    mask = 63;
                    break;
                default:
                    mask = 79;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (95 ^ mask));
        }
        errorMessage = new String(chars).intern();
    }

    public BoundedProgressTracker(int total1) {
        if (total1 < 1) {
            throw new IllegalArgumentException(errorMessage);
        }
        this.total = total1;
    }

    @Override
    public int getTotal() {
        return total;
    }

    @Override
    public boolean trySetTotal(int number) {
        if (number <= getCount()) {
            return false;
        }

        total = number;
        return true;
    }

    @Override
    public SizedItem getDelegate() {
        return null;
    }
}
