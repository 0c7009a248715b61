package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class Properties2 extends PropertyHolder
{
	public Properties2()
	{
	}

	/** A menu rule named {@code name} over the menu factory {@code factory}. */
	public Properties2(String name, MenuItemFactory2 factory)
	{
		super(name, factory);
	}

	/** What the rule offers at the placement (its target), or null for nothing; {@code factory} is the rule's. */
	public Object lookup(MenuItemFactory2 factory, Placement placement)
	{
		return placement == null || !getMap().containsValue(factory) ? null : placement.target;
	}

	/** The action items at the placement: its target when it is one, or the ones among its targets. */
	public List<ActionItem> resolve(Placement placement)
	{
		List<ActionItem> items = new ArrayList<>();
		Object t = placement == null ? null : placement.target;
		Collection<?> targets = t instanceof Collection ? (Collection<?>) t : t == null ? List.of() : List.of(t);
		for (Object o : targets)
		{
			if (o instanceof ActionItem)
			{
				items.add((ActionItem) o);
			}
		}
		return items;
	}
}
