package unnamed;

import java.util.EventListener;

/** Hears the changes to the segments of a model. */
public interface SegmentListener extends EventListener {
    void modelReset(SegmentEvent event);

    void nodeChanged(SegmentEvent event);

    void segmentAdded(SegmentEvent event);

    void segmentRemoved(SegmentEvent event);

    void segmentChanged(SegmentEvent event);

    void segmentSelected(SegmentEvent event);
}
