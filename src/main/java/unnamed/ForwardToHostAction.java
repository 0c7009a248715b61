package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that forwards a handler to the current application context.
 */
class ForwardToHostAction extends AbstractAction {
  private final Assembly handler;

  /** Creates a new action.
    * @param name name of the action.
    * @param handler handler to forward.
    */
  ForwardToHostAction(String name, Assembly handler) {
    super(name);
    this.handler = handler;
  }

  /** Forwards the handler when triggered. */
  @Override
  public void actionPerformed(ActionEvent u) {
    AppContext4.current().forward(handler);
  }

}
