package unnamed;

import annotations.Experimental;

public class EntryNode implements Navigable {

   public EntryGroup getGroup() {
      return group;
   }
   private EntryGroup group;

   public ScheduleEntry getEntry() {
      return entry;
   }
   private ScheduleEntry entry;

   public boolean isSelectable() {
      return true;
   }

   @Experimental
   public Object evaluate(String s1) {
      if (entry == null) {return null;}
      if (entry instanceof ArrayEvaluator) {
         String[] strings = s1.split("");
         ArrayEvaluator evaluator = (ArrayEvaluator) entry;
         return evaluator.evaluate(nodeLabel, strings);
      }
      else {return ValueLookup.lookup(s1, entry);}
   }

   @Experimental
   public Object evaluateText(String s1) {
      Object obj = evaluate(s1);
      if (obj == null) {return new String("");}
      return obj.toString();
   }

   public Object getExtra(String s1) {
      return null;
   }

   public String getAltText(String s1) {
      return null;
   }

   public EntryNode(EntryGroup y1,
                    ScheduleEntry query1) {
      group = y1;
      entry = query1;
   }

   private static String decode(String s1, int key) {
      char[] chars = s1.toCharArray();
      int i = 0;
      do {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 29;
               break;
            case 1:
               mask = 12;
               break;
            case 2:
               mask = 88;
               break;
            case 3:
               mask = 54;
               break;
            case 4:
               mask = 80;
               break;
            case 5:
               mask = 100;
               break;
            default:
               mask = 61;
               break;
         }
         chars[i] = (char) (chars[i] ^ (key ^ mask));
         i++;
      } while (i < chars.length);
      return new String(chars).intern();
   }

   private static final String nodeLabel = decode("gu!K3\u0002", 22);

}
