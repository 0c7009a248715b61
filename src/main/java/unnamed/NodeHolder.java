/*
 * Holds one CalendarEvent, null until setNode is called, and passes populate calls straight to it,
 * so setNode must come first.
 */
package unnamed;

import java.util.ArrayList;
import java.util.TreeMap;

public class NodeHolder {
	private CalendarEvent node = null;
	public void setNode(CalendarEvent node) {this.node = node;}
	public CalendarEvent getNode() {return node;}
	public void populate(ArrayList<ScheduleNode> ancestry_list, TreeMap<String,CalendarEvent> map_node_indexed, boolean flag_tagged_only) {
		node.populate(ancestry_list, map_node_indexed, flag_tagged_only);
	}
}
