package unnamed;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ResourceLoader {

    private static final String[] strings;

    static {
        String str = "4\u001eJ\u001dv]e9%{\u0019yW*9ml\\uVy>dn\u0019k\u0013l$il\\\u0003d\u000f\u007f";
        String[] decoded = new String[6];
        int count = 0;
        int length = str.length();
        int chunk = 1;
        int j = -1;
        boolean secondPart = false;
        // Each chunk is XOR-decoded; the character after a chunk gives the next chunk's length
        while (true) {
            j++;
            char[] cs = str.substring(j, j + chunk).toCharArray();
            int k = secondPart ? 61 : 49;
            int n = cs.length;
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 56;
                        break;
                    case 1:
                        mask = 77;
                        break;
                    case 2:
                        mask = 41;
                        break;
                    case 3:
                        mask = 2;
                        break;
                    case 4:
                        mask = 59;
                        break;
                    case 5:
                        mask = 124;
                        break;
                    default:
                        mask = 52;
                        break;
                }
                cs[pos] = (char) (cs[pos] ^ (k ^ mask));
                pos++;
            } while (pos < n);
            decoded[count++] = new String(cs).intern();
            j += chunk;
            if (j < length) {
                chunk = str.charAt(j);
                continue;
            }
            if (secondPart) {
                break;
            }
            str = "`\u001ewPb(gb\u0003@>P\u0005G5SvH";
            length = str.length();
            chunk = 8;
            j = -1;
            secondPart = true;
        }
        strings = decoded;
    }

    private void loadFile(String fileName) {

        BufferedReader buffReader;

        String charset = null;

        String language = "";

        int lineNo = 0;

        boolean isMonitor = false;

        List<String> toolMessages = null;

        Map<String, List<String>> bundle = new HashMap<String, List<String>>();

        Map<String, String> mergedMap = new HashMap<String, String>();

        charset = Defaults.getEncoding();

        File propsFile = new File(fileName);
        try (InputStream inputStream = new FileInputStream(propsFile)) {
            // Read input with the platform default encoding;
            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
            // Read text with buffered reader;
            buffReader = new BufferedReader(inputStreamReader);
            // Read the messages file to a Map collection.
            String line;
            while ((line = buffReader.readLine()) != null) {
                lineNo++;
                if (line.trim().startsWith(strings[5])) {
                    String[] part = line.trim().split(" ");
                    language = part[1];
                    int i = 2;
                    // Append the following words to the section name
                    if (charset == null || i < part.length) {
                        do {
                            if (strings[3].equals(part[i].trim().toLowerCase()) && charset != null) {
                                break;
                            }
                            language += " " + part[i];
                            i++;
                        } while (i < part.length);
                    }
                    isMonitor = true;
                    toolMessages = new ArrayList<String>();
                    bundle.put(language, toolMessages);
                    if (charset != null) {
                        continue;
                    }
                }
                if (line.trim().startsWith(strings[4])) {
                    isMonitor = false;
                    if (charset != null) {
                        continue;
                    }
                }
                if (isMonitor) {
                    toolMessages.add(line.trim());
                    if (line.trim().startsWith(strings[2])) {
                        String[] parts = line.trim().split(strings[0]);
                        String key = parts[0].trim();
                        String test_space = parts[1].trim();
                        String secondPart = parts[1].trim();
                        if (test_space.startsWith("")) {
                            secondPart = test_space.substring(1);
                        }
                        mergedMap.put(language, secondPart);
                    }
                }
            }
            buffReader.close();
        } catch (Exception exception) {
            Log.logger.error(strings[1] + fileName);
            // Log the stack trace.
            Log.logger.error(Log.formatTrace(exception));
        }
    }

}
