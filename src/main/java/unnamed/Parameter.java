package unnamed;

/**
 * An animated parameter of a track: its name, whether it is used ({@code checked}/{@code enabled})
 * and adjustable ({@code secondChecked}/{@code adjustable}), and its range and step
 * ({@code firstValue}/{@code min}, {@code secondValue}/{@code max}, {@code thirdValue}/{@code step}).
 * Each pair of names holds one value; {@link #update} sets both.
 */
public class Parameter {
    public String name;
    public boolean checked;
    public boolean secondChecked;
    public float firstValue;
    public float secondValue;
    public float thirdValue;
    public boolean enabled;
    public boolean adjustable;
    public float min;
    public float max;
    public float step;
    /** Spacing of the major ticks of a slider for the parameter (the step). */
    public float tickSpacing;

    public Parameter(String name, float min, float max, float step) {
        update(name, false, false, min, max, step);
    }

    /** Sets all the values of the parameter. */
    public void update(String name, boolean used, boolean adjustable, float min, float max, float step) {
        this.name = name;
        this.checked = this.enabled = used;
        this.secondChecked = this.adjustable = adjustable;
        this.firstValue = this.min = min;
        this.secondValue = this.max = max;
        this.thirdValue = this.step = this.tickSpacing = step;
    }
}
