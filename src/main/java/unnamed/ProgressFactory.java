package unnamed;

import annotations.NotNull;

/**
 * Retrieve instances of ListEntry
 * @see ListEntry
 */
public class ProgressFactory {
    /**
     * Create entry.
     *
     * @param name description
     * @return ListEntry entry
     */
    @NotNull
    public static ListEntry create(@NotNull final String name) {
        return createNamed(name, "", 0.0F);
    }

    /**
     * Create entry
     *
     * @param name description
     * @param identifier passed to the tracker factory
     * @param progress passed to the tracker factory
     * @return ListEntry entry, or null without a tracker factory
     * @see ListEntry
     */
    @NotNull
    public static ListEntry createNamed(@NotNull final String name, final String identifier, final float progress) {
        if (AppContext3.getInstance() == null){
            return new NullProgressReporter();
        }else{
            ListEntry g;
            TrackerFactory trackerFactory = AppContext3.getInstance().getTrackerFactory();
            if (trackerFactory == null) {
                return null;
            }
            g = (ListEntry) trackerFactory.createFromArgs(identifier, Float.valueOf(progress));
            if (name != null) {
                g.message(name);
            }
            return g;
        }
    }
}
