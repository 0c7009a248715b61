package unnamed;

import annotations.Nullable2;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public abstract class ModelPanel extends JPanel implements ActionListener {

	protected Editor model;

	protected boolean changed;

	private boolean suspended;

	protected static final String messageKey;

	protected AppContext3 context = null;

	protected static Map<Class<? extends Editor>, ModelHandler> registry;

	public AppContext3 getContext() {
		return context;
	}

	public synchronized void setSuspended(boolean value) {
		suspended = value;
	}

	public boolean isSuspended() {
		return suspended;
	}

	public void setModel(@Nullable2 Editor model) {
		if (model != null) {
			Editor oldModel = this.model;
			model = resolveModel(model);
			if (oldModel != null && oldModel == model) {
				return;
			}
		}
		this.model = model;
		changed = true;
	}

	private Editor resolveModel(Editor model) {
		if (model instanceof Scope) {
			Scope scope = (Scope) model;
			Scope parent = scope.getParent();
			if (parent instanceof Assembly) {
				Assembly assembly = (Assembly) parent;
				assembly.setProperty((PropertyKey) PropertyConstants.LIST_ASSEMBLY, (Object) null);
				return assembly;
			}
		}
		return model;
	}

	public boolean replaceModelIfCurrent(Editor current, Editor replacement) {
		if (model == current) {
			setModel(replacement);
			return true;
		}
		return false;
	}

	protected void registerHandler(Class<? extends Editor> modelType,
			ModelHandler handler) {
		registry.put(modelType, handler);
	}

	public ModelPanel(AppContext3 context) {
		super();
		boolean oldSuspended = isGlobalSuspended();
		changed = false;
		suspended = false;
		this.context = context;
		if (Session.current() != null) {
			setGlobalSuspended(!oldSuspended);
		}
	}

	public abstract void refresh();

	@Override
	public void actionPerformed(ActionEvent e) {
	}

	public void onModelChanged(Editor model) {
		if (isSuspended() || model != this.model) {
			return;
		}
		refresh();
	}

	public void onStateChanged(ChangeEvent3 ce) {
		if (isSuspended() || ce == null || ce.isConsumed()) {
			return;
		}
		if (ce.getSource() == model) {
			refresh();
		}
	}

	public void onSelectionChanged(SelectionEvent se) {
		if (isSuspended() || se == null) {
			return;
		}
		if (se.getSelection() != null) {
			if (se.getSelection().getEditor() == model) {
				refresh();
			}
		}
	}

	public void forceRefresh() {
		changed = true;
		refresh();
	}

	public static JPanel createErrorPanel() {
		boolean oldSuspended = isGlobalSuspended();
		JPanel panel = new JPanel();
		panel.setLayout(new BoxLayout(panel, BoxLayout.PAGE_AXIS));
		panel.setOpaque(true);
		panel.setPreferredSize(new Dimension(300, 100));
		JPanel errorPanel = new JPanel(new GridBagLayout());
		errorPanel.setOpaque(true);
		panel.add(errorPanel);
		errorPanel.setBorder(BorderFactory.createCompoundBorder(
				BorderFactory.createTitledBorder(""),
				BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		JLabel label = new JLabel(Messages.format(strings[0]), SwingConstants.CENTER);
		label.setForeground(Color.red);
		errorPanel.add(label, UiHelper.createConstraints(0, 0));
		if (oldSuspended) {
			Session.record(new String[1]);
		}
		return panel;
	}

	private static boolean globalSuspended;
	private final static String[] strings;

	public static void setGlobalSuspended(boolean value) {
		globalSuspended = value;
	}

	public static boolean isGlobalSuspended() {
		return globalSuspended;
	}

	public static boolean isGlobalEnabled() {
		return !isGlobalSuspended() ? true : false;
	}

	static {
		String[] decoded = new String[2];
		int count = 0;
		String data = "fr$jc;cWwmz\"<y]nm{&rdZu:wm\u000b_u)|/|gSt(u";
		int dataLength = "fr$jc;cWwmz\"<y]nm{&rdZu:wm\u000b_u)|/|gSt(u".length();
		setGlobalSuspended(false);
		char segmentLength = 26;
		int position = -1;
		// The data holds length-prefixed segments, each char XORed with a fixed key and a 7-entry table
		while (true) {
			position++;
			char[] chars = data.substring(position, position + segmentLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 41;
						break;
					case 1:
						mask = 1;
						break;
					case 2:
						mask = 86;
						break;
					case 3:
						mask = 2;
						break;
					case 4:
						mask = 88;
						break;
					case 5:
						mask = 73;
						break;
					default:
						mask = 12;
						break;
				}
				chars[index] = (char) (chars[index] ^ (27 ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			position += segmentLength;
			if (position >= dataLength) {
				break;
			}
			segmentLength = data.charAt(position);
		}
		strings = decoded;
		messageKey = strings[1];
		registry = new HashMap<>();
	}

}
