/*
 * Wraps one PropertyBag and forwards put and get to it. The bag starts empty unless a non-null bag
 * is passed to the constructor.
 */
package unnamed;

import annotations.NotNull;

import java.util.Objects;

@Deprecated
public class PropertyHolder extends BaseHolder
{
	@NotNull
	private PropertyBag map = new PropertyBag();
	
	public PropertyHolder()
	{
	}
	public PropertyHolder(final @NotNull PropertyBag map)
	{
		// Rejects null here, so the map field is never null.
		this.map = Objects.requireNonNull(map);
	}
	public PropertyHolder(String k, Object v)
	{
		this();
		this.put(k, v);
	}
	
	@NotNull
	public PropertyBag getMap() { return this.map; }
	
	public void put(String k, Object v)
	{
		this.map.put(k, v);
	}
	
	public Object get(String k)
	{
		return this.map.get(k);
	}
}
