package unnamed;

public class Labels extends PropertyHolder
{
	private static final Labels INSTANCE = new Labels();
	/** Whether the edit handles of shapes are hidden behind their caps. */
	public boolean showCaps;
	private final AttributeMap attributes = new AttributeMap();
	public static Labels getInstance() { return INSTANCE; }
	/** The values of the edit going on (e.g. the point a drag started at). */
	public AttributeMap getAttributes() { return attributes; }
}
