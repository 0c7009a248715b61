/*
 * Deletes a group through the controller off the event thread, then fires the after-delete event
 * with the bag the deletion returned.
 */
package unnamed;

/**
 * Background task that deletes an item group and fires the matching event.
 */
class DeleteGroupTask extends BackgroundTask {
final AppContext3 controller;
private final PropertyBag group;
boolean finished = false;

DeleteGroupTask(AppContext3 controller, PropertyBag group) {
    this.controller = controller;
    this.group = group;
}

@Override
public Integer doInBackground() {
    super.doInBackground();
    // This is set before the deletion runs, so true does not mean the group is gone yet.
    this.finished = true;
    publish(new Integer[0]);
    PropertyBag result = this.controller.deleteGroup(this.group, getCallback());
    this.controller.fire(EditEvent.AFTER_DELETE_ITEM_GROUP, result);
    return Integer.valueOf(1);
}
}
