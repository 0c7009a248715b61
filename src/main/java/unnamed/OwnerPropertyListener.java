/*
 * Holds a ChangeHandler owner and registers as a bean property listener, but every property change
 * event is ignored.
 */
package unnamed;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

class OwnerPropertyListener implements PropertyChangeListener
{
    final ChangeHandler owner;

    OwnerPropertyListener(ChangeHandler owner)
    {
        this.owner = owner;
    }

    @Override
    public void propertyChange(PropertyChangeEvent e)
    {
    }
}
