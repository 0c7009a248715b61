/*
 * Holds period options for a grid view, keyed by a time snapper frequency.
 */
package unnamed;

public class PeriodSettings {
	public TimeSnapper frequency = TimeSnapper.MONTHLY;
	public TimeSnapper getFrequency() { return frequency; }
	
	double amount;
	int count;
	public int interval;
	
	int offset;
	int limit;
	
	String prefix = "";
	String suffix = "";
	
	final GridView view;
	
	/**
	 * Sets every field, so the MONTHLY default is always replaced; numbers start at zero and
	 * prefix and suffix at empty.
	 */
	PeriodSettings(GridView view, TimeSnapper frequency) {
		this.view = view;
		this.frequency = frequency;
		this.amount = 0;
		this.count = 0;
		this.interval = 0;
		this.offset = 0;
		this.limit = 0;
		this.prefix = "";
		this.suffix = "";
 	}
}
