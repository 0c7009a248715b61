/*
 * Static factory methods turn each argument shape (Path, URI, String, File, or a parent plus a
 * child name) into a PathWrapper, SafeFile or TempFile by passing it straight to the matching
 * constructor. A package-level log helper formats messages into a replaceable sink.
 */
package unnamed;

import java.io.File;
import java.net.URI;
import java.nio.file.Path;

public class FileFactory {

	/**
	 * Starts as LogSink.NOP, and because it is non-final and package-visible, package code can
	 * swap in another sink to capture messages.
	 */
	static LogSink sink = LogSink.NOP;

	/**
	 * String.format runs before the sink is called, so a bad pattern throws here even while the
	 * sink discards everything.
	 */
	static void log(String s, Object... objects) {
		sink.accept(String.format(s, objects));
	}

	public static Path pathOf(final Path another) {
		return new PathWrapper(another);
	}

	public static Path pathOf(final URI another) {
		return new PathWrapper(another);
	}

	public static Path pathOf(final String another) {
		return new PathWrapper(another);
	}

	public static File fileOf(final File another) {
		return new SafeFile(another);
	}

	public static File fileOf(final URI another) {
		return new SafeFile(another);
	}

	public static File fileOf(final File another, final String child) {
		return new SafeFile(another, child);
	}

	public static File fileOf(final String another) {
		return new SafeFile(another);
	}

	public static File fileOf(final String another, final String child) {
		return new SafeFile(another, child);
	}

	public static File tempFileOf(final File another) {
		return new TempFile(another);
	}

	public static File tempFileOf(final URI another) {
		return new TempFile(another);
	}

	public static File tempFileOf(final File dir, final String fileName) {
		return new TempFile(dir, fileName);
	}

	public static File tempFileOf(final String another) {
		return new TempFile(another);
	}

	public static File tempFileOf(final String dir, final String fileName) {
		return new TempFile(dir, fileName);
	}

}
