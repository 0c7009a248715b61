package e;

import java.awt.Color;
import java.awt.Paint;
import java.awt.event.MouseEvent;

import unnamed.EventType2;
import unnamed.Messages;

/** A button that switches between on and off at each use, showing the on, off or pressed icon. */
public class ToggleControl extends NavButton {
    private final Icon onIcon;
    private final Icon offIcon;
    private boolean on;

    public ToggleControl(Icon onIcon, Icon pressedIcon, Icon offIcon, Color background, Messages tooltip,
            EventType2 pressType, EventType2 releaseType) {
        super(onIcon, pressedIcon, background, tooltip, pressType, releaseType);
        this.onIcon = onIcon;
        this.offIcon = offIcon;
    }

    public boolean isOn() {
        return on;
    }

    @Override
    protected Paint currentIcon() {
        return pressed ? super.currentIcon() : on ? onIcon : offIcon;
    }

    @Override
    protected void fire(MouseEvent e) {
        on = !on;
        super.fire(e);
    }
}
