package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Comparator;
import java.util.concurrent.ExecutionException;

import org.apache.logging.log4j.Level;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.FileAppender;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.layout.PatternLayout;

/** The program's log: a log4j2 logger plus helpers that turn exceptions and timings into text. */
public final class Log {
    /** The application logger. */
    public static final Logger logger = LogManager.getLogger("unnamed");
    /** The same logger under its older name. */
    public static final Logger LOGGER = logger;
    /** Level used for diagnostic stack dumps. */
    public static final Level traceLevel = Level.TRACE;
    /** Time (ms) the program started. */
    public static final long startTime = System.currentTimeMillis();
    /** Time (ms) of the last timing checkpoint. */
    public static long lastTime = startTime;
    /** Folder holding the log files; the newest one is the "error file". */
    public static File errorDir = new File(System.getProperty("java.io.tmpdir"), "mysurvey-logs");

    private Log() {
    }

    /** Adds a file log at {@code file} (name, or path) to the console log. */
    public static void init(String file) {
        init(Paths.get(file.isEmpty() ? "app.log" : file));
    }

    /** Adds a file log at {@code file} to the console log. */
    public static void init(Path file) {
        openLog(file, Level.DEBUG);
    }

    /** Opens a log file at {@code file} that receives messages from {@code level} up; returns its path. */
    public static synchronized Path openLog(Path file, Level level) {
        Path abs = file.toAbsolutePath();
        try {
            if (abs.getParent() != null) {
                Files.createDirectories(abs.getParent());
            }
        } catch (IOException e) {
            logger.warn("Cannot create log folder for " + abs + ": " + e);
        }
        LoggerContext ctx = (LoggerContext) LogManager.getContext(false);
        Configuration cfg = ctx.getConfiguration();
        String name = "file:" + abs;
        if (cfg.getAppender(name) == null) {
            FileAppender app = FileAppender.newBuilder().setName(name).withFileName(abs.toString())
                    .setLayout(PatternLayout.newBuilder().withConfiguration(cfg)
                            .withPattern("%d{yyyy-MM-dd HH:mm:ss.SSS} %-5level [%t] %msg%n").build())
                    .setConfiguration(cfg).build();
            app.start();
            cfg.addAppender(app);
            cfg.getRootLogger().addAppender(app, level, null);
            if (cfg.getRootLogger().getLevel().isMoreSpecificThan(level)) {
                cfg.getRootLogger().setLevel(level);
            }
            ctx.updateLoggers();
        }
        if (abs.getParent() != null) {
            errorDir = abs.getParent().toFile();
        }
        return abs;
    }

    /** The {@code n} newest files of {@code dir}, newest first (empty if none). */
    public static File[] listFiles(File dir, int n) {
        File[] files = dir == null ? null : dir.listFiles(File::isFile);
        if (files == null) {
            return new File[0];
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified).reversed());
        return Arrays.copyOf(files, Math.min(n, files.length));
    }

    /** The full stack trace of {@code t}, causes included. */
    public static String stackTrace(Throwable t) {
        if (t == null) {
            return "";
        }
        StringWriter w = new StringWriter();
        t.printStackTrace(new PrintWriter(w));
        return w.toString();
    }

    public static String stackTraceOf(Throwable t) {
        return stackTrace(t);
    }

    public static String getStackTrace(Throwable t) {
        return stackTrace(t);
    }

    public static String traceOf(Throwable t) {
        return stackTrace(t);
    }

    public static String toStackTrace(Throwable t) {
        return stackTrace(t);
    }

    public static String stackTraceToString(Throwable t) {
        return stackTrace(t);
    }

    public static String formatStackTrace(Throwable t) {
        return stackTrace(t);
    }

    public static String formatTrace(Throwable t) {
        return stackTrace(t);
    }

    public static String format(Throwable t) {
        return stackTrace(t);
    }

    public static String formatException(Throwable t) {
        return stackTrace(t);
    }

    /** A one-line description of {@code t} and its chain of causes. */
    public static String describe(Throwable t) {
        StringBuilder sb = new StringBuilder();
        for (Throwable c = t; c != null; c = c.getCause() == c ? null : c.getCause()) {
            sb.append(sb.length() == 0 ? "" : "; caused by ").append(c);
        }
        return sb.toString();
    }

    /** The message of the underlying failure (the cause of an ExecutionException). */
    public static String errorMessage(Throwable t) {
        Throwable c = t instanceof ExecutionException && t.getCause() != null ? t.getCause() : t;
        return c.getMessage() != null ? c.getMessage() : c.toString();
    }

    public static void info(String message) {
        logger.info(message);
    }

    public static void trace(String message) {
        logger.trace(message);
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    public static long currentTime() {
        return System.currentTimeMillis();
    }

    /** Logs {@code label} with the time passed since {@code since} (ms). */
    public static void logTime(String label, long since) {
        logger.info(label + formatDuration(System.currentTimeMillis() - since));
    }

    public static void logElapsed(String label, long since) {
        logTime(label, since);
    }

    /** Logs {@code label} stamped with time {@code at} (ms) and the time since the last checkpoint. */
    public static void logTiming(String label, long at) {
        logger.info(label + " (+" + formatDuration(at - lastTime) + ")");
        lastTime = at;
    }

    /** A duration in ms as text, e.g. "1h 2m 3.456s". */
    public static String formatDuration(long ms) {
        long h = ms / 3600000, m = ms / 60000 % 60;
        String s = String.format("%.3fs", ms % 60000 / 1000.0);
        return (h > 0 ? h + "h " : "") + (h > 0 || m > 0 ? m + "m " : "") + s;
    }
}
