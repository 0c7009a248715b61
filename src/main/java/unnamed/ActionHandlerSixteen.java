package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Lays the rows of the schedule out again and redraws it. */
class ActionHandlerSixteen extends AbstractAction {
    private final MainWindow window;

    ActionHandlerSixteen(MainWindow window, String name) {
        super(name);
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        window.getController().refreshLayout(GridView.columnWidth, GridView.rowHeight, GridView.cellHeight,
                GridView.headerHeight, GridView.labelWidth, GridView.margin);
        window.getGridView().computeHeight();
        window.repaint();
    }
}
