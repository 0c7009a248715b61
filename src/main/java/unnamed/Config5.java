package unnamed;

public class Config5 {
   @Deprecated
   protected static boolean enabled;
   private static final String primaryKey;
   private static final String secondaryKey;
   private static final int flagOne = 1;
   private static final int flagThree = 3;
   private static final FormatFlags range;
   private static final String separator;
   public static final String defaultName;
   public static boolean strict;
   private static final String prefix;
   private static final String suffix;
   private static final String header;
   public static String footer;
   private static final String[] strings;

   @Deprecated
   public static void setEnabled(boolean value) {
      enabled = value;
   }

   @Deprecated
   public static boolean getEnabled() {
      return enabled;
   }

   public static String getDefault() {
      return defaultName;
   }

   public static FormatFlags getRange() {
      return range;
   }

   public static FormatFlags parseRange(String text) {
      FormatFlags parsed = FormatFlags.parse(text);
      return parsed.start == 0 && parsed.end == 0?null:parsed;
   }

   protected Config5() {
   }

   public static String getTitle() {
      String[] values = strings;
      return values[1];
   }

   public static String getHeading() {
      String[] values = strings;
      return values[3];
   }

   public static String getSubtitle() {
      return strings[4];
   }

   public static String getCaption() {
      return strings[5];
   }

   public static String getLabelText() {
      return strings[2];
   }

   public static String getNote() {
      return strings[6];
   }

   // Sections fall through to the next block only when the guard table is missing
   public static PropertyBag buildFlags(ProjectSection section) {
      PropertyBag flags = new PropertyBag();
      flags.put(1, true);
      flags.put(2, true);
      flags.put(3, true);
      flags.put(4, true);
      flags.put(5, true);
      flags.put(6, true);
      flags.put(7, true);
      flags.put(8, true);
      flags.put(9, true);
      flags.put(10, true);
      flags.put(11, true);
      String[] guard = DefaultPaths.table();
      flags.put(12, true);
      flags.put(13, true);
      switch(section) {
      case NULL:
         return flags;
      case Subscriptions:
         flags.put(1, false);
         flags.put(2, false);
         flags.put(3, true);
         flags.put(4, false);
         flags.put(5, true);
         flags.put(6, true);
         flags.put(7, true);
         flags.put(8, false);
         flags.put(9, false);
         flags.put(10, false);
         flags.put(11, true);
         flags.put(12, false);
         flags.put(13, false);
         if(guard != null) {
            return flags;
         }
      case ImportedFiles:
         flags.put(1, false);
         flags.put(2, false);
         flags.put(3, true);
         flags.put(4, false);
         flags.put(5, true);
         flags.put(6, true);
         flags.put(7, true);
         flags.put(8, false);
         flags.put(9, false);
         flags.put(10, false);
         flags.put(11, true);
         flags.put(12, false);
         flags.put(13, true);
         if(guard != null) {
            return flags;
         }
      case trashBasket:
         flags.put(1, false);
         flags.put(2, false);
         flags.put(3, false);
         flags.put(4, true);
         flags.put(5, false);
         flags.put(6, true);
         flags.put(7, false);
         flags.put(8, true);
         flags.put(9, false);
         flags.put(10, false);
         flags.put(11, false);
         flags.put(12, false);
         flags.put(13, false);
         if(guard != null) {
            return flags;
         }
      case ViewportObjects:
         flags.put(1, false);
         flags.put(2, false);
         flags.put(3, false);
         flags.put(4, true);
         flags.put(5, true);
         flags.put(6, false);
         flags.put(7, true);
         flags.put(8, true);
         flags.put(9, true);
         flags.put(10, false);
         flags.put(11, true);
         flags.put(12, false);
         flags.put(13, false);
         if(guard != null) {
            return flags;
         }
      case AutoloadFiles:
         flags.put(1, false);
         flags.put(2, false);
         flags.put(3, true);
         flags.put(4, false);
         flags.put(5, false);
         flags.put(6, false);
         flags.put(7, false);
         flags.put(8, false);
         flags.put(9, false);
         flags.put(10, false);
         flags.put(11, false);
         flags.put(12, false);
         flags.put(13, false);
         if(guard != null) {
            return flags;
         }
      case DacElements:
         flags.put(1, false);
         flags.put(2, true);
         flags.put(3, true);
         flags.put(4, false);
         flags.put(5, true);
         flags.put(6, true);
         flags.put(7, true);
         flags.put(8, false);
         flags.put(9, true);
         flags.put(10, true);
         flags.put(11, true);
         flags.put(12, true);
         flags.put(13, true);
         if(guard != null) {
            return flags;
         }
      case ConnectedImports:
         flags.put(1, false);
         flags.put(2, false);
         flags.put(3, false);
         flags.put(4, false);
         flags.put(5, true);
         flags.put(6, false);
         flags.put(7, false);
         flags.put(8, false);
         flags.put(9, false);
         flags.put(10, false);
         flags.put(11, false);
         flags.put(12, false);
         flags.put(13, false);
         if(guard != null) {
            return flags;
         }
      case ValidationProcess:
         flags.put(1, false);
         flags.put(2, false);
         flags.put(3, false);
         flags.put(4, false);
         flags.put(5, false);
         flags.put(6, false);
         flags.put(7, false);
         flags.put(8, false);
         flags.put(9, false);
         flags.put(10, false);
         flags.put(11, false);
         flags.put(12, false);
         flags.put(13, false);
         if(guard != null) {
            return flags;
         }
      case PlanningImports:
         if(guard != null) {
            return flags;
         }
      case TagElements:
         flags.put(1, false);
         flags.put(2, true);
         flags.put(3, true);
         flags.put(4, true);
         flags.put(5, true);
         flags.put(6, true);
         flags.put(7, true);
         flags.put(8, false);
         flags.put(9, true);
         flags.put(10, true);
         flags.put(11, true);
         flags.put(12, true);
         flags.put(13, true);
         return flags;
      default:
         return flags;
      }
   }

   private static NoSuchFieldError wrapError(NoSuchFieldError error) {
      return error;
   }

   // Decodes the string table
   static {
      String[] decoded = new String[12];
      int count = 0;
      String encoded = "\u0002\u0010\t`J1\"&$ya@83,?7a\u0007\nwF/.*>\u0007*wF/.*>\u001d\u001f~D<4e??2Q3\"e +}O>$1p*wF/.*>*\b\nwF/.*>*";
      int encodedLength = "\u0002\u0010\t`J1\"&$ya@83,?7a\u0007\nwF/.*>\u0007*wF/.*>\u001d\u001f~D<4e??2Q3\"e +}O>$1p*wF/.*>*\b\nwF/.*>*".length();
      char chunkLength = 1;
      int offset = -1;

      outer:
      while(true) {
         int key = 86;
         ++offset;
         String chunk = encoded.substring(offset, offset + chunkLength);
         int stage = -1;

         while(true) {
            int currentStage = stage;
            char[] chars = chunk.toCharArray();
            int charCount = chars.length;
            int position = 0;
            int chunkKey = key;
            boolean checkEnd = charCount > 1;

            while(true) {
               if(checkEnd) {
                  if(charCount <= position) {
                     String value = (new String(chars)).intern();
                     switch(currentStage) {
                     case 0:
                        decoded[count++] = value;
                        if((offset += chunkLength) < encodedLength) {
                           chunkLength = encoded.charAt(offset);
                           break;
                        }

                        strings = decoded;
                        primaryKey = strings[3];
                        defaultName = strings[9];
                        header = strings[8];
                        prefix = strings[0];
                        suffix = strings[10];
                        separator = strings[7];
                        secondaryKey = strings[3];
                        enabled = true;
                        range = new FormatFlags(1, 3);
                        strict = false;
                        footer = strings[11];
                        break outer;
                     default:
                        decoded[count++] = value;
                        if((offset += chunkLength) < encodedLength) {
                           chunkLength = encoded.charAt(offset);
                           continue outer;
                        }

                        encoded = "7Wi\u0018\r\r\u000eT^x\u0006\u0006\u0011]\u0000P(\u0018\u000f\u001f]\u0004Mg\u001c\u000f\u000b\t\u0007\u0002X\u001f\t'Zk\u0002\u0003\u0007\u0013\u0007\u0005\u0007\u0010Zn\u0017\u001f\u0004\t\u0001)\u000f1QlV\u0005\u000e]\u0007Zk\u0002\u0003\u0007\u0013\u0007";
                        encodedLength = "7Wi\u0018\r\r\u000eT^x\u0006\u0006\u0011]\u0000P(\u0018\u000f\u001f]\u0004Mg\u001c\u000f\u000b\t\u0007\u0002X\u001f\t'Zk\u0002\u0003\u0007\u0013\u0007\u0005\u0007\u0010Zn\u0017\u001f\u0004\t\u0001)\u000f1QlV\u0005\u000e]\u0007Zk\u0002\u0003\u0007\u0013\u0007".length();
                        chunkLength = 29;
                        offset = -1;
                        break;
                     }

                     key = 123;
                     ++offset;
                     chunk = encoded.substring(offset, offset + chunkLength);
                     stage = 0;
                     break;
                  }

                  checkEnd = false;
                  continue;
               }

               int charKey = chunkKey;
               char[] target = chars;
               int index = position;

               while(true) {
                  char current = target[index];
                  int mask;
                  switch(position % 7) {
                  case 0:
                     mask = 15;
                     break;
                  case 1:
                     mask = 68;
                     break;
                  case 2:
                     mask = 115;
                     break;
                  case 3:
                     mask = 13;
                     break;
                  case 4:
                     mask = 17;
                     break;
                  case 5:
                     mask = 19;
                     break;
                  default:
                     mask = 6;
                  }

                  target[index] = (char)(current ^ (charKey ^ mask));
                  ++position;
                  if(chunkKey != 0) {
                     checkEnd = true;
                     break;
                  }

                  charKey = chunkKey;
                  target = chars;
                  index = chunkKey;
               }
            }
         }
      }
   }
}
