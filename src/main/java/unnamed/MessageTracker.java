/*
 * Narrows ActionEvent2 by redeclaring info with a parameter that may be null.
 */
package unnamed;

import annotations.Nullable2;

public interface MessageTracker extends ActionEvent2 {
    @Override
    void info(@Nullable2 String identifier);
}
