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
				if (net2 != null) {
					route2.addInfo(strings[5], net2.toString(), false);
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
		String data = "(s\u0011s{?\u0016\u000bw\u0001o/{P\u0012b\u0006u{<\u0016\u000f~\u0017<f+^\u001ed\u0017<t<W\u0012x\u0012+\u007f\u0011w5:X\u0014b\u001ayg{F\u0014\u007f\u001ch\u001c8y\u001epp8B\u0012x\u0015<a3S[f\u001b\u007f~>R[f\u001du{/E\u0006(f\u001ayg>\u000b(f\u001ayg>\u0016\u000fy\u001dp\u000b\bf\u001eua{F\u001ad\u0006o\u0018/~\u0017<f>U\u0014x\u0016<s2B[\u007f\u0001<w>B\u000fs\u0000\u000b(s\u0011s{?\u0016\u000bw\u0001o\u0014+\u007f\u0011w5/^\u001e6\u0014ug(B[f\u001du{/\u0010=\u007f\u0006h|5Q[wRoe3S\ts\u0015+\u007f\u0011w5/^\u001e6\u0001yv4X\u001f6\u0002s|5B\u0011(f\u001ayg>\u0016\ty\u0007hp{[\u001ar\u0017\u0015/~\u0017<f+^\u001ed\u0017<s2B[p\u0013uy>R\u000f=\u007f\u0000oa{F\u001ae\u0001<q4X\u001e";
		int dataLength = "(s\u0011s{?\u0016\u000bw\u0001o/{P\u0012b\u0006u{<\u0016\u000f~\u0017<f+^\u001ed\u0017<t<W\u0012x\u0012+\u007f\u0011w5:X\u0014b\u001ayg{F\u0014\u007f\u001ch\u001c8y\u001epp8B\u0012x\u0015<a3S[f\u001b\u007f~>R[f\u001du{/E\u0006(f\u001ayg>\u000b(f\u001ayg>\u0016\u000fy\u001dp\u000b\bf\u001eua{F\u001ad\u0006o\u0018/~\u0017<f>U\u0014x\u0016<s2B[\u007f\u0001<w>B\u000fs\u0000\u000b(s\u0011s{?\u0016\u000bw\u0001o\u0014+\u007f\u0011w5/^\u001e6\u0014ug(B[f\u001du{/\u0010=\u007f\u0006h|5Q[wRoe3S\ts\u0015+\u007f\u0011w5/^\u001e6\u0001yv4X\u001f6\u0002s|5B\u0011(f\u001ayg>\u0016\ty\u0007hp{[\u001ar\u0017\u0015/~\u0017<f+^\u001ed\u0017<s2B[p\u0013uy>R\u000f=\u007f\u0000oa{F\u001ae\u0001<q4X\u001e".length();
		char chunkLength = 37;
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
			data = "M\u000ej\u0011\u0001H,&\u001fg\u0004H@\"t\u0018{A\u000eO?\u0017R\u0003jA\u001bV#c\u0019jA\u0001Ukr\u0004`A\u0004G9a\u000e\u0010U\u000el\u000e\u0006Bk`\u0002{A\u000eI>h\u000f\u000fU\u001bg\u0004\u001aCk`\u0002{A\fI%c\u0006U\u001bg\u0004\u001aC\u0013V\u0002l\nHR#cKc\u0000\u001bRkv\u0004f\u000f\u001c.E\u0004a\u0017\rT?o\u0005hA\u001cN.&\bj\u000f\u001cT.&\u0002a\u0015\u0007\u0006;t\u0004e\u0004\u000bRke\u0004`\u0013\fO%g\u001fj\u0012\u001cR\u0003n\u0015HV$o\u0005{A\u0001Ukv\u0002l\n\rBkg\u0007}\u0004\tB2\fr\u0004`\r\u001b\b8v\u0003j\u0013\r\u0019V\u0002l\nHV$o\u0005{\u0012HI%&\u001fg\u0004HU;n\u000e}\u0004'@\u0002{\u0015\u0001H,&\u001fg\u0004HU;n\u000e}\u0004HR$&\u001fg\u0004HV\"e\u0000j\u0005HV$o\u0005{\u0012\u001aU\u001bc\b\u001cR\"h\f/\u0015\u0000Cku\u000el\u000e\u0006Bkt\u0004z\u0015\r\u000bu\u001bc\b\u001c\u0006;g\u0019{\u0012\u000bU\u001bg\u0004\u001aCkr\u0004`\r";
			dataLength = "M\u000ej\u0011\u0001H,&\u001fg\u0004H@\"t\u0018{A\u000eO?\u0017R\u0003jA\u001bV#c\u0019jA\u0001Ukr\u0004`A\u0004G9a\u000e\u0010U\u000el\u000e\u0006Bk`\u0002{A\u000eI>h\u000f\u000fU\u001bg\u0004\u001aCk`\u0002{A\fI%c\u0006U\u001bg\u0004\u001aC\u0013V\u0002l\nHR#cKc\u0000\u001bRkv\u0004f\u000f\u001c.E\u0004a\u0017\rT?o\u0005hA\u001cN.&\bj\u000f\u001cT.&\u0002a\u0015\u0007\u0006;t\u0004e\u0004\u000bRke\u0004`\u0013\fO%g\u001fj\u0012\u001cR\u0003n\u0015HV$o\u0005{A\u0001Ukv\u0002l\n\rBkg\u0007}\u0004\tB2\fr\u0004`\r\u001b\b8v\u0003j\u0013\r\u0019V\u0002l\nHV$o\u0005{\u0012HI%&\u001fg\u0004HU;n\u000e}\u0004'@\u0002{\u0015\u0001H,&\u001fg\u0004HU;n\u000e}\u0004HR$&\u001fg\u0004HV\"e\u0000j\u0005HV$o\u0005{\u0012\u001aU\u001bc\b\u001cR\"h\f/\u0015\u0000Cku\u000el\u000e\u0006Bkt\u0004z\u0015\r\u000bu\u001bc\b\u001c\u0006;g\u0019{\u0012\u000bU\u001bg\u0004\u001aCkr\u0004`\r".length();
			chunkLength = 21;
			offset = -1;
			key = 92;
			lastPart = true;
		}
		strings = decoded;
		cached = false;
	}
}
