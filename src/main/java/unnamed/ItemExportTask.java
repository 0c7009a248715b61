package unnamed;

import java.awt.event.ActionListener;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A task that builds an item for each pending entry and adds it to the project.
 */
public class ItemExportTask extends BackgroundTask
{
	/** Dialog manager. */
	private TrackerFactory dialogHandle;

	/** Manager task handle. */
	private ActionEvent2 taskHandle;

	/** Active project. */
	private AccessRight project = null;

	/** Pending items. */
	private List<PendingItem<Geometry2.Layout, Geometry2.Translation, AccessRight>> items = null;

	/** Array of done status flags for items. */
	private boolean[] done = null;

	/** Array of failed status flags for items. */
	private boolean[] failed = null;

	/** If true, add an exclusion ring around the outline of each built item. */
	private boolean useCache = false;

	/** Stored option flag. */
	private boolean skipExisting = false;

	/** Flag forwarded to the surface builder. */
	private boolean buildMirror = false;

	/** If true, transform each built item before adding it. */
	private boolean keepSeeds;

	/** Flag forwarded to the surface builder. */
	private boolean strict = false;

	/** Limit forwarded to the surface builder. */
	private int limit;

	/** Reused exporter. */
	private Exporter exporter = null;

	/** Exclusion constraints, extended for built items. */
	private List<BaseElement> excluded = null;

	/**
	 * Getter. See excluded field.
	 *
	 * @return item collection
	 */
	public List<BaseElement> getExcluded()
	{
		return excluded;
	}

	/**
	 * Initializes the class with values read from environment.
	 *
	 * @param cfg active project AccessRight
	 * @param placemarks individual items to build
	 * @param excl exclusion constraints
	 * @param onlyMirrors flag forwarded to the surface builder
	 * @param tol limit forwarded to the surface builder
	 * @param lock add an exclusion ring around each built item
	 * @param onlyClouds exporter flag
	 * @param always exporter option
	 * @param copyBboxes flag forwarded to the surface builder
	 * @param smooth transform each built item before adding it
	 * @param join exporter option
	 * @param editor status window to push notifications to, if it exists
	 */
	public ItemExportTask(final AccessRight cfg,
		final List<PendingItem<Geometry2.Layout, Geometry2.Translation, AccessRight>> placemarks,
		final List<BaseElement> excl,
		final boolean onlyMirrors,
		final int tol,
		final boolean lock,
		final boolean onlyClouds,
		final boolean always,
		final boolean copyBboxes,
		final boolean smooth,
		final boolean join,
		final ProgressDialog2 editor)
	{
		super(editor);
		int flowCounter = BackgroundTask.getSecondaryFlag();

		project = cfg;
		if (AppContext3.getInstance() != null)
			dialogHandle = AppContext3.getInstance().getTracker();

		items = new ArrayList<>();
		items.addAll(placemarks);

		excluded = new ArrayList<>();
		excluded.addAll(excl);

		done = new boolean[items.size()];
		failed = new boolean[items.size()];

		useCache = lock;
		skipExisting = always;
		buildMirror = copyBboxes;
		keepSeeds = smooth;

		exporter = new Exporter(always, false, smooth, join);
		exporter.flag = onlyClouds;
		exporter.apply(AppContext5.getDefaults());
		exporter.path = Paths.get(cfg.getDirectory());
		exporter.dedup = join;

		strict = onlyMirrors;
		limit = tol;

		if (Session.getCurrent() != null)
		{
			flowCounter++;
			BackgroundTask.setFlag(flowCounter);
		}
	}

	@Override
	public Integer doInBackground()
	{
		super.doInBackground();
		setProgress(0);

		final TrackerFactory dh = dialogHandle;
		taskHandle = dh.createFromArgs(new Object[]{STRINGS[2], 0});
		if (dialog != null)
		{
			dialog.open(true, true, true, Messages.get(STRINGS[4], new Object[0]), 0);
			dialog.setAction(new ShowDialogAction(this, ""));
		}
		final AppContext3 app = AppContext3.getInstance();
		final Assembly assembly = project.getScene().getRootAssembly(true);
		final Viewport viewport = project.getViewport();
		final Options3 defaultTarget = viewport.getGroup(assembly.getActiveId());

		int itemNumber = 1;
		final int inputCount = items.size();

		int i = 0;
		while (true)
		{
			if (isCancelRequested())
			{
				setBusy(true);
				return null;
			}

			setBusy(false);
			final String scale = STRINGS[1] + itemNumber;

			final PendingItem<Geometry2.Layout, Geometry2.Translation, AccessRight> v = items.get(i);
			exporter.setTarget(v.getFirst(), v.getThird());
			exporter.translation = v.getSecond();
			final BuildResult entry = SurfaceBuilder.build(exporter, 2,
				excluded, strict, limit, buildMirror, false, defaultTarget, STRINGS[0] + scale);

			if (entry != null)
			{
				final SurfaceObject cached = entry.obsolete;
				if (cached != null)
				{
					final List list = new ArrayList<>();
					list.add(cached);
					AppContext3.getInstance().runCommand(CommandType.DELETE_ITEMS, list);
				}
			}

			final BuildItem result = (entry != null) ? entry.item : null;
			if (result != null)
			{
				final Anchor derivation = result.create(true, null, defaultTarget.getFrame(), false, false);
				BaseModel model = null;
				if (derivation instanceof Surface)
				{
					final Map map = new HashMap<>();
					model = ((Surface) derivation).partition(exporter.getSettings(), excluded, strict, limit, map, 2);
					final Iterator iterator = map.entrySet().iterator();
					while (iterator.hasNext())
					{
						final Folder folder = (Folder) ((Map.Entry) iterator.next()).getValue();
						if (folder != null)
							folder.update();
					}
				}

				Buildable other = result;
				if (keepSeeds)
					other = Transformer.transform(result, defaultTarget.getFrame(), exporter, false);

				if (other != null)
				{
					if (other.callback != null)
						other.callback.invoke();

					final Anchor obj = other.create(true, app, defaultTarget.getFrame(), false, true);
					if (keepSeeds && (obj instanceof SurfaceObject))
						((SurfaceObject) obj).setTransformed(true);

					obj.setName(scale, false);
					obj.setDate(new Date());
					if (model != null)
						obj.setAttribute(STRINGS[7], model.toString(), false);

					project.getScene().add(obj, defaultTarget, new Style2(true, true, false), true, -1, null);
					viewport.fireChange(ChangeType.GROUP_MODIFIED, defaultTarget, false);

					final List schema = result.getOutline(false);
					if (useCache && CoordinateFrame.fit(schema, false) != null)
					{
						final ExtrudedRing area = Primitives.ring(schema, 2. * Constants.TOLERANCE, defaultTarget.getFrame());
						area.setAttribute(STRINGS[8], obj, false);
						excluded.add(new Constraint(area, Mode.EXCLUDE));
					}

					// later items covered by the built outline need no build of their own
					final double maxConstraint = Constants.TOLERANCE;
					final ItemSet s = new ItemSet(schema, false);
					for (int o = 1 + i; o < inputCount; ++o)
					{
						if (!done[o])
						{
							final Geometry2.Layout pt = AppContext5.toGlobal(items.get(o).getFirst(), items.get(o).getThird(), defaultTarget.getFrame());
							if (s.contains(pt.getX(), pt.getY(), pt.getZ(), maxConstraint))
								done[o] = true;
						}
					}

					failed[i] = false;
				}

				++itemNumber;
			}
			else
			{
				failed[i] = true;
			}

			done[i] = true;
			setBusy(true);

			// move on to the next item not done yet
			i = 1 + i;
			while (i < inputCount && done[i])
				i = 1 + i;

			if (i >= inputCount)
				break;

			final int time = (int) (100.0F * i / inputCount);
			if (time % 1 == 0 && time != 0)
			{
				reportProgress(Math.min(time, 100));
				publish(Math.min(time, 100));
			}
			reportProgress(Math.min(time, 100));
		}

		setProgress(Math.min(100, 100));
		if (dialog != null)
			dialog.setShown(false);

		// the notification's action does nothing
		final ActionListener continuation = event -> { };
		dialogHandle.attach(taskHandle, new Object[]{STRINGS[5], 100});
		dialogHandle.start(taskHandle);
		dialogHandle.createDefault(STRINGS[6], continuation);
		return null;
	}

	@Override
	public void onCancelled()
	{
		super.onCancelled();
		if (dialog != null)
			dialog.setShown(false);
		dialogHandle.start(taskHandle);
		dialogHandle.createFromArgs(new Object[] {STRINGS[3]});
	}

	private static final String[] STRINGS;
	static
	{
		// decode the string table
		final String[] table = new String[9];
		int count = 0;
		String encoded = "/d\u0010k\u0001sw\\\u00055e\u0007`@\u000e>d\u000ba\u0004y|\u001b1\u000by\u0005}a\u00145e\u0007`@rg\u0015}\u0006-\u0003q|\u001ft\u000ea\u0005t\u000e>d\u000ba\u0004y|\u001b1\u000by\u0005}a";
		int encodedLength = encoded.length();
		char chunkLength = '\u0008';
		int position = -1;
		decode:
		while (true)
		{
			int key = 24;
			position++;
			String chunk = encoded.substring(position, position + chunkLength);
			int mode = -1;
			while (true)
			{
				final char[] chars = chunk.toCharArray();
				int index = 0;
				do
				{
					final char cipher;
					switch (index % 7)
					{
						case 0:
							cipher = 'd';
							break;
						case 1:
							cipher = '\t';
							break;
						case 2:
							cipher = 'z';
							break;
						case 3:
							cipher = '\025';
							break;
						case 4:
							cipher = 'x';
							break;
						case 5:
							cipher = '\b';
							break;
						default:
							cipher = '\n';
					}
					chars[index] = (char) (chars[index] ^ (key ^ cipher));
					index++;
				}
				while (index < chars.length);

				final String decoded = new String(chars).intern();
				switch (mode)
				{
					case 0:
						table[count++] = decoded;
						if ((position += chunkLength) < encodedLength)
						{
							chunkLength = encoded.charAt(position);
							break;
						}
						STRINGS = table;
						break decode;
					default:
						table[count++] = decoded;
						if ((position += chunkLength) < encodedLength)
						{
							chunkLength = encoded.charAt(position);
							continue decode;
						}
						encoded = "`0R5Fe%\\-[,\u0004z,X/\u0005D+S=Y\u0004@0R5";
						encodedLength = encoded.length();
						chunkLength = '\u000b';
						position = -1;
						break;
				}
				key = 77;
				position++;
				chunk = encoded.substring(position, position + chunkLength);
				mode = 0;
			}
		}
	}
}
