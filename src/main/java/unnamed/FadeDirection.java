package unnamed;

/** Which way a view fades during a transition. */
public enum FadeDirection {
    FADE_IN, FADE_OUT
}
