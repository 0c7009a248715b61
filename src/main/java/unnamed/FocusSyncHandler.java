package unnamed;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

/** Syncs the settings dialog's debug tab with the views when it gains focus, and refreshes them when it loses it. */
class FocusSyncHandler implements FocusListener {
    final SettingsDialog owner;
    private final Runnable refresh;
    private final Runnable sync;

    FocusSyncHandler(SettingsDialog owner, Runnable refresh, Runnable sync) {
        this.owner = owner;
        this.refresh = refresh;
        this.sync = sync;
    }

    @Override
    public void focusGained(FocusEvent e) {
        sync.run();
    }

    @Override
    public void focusLost(FocusEvent e) {
        refresh.run();
    }
}
