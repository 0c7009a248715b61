package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that applies a handler through the view host.
 */
class ApplyHandlerAction extends AbstractAction {
  private static final long serialVersionUID = 1L;

  final ViewHost owner;
  private final Assembly handler;

  /** Creates a new action.
    * @param owner controller that this action is a part of.
    * @param name name of action.
    * @param handler target handler.
    */
  ApplyHandlerAction(ViewHost owner, String name, Assembly handler) {
    super(name);
    this.owner = owner;
    this.handler = handler;
  }

  /** Applies {@link #handler} when triggered. */
  @Override
  public void actionPerformed(ActionEvent u) {
    ViewHost.applyHandler(handler);
  }

}
