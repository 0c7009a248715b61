package unnamed;

import annotations.Experimental;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Calendar;

public class ScheduleEntry implements Navigable {
   public String getTitle() {
      return title;
   }
   public void setTitle(String s1) {
      title = s1;
   }
   private String title = "";

   public boolean getFlag() {
      return flag;
   }
   public void setFlag(boolean flag1) {
      flag = flag1;
   }
   private boolean flag = false;

   public Object resolveProperty(String s1) {
      return ValueLookup.lookup(s1, this);
   }

   @Experimental
   public Object getPropertyText(String s1) {
      Object obj = resolveProperty(s1);
      if (obj == null) {return new String("");}
      return obj.toString();
   }

   public Project4 getWindow() {
      return project;
   }
   public void setWindow(Project4 bs) {
      project = bs;
   }
   protected Project4 project;
   protected AppContext3 registry;

   public AppContext3 findRegistry() {
      return project != null ? project.getRegistry() : null;
   }

   public ScheduleEntry(Project4 bs) {
      project = bs;
   }

   private static final int minutesPerDay = 1440;
   private static final int secondsPerDay = 86400;

   @Experimental
   public String getLabel() {
      return label;
   }
   public void setLabel(String s1) {
      label = s1;
   }
   private String label = "";

   @Experimental
   public String getHint() {
      return "";
   }

   public String getSummary() {
      return "";
   }

   @Experimental
   public String formatValue(String s1) {
      return "";
   }

   @Experimental
   public String formatLabel(String s1) {
      return "";
   }

   public Calendar getStartTime() {
      return startTime;
   }
   public void setStartTime(Calendar calendar) {
      startTime = calendar;
   }
   private Calendar startTime;
   public Calendar getEndTime() {
      return endTime;
   }
   public void setEndTime(Calendar calendar) {
      endTime = calendar;
   }
   private Calendar endTime;

   public String formatStart(String s1) {
      java.util.Date date = startTime.getTime();
      return DateFormatter.format(date, s1);
   }
   public String formatEnd(String s1) {
      java.util.Date date = endTime.getTime();
      return DateFormatter.format(date, s1);
   }

   public double getDurationDays() {
      long l1 = startTime.getTimeInMillis();
      long l2 = endTime.getTimeInMillis();
      long l3 = (l2 - l1) / 60000L;
      double d1 = l3;
      return d1 / minutesPerDay;
   }

   public String getDurationText() {
      double d1 = getDurationDays();
      return "" + d1;
   }

   @Experimental
   public String getDurationLabel() {
      long l1 = (long) getDurationDays();
      return FormUtil.formatDuration(l1);
   }

   public ArrayList<Activity> getTags() {
      return tags;
   }
   private ArrayList<Activity> tags = new ArrayList<Activity>();

   @Experimental
   public String getPrimaryTag() {
      if (tags == null || tags.size() < 1) {return "";}
      return tags.get(0).getName();
   }

   @Experimental
   public String getSecondaryTag() {
      if (tags == null || tags.size() < 2) {return "";}
      return tags.get(1).getName();
   }

   public ArrayList<Item2> getItems() {
      return items;
   }
   private ArrayList<Item2> items = new ArrayList<Item2>();

   @Experimental
   public String getPrimaryItemName() {
      if (items == null || items.size() < 1) {return "";}
      Item2 item = items.get(0);
      return item.getResource().getDisplayName();
   }

   @Experimental
   public String getSecondaryItemName() {
      if (items == null || items.size() < 2) {return "";}
      Item2 item = items.get(1);
      return item.getResource().getDisplayName();
   }

   public boolean addItem(Item2 item) {
      if (!items.contains(item)) {
         items.add(item);
         return true;
      }
      return false;
   }
   public boolean removeItem(Item2 item) {
      if (items.contains(item)) {
         items.remove(item);
         return true;
      }
      return false;
   }

   public boolean addTag(Activity appuser) {
      if (!tags.contains(appuser)) {
         tags.add(appuser);
         return true;
      }
      return false;
   }
   public boolean removeTag(Activity appuser) {
      if (tags.contains(appuser)) {
         tags.remove(appuser);
         return true;
      }
      return false;
   }

   public boolean render(boolean flag1, Geometry2.PixelPoint point, Graphics2D graphics2d, Calendar calendar, PeriodSettings yearsettings, HitTarget hittarget, int i1) {
      String key = getContextKey();
      boolean flag2 = false;
      // with a context key set, the first element is taken without a bounds check
      boolean checked = key == null;
      for (int i2 = 0; !checked || i2 < tags.size(); i2++) {
         checked = true;
         Activity activity = tags.get(i2);
         if (activity.drawRange(flag1, point, graphics2d, this, hittarget, calendar, yearsettings, i1, startTime, endTime)) {
            flag2 = true;
            if (hittarget.hits == null) {hittarget.hits = new ArrayList<>();}
            hittarget.hits.add(this);
         }
      }
      return flag2;
   }

   public String describe() {
      String[] strings = textTable;
      String s1 = strings[1] + label + strings[10];
      String key = getContextKey();
      s1 += strings[8];
      s1 += strings[13] + getPrimaryTag() + strings[6];
      s1 += strings[11] + getSecondaryTag() + strings[4];
      s1 += strings[0];
      s1 += strings[11] + getPrimaryItemName() + strings[4];
      s1 += strings[11] + getSecondaryItemName() + strings[4];
      s1 += strings[3];
      s1 += strings[2] + DateFormatter.format(startTime.getTime(), strings[7]) + strings[5] + DateFormatter.format(endTime.getTime(), strings[9]) + strings[4];
      s1 += strings[12] + getDurationDays() + strings[4];
      if (key != null) {Guard.check(new String[1]);}
      return s1;
   }

   public static void setContextKey(String key) {
      ScheduleEntry.contextKey = key;
   }

   public static String getContextKey() {
      return ScheduleEntry.contextKey;
   }

   private static String contextKey;

   static {
      String[] buf = new String[14];
      setContextKey(null);
      int count = unpack("\u000e\u0000\u001d\u0005\u0006\u0006>\u0007\u0002\u001a\f\u001a\f\u001c\u0016\u0007gT\u001e\u001a\u001aQ\u0014\b\u0017\u0011\n\u0001\u001aX\u000eM\u0001M\u0004g\u0000\u0017H\u0001M", 7, 78, buf, 0);
      unpack("@s\u007fo&\u000f\u0007\u0014nb\u0006mkae1H\n@s\u007fo&\u000f\u0007\u0014nb\u0002\u001b\u0000\u0002\u0019*\b\u0019*bwr1p\u0019\u0002\u0019*", 10, 48, buf, count);
      textTable = buf;
   }

   // Splits a length-prefixed packed string into decoded entries, returns the next free index
   private static int unpack(String packed, int firstLength, int key, String[] out, int index) {
      int length = packed.length();
      int chunkLength = firstLength;
      int pos = -1;
      while (true) {
         pos++;
         out[index++] = decode(packed.substring(pos, pos + chunkLength), key);
         pos += chunkLength;
         if (pos >= length) {return index;}
         chunkLength = packed.charAt(pos);
      }
   }

   private static String decode(String s1, int key) {
      char[] chars = s1.toCharArray();
      int i = 0;
      do {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 9;
               break;
            case 1:
               mask = 58;
               break;
            case 2:
               mask = 54;
               break;
            case 3:
               mask = 38;
               break;
            case 4:
               mask = 59;
               break;
            case 5:
               mask = 114;
               break;
            default:
               mask = 122;
               break;
         }
         chars[i] = (char) (chars[i] ^ (key ^ mask));
         i++;
      } while (i < chars.length);
      return new String(chars).intern();
   }

   private static final String[] textTable;
}
