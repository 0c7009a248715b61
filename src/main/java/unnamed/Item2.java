package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A resource of the schedule: an item standing for a scene anchor, assigned to activities. The class
 * also holds two switches of the schedule table: bound checks ({@link #isEnabled()}) and high-frequency
 * updates ({@link #isReady()}).
 */
public class Item2 implements Category2 {
    private static volatile boolean enabled = !Boolean.getBoolean("schedule.noBoundCheck");
    private static volatile boolean ready = Boolean.getBoolean("schedule.highFrequency");

    protected Anchor anchor;
    protected String name;
    private final List<Activity> activities = new ArrayList<>();

    public Item2() {
    }

    public Item2(Anchor anchor) {
        this.anchor = anchor;
    }

    /** Whether the schedule checks that items stay inside their activity's bounds. */
    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    /** Whether the schedule table updates at high frequency. */
    public static boolean isReady() {
        return ready;
    }

    public static void setReady(boolean on) {
        ready = on;
    }

    /** The object the item stands for: its anchor. */
    public Object getTarget() {
        return getAnchor();
    }

    public Anchor getAnchor() {
        return anchor;
    }

    public void setAnchor(Anchor anchor) {
        this.anchor = anchor;
    }

    /** The resource the item stands for (the item itself). */
    public Item2 getResource() {
        return this;
    }

    public String getName() {
        return name != null ? name : anchor != null ? anchor.getName() : "";
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getLabel() {
        return getDisplayName();
    }

    public String getDisplayName() {
        return anchor != null && anchor.getLabel() != null ? anchor.getLabel() : getName();
    }

    public List<Activity> getActivities() {
        return activities;
    }

    /** Assigns the item to an activity; with {@code sync} the activity lists the item too. */
    public void attach(Activity activity, boolean sync) {
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
        if (sync && !activity.getChildren().contains(this)) {
            activity.addChild(this);
        }
    }

    /** Removes the item from an activity; with {@code sync} the activity drops it too. */
    public void detach(Activity activity, boolean sync) {
        activities.remove(activity);
        if (sync) {
            activity.removeChildNode(this);
        }
    }

    public void attachTo(Activity activity, boolean sync) {
        attach(activity, sync);
    }

    public void detachFrom(Activity activity, boolean sync) {
        detach(activity, sync);
    }

    @Override
    public String toString() {
        return getDisplayName();
    }
}
