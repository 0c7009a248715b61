package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

public class BlockGroup {

   public ObjectProperties getStore() {
      return store;
   }
   private ObjectProperties store = new ObjectProperties();

   public ArrayList<Expression> getNodes() {
      return nodes;
   }
   protected ArrayList<Expression> nodes = null;

   public AppContext3 getRegistry() {
      return registry;
   }
   protected AppContext3 registry;

   public ArrayList<Schedule> getBlocks() {
      return blocks;
   }

   protected ArrayList<Schedule> blocks = new ArrayList<Schedule>();

   public BlockGroup(AppContext3 fr) {
      registry = fr;
   }

   /** The report tree of the blocks (as {@link #toReport()}). */
   public TreeView getView() {
      return toReport();
   }

   public TreeView toReport() {
      Log.logger.debug(debugTag);
      TreeView treeview = new TreeView();
      String[] strings = Schedule.getStrings();
      ContentTransferable contentproperties = new ContentTransferable(null);
      treeview.setContent(contentproperties);
      if (nodes != null) {
         Iterator<Expression> iterator = nodes.iterator();
         // without a string table, the first element is taken without a hasNext check
         boolean checked = strings != null;
         while (!checked || iterator.hasNext()) {
            checked = true;
            Expression node = iterator.next();
            TreeView view = new TreeView();
            treeview.addChild(view);
            contentproperties = new ContentTransferable(node);
            view.setContent(contentproperties);
         }
      }
      return treeview;
   }

   public void onSelectionChanged() { if (registry != null) registry.notifyChanged(this); }

   public void replaceBlocks(ArrayList<Schedule> entries) {
      String[] strings = Schedule.getStrings();
      if (nodes != null) {nodes.clear();}
      blocks.clear();
      nodes = new ArrayList<Expression>();
      if (entries != null) {
         Iterator<Schedule> iterator = entries.iterator();
         boolean checked = strings != null;
         while (!checked || iterator.hasNext()) {
            checked = true;
            Schedule entry = iterator.next();
            Expression node = new Expression(this, entry);
            nodes.add(node);
            blocks.add(entry);
         }
      }
   }

   public ArrayList<Schedule> filterByLabel(Account account) {
      String[] strings = Schedule.getStrings();
      if (account == null) {return null;}
      ArrayList<Schedule> result = new ArrayList<Schedule>();
      boolean checked = strings != null;
      for (int i1 = 0; !checked || i1 < blocks.size(); i1++) {
         checked = true;
         Schedule block = blocks.get(i1);
         ArrayList<Account> tags = block.getEntries();
         if (tags.contains(account)) {result.add(block);}
      }
      return result;
   }

   private static String decode(String s1, int key) {
      char[] chars = s1.toCharArray();
      int i = 0;
      do {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 116;
               break;
            case 1:
               mask = 26;
               break;
            case 2:
               mask = 19;
               break;
            case 3:
               mask = 106;
               break;
            case 4:
               mask = 94;
               break;
            case 5:
               mask = 111;
               break;
            default:
               mask = 34;
               break;
         }
         chars[i] = (char) (chars[i] ^ (key ^ mask));
         i++;
      } while (i < chars.length);
      return new String(chars).intern();
   }

   private static final String debugTag = decode("H\u0011\u0004xDx2mD\u0019|E1>f\u000b\u000e\u007f\u0000c9z\u000b\u001f`", 126);

}
