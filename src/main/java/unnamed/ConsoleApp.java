package unnamed;

import java.awt.GraphicsEnvironment;
import java.io.Console;
import java.io.IOException;
import java.nio.file.InvalidPathException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.function.Supplier;

import javax.swing.Icon;

public class ConsoleApp extends AppContext4
{

    private static final boolean enabled = true;
    private boolean running;
    private BlockingQueue<String> inputQueue;
    private Thread[] workers;

    public static Supplier<ConsoleApp> create(final String[] args) {
        final String[] array = args;
        for (int length = array.length, i = 0; i < length; ++i) {
            final String arg = array[i];
            if (ConsoleApp.strings[2].equalsIgnoreCase(arg)) {
                return ConsoleApp::new;
            }
            try {
                if (ConsoleApp.strings[4].equalsIgnoreCase(arg)) {
                    return ConsoleApp::new;
                }
            }
            catch (InvalidPathException e) {
                throw (InvalidPathException) wrap(e);
            }
        }
        return null;
    }

    @Override
    public void showMessage(final Messages title, final Messages message, final LogLevel level, final Icon icon) {
        try {
            if (message != null) {
                this.printlnAndWait(message.toString());
            }
            this.confirm(title.toString());
        }
        catch (InvalidPathException e) {
            throw (InvalidPathException) wrap(e);
        }
    }

    private boolean confirm(final String prompt) {
        final Console console = System.console();
        if (console != null) {
            this.printlnAndWait(prompt);
            try {
                final int c = console.reader().read();
                return c != -1;
            }
            catch (IOException e) {
                Log.logger.error(Log.describe(e));
                return false;
            }
        }
        return ShellPrompt.awaitPrompt(System.in, prompt, System.out);
    }

    private String readLine(final String prompt) throws IOException {
        this.printlnAndWait(prompt);
        final Console console = System.console();
        if (console != null) {
            this.printlnAndWait(prompt);
            final StringBuilder sb = new StringBuilder();
            do {
                final int c = console.reader().read();
                if (c != -1) {
                    final char ch = (char)c;
                    if (ch == '\n') {
                        return sb.toString().trim();
                    }
                    sb.append(ch);
                }
                Thread.yield();
            } while (true);
        }
        return ShellPrompt.readLine(System.in);
    }

    private void printlnAndWait(final String msg) {
        try {
            if (System.console() != null) {
                System.console().printf(ConsoleApp.strings[28], msg);
                return;
            }
        }
        catch (InvalidPathException e) {
            throw (InvalidPathException) wrap(e);
        }
        try {
            System.out.println(msg);
        }
        catch (InvalidPathException e2) {
            throw (InvalidPathException) wrap(e2);
        }
    }

    private void printAndWait(final String msg) {
        try {
            if (System.console() != null) {
                System.console().printf(ConsoleApp.strings[30], msg);
                return;
            }
        }
        catch (InvalidPathException e) {
            throw (InvalidPathException) wrap(e);
        }
        try {
            System.out.print(msg);
        }
        catch (InvalidPathException e2) {
            throw (InvalidPathException) wrap(e2);
        }
    }

    @Override
    public boolean configureHeadless() {
        try {
            System.setProperty(ConsoleApp.strings[0], ConsoleApp.strings[12]);
            GraphicsEnvironment.getLocalGraphicsEnvironment();
            GraphicsEnvironment.isHeadless();
            if (System.console() != null) {
                this.printlnAndWait(ConsoleApp.strings[31]);
                return true;
            }
            this.printlnAndWait(ConsoleApp.strings[16]);
            return true;
        }
        catch (InvalidPathException e) {
            throw (InvalidPathException) wrap(e);
        }
    }

    @Override
    public boolean askYesNo(final Messages title, final Messages question, final LogLevel level) {
        if (question != null) {
            this.printlnAndWait(question.toString());
        }
        try {
            final String input = this.readLine(new Messages(ConsoleApp.strings[23], title).toString()).toLowerCase();
            // Accepted answers are matched by hash code first, then by exact text
            switch (input.hashCode()) {
                case 121: {
                    return input.equals("");
                }
                case 110403: {
                    return input.equals(ConsoleApp.strings[1]);
                }
                case 119527: {
                    return input.equals(ConsoleApp.strings[25]);
                }
                case 111: {
                    return input.equals("");
                }
                default: {
                    return false;
                }
            }
        }
        catch (IOException e) {
            this.printlnAndWait(Log.describe(e));
            return false;
        }
    }

    @Override
    public boolean isGuiMode() {
        return false;
    }

    @Override
    protected ProgressView createPanel(final AppContext context, final String tag, final Project2 project) {
        return new ConsoleProgressView(this);
    }

    @Override
    protected Project2 chooseFile(final AppContext context, DataSetCatalog catalog, final Project2 currentProject) {
        String input = "";
        try {
            final List<CatalogEntry> entries = catalog.sortedEntries();
            Path currentPath = Config6.defaultPath;
            if (!CollectionUtils.isEmpty(entries)) {
                currentPath = entries.get(0).getPath();
            }
            if (!CollectionUtils.isNull(currentPath)) {
                input = this.readLine(new Messages(ConsoleApp.strings[7], currentPath).toString());
            }
            else {
                input = this.readLine(new Messages(ConsoleApp.strings[11]).toString());
            }
            if ("".equalsIgnoreCase(input)) {
                int index = 1;
                for (final CatalogEntry entry : entries) {
                    this.printlnAndWait(String.valueOf(index++) + ConsoleApp.strings[20] + entry.getPath());
                }
                final String choice = this.readLine(new Messages(ConsoleApp.strings[9]).toString());
                if (ColorUtil2.isValid(choice)) {
                    final int selection = NumberParser.parse(choice, 1);
                    if (selection - 1 < entries.size()) {
                        input = entries.get(selection - 1).getPath().toString();
                    }
                }
                else {
                    input = choice;
                }
            }
            if (CollectionUtils.isBlank(input)) {
                input = currentPath.toString();
            }
            final Path path = Paths.get(input, new String[0]);
            return Project2.open(path, true);
        }
        catch (InvalidPathException e) {
            this.printlnAndWait(ConsoleApp.strings[15] + input + ConsoleApp.strings[14]);
            return this.chooseFile(context, catalog, currentProject);
        }
        catch (IOException e2) {
            return null;
        }
    }

    @Override
    public boolean isReady() {
        return super.isReady();
    }

    @Override
    public void onEvent(final CommandType type, final Object data) {
        try {
            super.onEvent(type, data);
            if (type == CommandType.APP_READY) {
                this.printlnAndWait(ConsoleApp.strings[27]);
                this.startThreads();
            }
        }
        catch (InvalidPathException e) {
            throw (InvalidPathException) wrap(e);
        }
    }

    @Override
    public void shutdown() {
        super.shutdown();
        this.running = false;
        final Thread[] workers = this.workers;
        for (int length = workers.length, i = 0; i < length; ++i) {
            final Thread worker = workers[i];
            worker.interrupt();
        }
    }

    private void processCommands() {
        while (this.running) {
            final String command = this.inputQueue.poll();
            if (command != null) {
                this.handleCommand(command.trim());
            }
            Thread.yield();
        }
    }

    private void handleCommand(final String cmd) {
        try {
            if (ConsoleApp.strings[5].equalsIgnoreCase(cmd)) {
                this.printlnAndWait(ConsoleApp.strings[26] + VersionInfo2.getVersionString());
                return;
            }
            if (ConsoleApp.strings[22].equalsIgnoreCase(cmd)) {
                final Config2 cfg = AppContext5.getContext().getConfig();
                this.printlnAndWait(ConsoleApp.strings[17] + cfg.getName());
                this.printlnAndWait(ConsoleApp.strings[6] + cfg.getHome().toString());
                if (!cfg.isDebug()) {
                    return;
                }
                this.printlnAndWait(ConsoleApp.strings[24]);
                return;
            }
            if (ConsoleApp.strings[29].equalsIgnoreCase(cmd)) {
                if (this.isReady()) {
                    this.confirm(ConsoleApp.strings[32]);
                    return;
                }
                this.report(Messages.ERROR, new Message(ConsoleApp.strings[13]), LogLevel.ERROR, null);
                System.exit(1);
                return;
            }
            if (ConsoleApp.strings[10].equalsIgnoreCase(cmd)) {
                this.printlnAndWait(ConsoleApp.strings[3]);
                return;
            }
            this.printlnAndWait(ConsoleApp.strings[19] + cmd);
        }
        catch (InvalidPathException e) {
            throw (InvalidPathException) wrap(e);
        }
    }

    private void readInput() {
        while (this.running) {
            try {
                final String line = this.readLine(ConsoleApp.strings[21]);
                this.inputQueue.add(line);
            }
            catch (IOException e) {
                Log.logger.error(Log.describe(e));
            }
            Thread.yield();
        }
    }

    private void startThreads() {
        this.inputQueue = new ArrayBlockingQueue<String>(100);
        (this.workers = new Thread[2])[0] = new Thread(this::readInput);
        this.workers[1] = new Thread(this::processCommands);
        this.workers[0].setName(ConsoleApp.strings[18]);
        this.workers[1].setName(ConsoleApp.strings[8]);
        this.running = true;
        final Thread[] workers = this.workers;
        for (int length = workers.length, i = 0; i < length; ++i) {
            final Thread worker = workers[i];
            worker.start();
        }
    }

    private static Exception wrap(final Exception ex) {
        return ex;
    }

    private static final String[] strings;
    
    // Decodes the string table: length-prefixed chunks, each XOR-ed with a part seed and a 7-step key
    static {
        final String[] value = new String[33];
        int n = 0;
        String s2 = "tH`\u0004;x\rj\u0007~\u0000t}\u0016{Ze\u0003q\\\u007f\t3\u0004u\n{j\u0015rL#]F{\btw\u001em\u00136\u0013pk\twFxI5p\u0014xF:E}|\u0016n\u00056\u0014`p\u000e\b3Jy\u000bfv\u0016{\u0007hLd\u0016|v\u0014\u0006VF{\u0000/93N[y\u000fpz\u000e>Oy\tq|\b>\u0001S\u000ba|\b>E\u007f\u0016ajZjAsE~w\u0015iG6\n{|\t7\tM\u001e%d'$\t\u0010}Fx\u0016zu\u001f3Jy\bxx\u0014zZ\u0010P\\{\u0007pkZq[6\u0015tm\u0012$\t\u0004vLz\u0015-N[y\u000fpz\u000e>Oy\tq|\b>\u0001S\u000ba|\b>E\u007f\u0016ajZjAsE~w\u0015iG6\n{|\t7\u00136\u0004j[c\u0000\u001cJAsEti\nr@u\u0004ap\u0015p\t\u007f\u00165w\u0015j\td\u0000t}\u0003\f>\u0001b\u0017l9\u001byH\u007f\u000b<\u000eWG`\u0004yp\u001e>Yw\u0011}#Z\u0019L\\x\u000b|w\u001d>^\u007f\u0011}v\u000fj\twEvv\u0014mFz\u0000";
        int length = "tH`\u0004;x\rj\u0007~\u0000t}\u0016{Ze\u0003q\\\u007f\t3\u0004u\n{j\u0015rL#]F{\btw\u001em\u00136\u0013pk\twFxI5p\u0014xF:E}|\u0016n\u00056\u0014`p\u000e\b3Jy\u000bfv\u0016{\u0007hLd\u0016|v\u0014\u0006VF{\u0000/93N[y\u000fpz\u000e>Oy\tq|\b>\u0001S\u000ba|\b>E\u007f\u0016ajZjAsE~w\u0015iG6\n{|\t7\tM\u001e%d'$\t\u0010}Fx\u0016zu\u001f3Jy\bxx\u0014zZ\u0010P\\{\u0007pkZq[6\u0015tm\u0012$\t\u0004vLz\u0015-N[y\u000fpz\u000e>Oy\tq|\b>\u0001S\u000ba|\b>E\u007f\u0016ajZjAsE~w\u0015iG6\n{|\t7\u00136\u0004j[c\u0000\u001cJAsEti\nr@u\u0004ap\u0015p\t\u007f\u00165w\u0015j\td\u0000t}\u0003\f>\u0001b\u0017l9\u001byH\u007f\u000b<\u000eWG`\u0004yp\u001e>Yw\u0011}#Z\u0019L\\x\u000b|w\u001d>^\u007f\u0011}v\u000fj\twEvv\u0014mFz\u0000".length();
        char chunkLen = '\u0011';
        int i = -1;
        int seed = 99;
        boolean lastPart = false;
        while (true) {
            i++;
            final char[] charArray = s2.substring(i, i + chunkLen).toCharArray();
            int j = 0;
            do {
                final int key;
                switch (j % 7) {
                    case 0: {
                        key = 125;
                        break;
                    }
                    case 1: {
                        key = 74;
                        break;
                    }
                    case 2: {
                        key = 117;
                        break;
                    }
                    case 3: {
                        key = 6;
                        break;
                    }
                    case 4: {
                        key = 118;
                        break;
                    }
                    case 5: {
                        key = 122;
                        break;
                    }
                    default: {
                        key = 25;
                        break;
                    }
                }
                charArray[j] = (char)(charArray[j] ^ (seed ^ key));
                j++;
            } while (j < charArray.length);
            value[n++] = new String(charArray).intern();
            i += chunkLen;
            if (i < length) {
                chunkLen = s2.charAt(i);
                continue;
            }
            if (lastPart) {
                break;
            }
            s2 = "\u000b\u0010.U*(Y:\u001e4Z,!\u0016h\r+\u0010.@,#Ie\u0016.C6;\u0011\u001d\u0011+],8Bh\u001c/^..B,E`\u0002r_\u0002v_\u0004!\u0011&\\\u000e3O=\u0013k6I;P.\\ju\f\u0010\f\u001a\"F$oA'\u001b%\u0013*<\f'\u0011\u00031\u001a3\b\u001e\u001a2@* Bh\"\u001a\u001a!W:a\f\u001c\u00060Vc'I$\u000f`U,=\f<\u0017%\u0013  A%\u001e.W0a\u0004m\fe]\u00049\n)G\u0002m\f\u0016\u001a\n.]*!Kh\u0016.\u00137'Ih\u001c/]0 @-\u0015\u0019\n)Gc;D-_!C3#E+\u001e4Z,!\u0013";
            length = "\u000b\u0010.U*(Y:\u001e4Z,!\u0016h\r+\u0010.@,#Ie\u0016.C6;\u0011\u001d\u0011+],8Bh\u001c/^..B,E`\u0002r_\u0002v_\u0004!\u0011&\\\u000e3O=\u0013k6I;P.\\ju\f\u0010\f\u001a\"F$oA'\u001b%\u0013*<\f'\u0011\u00031\u001a3\b\u001e\u001a2@* Bh\"\u001a\u001a!W:a\f\u001c\u00060Vc'I$\u000f`U,=\f<\u0017%\u0013  A%\u001e.W0a\u0004m\fe]\u00049\n)G\u0002m\f\u0016\u001a\n.]*!Kh\u0016.\u00137'Ih\u001c/]0 @-\u0015\u0019\n)Gc;D-_!C3#E+\u001e4Z,!\u0013".length();
            chunkLen = '\u000f';
            i = -1;
            seed = 53;
            lastPart = true;
        }
        strings = value;
    }
}
