package unnamed;

import java.io.File;
import java.io.IOException;

public class DirectoryLister {

    private static Session[] globalFilter;
    private static final String[] strings;

    static {
        String[] decoded = new String[3];
        Session[] filter = new Session[3];
        int count = 0;
        String packed = "\n\u0002\t\u0016\u0002@\u0016";
        int packedLength = "\n\u0002\t\u0016\u0002@\u0016".length();
        setGlobalFilter(filter);
        char chunkLength = '\u0001';
        int offset = -1;
        // Decodes the packed string table, one length-prefixed chunk at a time
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do {
                int key;
                switch (pos % 7) {
                    case 0:
                        key = 31;
                        break;
                    case 1:
                        key = 13;
                        break;
                    case 2:
                        key = 64;
                        break;
                    case 3:
                        key = 115;
                        break;
                    case 4:
                        key = 89;
                        break;
                    case 5:
                        key = 54;
                        break;
                    default:
                        key = 80;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (59 ^ key));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }
        strings = decoded;
    }

    public static void main(String[] args) throws IOException {
        Session[] filter = getGlobalFilter();
        File directory = new File(strings[0]);
        File[] files = directory.listFiles(new AcceptAllFilter());
        int length = files.length;
        int index = 0;
        boolean checkBounds;
        if(filter != null) {
            checkBounds = true;
        } else {
            Session.setFlags(new String[3]);
            checkBounds = false;
        }
        while(true) {
            if(checkBounds) {
                if(index >= length) {
                    return;
                }
            }
            File file = files[index];
            if(file.isDirectory()) {
                System.out.print(strings[2]);
                if(filter == null)
                    System.out.print(strings[1]);
            } else {
                System.out.print(strings[1]);
            }
            System.out.println(file.getCanonicalPath());
            ++index;
            checkBounds = true;
        }
    }

    public static void setGlobalFilter(Session[] filter) {
        globalFilter = filter;
    }

    public static Session[] getGlobalFilter() {
        return globalFilter;
    }

}
