package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Switches the schedule between collapsed and expanded rows. */
class ActionHandlerSeventeen extends AbstractAction {
    private final MainWindow window;

    ActionHandlerSeventeen(MainWindow window, String name) {
        super(name);
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        window.getController().setCollapsed(!window.getController().isCollapsed());
        window.getController().refreshLayout(GridView.columnWidth, GridView.rowHeight, GridView.cellHeight,
                GridView.headerHeight, GridView.labelWidth, GridView.margin);
        window.repaint();
    }
}
