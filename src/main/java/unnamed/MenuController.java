package unnamed;

import java.util.List;

/** Owner of item context menus: the context menu lookups run in, the handler that removes items, refresh. */
public interface MenuController {
    /** Removes items. */
    interface Handler {
        void remove(Frame2 frame);

        default void removeAll(List<Frame2> frames) {
            for (Frame2 f : frames) {
                remove(f);
            }
        }
    }

    /** The object menu lookups are bound to. */
    Object getContext();

    Handler getHandler();

    /** Shows {@code frame} again after it changed. */
    void refresh(Frame2 frame);
}
