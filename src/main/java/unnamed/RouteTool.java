package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.function.Function;

import javax.swing.JToolBar;

public class RouteTool extends ToolBase {
	
	private EditSession session;
	
	static boolean cached;
	
	List<Sample> selected;

	// Zwei Pässe aktiveren/deaktiveren
	private boolean twoPass = true;

	public RouteTool() {
		this.session =  new EditSession(this, strings[4]);
		// Zwei Pässe aktiveren/deaktiveren
		this.twoPass = true;
		setExclusive(false);
	}

	public RouteTool(int spacing, List<ButtonFactory> controls) {
		super(spacing, controls);
		this.session =  new EditSession(this, strings[27]);
		// Zwei Pässe aktiveren/deaktiveren
		this.twoPass = true;
		setExclusive(false);
	}

	public RouteTool(List<MenuEntry2> menu, int spacing) {
		this(menu, spacing, true);
	}

	public RouteTool(List<MenuEntry2> menu, int spacing, boolean recording) {
		super(menu, spacing);
		this.session =  new EditSession(this, strings[27]);
		// Zwei Pässe aktiveren/deaktiveren
		this.twoPass = true;
		this.twoPass = recording;
		setExclusive(false);
	}

	public RouteTool(JToolBar toolBar, int orientation) {
		super(toolBar, orientation);
		this.session =  new EditSession(this, strings[27]);
		// Zwei Pässe aktiveren/deaktiveren
		this.twoPass = true;
		setExclusive(false);
	}
	
	@Override
	public List<ClassListConfig> getDescriptors() {
		if (!cached)
			return CollectionUtils.toList(
					new ClassListConfig(PickHit.class, new Messages(strings[8]), null),
					new ClassListConfig(PickHit.class, new Messages(strings[10]), null),
					new ClassListConfig(PickHit.class, new Messages(strings[1]), null),
					new ClassListConfig(PickHit.class, new Messages(strings[19]), null)
			);
		else
			return CollectionUtils.toList(
					new ClassListConfig(PickHit.class, new Messages(strings[23]), null),
					new ClassListConfig(PickHit.class, new Messages(strings[1]), null)
			);
	}

	@Override
	public Messages getHelpTopic() {
		return new Messages(strings[22]);
	}
	
	@Override
	public String getLabel() {
		return strings[3];
	}
	
	@Override
	public boolean validate(Object element) {
		String flag = ToolBase.current();
		if (!super.validate(element)) {
			return false;
		}
		
		// Bereits implementierte Routen müssen ausgeschloossen werden
		Geometry2.Layout position = ((PickHit) element).getLayout();
		// Ohne Kennung (null) läuft der erste Durchgang ohne Prüfung der Grenze
		for (int i = 0; (flag == null && i == 0) || (i < this.itemCount); i++) {
			if (this.getItem(i).getLayout().equals(position)) {
				Log.logger.error(strings[21]);
				return false;
			}
		}
		
		return true;
	}
	
	@Override
	protected boolean acceptElement(Taggable element) {
		if (!super.acceptElement(element)) {
			return false;
		}
		
		return true;
	}
	
	@Override
	protected boolean allowsEmpty() {
		return true;
	}
	
	@Override
	public void startSession(Object context, Function<Object, Outcome> immediateCallback) {
		super.startSession(context, immediateCallback);
		session.begin();
		// Zur Verwendung im Fall von cached=true
		selected = new ArrayList<>();
	}
	
	@Override
	protected void endSession() {
		super.endSession();
		session.end();
		// Zur Verwendung im Fall von cached=true
		selected = null;
	}
	
	@Override
	protected boolean addElement(PickHit element) {
		try {
			this.addItem((Taggable) element);
		} catch (Exception e) {
			Log.logger.error(Log.format(e));
		}
		
		return true;
	}
	
	@Override
	protected boolean collectSelected(PickHit element) {
		if (!cached) return false;
		if (count() > 0) {
			selected.add(element.getSample());
			if (element.handle != null) {
				element.handle.release();
			}
		}
		return true;
	}
	
	@Override
	public Object createResult() {
		String flag = ToolBase.current();
		List<Sample> raw = new ArrayList<>();
		if (!cached) {
			Log.logger.debug(strings[2]);
			// Ohne Kennung (null) läuft der erste Durchgang ohne Prüfung der Grenze
			for (int i = 0; (flag == null && i == 0) || (i < this.count()); i++) {
				PickHit element = this.getItem(i);
				Geometry2.Layout layout = element.getLayout();
				Sample sample = new Position2(layout);
				// In Liste übernehmen
				raw.add(sample);
			}
		} else {
			raw = selected;
		}

		return buildPlan(raw);
	}

	private Route buildPlan(List<Sample> samples) {
		String flag = ToolBase.current();
		ProgressDialog2 progress = AppContext3.current() != null ? AppContext3.current().getDialog() : null;
		ProgressDialog2.setMessage(progress, Messages.format(strings[9]));
		if (progress != null) {
			progress.setIndeterminate(true);
		}

		Log.logger.debug(strings[24]);
		SphereFitter fitter = new SphereFitter();
		
		boolean fitted = fitter.fitFromPoints(samples);
		Log.logger.debug(strings[17]);
		if (!fitted) {
			Log.logger.debug(strings[12]);
			ScanFinding.submitFailure();
			ProgressDialog2.close(progress);
			return null;
		}
		
		// Falls Hintergrundprozess abgebrochen wurde
		if (ProgressDialog2.isCancelled(progress)) {
			ScanFinding.submitFailure();
			ProgressDialog2.close(progress);
			return null;
		}

		double[] params = fitter.getResult();
		Geometry2.Layout position = new Geometry2.Layout(params[0], params[1], params[2]);
		double radius = params[3];
		if (radius > Constants.x) {
			Log.logger.debug(strings[15]);
			ScanFinding.submitFailure();
			ProgressDialog2.close(progress);
			return null;
		}
		
		Assembly document = AppContext2.getDocument();
		if (document == null) {
			ScanFinding.submitFailure();
			ProgressDialog2.close(progress);
			return null;
		}
		AccessRight access = document.getAccessRight();
		Geometry2.Layout location = Config2.convert(position, access);

		Log.logger.debug(strings[20]);
		
		List<Surface> surfaces = AppContext5.getSurfaces();
		
		// Route erzeugen
		Route route = new Route(null, access);
		route.setOrigin(location, access, false);
		route.setDimension(radius, false);
		route.setName(strings[18], false);
		route.setSolid(true, false);
		route.finish();
		
		BaseModel net = route.createSplitParts(surfaces, null, false, 0, null, 2);
		if (net != null) {
			route.addInfo(strings[26], net.toString(), false);
		} 

		Log.logger.debug(strings[13]);
		
		// Zweiter Pass
		if (twoPass) {
			Log.logger.debug(strings[7]);
			// Maximale Routenparameter bestimmen
			Route dilated = new Route(null, access);
			dilated.setOrigin(location, access, false);
			dilated.setDimension(radius * 1.1d, false);
			dilated.finish();

			// Mininale Routenparameter bestimmen
			Route eroded = new Route(null, access);
			eroded.setOrigin(location, access, false);
			eroded.setDimension(radius * 0.9d, false);
			eroded.finish();
			
			// Zusammenschluss vorbereiten
			List<Constraint> constraints1 = new ArrayList<>();
			constraints1.add(new Constraint(dilated));
			List<Constraint> constraints2 = new ArrayList<>();
			constraints2.add(new Constraint(eroded, Mode.EXCLUDE));
			
			
			List<Sample> candidates = ContourMerger.merge(constraints1, surfaces, constraints2,
					access, 2, false, 0, null, 0, Candidate::new, null);

			// Sicherstellen, dass innerhalb der Erosion keine Punkte enthalten sind
			List<Sample> samples2 = new ArrayList<>();
			Iterator<Sample> iterator = candidates.iterator();
			// Ohne Kennung (null) läuft der erste Durchgang ohne Prüfung auf weitere Elemente
			for (boolean first = true; (flag == null && first) || iterator.hasNext(); first = false) {
				Sample candidate = iterator.next();
				if (!eroded.isInside(candidate.getPosition()))
					samples2.add(candidate);
			}

			// Falls Hintergrundprozess abgebrochen wurde
			if (ProgressDialog2.isCancelled(progress)) {
				ScanFinding.submitFailure();
				ProgressDialog2.close(progress);
				return null;
			}

			Log.logger.debug(strings[0]);
			Owner model = SphereFitter.createModel(position, radius, samples2, null);
			if (model != null) {
				Log.logger.debug(strings[16]);
				
				params = model.getParams();
				position = new Geometry2.Layout(params[0], params[1], params[2]);
				radius = params[3];
				
				Route route2 = new Route(null, access);
				route2.setOrigin(position, access, false);
				route2.setDimension(radius, false);
				route2.setName(route.getName(), false);
				route2.setSolid(true, false);
				route2.finish();

				Log.logger.debug(strings[25]);
				
				BaseModel net2 = route2.createSplitParts(surfaces, null, false, 0, null, 2);
				if (net != null) {
					route2.addInfo(strings[5], net.toString(), false);
				}
				if ((net == null) || ((net2 != null) && (net2.getCost() < net.getCost()))) {
					Log.logger.debug(strings[6]);
					route = route2;
					if (flag == null) {
						Log.logger.debug(strings[14]);
					}
				} else {
					Log.logger.debug(strings[14]);
				}
			}
		}

		Log.logger.debug(strings[11]);
		route.attachTo(document, (String) null);
		ScanFinding.submitSuccess(2.0F * route.measure(false));
		ProgressDialog2.close(progress);
		return route;
	}
	
	public PickHit getItem(int index) {
		Taggable element = items.get(index);
		return element instanceof PickHit ? (PickHit)element : null;
	}
	
	public int count() {
		return items.size();
	}

	private static final String[] strings;
	static {
		String[] decoded = new String[28];
		int count = 0;
		String data = "";
		int dataLength = "".length();
		char chunkLength = '\u001f';
		int offset = -1;
		int key = 33;
		boolean lastPart = false;
		while (true) {
			offset++;
			char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 90;
						break;
					case 1:
						mask = 55;
						break;
					case 2:
						mask = 83;
						break;
					case 3:
						mask = 61;
						break;
					case 4:
						mask = 52;
						break;
					case 5:
						mask = 122;
						break;
					default:
						mask = 23;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((offset += chunkLength) < dataLength) {
				chunkLength = data.charAt(offset);
				continue;
			}
			if (lastPart) {
				break;
			}
			// Zweiter Datenblock mit eigenem Schlüssel
			data = "";
			dataLength = "".length();
			chunkLength = '\u0017';
			offset = -1;
			key = 92;
			lastPart = true;
		}
		strings = decoded;
		cached = false;
	}
}
