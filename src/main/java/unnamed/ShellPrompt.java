package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.io.StringWriter;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class ShellPrompt {

    private static boolean flag = false;



    private static final int retryLimit = 3;

    private static final String[] messages;



    private static IOException passThrough(IOException e) {
        return e;
    }
    static  {
        // Decodes the message table from two length-prefixed blobs, each with its own key.
        String[] decoded = new String[16];
        int count = 0;
        setFlag(true);
        String blob = "SJ^*d!\\\\\u001edT^Jq\u0013\u00056PZW3\u0013\u0005,\\\u001fEf@\u0006!K\u001fM{\u0013\u001f+\u0017\u0003f\\\u001f\u0011F\\\u0005dLQ@mA\u00020VP@2\u0013V\u0003qV\u0002\u0001/\u0001(\u0005SJ^\nd";
        int chunkLength = 5;
        int key = 105;
        boolean lastBlob = false;
        int pos = 0;
        while (true) {
            char[] chars = blob.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 97;
                        break;
                    case 1:
                        mask = 90;
                        break;
                    case 2:
                        mask = 24;
                        break;
                    case 3:
                        mask = 45;
                        break;
                    case 4:
                        mask = 80;
                        break;
                    case 5:
                        mask = 86;
                        break;
                    default:
                        mask = 77;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < blob.length()) {
                chunkLength = blob.charAt(pos);
                pos++;
            } else if (!lastBlob) {
                blob = "rS\r\u0003dC\u0017\u0005F\u007fK?q\u0002sI\f=R\u00168IY\u0011qC\u0002%\u0002\u0010MT\u0001\"_\ntsR\u0001#\fL^o\u0006\u0014IN\u0001qOE\\pG\n5\fLPtJ\u00015\u0016\n\u0002sI";
                chunkLength = 3;
                key = 124;
                pos = 0;
                lastBlob = true;
            } else {
                break;
            }
        }
        messages = decoded;
    }


    public static boolean promptYesNo(String question, Boolean defaultValue, PrintStream writer,InputStream inputStream) throws IOException {
        boolean flagOff = isFlagOff();

        String yesNoString = messages[0];
        if (defaultValue != null) {
            if (defaultValue) {
                yesNoString = messages[10];
            } else {
                yesNoString = messages[7];
            }
        }

        int retryCounter = retryLimit;

        while (true) {
            if (retryCounter <= 0) {
                writer.println(messages[1]);
                if (Flag.state() == null) {
                    return false;
                }
                setFlag(!flagOff);
                return false;
            }
            writer.println(question + " " + yesNoString + messages[6]);
            String responseStr = readLine(inputStream);
            String resp = responseStr.toLowerCase();
            switch (resp.hashCode()) {
                case 0:
                    if (resp.equals("") && defaultValue != null) {
                        return defaultValue;
                    }
                    break;
                case 110:
                    if (resp.equals("n")) {
                        return false;
                    }
                    break;
                case 111:
                    if (resp.equals("o")) {
                        return true;
                    }
                    break;
                case 121:
                    if (resp.equals("y")) {
                        return true;
                    }
                    break;
                case 3521:
                    if (resp.equals(messages[11])) {
                        return false;
                    }
                    break;
                case 109261:
                    if (resp.equals(messages[2])) {
                        return false;
                    }
                    break;
                case 110403:
                    if (resp.equals(messages[8])) {
                        return true;
                    }
                    break;
                case 119527:
                    if (resp.equals(messages[9])) {
                        return true;
                    }
                    break;
                default:
                    break;
            }
            writer.println(messages[3] + responseStr + messages[5]);
            if (defaultValue != null) {
                writer.println(messages[13] + (defaultValue ? messages[4] : messages[15]));
            }
            writer.println(retryCounter + messages[12]);
            --retryCounter;
        }
    }

    public static boolean awaitPrompt(InputStream inputStream,String prompt) {
        return awaitPrompt(inputStream,prompt,System.out);
    }

    public static boolean awaitPrompt(InputStream inputStream,String prompt, PrintStream writer) {
        writer.printf(prompt);
        
        boolean result = true;

        try {
            
            char input = (char) inputStream.read();
            
            try {
            
                if (input == '\r') {
                    inputStream.read();
                }
            } catch (IOException e) {
                throw passThrough(e);
            }
        } catch (IOException e) {
            Log.logger.error(Log.describe(e));
            result = false;
        }

        
        return result;
    }

    /**
     * Reads a line from the stream and returns it trimmed, waiting while no input is available; at the end of the
     * stream, returns what was read before it.
     * @param inputStream
     * @return
     */
    public static String readLine(InputStream inputStream) throws IOException {
        boolean flagOff = isFlagOff();

        StringBuilder lineBuilder = new StringBuilder();

        while (true) {
            int intIn = inputStream.read();
            if (intIn != -1) {
                char c = (char) intIn;
                if (c == '\n') {
                    String line = lineBuilder.toString().trim();
                    if (!flagOff) {
                        return line;
                    }
                    Flag.update(new String[2]);
                    return line;
                }
                lineBuilder.append(c);
            } else {
                return lineBuilder.toString().trim();
            }
            Thread.yield();
        }
    }

    public static int runCommand(String... command) { return runCommand(null,command); }

    public static int runCommand(StringWriter out,String... command) {

        // When the flag is off, the first argument is read before the bounds check.
        boolean checkBounds = getFlag();
        List<String> commandList = new ArrayList<>(command.length);
        int index = 0;
        while (!checkBounds || index < command.length) {
            String arg = command[index];
            if (arg != null) {
                commandList.add(arg);
            }
            index++;
            checkBounds = true;
        }
        try {
            ProcessBuilder processBuilder = new ProcessBuilder().command(commandList);
            if (out == null) {
                processBuilder.inheritIO();
            }
            Process process = processBuilder.start();
            try {
                if (out != null) {
                    out.append(IOUtils.toString(process.getInputStream(), StandardCharsets.UTF_8));
                }
            } catch (IOException e) {
                throw passThrough(e);
            }
            return process.waitFor();
        } catch (IOException e) {
            Log.logger.error(Log.describe(e));
        } catch (InterruptedException e) {
            Log.logger.error(Log.describe(e));
            Thread.currentThread().interrupt();
        }
        return 999;
    }

    @Deprecated
    public static int execCommand(String command, StringBuilder out) {
                int exitCode = - 2;
        try {
            Runtime runtime = Runtime.getRuntime();
            Process process = runtime.exec(command);
                        InputStream inputStream = process.getInputStream();

            char inStr = 0;
            while ((inStr = ((char)inputStream.read())) != 0xFFFF) {
                out.append(inStr);
            }

            exitCode = process.waitFor();
            
            inputStream.close();
        } catch (Exception e) {
            Log.logger.error(messages[14] + e.getMessage() + "\n" + e.getStackTrace());
        }
        return exitCode;
    }
    public static void setFlag(boolean b) {
	    flag = b;
    }
    public static boolean getFlag() {
	    return flag;
    }
    public static boolean isFlagOff() {
	    return !getFlag()
    ;
    }

}
