package unnamed;

import java.awt.event.ActionListener;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javafx.util.Pair;

/**
 * A task that builds several items in different areas.
 */
public class ItemBuildTask extends BackgroundTask
{
	/** Dialog manager. */
	private TrackerFactory dialogHandle;

	/** Manager task handle. */
	private ActionEvent2 taskHandle;

	/** Active project. */
	private AccessRight project = null;

	/** Items represented as a seed and project config. */
	private List<Pair<Geometry2.Layout, AccessRight>> items = null;

	/** Array of done status flags for items. */
	private boolean[] done = null;

	/** Array of failed status flags for items. */
	private boolean[] failed = null;

	/** If true, add an exclusion envelope around each built item. */
	private boolean buildMirror = false;

	/** Flag forwarded to item preparation. */
	private boolean useCache = false;

	/** Flag forwarded to item preparation. */
	private boolean skipExisting = false;

	/** Flag forwarded to the item builder. */
	private boolean keepSeeds;

	/** Stored option flag. */
	private boolean verbose;

	/** Stored option flag. */
	private boolean paused;

	/** Flag forwarded to the item builder. */
	private boolean strict = false;

	/** Limit forwarded to the item builder. */
	private int limit = 0;

	/** Stored threshold option. */
	private double threshold = 0.05;

	/** Stored ratio option. */
	private double ratio = 0.8;

	/** Built items with their frames. */
	private List<BaseElement> results = null;

	/** Exclusion constraints, extended by the envelopes of built items. */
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
	 * @param placemarks positions of items to create, with their projects
	 * @param excl constraint collection that determines where not to place items
	 * @param onlyMirrors flag forwarded to the item builder
	 * @param tol limit forwarded to the item builder
	 * @param copyBboxes add an exclusion envelope around each built item
	 * @param lock flag forwarded to item preparation
	 * @param always flag forwarded to item preparation
	 * @param smooth flag forwarded to the item builder
	 * @param wait stored option flag
	 * @param join stored option flag
	 * @param t stored threshold
	 * @param r stored ratio
	 * @param editor progress dialog
	 */
	public ItemBuildTask(final AccessRight cfg,
		final List<Pair<Geometry2.Layout, AccessRight>> placemarks,
		final List<BaseElement> excl,
		final boolean onlyMirrors,
		final int tol,
		final boolean copyBboxes,
		final boolean lock,
		final boolean always,
		final boolean smooth,
		final boolean wait,
		final boolean join,
		final double t,
		final double r,
		final ProgressDialog2 editor)
	{
		super(editor);

		project = cfg;
		if (AppContext3.getInstance() != null)
			dialogHandle = AppContext3.getInstance().getTracker();

		items = new ArrayList<>();
		items.addAll(placemarks);

		excluded = new ArrayList<>();
		excluded.addAll(excl);

		done = new boolean[items.size()];
		failed = new boolean[items.size()];
		results = new ArrayList<>();

		strict = onlyMirrors;
		limit = tol;
		buildMirror = copyBboxes;
		useCache = lock;
		skipExisting = always;
		keepSeeds = smooth;
		verbose = wait;
		paused = join;
		threshold = t;
		ratio = r;
	}

	@Override
	public Integer doInBackground()
	{
		super.doInBackground();
		setProgress(0);

		final TrackerFactory dh = dialogHandle;
		taskHandle = dh.createFromArgs(new Object[]{STRINGS[4], 0});
		if (dialog != null)
		{
			dialog.open(true, true, true, Messages.get(STRINGS[1], new Object[0]), 0);
			dialog.setAction(new RefreshPanelAction(this, ""));
		}
		final Assembly assembly = project.getScene().getRootAssembly(true);
		final Viewport viewport = project.getViewport();
		final Options3 defaultTarget = viewport.getGroup(assembly.getActiveId());
		if (false)
		{
			Log.logger.error(STRINGS[8]);
			final int progress = 100;
			reportProgress(Math.min(progress, 100));
			publish(Math.min(progress, 100));
			if (dialog != null)
				dialog.setShown(false);
			return null;
		}

		int itemNumber = 1;
		final int inputCount = items.size();
		final Options options = new Options(true, 0., 0.5);
		options.apply(AppContext5.getDefaults());
		options.path = Paths.get(project.getDirectory());
		options.extra = null;
		options.enabled = false;
		options.extra = null;
		options.useCache = useCache;
		options.skipExisting = skipExisting;

		int i = 0;
		while (true)
		{
			if (isCancelRequested())
			{
				setBusy(true);
				return null;
			}

			setBusy(false);
			final String scale = new StringBuilder(STRINGS[5]).append(itemNumber).toString();
			final Pair<Geometry2.Layout, AccessRight> v = items.get(i);
			options.setTarget(v.getKey(), v.getValue());
			final Anchor anchor = ItemBuilder.build(options,
				excluded, strict, limit, defaultTarget, null, 0, keepSeeds, true, true, true, false);
			if (anchor != null)
			{
				anchor.setName(scale, true);
				results.add(new LineWidthElement(anchor, anchor.getFrame()));

				if (buildMirror)
				{
					final Anchor extra;
					if (anchor instanceof Curve)
					{
						final Curve curve = (Curve) anchor;
						final double radius = (1. + Constants.ENVELOPE_MARGIN) * curve.getRadius(false);
						final Curve envelope = new Curve(null, project);
						envelope.setShape(curve.getCenter(false), radius);
						extra = envelope;
					}
					else
					{
						final Edge edge = (Edge) anchor;
						final double radius = (1. + Constants.ENVELOPE_MARGIN) * edge.getWidth(false) / 2.;
						final Edge envelope = new Edge(null, project);
						envelope.setShape(edge.getPoint(0, false), edge.getPoint(1, false), radius);
						extra = envelope;
					}

					if (extra != null)
					{
						extra.markAsHelper();
						extra.setAttribute(STRINGS[3], anchor, false);
						excluded.add(new Constraint(extra, Mode.EXCLUDE));

						// later items inside the envelope need no build of their own
						for (int o = 1 + i; o < inputCount; ++o)
						{
							if (done[o])
								continue;

							final Pair<Geometry2.Layout, AccessRight> v3 = items.get(o);
							final Geometry2.Layout global = AppContext5.toGlobal(v3.getKey(), v3.getValue(), extra.getFrame());
							if (extra.contains(global.getX(), global.getY(), global.getZ()))
								done[o] = true;
						}
					}
				}

				failed[i] = false;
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

			Log.logger.debug(new StringBuilder(STRINGS[6]).append(i).toString());
		}

		setProgress(Math.min(100, 100));
		if (dialog != null)
			dialog.setShown(false);

		// the notification's action does nothing
		final ActionListener continuation = event -> { };
		dialogHandle.attach(taskHandle, new Object[]{STRINGS[7], 100});
		dialogHandle.start(taskHandle);
		dialogHandle.createDefault(STRINGS[0], continuation);
		return null;
	}

	@Override
	public void onCancelled()
	{
		super.onCancelled();
		if (dialog != null)
			dialog.setShown(false);
		dialogHandle.start(taskHandle);
		dialogHandle.createFromArgs(new Object[]{STRINGS[2]});
	}

	private static final String[] STRINGS;
	static
	{
		// decode the string table
		final String[] table = new String[9];
		int count = 0;
		String encoded = "9VN9\u000e(KH\",Zi\r\u001eH:-^t\u0014#JD#hQr\u0003REn+Ri\t[M\"-W\n\u000fPW+$\\w\u000fqG\u000e(KH\",Zi\r\u001eH:-^t";
		int encodedLength = encoded.length();
		char chunkLength = '\u0004';
		int position = -1;
		decode:
		while (true)
		{
			int key = 99;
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
							cipher = '\t';
							break;
						case 1:
							cipher = ']';
							break;
						case 2:
							cipher = 'B';
							break;
						case 3:
							cipher = '-';
							break;
						case 4:
							cipher = '+';
							break;
						case 5:
							cipher = 'P';
							break;
						default:
							cipher = 'd';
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
						encoded = "/FH/d\u000b(WU6dV\u007f\u0003_\u0017b\u000b/FH/7\u001fi\u0013[A6\u0016(]\r26Pa\u0003QYb0P+\u0004GD. \u001fb\b";
						encodedLength = encoded.length();
						chunkLength = '\u0005';
						position = -1;
						break;
				}
				key = 111;
				position++;
				chunk = encoded.substring(position, position + chunkLength);
				mode = 0;
			}
		}
	}
}
