package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

import javax.swing.JRadioButtonMenuItem;

/**
 * Keeps the settings dialog's debug tab in step: shown, it takes the views' colour mode; hidden, it keeps the
 * mode the user chose and refreshes the views.
 */
class ComponentSyncHandler extends ComponentAdapter {
    final SettingsDialog owner;
    private final Runnable refresh;
    private final Runnable sync;
    private final JRadioButtonMenuItem colorOption;
    private final JRadioButtonMenuItem grayOption;
    private final ModeHolder mode;

    ComponentSyncHandler(SettingsDialog owner, Runnable refresh, Runnable sync, JRadioButtonMenuItem colorOption,
            JRadioButtonMenuItem grayOption, ModeHolder mode) {
        this.owner = owner;
        this.refresh = refresh;
        this.sync = sync;
        this.colorOption = colorOption;
        this.grayOption = grayOption;
        this.mode = mode;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        sync.run();
    }

    @Override
    public void componentHidden(ComponentEvent e) {
        if (colorOption.isSelected() || grayOption.isSelected()) {
            mode.value = colorOption.isSelected();
        }
        refresh.run();
    }
}
