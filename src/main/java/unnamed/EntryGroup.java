/*
 * Holds a list of schedule entries with one EntryNode wrapper each, and builds a report tree from
 * the wrappers. replaceEntries must run before toReport or getNodes give anything, since nodes
 * starts as null. It rebuilds both lists in the same order, so index i of nodes wraps index i of
 * entries. filterByTag then searches the stored entries by tag.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class EntryGroup {

   public ObjectProperties getStore() {
      return store;
   }
   private ObjectProperties store = new ObjectProperties();

   public ArrayList<EntryNode> getNodes() {
      return nodes;
   }
   /**
    * Null until the first replaceEntries call; toReport treats null as an empty group.
    */
   protected ArrayList<EntryNode> nodes = null;

   public AppContext3 getRegistry() {
      return registry;
   }
   protected AppContext3 registry;

   public ArrayList<ScheduleEntry> getEntries() {
      return entries;
   }

   protected ArrayList<ScheduleEntry> entries = new ArrayList<ScheduleEntry>();

   public EntryGroup(AppContext3 fr) {
      registry = fr;
   }

   /**
    * The root's content wraps null and each node becomes one child in list order, so three nodes
    * give a root with three leaf children.
    */
   public TreeView toReport() {
      Log.logger.debug(debugTag);
      TreeView treeview = new TreeView();
      String key = ScheduleEntry.getContextKey();
      ContentTransferable contentproperties = new ContentTransferable(null);
      treeview.setContent(contentproperties);
      if (nodes != null) {
         Iterator<EntryNode> iterator = nodes.iterator();
         boolean checked = key == null;
         while (iterator.hasNext()) {
            checked = true;
            EntryNode node = iterator.next();
            TreeView view = new TreeView();
            treeview.addChild(view);
            contentproperties = new ContentTransferable(node);
            view.setContent(contentproperties);
         }
      }
      return treeview;
   }

   /**
    * A null list leaves both lists empty rather than null.
    */
   public void replaceEntries(ArrayList<ScheduleEntry> entries) {
      String key = ScheduleEntry.getContextKey();
      // The old node list is emptied before being replaced, so a list a caller got earlier from
      // getNodes is emptied too.
      if (nodes != null) {nodes.clear();}
      this.entries.clear();
      nodes = new ArrayList<EntryNode>();
      if (entries != null) {
         Iterator<ScheduleEntry> iterator = entries.iterator();
         boolean checked = key == null;
         while (iterator.hasNext()) {
            checked = true;
            ScheduleEntry entry = iterator.next();
            EntryNode node = new EntryNode(this, entry);
            nodes.add(node);
            this.entries.add(entry);
         }
      }
   }

   /**
    * Gives null for a null activity but an empty list when nothing matches; the tags list's
    * contains decides each match.
    */
   public ArrayList<ScheduleEntry> filterByTag(Activity activity) {
      String key = ScheduleEntry.getContextKey();
      if (activity == null) {return null;}
      ArrayList<ScheduleEntry> result = new ArrayList<ScheduleEntry>();
      boolean checked = key == null;
      for (int i1 = 0; i1 < entries.size(); i1++) {
         checked = true;
         ScheduleEntry scheduleentry = entries.get(i1);
         ArrayList<Activity> tags = scheduleentry.getTags();
         if (tags.contains(activity)) {result.add(scheduleentry);}
      }
      return result;
   }

   /**
    * Each character is XORed with key XOR a mask chosen by its position modulo 7, so position 7
    * reuses the mask of position 0.
    */
   private static String decode(String s1, int key) {
      char[] chars = s1.toCharArray();
      int i = 0;
      do {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 16;
               break;
            case 1:
               mask = 39;
               break;
            case 2:
               mask = 22;
               break;
            case 3:
               mask = 49;
               break;
            case 4:
               mask = 90;
               break;
            case 5:
               mask = 127;
               break;
            default:
               mask = 118;
               break;
         }
         chars[i] = (char) (chars[i] ^ (key ^ mask));
         i++;
      } while (i < chars.length);
      return new String(chars).intern();
   }

   private static final String debugTag = decode("==\u00102Qyw\u0018h\r6P0j\u001c \u001c:@||_:\u001c.Zbm", 111);

}
