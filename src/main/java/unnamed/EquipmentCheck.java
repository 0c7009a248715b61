/*
 * Flags names and labels that appear more than once within the same equipment source, using the
 * registry's byLine map as state shared by every instance. Each constructor records its line
 * number under its name and label, so creation order decides the outcome: the first check for a
 * name stays hidden, and a later one becomes visible and keeps the earlier line.
 */
package unnamed;

import java.util.EventListener;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.util.Strings;

class EquipmentCheck implements Item3
{
    private Category state = Category.EQUIPMENTCHECK_DUPLICATED;

    final EquipmentRegistry registry;

    private int lineNumber = -1;
    private int order = -1;


    Integer previousValue = null;

    public EquipmentCheck(EquipmentRegistry registry, int lineNumber, String equipmentsource, String name, String label)
    {
        this.registry = registry;

        this.lineNumber = lineNumber;

        // One inner map per equipment source, created on first use, so equal names under different
        // sources never collide.
        final Map<String, Integer> equipments = registry.byLine.computeIfAbsent(equipmentsource, x -> {
            return (new HashMap<String, Integer>());
        });

        // map each name/label to the line number; an earlier entry marks a duplicate

        if (Strings.isNotEmpty(name))
        {
            Integer previous = equipments.put(name, lineNumber);
            this.previousValue = previous;
        }
        if (Strings.isNotEmpty(label) && !label.equals(name))
        {
            Integer previous = equipments.put(label, lineNumber);
            // Only a non-null earlier entry is kept, so a duplicate already found through the name
            // is not wiped by a label seen for the first time.
            if (previous != null)
                this.previousValue = previous;
        }
    }

    @Override
    public Category getCategory()
    {
        return this.state;
    }

    @Override
    public boolean isHidden()
    {
        // The check is shown only when an earlier line was recorded for its name or label.
        return (this.previousValue == null) ? true : false;
    }

    @Override
    public Map<String, EventListener> getListeners()
    {
        return new HashMap<String, EventListener>();
    }


    @Override
    public String getGroup()
    {
        return this.registry.lineName;
    }

    @Override
    public int getNumber()
    {
        return this.lineNumber;
    }
}
