/*
 * Marks a line whose text is missing. The item stays hidden while the text holds any
 * non-whitespace character, and it is shown under the missing-state category otherwise.
 */
package unnamed;

import java.util.EventListener;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.util.Strings;

/**
 * Test records for existence of the text (Strings.isNotBlank test)
 *
 */

public class LineStateBlankCheck implements Item3
{
    private Category state = Category.LINECHECK_STATE_MISSING;

    private String lineName = null;
    private int lineNumber = -1;
    private int order = -1;

    private String text = "";

    public LineStateBlankCheck(String lineName, int lineNumber, String text)
    {
        this.lineName = lineName;
        this.lineNumber = lineNumber;

        // Null or empty input keeps the "" default, while whitespace-only text is stored but still
        // counts as blank.
        if (Strings.isNotEmpty(text))
            this.text = text;
    }

    @Override
    public Category getCategory()
    {
        return this.state;
    }

    @Override
    public boolean isHidden()
    {
        // Example: "  " gives false, so the item is shown, while "x" gives true and hides it.
        return Strings.isNotBlank(this.text);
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
