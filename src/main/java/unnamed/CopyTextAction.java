package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to copy the contents of a source.
 */
class CopyTextAction extends AbstractAction {
  final FileHost owner;
  private final Book source;

  /** Creates a new action.
    * @param owner controller that this action is a part of.
    * @param name name of action.
    * @param source entry document that should be copied.
    */
  CopyTextAction(FileHost owner, String name, Book source) {
    super(name);
    this.owner = owner;
    this.source = source;
  }

  /** Copies the contents of {@link #source}. */
  @Override
  public void actionPerformed(ActionEvent u) {
    final String serial = source.getContents();
    Browser.copy(serial);
  }

}
