/*
 * When run, selects all text in the text field held by the owning listener's state.
 */
package unnamed;

class SelectAllTask implements Runnable {
  
  final FieldFocusListener owner;

  SelectAllTask(final FieldFocusListener l) {
    this.owner = l;
  }
  
  @Override
  public void run() {
    FieldFocusListener.getState(owner).textField.selectAll();
  }
}
