package unnamed;

/** How a shot is taken: a camera placed at the start, or a camera of the sequencer (moved along the clips). */
public enum ShotType {
    Start_Camera, Sequenceur_Camera
}
