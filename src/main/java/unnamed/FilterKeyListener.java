package unnamed;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/** Keys typed in a filter panel's text field apply the filter as it is typed. */
class FilterKeyListener extends KeyAdapter {
    private final FilterPanel owner;

    FilterKeyListener(FilterPanel owner) {
        this.owner = owner;
    }

    @Override
    public void keyReleased(KeyEvent e) {
        if (e.getKeyCode() != KeyEvent.VK_ESCAPE) {
            owner.onTextChanged();
        }
    }
}
