package unnamed;

import javax.swing.Timer;

/**
 * A timed fade of a view: its opacity runs from 0 to 1 (fade in) or 1 to 0 (fade out) over a
 * number of milliseconds, repainting the view at each step.
 */
public class Transition {
    private static final int STEP_MILLIS = 40;

    private final Document2 view;
    private final FadeDirection direction;
    private final int millis;
    private final Timer timer;
    private long start;
    private float alpha;

    /** A transition of {@code view}; started at once when {@code start}. */
    public Transition(Document2 view, FadeDirection direction, int millis, boolean start) {
        this.view = view;
        this.direction = direction;
        this.millis = Math.max(1, millis);
        this.alpha = direction == FadeDirection.FADE_IN ? 0f : 1f;
        this.timer = new Timer(STEP_MILLIS, e -> step());
        if (start) {
            start();
        }
    }

    public void start() {
        start = System.currentTimeMillis();
        timer.start();
    }

    private void step() {
        float t = Math.min(1f, (System.currentTimeMillis() - start) / (float) millis);
        alpha = direction == FadeDirection.FADE_IN ? t : 1f - t;
        if (view != null) {
            view.repaint();
        }
        if (t >= 1f) {
            timer.stop();
        }
    }

    /** Ends the transition at once, at its final opacity. */
    public void complete() {
        timer.stop();
        alpha = direction == FadeDirection.FADE_IN ? 1f : 0f;
        if (view != null) {
            view.repaint();
        }
    }

    public boolean isRunning() {
        return timer.isRunning();
    }

    /** The current opacity, 0 to 1. */
    public float getAlpha() {
        return alpha;
    }

    public FadeDirection getDirection() {
        return direction;
    }
}
