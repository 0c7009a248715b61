package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action for responding to changes to the {@link MainWindow3#radioButton} value.
 */
class AlwaysOnTopAction2 extends AbstractAction {

  final MainWindow3 owner;
  /** Creates a new action.
    * @param owner window that this action controls.
    * @param name name of the action.
    */
  AlwaysOnTopAction2(MainWindow3 owner, String name) {
    super(name);
    this.owner = owner;
  }

  /** Keeps the window on top when the radio button is selected. */
  @Override
  public void actionPerformed(ActionEvent u) {
    MainWindow3.alwaysOnTop = owner.radioButton.isSelected();
    owner.frame.setAlwaysOnTop(MainWindow3.alwaysOnTop);
  }

}
