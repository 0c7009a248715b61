package unnamed;

public interface TrackerBuilder {
    /**
     * Create a tracker from a list of arguments
     * @param factory the tracker factory
     * @param args the arguments
     * @return the tracker
     */
    ActionEvent2 createTracker(TrackerFactory factory, Object... args);

    /**
     * Check the arguments
     * @param args the arguments
     * @return valid?
     */
    boolean validate(Object... args);
}
