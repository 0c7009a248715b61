package unnamed;

import annotations.Experimental;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the context menu entries for a single frame.
 */
@Experimental
public class ItemMenuProvider implements TaskObserver, Model, ArrayEvaluator, Lookup, Navigable
{
	/** The owning controller. */
	private MenuController controller;

	/** The item this provider targets, or {@code null} when empty selection. */
	private Frame2 frame;

	/**
	 * Creates a provider bound to the given owner and target item.
	 *
	 * @param owner	the menu controller
	 * @param item	the item being acted upon, may be {@code null}
	 */
	public ItemMenuProvider(MenuController owner, Frame2 item)
	{
		controller = owner;
		frame = item;
	}

	/**
	 * Returns the owning controller.
	 */
	public MenuController getController()
	{
		return controller;
	}

	/**
	 * Returns the item this provider targets.
	 */
	public Frame2 getFrame()
	{
		return frame;
	}

	/**
	 * Always returns {@code true}.
	 */
	public boolean isActive()
	{
		return true;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public List<MenuEntry2> buildItems(Placement placement)
	{
		SessionStoreProvider[] store = ViewToolBar.getSharedArray();

		String queryLabel = strings[9];

		ValueLookup resolver = new ValueLookup(queryLabel, controller.getContext());

		Object handle = resolver.bind(controller.getContext());

		if (handle != null) {
			Object attached = resolver.getResult();

			if (attached != null) {
				placement.model = this;

				ValueLookup applier = new ValueLookup(strings[7], attached);

				Object result = applier.prepare(attached, placement);

				// an attached provider supplies the entries itself
				if (result != null) {
					return (List<MenuEntry2>) applier.invoke(placement);
				}
			}
		}

		List<MenuEntry2> items = new ArrayList<>();

		if (frame == null) {
			return items;
		}

		Frame2 parent = Config3.findPeer(frame);

		AppContext3 navigation = frame.getNavigation();

		WalkView workflow = navigation.getWorkflow();

		new PropertyBag().put(strings[26], frame);

		Runnable openTab = () -> navigation.open(frame, null, false, Settings5.compactLayout);

		items.add(new MenuEntry(new Messages(strings[27]), strings[6], openTab));

		FrameMenuBuilder.addEntries(frame, false, items);

		if (navigation.supportsDiff() && workflow != null) {
			Runnable startDiff = () -> navigation.diff(frame, workflow, null);

			items.add(new MenuEntry(new Messages(strings[8]), strings[2], startDiff));
			items.add(new SeparatorEntry());
		}

		if (parent != null) {
			String parentTitle = parent.getTitle();

			Runnable selectParent = () -> AppContext2.getInstance().select(parent);

			items.add(new MenuEntry(new Messages(strings[0], parentTitle), "", selectParent));

			new PropertyBag().put(strings[18], parent);

			String baseName = parent.getTitle();

			Runnable openBase = () -> navigation.open(parent, null, false, Settings5.compactLayout);

			items.add(new MenuEntry(new Messages(strings[16], baseName), strings[20], openBase));

			FrameMenuBuilder.addEntries(parent, false, items);

			if (navigation.supportsDiff() && workflow != null) {
				Runnable diffBase = () -> navigation.diff(parent, workflow, null);

				items.add(new MenuEntry(new Messages(strings[3], parent.getTitle()), strings[25], diffBase));
			}

			items.add(new SeparatorEntry());
		}

		if (frame.canIsolate()) {
			Runnable isolate = () -> frame.isolate();

			items.add(new MenuEntry(new Messages(strings[14]), strings[23], isolate));
			items.add(new SeparatorEntry());
		}

		List<Frame2> selected = new ArrayList<>();

		selected.add(frame);

		MenuEntry removeEntry = new MenuEntry(new Messages(strings[13]), strings[21], () ->
				controller.getHandler().removeAll(selected));

		removeEntry.setEnabled(frame.hasAccess((byte)2));

		items.add(removeEntry);

		if (frame.canIsolate()) {
			MenuEntry deleteEntry = new MenuEntry(new Messages(strings[1]), strings[12], () ->
					controller.getHandler().remove(frame));

			deleteEntry.setEnabled(frame.hasAccess((byte)2));

			items.add(deleteEntry);
		}

		items.add(new SeparatorEntry());

		String[] available = Frame2.sections;

		if (available != null) {
			int position = 0;

			// without the shared array the first section is read before the bounds check
			boolean bounded = store != null;

			while (!bounded || position < available.length) {
				bounded = true;

				String section = available[position];

				if (!section.equals("") || store == null) {
					String shortName = section.trim();

					String sectionTitle = strings[22] + shortName;

					Messages labelObj = new Messages(sectionTitle);

					String description = strings[24];

					String checkedLabel = labelObj.toString();

					boolean checked = checkedLabel.equals(frame.getSection()) && !shortName.equals("");

					if (checked) {
						description = strings[15];
					}

					MenuEntry entry = new MenuEntry(labelObj, checked, description, () ->
							frame.setSection(labelObj.toString()));

					entry.setEnabled(frame.hasAccess((byte)2));

					items.add(entry);
				}

				position++;
			}
		}

		boolean fixed = frame.isPinned();

		String pinTitle = fixed ? Messages.format(strings[17], new Object[0]) : Messages.format(strings[10], new Object[0]);

		Runnable pinAction = () -> frame.setPinned(!fixed, true);

		items.add(new MenuEntry(pinTitle, null, pinAction));

		return items;
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onTaskStarted(TaskChangeEvent event)
	{
		BackgroundTask task = (BackgroundTask) event.getContext().getAttribute(strings[19]);

		if (task == null) {
			return;
		}

		PropertyBag data = task.getProperties();

		if (data == null) {
			return;
		}

		Frame2 target = (Frame2) data.get(strings[4]);

		if (target != frame) {
			return;
		}

		controller.refresh(frame);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onTaskFinished(TaskChangeEvent event)
	{
		BackgroundTask task = (BackgroundTask) event.getContext().getAttribute(strings[11]);

		if (task == null) {
			return;
		}

		PropertyBag data = task.getProperties();

		if (data == null) {
			return;
		}

		Frame2 target = (Frame2) data.get(strings[5]);

		if (target != frame) {
			return;
		}

		controller.refresh(frame);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onTaskStopped(TaskChangeEvent event)
	{
		BackgroundTask task = (BackgroundTask) event.getContext().getAttribute(strings[19]);

		if (task == null) {
			return;
		}

		PropertyBag data = task.getProperties();

		if (data == null) {
			return;
		}

		Frame2 target = (Frame2) data.get(strings[4]);

		if (target != frame) {
			return;
		}

		controller.refresh(frame);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onTaskResumed(TaskChangeEvent event)
	{

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onTaskFailed(TaskChangeEvent event)
	{

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onTaskCancelled(TaskChangeEvent event)
	{

	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public void onTaskPaused(TaskChangeEvent event)
	{

	}

	/**
	 * Resolves a value of the targeted item, or {@code null} without an item.
	 */
	@Experimental
	public Object getValue(String key)
	{
		if (frame == null) {
			return null;
		}

		return ValueLookup.resolve(key, frame);
	}

	/**
	 * Returns the resolved value as text, or an empty string when there is none.
	 */
	public Object getText(String suffix)
	{
		Object value = getValue(suffix);

		if (value == null) {
			return new String("");
		}

		return value.toString();
	}

	/**
	 * Returns an object from the item's settings, or {@code null} when unavailable.
	 */
	public Object getObject(String section)
	{
		if (frame == null) {
			return null;
		}

		if (frame.getSettings() == null) {
			return null;
		}

		return frame.getSettings().getObject(section);
	}

	/**
	 * Returns a string from the item's settings, or an empty string when unavailable.
	 */
	public String getString(String key)
	{
		if (frame == null) {
			return "";
		}

		if (frame.getSettings() == null) {
			return "";
		}

		return frame.getSettings().getString(key);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public Object lookup(String key, String... fallbacks)
	{
		if (frame == null) {
			return "";
		}

		return frame.resolve(key, fallbacks);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public boolean equals(Object candidate)
	{
		if (candidate instanceof Frame2) {
			if (frame == (Frame2) candidate) {
				return true;
			}

			return false;
		}

		return super.equals(candidate);
	}

	/**
	 * Encoded string table, decoded once when the class is loaded.
	 */
	private static final String[] strings;

	private static final String EMPTY = "";

	static {
		String[] raw = new String[28];

		int count = 0;

		String masked = "\u0006B`~\u00114\u0012.\u0017q\u0006\u0011B`~\u0006%\u00041Nj}\u0010\u0016Hak\u00132WuPeo\u001a`IeZ\u00053Umv\u0017\u00053Umv\u0017\u0004:Wiu\n7Rew\u0016\tF0J\u007f\u0007\u0016Hak\u00132W\f2BxV\u0017.G\u0018Hh~\u001e\u0003\u0005Nb\u0004!F\u007fp\u00061B`~\u0006%\u0006\u0007Bat\u0004%";

		int maskLength = masked.length();

		char c = 10;

		int index = -1;

		int key = 48;

		boolean secondPass = false;

		// every chunk after the first is preceded by a character holding its length
		while (true) {
			index++;

			char[] chars = masked.substring(index, index + c).toCharArray();

			int pos = 0;

			do {
				int mask;

				switch (pos % 7) {
					case 0:
						mask = 101;
						break;
					case 1:
						mask = 23;
						break;
					case 2:
						mask = 60;
						break;
					case 3:
						mask = 43;
						break;
					case 4:
						mask = 66;
						break;
					case 5:
						mask = 112;
						break;
					default:
						mask = 2;
						break;
				}

				chars[pos] = (char) (chars[pos] ^ (key ^ mask));

				pos++;
			} while (pos < chars.length);

			raw[count++] = new String(chars).intern();

			index += c;

			if (index < maskLength) {
				c = masked.charAt(index);
				continue;
			}

			if (secondPass) {
				break;
			}

			masked = "O\u00070$@g\u0004\u000fE\u0001-:D}\u0015&\u0007:+Uz\u000eh\bI\u0004:&\u0001hQ{\u0005S\u001a/!O\u0005`\u0006>%D\u0004r\u0015,#\u0004i\u0004:&\u0006t\u00112'Wv\bU\u0011<<H|\u000f&\u0007o\u00070$@g\u0004\u0014K\u001b)-\u0001g\u000e&\u00007!R3\u0012c\u0017+!N}\u0004b\u001d9.\u0005`\u0006>%D\u0004I\u0004:&";
			maskLength = masked.length();
			c = 7;
			index = -1;
			key = 99;
			secondPass = true;
		}

		strings = raw;
	}
}
