package unnamed;

public class Settings4 extends PropertyHolder
{
	/** Same as {@link #put}. */
	public void set(String k, Object v) { put(k, v); }
}
