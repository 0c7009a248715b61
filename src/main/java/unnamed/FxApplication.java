package unnamed;

import annotations.Experimental;

import java.awt.Window;
import java.nio.file.Path;
import java.util.Map;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JFrame;

public class FxApplication extends AppContext3 {

	protected boolean ready;
	public static boolean fxStarted = false;
	private static final String[] strings;

	static {
		// Decodes the packed string table.
		String[] table = new String[2];
		int count = 0;
		String packed = "8Rw\u0015<*5\f\u000bb8\u0003D\u0005\u0014";
		int packedLength = "8Rw\u0015<*5\f\u000bb8\u0003D\u0005\u0014".length();
		char chunkLength = '\u000b';
		int offset = -1;
		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				int key;
				switch (index % 7) {
					case 0:
						key = 2;
						break;
					case 1:
						key = 92;
						break;
					case 2:
						key = 83;
						break;
					case 3:
						key = 23;
						break;
					case 4:
						key = 57;
						break;
					case 5:
						key = 43;
						break;
					default:
						key = 39;
						break;
				}
				chars[index] = (char) (chars[index] ^ (119 ^ key));
				index++;
			} while (index < chars.length);
			table[count++] = new String(chars).intern();
			if ((offset += chunkLength) < packedLength) {
				chunkLength = packed.charAt(offset);
				continue;
			}
			break;
		}
		strings = table;
	}

	@Override
	public DetailLevel getCurrentDetailLevel() {
		return DetailLevel.MEDIUM;
	}

	@Override
	public MenuItemFactory2 getMenuItemFactory() {
		return null;
	}

	@Override
	@Deprecated
	public void repaintWindows() {

	}

	@Override
	@Deprecated
	public void notifyWindowsChanged() {

	}

	@Override
	public boolean isApplicationReady() {
		return ready;
	}

	@Experimental
	public FxApplication() {
		
	}

	/**
	 * @see AppContext3#getCurrentInstance()
	 */
	public static FxApplication getInstance() {
		AppContext3 app = AppContext3.getCurrentInstance();
		if (app instanceof FxApplication) {
			return (FxApplication) app;
		}
		return null;
	}

	@Override
	public Object executeCommand(CommandType commandType, Object object) {
		return true;
	}

	@Override
	public boolean setScene(Scene2 lsbs) {
		return true;
	}

	@Override
	public ButtonFactory getButtonFactory(Assembly owner, String name) {
		return null;
	}

	@Override
	public void storeAssembly(Assembly assembly, String name) {

	}

	@Override
	public boolean removeAssembly(Assembly assembly) {
		return true;
	}

	@Override
	public boolean acceptsPath(Path path) {
		return PathFilter.accept(path);
	}

	@Override
	public JFrame findFrame() {
		return null;
	}

	@Override
	@Deprecated
	public JDialog getTopDialog() {
		return null;
	}

	@Override
	public JFrame findMainFrame() {
		return null;
	}

	@Override
	public void acquireLock(Object assembly) {

	}

	@Override
	public void releaseLock(Object assembly) {

	}

	@Override
	public boolean hasLocks() {
		return false;
	}

	public static void startFx() {
		if (fxStarted == true) {
			return;
		}
		fxStarted = true;
        new JFXPanel();
        Platform.setImplicitExit(false);
	}

	@Override
	public void addContextHandler(ContextHandler lcb) {

	}

	@Override
	public void onCommand(CommandType commandType, Object value) {

	}

	@Override
	public void shutdownApplication() {

	}

	@Override
	public TrackerFactory getCurrentTrackerFactory() {
		return null;
	}

	@Override
	public void markReady() {

	}

	@Override
	public boolean applySetting(int code, Settings3 settings) {
		return false;
	}

	@Override
	public boolean handleResult(Result result, AccessRight accessRight) {
		return false;
	}

	@Override
	public Document2 getCurrentDocument() {
		return null;
	}

	@Override
	public void setCurrentDocument(Document2 mm) {

	}

	@Override
	public boolean isGuiStarted() {
		return fxStarted;
	}

	@Override
	public boolean startGui() {
		startFx();
		return true;
	}

	@Override
	public String getApplicationName() {
		return strings[0];
	}

	@Override
	public String getApplicationVersion() {
		return strings[1];
	}

	public static void stopFx() {
		Platform.exit();
	}

	@Override
	public boolean bd() {
		return false;
	}

	@Override
	public void displayMessage(Messages source, Messages target, LogLevel color,
			Icon icon) {

	}

	@Override
	public boolean displayQuestion(Messages source, Messages target, LogLevel color) {
		return true;
	}

	@Override
	public void displayReport(Window component, Messages first, Messages second,
			String input) {

	}

	@Override
	public void onWindowFocusLost() {

	}

	@Override
	public boolean isConsoleMode() {
		return false;
	}

	@Override
	public ExitCode runApplication(Settings settings, AccessRight accessMode,
			Map<String, String> badLines) {
		return ExitCode.SUCCESS;
	}

	@Override
	public AccessRight authenticateUser(Map<String, String> options, Settings settings,
			CatalogSource hints) {
		return null;
	}

}
