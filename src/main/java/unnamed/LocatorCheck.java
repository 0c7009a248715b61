/*
 * Checks that a line's locator resolves to a Book through FileReport.findBook with the given
 * filter. The lookup runs once, in the constructor, and its outcome is cached in found. The item
 * is hidden when a book was found and shown under the not-found category otherwise.
 */
package unnamed;

import java.util.EventListener;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.util.Strings;

public class LocatorCheck implements Item3
{
    private Category state = Category.LOCATORCHECK_NOT_FOUND;

    private String lineName = null;
    private int lineNumber = -1;
    private int order = -1;

    private String locator = "";
    private boolean found = false;

    private boolean enabled = true;

    /**
     * Runs the full lookup through the four-argument constructor first, then replaces the default
     * true of enabled.
     */
    public LocatorCheck(String lineName, int lineNumber, String locator, Filter filter, boolean enabled)
    {
        this(lineName, lineNumber, locator, filter);

        this.enabled = enabled;
    }
    public LocatorCheck(String lineName, int lineNumber, String locator, Filter filter)
    {
        this.lineName = lineName;
        this.lineNumber = lineNumber;

        Book book = null;

        // A null or empty locator skips the lookup and leaves book null, so the check reports not
        // found.
        if (Strings.isNotEmpty(locator))
        {
            this.locator = locator;
            book = FileReport.findBook(locator, filter);
        }

        this.found = (book != null) ? true : false;
    }

    @Override
    public Category getCategory()
    {
        return this.state;
    }

    @Override
    public boolean isHidden()
    {
        // The item is visible only when no locator was given or the lookup returned null.
        return this.found;
    }

    @Override
    public Map<String, EventListener> getListeners()
    {
        return new HashMap<String, EventListener>();
    }

    @Override
    public String getGroup()
    {
        return this.lineName;
    }

    @Override
    public int getNumber()
    {
        return this.lineNumber;
    }

}
