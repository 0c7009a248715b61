/*
 * Reports a line whose equipment equals a constant and that also has both a station and a locator.
 * Null or empty inputs leave the "" defaults in place, so the string fields never hold null and
 * isHidden can compare them directly.
 */
package unnamed;

import java.util.EventListener;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.util.Strings;

public class LineCheckWithEquipment implements Item3
{
    private Category state = Category.LINECHECK_STATE_DONE_WITH_TWO_EQUIPMENT;

    private String lineName = null;
    private int lineNumber = -1;
    private int order = -1;


    private String equipment = "";
    private String station = "";
    private String locator = "";


    public LineCheckWithEquipment(String lineName, int lineNumber, String equipment, String station, String locator)
    {
        this.lineName = lineName;
        this.lineNumber = lineNumber;

        if (Strings.isNotEmpty(equipment))
            this.equipment = equipment;

        if (Strings.isNotEmpty(station))
            this.station = station;

        if (Strings.isNotEmpty(locator))
            this.locator = locator;
    }

    @Override
    public Category getCategory()
    {
        return this.state;
    }

    /**
     * Built once by the static block below, and compared against equipment in isHidden.
     */
    private final static String equipmentPlaceholder;

    // decodes the stored constant
    static
    {
        final int[] mask = { 52, 29, 4, 34, 33, 102, 77 };
        char[] chars = "RvtN".toCharArray();
        int i = 0;
        do
        {
            chars[i] = (char)(chars[i] ^ (4 ^ mask[i % 7]));
            i++;
        }
        while (i < chars.length);
        equipmentPlaceholder = new String(chars).intern();
    }

    @Override
    public boolean isHidden()
    {
        // Example: equipment equal to the constant with station "S" and locator "" gives false
        // here, and any other equipment also gives false.
        boolean hasExtended = (this.equipment.equals(equipmentPlaceholder)) ? (Strings.isNotEmpty(this.station) && Strings.isNotEmpty(this.locator)) : false;
        // Returning false makes the item visible, which happens only when equipment matches and
        // both station and locator are non-empty.
        if (!Strings.isEmpty(this.equipment) && hasExtended)
            return false;
        return true;
    }


    @Override
    public Map<String, EventListener> getListeners()
    {
        // A fresh empty map on each call, so callers get no listeners and changes to it affect
        // nothing here.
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
