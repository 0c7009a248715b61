package unnamed;

/** The states of a recording: ready, recording, paused, writing the file, starting over. */
public enum RecordingState {
    READY, RECORDING, PAUSED, FINALIZING, REINITIALIZING
}
