/*
 * Accessors for an item's hidden flag, category, group, listener map and number.
 */
package unnamed;

import java.util.EventListener;
import java.util.Map;

public interface Item3 {
    boolean isHidden();

    Category getCategory();

    String getGroup();

    Map<String, EventListener> getListeners();

    int getNumber();
}
