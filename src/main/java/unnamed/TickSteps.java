package unnamed;

/** The seven adjustment steps of a value spinner: three down (large to small), none, three up (small to large). */
public class TickSteps {
    private final float[] steps;

    public TickSteps(float downLarge, float downMedium, float downSmall, float none, float upSmall, float upMedium,
            float upLarge) {
        steps = new float[] {downLarge, downMedium, downSmall, none, upSmall, upMedium, upLarge};
    }

    /** Step {@code i} (0..6). */
    public float get(int i) {
        return steps[i];
    }

    public int size() {
        return steps.length;
    }

    /** {@code value} moved by step {@code i}. */
    public double apply(double value, int i) {
        return value + steps[i];
    }
}
