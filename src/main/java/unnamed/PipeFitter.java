package unnamed;

import geometry.Directional;
import geometry.Point3d;
import geometry.Point3f;
import geometry.Tuple3f;
import geometry.Vector3d;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.jogamp.vecmath.Tuple3d;

public class PipeFitter {

	/**
	 * Top-level entry point.
	 */
	public static Edge buildShape(List<Flags2> flagsList,
			Edge templateEdge, Point3d centerEndpt, AccessRight opts,
			boolean isVirtual, int approxDepth, boolean extremalCtxFlag,
			double tolerance, double maxSliceRadius, boolean fitOnly,
			AccessRight opts2, Options3 viewportCtx, int smoothLevel) {

		Options options = new Options(extremalCtxFlag, tolerance, maxSliceRadius);
		options.setOrigin(centerEndpt, opts);
		options.parent = null;
		options.fitOnly = fitOnly;
		options.setFeatures(flagsList);
		options.debugPath = Feature.DebugMode.isEnabled() ? Paths.get(opts2.getEditor().getDebugDir()) : null;

		Map<Context2, Context2> spatialIndex = new HashMap<Context2, Context2>();
		Edge fitted = fitShape(templateEdge, options, null, isVirtual, approxDepth,
				templateEdge != null,
				viewportCtx,
				spatialIndex,
				smoothLevel,
				true,
				templateEdge != null ? templateEdge.hasStartCap() : false,
				templateEdge != null ? templateEdge.hasEndCap() : false,
				templateEdge != null ? templateEdge.hasMidCap() : false);

		for (Map.Entry<Context2, Context2> entry : spatialIndex.entrySet()) {
			Context2 v = entry.getValue();
			if (v != null) {
				v.flush();
			}
		}
		return fitted;
	}

	public static SegmentRecord fitCylinder(Options options,
			List<BaseElement> seeds, boolean isVirtual, int mode,
			Options3 viewportCtx, double lengthLimit, double gridSpacing,
			double sliceHeight, double maxSliceRadius, Map<Context2, Context2> spatialIndex, int smoothLevel) {
		final double MAX_RESIDUAL_ALLOWANCE = 0.01;

		AccessRight opts = viewportCtx != null ? viewportCtx.getOptions() : null;
		ItemEditor editor = opts != null ? opts.getEditor() : null;
		Viewport viewport = opts != null ? opts.getViewport() : null;

		// --- Pre-pass: endpoints + direction (no grid yet) ---
		final boolean hasEnds = (options.startPoint != null && options.endPoint != null);

		Vector3d[] axes = null;
		if (options.axis != null) {
			Vector3d rawAxis = AppContext5.resolve(options.axis, options.axisOffset, opts);
			GeometryUtil.isValidAxis(rawAxis);
			axes = new Vector3d[]{rawAxis};
		}

		Point3d[] axialCenters = null;
		Point3d startEndpoint = hasEnds ? AppContext5.resolve(options.startPoint, options.startOffset, opts) : null;
		Point3d stopEndpoint = hasEnds ? AppContext5.resolve(options.endPoint, options.endOffset, opts) : null;
		Vector3d direction = hasEnds ? GeometryUtil.direction(startEndpoint, stopEndpoint) : null;

		// --- Build grid anchors (skip if options.anchor provided) ---
		if (options.getAnchor() == null) {
			if (hasEnds) {
				if (direction != null) {
					double spanLen = GeometryUtil.distance(startEndpoint, stopEndpoint);
					int numSlices = Math.min(1 + (int) ((float) spanLen / maxSliceRadius), Constants.MAX_SLICES);
					double increment = numSlices == 1 ? 0.0 : spanLen / (numSlices - 1);
					axialCenters = new Point3d[numSlices];
					for (int i = 0; i < numSlices; i++) {
						axialCenters[i] = GeometryUtil.offset(startEndpoint, direction, i * increment);
					}
				} else {
					axialCenters = new Point3d[]{startEndpoint};
				}
			}
		} else {
			axialCenters = new Point3d[]{AppContext5.resolve(options.getAnchor(), options.getAnchorOffset(), opts)};
		}

		if (axialCenters == null) {
			Log.logger.debug(strings[26]);
			return null;
		}

		Point3d origin = null;
		Point3d anchor = null;
		Vector3d refinedDirection = null;
		double axialSpread = 0.0;

		// --- Coarse axial scan ---
		if (options.debugPath != null) {
			CollectionUtils.writeFile(options.debugPath, strings[87], true);
		}

		Log.logger.debug(strings[89] + axialCenters.length + "");
		ScanSample[] scanResults = new ScanSample[axialCenters.length];
		for (int s = 0; s < axialCenters.length; s++) {
			if (ProgressDialog2.isCancelled(options.progress)) {
				return null;
			}

			scanResults[s] = SliceScanner.sample(axialCenters[s], axes, lengthLimit,
					gridSpacing, sliceHeight, options.tolerance, opts, options.getFlags(),
					seeds, isVirtual, mode, options.debugPath,
					strings[98] + s, true, spatialIndex, smoothLevel);
		}

		// --- Inspect clusters ---
		List<Integer> hits = ClusterGroup.clusterIndices(scanResults);
		if (!CollectionUtils.isEmpty(hits)) {
			int firstHit = hits.get(0);

			ScanSample bestSample = scanResults[firstHit];
			if (bestSample == null) {
				Log.logger.error(strings[4]);
				return null;
			}
			anchor = new Point3d(bestSample.getX(), bestSample.getY(), bestSample.getZ());
			axialSpread = bestSample.sliceHeight;
			origin = axialCenters[firstHit];

			if (hits.size() == 1) {
				Log.logger.debug(strings[70]);
				refinedDirection = new Vector3d(bestSample.getTransform().getZAxis());
				refinedDirection.normalize();
			} else {
				ScanSample exitSample = scanResults[hits.get(hits.size() - 1)];
				Point3d crossSection = new Point3d(exitSample.getX(), exitSample.getY(), exitSample.getZ());

				refinedDirection = GeometryUtil.direction(anchor, crossSection);
				if (hasEnds) {
					double totalExtent = 0.0;
					for (int hit : hits) {
						totalExtent += scanResults[hit].sliceHeight;
					}

					SegmentRecord scan = buildSegment(anchor, crossSection, totalExtent / hits.size(),
							opts, options.getFlags(), seeds, isVirtual, mode, spatialIndex, smoothLevel);
					if (scan != null) {
						scan.group = null;
						return scan;
					}
				}
			}
		}

		// --- Region-growing fallback ---
		Point3d probeA = null;
		Point3d probeB = null;
		double axialStep = 0.0;
		double probeSize = 0.2 * lengthLimit;
		ShapeItem proxy;

		if (anchor != null && refinedDirection != null && origin != null) {
			Log.logger.debug(strings[72]);
			Log.logger.debug(strings[62] + anchor);
			Log.logger.debug(strings[94] + refinedDirection);
			Log.logger.debug(strings[78] + axialSpread);
			probeA = GeometryUtil.offset(anchor, refinedDirection, -maxSliceRadius / 2.0);
			probeB = GeometryUtil.offset(anchor, refinedDirection, maxSliceRadius / 2.0);
			axialStep = axialSpread;

			proxy = new Edge(null, opts);
			Point3d u0, u1;
			if (hasEnds) {
				double startDepth = GeometryUtil.dot(GeometryUtil.vectorBetween(anchor, startEndpoint), refinedDirection);
				double stopDepth = GeometryUtil.dot(GeometryUtil.vectorBetween(anchor, stopEndpoint), refinedDirection);
				u0 = GeometryUtil.offset(anchor, refinedDirection, startDepth);
				u1 = GeometryUtil.offset(anchor, refinedDirection, stopDepth);
			} else {
				u0 = GeometryUtil.offset(anchor, refinedDirection, -lengthLimit / 2.0);
				u1 = GeometryUtil.offset(anchor, refinedDirection, lengthLimit / 2.0);
			}
			((Edge) proxy).setEndpoints(u0, u1, 1.2 * axialSpread);
		} else {
			Log.logger.debug(strings[5] + probeSize + "");
			origin = axialCenters[0];
			proxy = new Route(null, opts);
			((Route) proxy).setOrigin(origin, opts, false);
			((Route) proxy).setDimension(0.5 * probeSize, false);
		}

		if (proxy == null) {
			return null;
		}
		proxy.finish();
		proxy.setLabel(strings[79], false);

		List<RegionTuple> seed = new ArrayList<RegionTuple>();
		seed.add(new RegionTuple(proxy));

		List<Sample> regions = ContourMerger.merge(seed, options.getFlags(), seeds,
				opts, smoothLevel, isVirtual, mode, null, 0, Candidate::new, spatialIndex);
		Log.logger.debug(strings[14] + (regions != null ? regions.size() : 0));
		if (CollectionUtils.isEmpty(regions)) {
			Log.logger.debug(strings[8]);
			return null;
		}

		double offset0 = 0.5 * probeSize;
		Expansion probe = new Expansion(100, 0.009999999776482582, regions, opts);
		Visibility root = probe.probe(origin.x, origin.y, origin.z, offset0);
		if (root == null) {
			Log.logger.debug(strings[1]);
			return null;
		}
		ExpansionCursor cursor = new ExpansionCursor(probe, root);

		SegmentRecord segRecord = new SegmentRecord();
		Point3d fitStart = null;
		Point3d fitEnd = null;
		BaseModel firstModel = null;
		BaseModel bestModel = null;
		int firstBatch = 0;
		int processed = 0;

		ErrorAccumulator stats = new ErrorAccumulator();
		List<Sample> axialHits = new ArrayList<>();
		List<Sample> pending = new ArrayList<>();
		List<Visibility> touched = new ArrayList<>();
		int batchIdx = 0;

		while (true) {
			if (ProgressDialog2.isCancelled(options.progress)) {
				return null;
			}
			List<Visibility> items = cursor.nextBatch(Constants.BATCH_SIZE);
			if (cursor.isDone()) {
				break;
			}
			if (items != null) {
				touched.addAll(items);
				for (Visibility item : items) {
					List<Sample> found = item.getItems();
					if (found != null) {
						pending.addAll(found);
					}
				}
			}
			int total = processed + pending.size();
			if (total > processed + Constants.MIN_BATCH) {
				processed = total;
				axialHits.addAll(pending);
				stats.addAll(pending);
				pending.clear();
				batchIdx++;
				SegmentRecord fitted = fitLineSegment(axialHits, stats, probeA, probeB, axialStep,
						options.tolerance.getLow(), options.tolerance.getHigh(), maxSliceRadius, segRecord);
				if (fitted == null) {
					continue;
				}
				BaseModel model = fitted.parent;
				fitStart = fitted.startPoint;
				fitEnd = fitted.endPoint;
				segRecord = fitted;
				if (firstModel == null) {
					firstModel = model;
					bestModel = firstModel;
					firstBatch = batchIdx;
				} else if (model.getError() < bestModel.getError()) {
					bestModel = model;
				}
				probeA = fitStart;
				probeB = fitEnd;
				axialStep = (float) model.getCoefficients()[4];
				// Stop after enough batches past the first fit, or once the batch budget is spent
				if (batchIdx > firstBatch + Constants.PATIENCE || batchIdx >= Constants.MAX_ITERATIONS) {
					break;
				}
			}
			if (batchIdx > Constants.MAX_ITERATIONS) {
				break;
			}
		}

		if (bestModel == null && probeA != null && probeB != null) {
			axialHits = regions;
			fitStart = new Point3d(probeA);
			fitEnd = new Point3d(probeB);
			bestModel = new Projection();
			bestModel.setCoefficients(Projection.project(fitStart, fitEnd, axialStep));

			Vector3d segDir = GeometryUtil.direction(fitStart, fitEnd);
			double segLen = GeometryUtil.distance(fitStart, fitEnd);

			// Only samples lying between the two ends take part in the fit
			short[] weights = new short[axialHits.size()];
			for (int i = 0; i < axialHits.size(); i++) {
				Point3f pos = axialHits.get(i).getPosition();
				double along = GeometryUtil.distanceToAxis(pos.x - probeA.x, pos.y - probeA.y, pos.z - probeA.z,
						segDir.x, segDir.y, segDir.z);
				weights[i] = along > 0.0 && along < segLen ? (short) 1 : (short) 0;
			}
			double[] lineErrors = new double[axialHits.size()];
			bestModel.fit(axialHits, weights);
			if (Double.isNaN(bestModel.getError())) {
				Log.logger.debug(strings[2] + bestModel.getError());
				return null;
			}
			Log.logger.debug(strings[30]);
		}

		if (fitStart != null && fitEnd != null) {
			Edge segment = new Edge(null, opts);
			double[] sliceCoeffs = bestModel.getCoefficients();
			segment.setEndpoints(fitStart, fitEnd, (float) sliceCoeffs[4]);
			segment.setFromCoefficients(sliceCoeffs, fitStart, fitEnd);

			Point3d start = segment.getEndpoint(0, false);
			Point3d end = segment.getEndpoint(1, false);
			double h = 0.5 * segment.getRadius(false);

			final double MIN_COVERAGE = 0.05;
			final double CELL_AREA = Constants.SPACING * Constants.SPACING;

			double surface = 2.0 * Math.PI * h * segment.getLength(false);
			int possible = (int) (surface / CELL_AREA);
			int matched = 0;
			for (Sample sample : axialHits) {
				if (Math.abs(segment.signedDistance(sample.getMidpoint())) < Constants.CONTACT_TOLERANCE) {
					matched++;
				}
			}

			if ((double) matched / possible < MIN_COVERAGE) {
				Log.logger.debug(strings[54]);
				return null;
			}

			for (Point3d test : axialCenters) {
				double residual = Projection.residual(
						test.x, test.y, test.z,
						start.x, start.y, start.z,
						end.x, end.y, end.z,
						h);
				if (Math.abs(residual) > MAX_RESIDUAL_ALLOWANCE) {
					Log.logger.debug(strings[13] + residual + strings[40]);
					return null;
				}
			}
			double traverse = bestModel.getCoefficients()[4];
			Log.logger.debug(strings[101] + (float) traverse + strings[95] + bestModel.getError());
			Vector3d axis = segment.getAxis(false);
			Log.logger.debug(strings[58] + axis);
			if (GeometryUtil.isValidAxis(axis) && !CollectionUtils.isEmpty(axialHits)) {
				Log.logger.debug(strings[6] + axis + strings[63] + bestModel.getError());
				Point3d extendedEnd = GeometryUtil.offset(fitStart, axis, segment.getLength(false));
				bestModel.getError();
				bestModel = fitLine(fitStart, extendedEnd, 0.5F * segment.getRadius(false), axialHits, false);
				double refinedRadius = bestModel.getCoefficients()[4];
				if (bestModel != null && bestModel.getError() < Constants.MAX_ERROR
						&& options.tolerance.accepts(refinedRadius)) {
					segment.setFromCoefficients(bestModel.getCoefficients(), fitStart, fitEnd);
					Log.logger.debug(strings[24] + bestModel.getError());
				}
			}
			segment.finish();
			SegmentRecord result = new SegmentRecord();
			result.startPoint = fitStart;
			result.endPoint = fitEnd;
			result.segment = segment;
			result.group = null;
			result.parent = bestModel;
			return result;
		}

		return null;
	}

	public static SegmentRecord buildSegment(Point3d start, Point3d end, double radius, AccessRight opts,
			List<Flags2> flags, List<BaseElement> seeds, boolean isVirtual, int mode,
			Map<Context2, Context2> spatialIndex, int smoothLevel) {
		Edge proxy = new Edge(null, opts);
		proxy.setEndpoints(start, end, 1.1 * radius);
		proxy.finish();
		proxy.setLabel(strings[92], false);
		Vector3d direction = GeometryUtil.direction(start, end);
		List<RegionTuple> seed = new ArrayList<RegionTuple>();
		seed.add(new RegionTuple(proxy));
		List<Sample> regions = ContourMerger.merge(seed, flags, seeds, opts, smoothLevel, isVirtual, mode, null, 0,
				Candidate::new, spatialIndex);
		if (CollectionUtils.isEmpty(regions)) {
			return null;
		}
		double[] coefficients = Projection.project(start, end, radius);
		BaseModel model = new Projection();
		model.setCoefficients(coefficients);
		double length = GeometryUtil.distance(start, end);
		short[] weights = new short[regions.size()];
		for (int i = 0; i < regions.size(); i++) {
			Sample sample = regions.get(i);
			double along = GeometryUtil.distanceToAxis(sample.getX() - start.x, sample.getY() - start.y,
					sample.getZ() - start.z, direction.x, direction.y, direction.z);
			weights[i] = along > 0.0 && along < length ? (short) 1 : (short) 0;
		}
		model.fitWithResiduals(regions, weights, new double[regions.size()]);
		double[] fitted = model.getCoefficients();
		double error = model.getError();
		if (!Double.isNaN(error) && !(error > Constants.MAX_ERROR)) {
			double fittedRadius = fitted[4];
			Edge segment = new Edge(null, opts);
			segment.setEndpoints(start, end, (float) fittedRadius);
			Vector3d axis = segment.getAxis(false);
			Log.logger.debug(strings[19] + axis);
			Log.logger.debug(strings[18] + error);
			segment.finish();
			SegmentRecord record = new SegmentRecord();
			record.startPoint = start;
			record.endPoint = end;
			record.segment = segment;
			record.parent = model;
			return record;
		}
		return null;
	}

	private static SegmentRecord fitAlongDirection(List<Sample> samples, Vector3d direction, double maxRadius,
			double minLength, SegmentRecord previous) {
		if (CollectionUtils.isEmpty(samples)) {
			return null;
		}
		if (direction != null && direction.lengthSquared() != 0.0) {
			Vector3d axis = new Vector3d(direction);
			axis.normalize();
			Frame frame = new Frame();
			frame.setAxis((Directional) axis, false);
			ErrorAccumulator bounds = new ErrorAccumulator(frame);
			bounds.addAll(samples);
			double sizeX = bounds.getSizeX();
			double sizeY = bounds.getSizeY();
			if (bounds.getSizeZ() < minLength) {
				return null;
			}
			double radius = 0.5 * Math.max(sizeX, sizeY);
			double minX = bounds.getMin().x;
			double minY = bounds.getMin().y;
			double minZ = bounds.getMin().z;
			double maxZ = bounds.getMax().z;
			Point3d start = frame.toWorld(minX + radius, minY + radius, minZ);
			Point3d end = frame.toWorld(minX + radius, minY + radius, maxZ);
			ErrorModel previousModel = previous != null ? previous.parent : null;
			BaseModel model = fitLine(start, end, radius, samples, false);
			if (model != null && !(model.getError() > Constants.MAX_ERROR) && !(model.getCoefficients()[4] > maxRadius)) {
				if (previousModel != null && model.getError() > previousModel.getError()) {
					return null;
				}
				SegmentRecord record = new SegmentRecord();
				record.parent = model;
				record.startPoint = start;
				record.endPoint = end;
				return record;
			}
			return null;
		}
		return null;
	}

	private static SegmentRecord fitLineSegment(List<Sample> samples, ErrorAccumulator bounds, Point3d start,
			Point3d end, double radius, double minRadius, double maxRadius, double step, SegmentRecord previous) {
		if (CollectionUtils.isEmpty(samples)) {
			return null;
		}
		SegmentRecord result = null;
		BaseModel previousModel = previous != null ? previous.parent : null;
		Point3d previousStart = previous != null ? previous.startPoint : null;
		Point3d previousEnd = previous != null ? previous.endPoint : null;
		SegmentRecord best = previous;
		if (start == null || end == null || radius == 0.0) {
			for (Object searchDirection : SliceScanner.searchDirections) {
				SegmentRecord candidate = fitAlongDirection(samples, (Vector3d) searchDirection, maxRadius, step, best);
				if (candidate != null) {
					best = result = candidate;
				}
			}
			return result;
		}
		BaseModel model = fitLine(start, end, radius, samples, false);
		if (model != null && model.getError() < Constants.MAX_ERROR && model.getCoefficients()[4] < maxRadius
				&& model.getCoefficients()[4] > minRadius
				&& (previousModel == null || model.getError() < previousModel.getError())) {
			Vector3d direction = GeometryUtil.direction(start, end);
			Vector3d axis = Projection.axisOf(model.getCoefficients());
			if (GeometryUtil.dot(axis, direction) < 0.0) {
				axis.negate();
			}
			// Extent of the sample bounds along the fitted axis
			double minDepth = Double.POSITIVE_INFINITY;
			double maxDepth = Double.NEGATIVE_INFINITY;
			Point3f[] corners = bounds.getCorners(false);
			for (Point3f corner : corners) {
				double depth = GeometryUtil.distanceToAxis(corner.x, corner.y, corner.z, axis.x, axis.y, axis.z);
				if (depth < minDepth) {
					minDepth = depth;
				}
				if (depth > maxDepth) {
					maxDepth = depth;
				}
			}
			double span = maxDepth - minDepth;
			Point3d center = GeometryUtil.midpoint(start, end);
			Point3d newStart = GeometryUtil.offset(center, axis, -0.5 * span);
			Point3d newEnd = GeometryUtil.offset(center, axis, 0.5 * span);
			result = new SegmentRecord();
			result.parent = model;
			result.startPoint = newStart;
			result.endPoint = newEnd;
			return result;
		}
		return result;
	}

	public static String detect(DetectionRequest request, int index, Map<Context2, Context2> spatialIndex,
			int smoothLevel) {
		List<Flags2> features = request.features;
		Point3d origin = request.origin;
		AccessRight context = request.context;
		boolean isVirtual = request.isVirtual;
		int mode = request.mode;
		String debugDir = request.debugDir;
		Object command = request.command;
		Options3 settings = request.settings;
		boolean extremal = Constants.DEFAULT_EXTREMAL;
		double tolerance = Constants.DEFAULT_TOLERANCE;
		double maxSliceRadius = Constants.DEFAULT_MAX_SLICE_RADIUS;
		Options options = new Options(extremal, tolerance, maxSliceRadius);
		options.setOrigin(origin, context);
		options.setFeatures(features);
		options.debugPath = debugDir != null ? Paths.get(debugDir) : null;
		options.target = null;
		options.interactive = true;
		options.progress = MainWindow.current() != null ? MainWindow.current().createProgress() : null;
		ProgressDialog2.setMessage(options.progress, Messages.format(strings[12], new Object[0]));
		options.progressMax = 100.0F;
		if (options.progress != null) {
			options.progress.setActive(true);
		}
		String label = strings[73] + index;
		options.target = null;
		options.fitOnly = false;
		options.buildRun = false;
		boolean returnStatus = false;
		boolean publish = false;
		boolean select = true;
		boolean startCap = true;
		boolean endCap = true;
		boolean midCap = false;
		boolean selectResult = false;
		if (command instanceof String) {
			ParsedCommand parsed = CommandParser.parse((String) command);
			if (parsed != null) {
				for (Object argument : parsed.getArguments()) {
					Map.Entry entry = (Map.Entry) argument;
					String key = (String) entry.getKey();
					String value = (String) entry.getValue();
					String name = key.toLowerCase();
					// A present flag without a value switches the option on
					switch (name.hashCode()) {
						case -1857729960:
							if (name.equals(strings[80])) {
								midCap = value == null || "".equals(value);
							}
							break;
						case -1107236262:
							if (name.equals(strings[17])) {
								endCap = value == null || "".equals(value);
							}
							break;
						case -235365105:
							if (name.equals(strings[20])) {
								publish = value == null || "".equals(value);
							}
							break;
						case -906021636:
							if (name.equals(strings[61])) {
								selectResult = value == null || "".equals(value);
							}
							break;
						case -338201869:
							if (name.equals(strings[44])) {
								startCap = value == null || "".equals(value);
							}
							break;
						case 3504050:
							if (name.equals(strings[59])) {
								extremal = true;
								maxSliceRadius = Double.parseDouble(value.trim());
							}
							break;
						case 3504288:
							if (name.equals(strings[93])) {
								extremal = true;
								tolerance = Double.parseDouble(value.trim());
							}
							break;
						case 176597199:
							if (name.equals(strings[56])) {
								options.fitOnly = value == null || "".equals(value);
							}
							break;
						case 351107458:
							if (name.equals(strings[21])) {
								returnStatus = value == null || "".equals(value);
							}
							break;
						case 1777905267:
							if (name.equals(strings[91])) {
								options.buildRun = value == null || "".equals(value);
								if (options.buildRun) {
									options.fitOnly = true;
								}
							}
							break;
						default:
							break;
					}
				}
			}
			if (extremal) {
				options.tolerance.set(extremal, tolerance, maxSliceRadius);
			}
		}
		DetectionEvent started = new DetectionEvent();
		started.setPhase(Phase.DETECT);
		started.setStatus(Status.ONGOING);
		EventBus.post(new DetectionMessage(started));
		ShapeItem item = createShape(options, null, isVirtual, mode, settings, spatialIndex, smoothLevel, publish, select,
				startCap, endCap, midCap);
		DetectionEvent finished = new DetectionEvent();
		finished.setPhase(Phase.DETECT);
		String result;
		if (item == null) {
			finished.setStatus(Status.DONE_FAIL);
			result = strings[74];
		} else {
			if (!CollectionUtils.isBlank(request.label)) {
				label = request.label;
			}
			if (item instanceof Edge) {
				float diameter = ((Edge) item).getRadius(false);
				Measure measure = new Measure<>(Unit.METRE, diameter);
				label = MessageFormat.format(request.label != null ? request.label : "", measure.to(Unit.INCH).round(1));
			}
			item.setLabel(label, true);
			if (item.getContext() != null && item.getContext().getViewport() != null) {
				item.getContext().getViewport().fireEvent(ChangeType.GROUP_MODIFIED, settings, false);
			}
			if (selectResult) {
				Workspace.getInstance().select(item);
			}
			finished.setStatus(Status.DONE_SUCCESS);
			double length = item instanceof PipeRun ? ((PipeRun) item).getTotalLength() : ((Edge) item).getLength(false);
			int segments = item instanceof PipeRun ? ((PipeRun) item).getPointCount() - 1 : 1;
			finished.setLength(length);
			finished.setSegmentCount(segments);
			finished.setItem(item);
			result = strings[38];
		}
		ProgressDialog2.close(options.progress);
		EventBus.post(new DetectionMessage(finished));
		Log.logger.debug(strings[33] + result);
		return returnStatus ? result : null;
	}

	public static ShapeItem createShape(Options options, List<BaseElement> seeds, boolean isVirtual, int mode,
			Options3 settings, Map<Context2, Context2> spatialIndex, int smoothLevel, boolean publish, boolean select,
			boolean startCap, boolean endCap, boolean midCap) {
		Options3 resolved = settings;
		if (resolved == null) {
			View view = Workspace.getActiveView();
			ItemEditor editor = view != null ? view.getEditor() : null;
			resolved = editor != null && editor.getActiveParent() != null ? editor.getActiveParent().getSettings() : null;
		}
		AccessRight access = resolved != null ? resolved.getOptions() : null;
		Edge edge = fitShape(null, options, seeds, isVirtual, mode, publish, resolved, spatialIndex, smoothLevel, select,
				startCap, endCap, midCap);
		if (edge == null) {
			return null;
		}
		if (!publish && access != null && access.getEditor() != null && access.getViewport() != null) {
			access.getEditor().addItem(edge, resolved, new CapFlags(startCap, endCap, midCap), select, -1, null);
			access.getViewport().fireEvent(ChangeType.ITEM_ADDED, settings, false, edge);
		}
		if (!options.buildRun) {
			return edge;
		}
		PipeRun run = convertToRun(edge, options, seeds, isVirtual, mode, spatialIndex, smoothLevel, select);
		if (run == null) {
			return null;
		}
		run.updateDisplay(false);
		run.fireChange(ChangeType.RECALCULATE_SHAPE, false);
		return run;
	}

	public static PipeRun convertToRun(Edge edge, Options options, List<BaseElement> seeds, boolean isVirtual, int mode,
			Map<Context2, Context2> spatialIndex, int smoothLevel, boolean select) {
		if (edge == null) {
			return null;
		}
		AccessRight access = edge.getContext();
		ItemParent parent = edge.getParent();
		Options3 settings = parent != null ? parent.getSettings() : null;
		PipeRun run = new PipeRun(null, edge.getContext());
		List<Point3d> points = new ArrayList<>();
		points.add(edge.getEndpoint(0, false));
		points.add(edge.getEndpoint(1, false));
		run.setPoints(points, 0.5F * edge.getRadius(false));
		run.finish();
		List<ShapeItem> replaced = new ArrayList<>();
		replaced.add(edge);
		if (MainWindow.current() != null) {
			MainWindow.current().perform(Action.DELETE_ITEMS, replaced);
		}
		if (access != null && settings != null && access.getEditor() != null && access.getViewport() != null) {
			boolean startCap = edge.hasStartCap();
			boolean endCap = edge.hasEndCap();
			boolean midCap = edge.hasMidCap();
			access.getEditor().addItem(run, settings, new CapFlags(startCap, endCap, midCap), select, -1, null);
			access.getViewport().fireEvent(ChangeType.GROUP_MODIFIED, settings, false);
		}
		if (RunFitter.fit(run, seeds, options.getFlags(), isVirtual, mode, options.debugPath, options.tolerance,
				spatialIndex, smoothLevel, true, true, true, options.progress) == -1) {
			List<ShapeItem> failed = new ArrayList<>();
			failed.add(run);
			if (MainWindow.current() != null) {
				MainWindow.current().perform(Action.DELETE_ITEMS, failed);
			}
			return null;
		}
		return run;
	}

	public static Edge fitShape(Edge edge, Options options, List<BaseElement> seeds, boolean isVirtual, int mode,
			boolean publish, Options3 settings, Map<Context2, Context2> spatialIndex, int smoothLevel, boolean select,
			boolean startCap, boolean endCap, boolean midCap) {
		Options3 resolved = settings;
		if (resolved == null) {
			if (edge != null && edge.getParent() != null) {
				resolved = edge.getParent().getSettings();
			} else {
				View view = Workspace.getActiveView();
				if (view != null) {
					ItemEditor editor = view.getEditor();
					resolved = editor != null && editor.getActiveParent() != null
							? editor.getActiveParent().getSettings() : null;
				}
			}
		}
		AccessRight access = resolved != null ? resolved.getOptions() : null;
		if (edge != null && edge.getContext() != access) {
			Log.logger.error(strings[97]);
			return null;
		}
		SegmentRecord record = detectCylinder(options, seeds, isVirtual, mode, resolved, Constants.LENGTH_LIMIT,
				Constants.GRID_SPACING, Constants.SLICE_HEIGHT, Constants.SLICE_STEP, spatialIndex, smoothLevel);
		if (record == null) {
			return null;
		}
		Edge segment = record.segment;
		BaseModel model = record.parent;
		if (segment != null && model != null) {
			segment.setAttribute(strings[36], model.toString(), false);
			segment.setAttribute(strings[60], Double.valueOf(model.getError()), false);
			boolean fitOnly = options.fitOnly;
			boolean hasEnds = options.startPoint != null && options.endPoint != null;
			Point3d start = hasEnds ? AppContext5.resolve(options.startPoint, options.startOffset, access) : null;
			Point3d end = hasEnds ? AppContext5.resolve(options.endPoint, options.endOffset, access) : null;
			Vector3d direction = hasEnds ? GeometryUtil.direction(start, end) : null;
			if (hasEnds && !fitOnly) {
				// Trim the fitted segment to the requested end points projected onto its axis
				Point3d first = segment.getEndpoint(0, false);
				Vector3d axis = segment.getAxis(false);
				Frame frame = new Frame();
				frame.setOrigin((Tuple3d) first);
				frame.setAxis((Directional) axis, false);
				double startDepth = frame.depthOf(start.x, start.y, start.z);
				double endDepth = frame.depthOf(end.x, end.y, end.z);
				segment.setEndpoints(frame.toWorld(0.0, 0.0, startDepth), frame.toWorld(0.0, 0.0, endDepth),
						0.5 * segment.getRadius(false));
				segment.updateGeometry();
			}
			if (ProgressDialog2.isCancelled(options.progress)) {
				return null;
			}
			if (edge != null) {
				edge.setEndpoints(segment.getEndpoint(0, false), segment.getEndpoint(1, false),
						0.5 * segment.getRadius(false));
				edge.updateGeometry();
				edge.invalidate();
				edge.setAttribute(strings[52], model.toString(), false);
				edge.setAttribute(strings[104], Double.valueOf(model.getError()), false);
				if (publish) {
					edge.fireChange(ChangeType.RECALCULATE_SHAPE, false);
					edge.fireChange(ChangeType.STRUCTURE_MODIFIED, false);
				}
			} else if (publish && access != null && access.getEditor() != null && access.getViewport() != null) {
				access.getEditor().addItem(segment, resolved, new CapFlags(startCap, endCap, midCap), select, -1, null);
				access.getViewport().fireEvent(ChangeType.ITEM_ADDED, resolved, false, segment);
			}
			Edge result = edge != null ? edge : segment;
			if (!fitOnly) {
				return result;
			}
			BaseModel refined = extendEnds(result, seeds, options.getFlags(), options.tolerance, isVirtual, mode,
					publish, spatialIndex, smoothLevel, options.progress);
			if (refined == null) {
				return null;
			}
			result.setAttribute(strings[52], refined.toString(), false);
			result.setAttribute(strings[104], Double.valueOf(refined.getError()), false);
			return result;
		}
		return null;
	}

	/**
	 * Refits the radius of {@code edge} (its end points stay) to the samples of {@code group} that lie within
	 * a tenth of its radius of its surface or inside it, and notes the model and its error on the edge;
	 * tells the scene when {@code publish}. The model, or null without samples or for a poor fit.
	 */
	public static BaseModel fitFromGroup(Edge edge, CollisionWorld group, Options3 settings, boolean publish,
			Map<Context2, Context2> spatialIndex, int smoothLevel, ProgressDialog2 progress) {
		if (edge == null || group == null || ProgressDialog2.isCancelled(progress)) {
			return null;
		}
		AccessRight access = settings != null && settings.getOptions() != null ? settings.getOptions()
				: edge.getContext();
		Point3d start = edge.getEndpoint(0, false);
		Point3d end = edge.getEndpoint(1, false);
		double radius = edge.getRadius(false);
		group.add(edge, access, CollisionMode.ISOLATE, (float) (0.1 * radius));
		List<CollisionWorld.Body> bodies = group.getIsolating();
		List<List<Candidate>> found;
		try {
			found = ContourMerger.merge(group, access, smoothLevel, null, 0, Candidate::new, spatialIndex);
		} finally {
			group.remove(edge);
		}
		// The edge's body is the last isolating one
		int own = bodies.size() - 1;
		if (own < 0 || bodies.get(own).getShape() != edge || own >= found.size()) {
			return null;
		}
		BaseModel model = fitLine(start, end, radius, new ArrayList<Sample>(found.get(own)), true);
		if (model == null || Double.isNaN(model.getError()) || model.getError() > Constants.MAX_ERROR) {
			return null;
		}
		edge.setEndpoints(start, end, model.getCoefficients()[4]);
		edge.updateGeometry();
		edge.setAttribute(strings[52], model.toString(), false);
		edge.setAttribute(strings[104], Double.valueOf(model.getError()), false);
		if (publish) {
			edge.fireChange(ChangeType.RECALCULATE_SHAPE, false);
		}
		return model;
	}

	public static BaseModel fitLine(Point3d start, Point3d end, double radius, List<Sample> samples, boolean weighted) {
		if (start != null && end != null && !CollectionUtils.isEmpty(samples)) {
			Vector3d direction = GeometryUtil.direction(start, end);
			if (direction == null) {
				return null;
			}
			double length = GeometryUtil.distance(start, end);
			short[] weights = null;
			if (weighted) {
				weights = new short[samples.size()];
				for (int i = 0; i < samples.size(); i++) {
					Sample sample = samples.get(i);
					double along = GeometryUtil.distanceToAxis(sample.getPointX() - start.x,
							sample.getPointY() - start.y, sample.getPointZ() - start.z, direction.x, direction.y,
							direction.z);
					weights[i] = along > 0.0 && along < length ? (short) 1 : (short) 0;
				}
			}
			return fitLineWeighted(start, end, radius, samples, weights);
		}
		return null;
	}

	public static BaseModel fitLineWeighted(Point3d start, Point3d end, double radius, List<Sample> samples,
			short[] weights) {
		if (start != null && end != null && !CollectionUtils.isEmpty(samples)) {
			double[] coefficients = Projection.project(start, end, radius);
			double[] residuals = new double[samples.size()];
			BaseModel model = new Projection();
			model.setCoefficients(coefficients);
			model.fitWithResiduals(samples, weights, residuals);
			return model;
		}
		return null;
	}

	public static BaseModel extendEndsToReference(Edge edge, ItemReference reference, Tolerance tolerance,
			boolean publish, Map<Context2, Context2> spatialIndex, int smoothLevel, ProgressDialog2 progress) {
		if (reference != null && reference.getTarget() != null && reference.getTarget().getFeature() != null) {
			List<Flags2> flags = new ArrayList<>();
			flags.add(reference.getTarget().getFeature());
			return extendEnds(edge, reference.getElements(), flags, tolerance, false, 0, publish, spatialIndex,
					smoothLevel, progress);
		}
		return null;
	}

	public static BaseModel extendEndsByDensity(Edge edge, List<BaseElement> seeds, List<Flags2> flags,
			Tolerance tolerance, boolean isVirtual, int mode, boolean publish, Map<Context2, Context2> spatialIndex,
			int smoothLevel, ProgressDialog2 progress) {
		if (edge == null) {
			Log.logger.error(strings[69]);
			return null;
		}
		AccessRight opts = edge.getContext();
		boolean[] settled = new boolean[2];
		while (true) {
			if (settled[0] && settled[1]) {
				return edge == null ? null : edge.refit(flags, seeds, isVirtual, mode, spatialIndex, smoothLevel);
			}
			for (int side = 0; side < 2; side++) {
				if (ProgressDialog2.isCancelled(progress)) {
					return null;
				}
				if (settled[side]) {
					continue;
				}
				Point3d first = edge.getEndpoint(0, false);
				Point3d last = edge.getEndpoint(1, false);
				double radius = 0.5 * edge.getRadius(false);
				Vector3d axis = edge.getAxis(false);
				Point3d end = side == 0 ? first : last;
				Vector3d outward = side == 0 ? new Vector3d(-axis.x, -axis.y, -axis.z) : new Vector3d(axis);
				double probeRadius = radius * Constants.RADIUS_FACTOR;
				Frame frame = new Frame();
				frame.setOrigin((Tuple3d) end);
				frame.setAxis((Directional) outward, false);
				Point3d probeEnd = GeometryUtil.offset(end, outward, Constants.END_PROBE_OFFSET + Constants.END_PROBE_LENGTH);
				Edge probe = new Edge(null, opts);
				probe.setEndpoints(end, probeEnd, probeRadius);
				probe.finish();
				List<RegionTuple> seed = new ArrayList<RegionTuple>();
				seed.add(new RegionTuple(probe, probe.getContext(), RegionMode.ISOLATE, 0.0F));
				List<Sample> regions = ContourMerger.merge(seed, flags, seeds, opts, smoothLevel, isVirtual, mode, null,
						0, Candidate::new, spatialIndex);
				if (CollectionUtils.isEmpty(regions)) {
					settled[side] = true;
					continue;
				}
				List<Sample> local = new ArrayList<>();
				ErrorAccumulator bounds = new ErrorAccumulator();
				for (Sample sample : regions) {
					Point3f point = frame.toLocal(sample.getPosition());
					local.add(new PointSample(point.x, point.y, point.z));
					bounds.add((Tuple3f) point);
				}
				double depth = bounds.getSize().z;
				if (depth < Constants.END_PROBE_LENGTH) {
					settled[side] = true;
					continue;
				}
				int binCount = (int) (depth / (float) Constants.BIN_SIZE);
				Histogram inside = new Histogram(binCount, Constants.BIN_SIZE, 0.0);
				Histogram shellHits = new Histogram(binCount, Constants.BIN_SIZE, 0.0);
				double[] distances = Projection.distances(local, 0.0, 0.0, 0.0, 0.0, 0.0, Constants.END_PROBE_OFFSET,
						radius);
				double shell = Constants.SHELL_FACTOR * radius;
				for (int k = 0; k < local.size(); k++) {
					Sample sample = local.get(k);
					double offset = distances[k];
					if (offset < -shell) {
						inside.add(sample.getPointZ());
					} else if (offset < shell) {
						shellHits.add(sample.getPointZ());
					}
				}
				int maxBins = Math.max(inside.getBinCount(), shellHits.getBinCount());
				if (maxBins < Constants.WINDOW_BINS) {
					settled[side] = true;
					continue;
				}
				int breakBin = -1;
				int[] thresholds = Options.thresholds(radius, 3.0 * Constants.SPACING);
				int minShell = thresholds[0];
				int maxInside = thresholds[1];
				// Slide a window along the probe until the pipe ends or something blocks it
				for (int bin = 0; bin < maxBins - Constants.WINDOW_BINS; bin++) {
					int insideSum = 0;
					int shellSum = 0;
					for (int k = 0; k < Constants.WINDOW_BINS; k++) {
						insideSum += bin + k < inside.getBinCount() ? inside.getCount(bin + k) : 0;
						shellSum += bin + k < shellHits.getBinCount() ? shellHits.getCount(bin + k) : 0;
					}
					if (insideSum > maxInside) {
						Log.logger.debug(strings[76] + side + strings[39] + bin + strings[23] + insideSum + strings[77]
								+ maxInside + "");
						breakBin = bin;
						break;
					}
					if (shellSum < minShell) {
						Log.logger.debug(strings[106] + side + strings[9] + bin + strings[16] + shellSum + strings[86]
								+ minShell + "");
						breakBin = bin;
						break;
					}
				}
				boolean searchFurther = false;
				int stopBin = breakBin;
				if (stopBin == -1) {
					stopBin = maxBins - 1;
					searchFurther = true;
				} else {
					settled[side] = true;
				}
				Point3d target = GeometryUtil.offset(side == 0 ? first : last, outward, stopBin * Constants.BIN_SIZE);
				if (searchFurther) {
					Frame snapFrame = new Frame();
					snapFrame.setOrigin((Tuple3d) target);
					snapFrame.setAxis((Directional) outward, false);
					ScanSample sample = SliceScanner.sampleAt(snapFrame, 2.0 * probeRadius, 2.0 * probeRadius, null, opts,
							regions, tolerance, null, null, true, Constants.GRID_SPACING, Constants.SLICE_HEIGHT,
							Constants.SCAN_RESOLUTION, 0.0, Double.POSITIVE_INFINITY, Constants.SCAN_LIMIT);
					if (sample != null && SliceScanner.isRadiusMatch(sample.sliceHeight, radius)) {
						target = new Point3d(sample.getX(), sample.getY(), sample.getZ());
						Log.logger.debug(strings[64]);
					}
				}
				edge.setEndpoint(side, target);
				edge.updateGeometry();
				if (publish) {
					edge.invalidate();
					edge.fireChange(ChangeType.RECALCULATE_SHAPE, false);
					edge.updateDisplay(false);
				}
			}
		}
	}

	public static void main(String[] args) {
		double spacing = 1.0;
		double columns = 4.0;
		double rows = 4.0;
		double height = 4.0;
		double minRadius = 0.02;
		double maxRadius = 0.4;
		double pointSpacing = 0.003;
		double noise = 0.001;
		Path path = Paths.get(strings[34], strings[22], strings[67]);
		FileUtil.prepareDirectory(path);
		Random random = new Random(0L);
		AccessRight opts = null;
		Log.logger.debug(strings[46]);
		List<Sample> cloud = new ArrayList<>();
		Vector3d up = new Vector3d(0.0, 0.0, 1.0);
		// Synthetic grid of vertical cylinders with random radii
		for (int i = 0; i < columns; i++) {
			for (int j = 0; j < rows; j++) {
				Point3d bottom = new Point3d(i * spacing, j * spacing, 0.0);
				Point3d top = new Point3d(i * spacing, j * spacing, height * spacing);
				double radius = minRadius + random.nextDouble() * (maxRadius - minRadius);
				Log.logger.debug(strings[65] + bottom + strings[35] + top + strings[96] + radius);
				List<Sample> points = new ArrayList<>();
				Frame frame = new Frame();
				frame.setAxis((Directional) up, false);
				frame.setOrigin((Tuple3d) GeometryUtil.midpoint(bottom, top));
				double length = GeometryUtil.distance(bottom, top);
				int count = (int) (2.0 * Math.PI * radius * length / (pointSpacing * pointSpacing));
				for (int k = 0; k < count; k++) {
					double angle = random.nextDouble() * 2.0 * Math.PI;
					double along = (random.nextDouble() - 0.5) * length;
					double r = radius + (random.nextDouble() - 0.5) * noise;
					double cos = Math.cos(angle);
					double sin = Math.sin(angle);
					double localX = r * cos;
					double localY = r * sin;
					double localZ = along;
					double worldX = frame.worldX(localX, localY, localZ);
					double worldY = frame.worldY(localX, localY, localZ);
					double worldZ = frame.worldZ(localX, localY, localZ);
					points.add(new PointSample(worldX, worldY, worldZ));
				}
				if (!CollectionUtils.isEmpty(points)) {
					cloud.addAll(points);
				}
			}
		}
		Log.logger.debug(strings[50] + cloud.size());
		Log.logger.debug(strings[45]);
		double sliceThickness = 0.1;
		double step = 0.1;
		double runTolerance = 5.0 * step;
		double sampleSpacing = 0.003;
		double fitTolerance = 0.01;
		double weight = 1.0;
		ErrorAccumulator bounds = new ErrorAccumulator();
		bounds.addAll(cloud);
		int slicesX = (int) (bounds.getSizeX() / step);
		int slicesY = (int) (bounds.getSizeY() / step);
		int slicesZ = (int) (bounds.getSizeZ() / step);
		if (slicesX > 1 && slicesY > 1 && slicesZ > 1) {
			Point3d center = bounds.getCenter();
			new Point3d();
			Point3d[] starts = new Point3d[3];
			starts[0] = new Point3d(bounds.getMin().x, center.y, center.z);
			starts[1] = new Point3d(center.x, bounds.getMin().y, center.z);
			starts[2] = new Point3d(center.x, center.y, bounds.getMin().z);
			int[] counts = new int[3];
			counts[0] = slicesX;
			counts[1] = slicesY;
			counts[2] = slicesZ;
			Vector3d[] firstAxes = new Vector3d[3];
			firstAxes[0] = GeometryUtil.unitY();
			firstAxes[1] = GeometryUtil.unitZ();
			firstAxes[2] = GeometryUtil.unitX();
			Vector3d[] secondAxes = new Vector3d[3];
			secondAxes[0] = GeometryUtil.unitZ();
			secondAxes[1] = GeometryUtil.unitX();
			secondAxes[2] = GeometryUtil.unitY();
			Vector3d[] normals = new Vector3d[3];
			normals[0] = GeometryUtil.unitX();
			normals[1] = GeometryUtil.unitY();
			normals[2] = GeometryUtil.unitZ();
			Vector3d[] extents = new Vector3d[3];
			extents[0] = new Vector3d(bounds.getSizeY(), bounds.getSizeZ(), sliceThickness);
			extents[1] = new Vector3d(bounds.getSizeZ(), bounds.getSizeX(), sliceThickness);
			extents[2] = new Vector3d(bounds.getSizeX(), bounds.getSizeY(), sliceThickness);
			String[] names = new String[3];
			names[0] = strings[25];
			names[1] = strings[10];
			names[2] = strings[84];
			new HashMap<>();
			List<Edge> edges = new ArrayList<>();
			for (int axisIndex = 0; axisIndex < 3; axisIndex++) {
				if (axisIndex == 2) {
					Vector3d normal = normals[axisIndex];
					List<List<ScanSample>> slices = new ArrayList<>();
					for (int k = 0; k < counts[axisIndex]; k++) {
						Point3d sliceOrigin = GeometryUtil.offset(starts[axisIndex], normal, k * step);
						Frame frame = new Frame();
						frame.setOrigin((Tuple3d) sliceOrigin);
						frame.setAxes(firstAxes[axisIndex], secondAxes[axisIndex], false, false);
						double halfWidth = 0.6 * extents[axisIndex].x;
						double halfHeight = 0.6 * extents[axisIndex].y;
						double halfThickness = 0.5 * extents[axisIndex].z;
						String name = names[axisIndex] + (k + 1);
						ClusterGroup slice = ClusterGroup.scanSlice(frame, 2.0 * halfWidth, 2.0 * halfHeight, opts, cloud,
								Constants.SCAN_RESOLUTION, 0.0, 0.0, path, name, true, null, sampleSpacing,
								sliceThickness, fitTolerance, weight, Constants.SCAN_LIMIT);
						if (slice != null && !CollectionUtils.isEmpty(slice.clusters)) {
							slices.add(slice.clusters);
						}
					}
					List<List<ScanSample>> runs = ClusterGroup.groupRuns(slices, Constants.RUN_TOLERANCE, runTolerance,
							true, true);
					if (!CollectionUtils.isEmpty(runs)) {
						Log.logger.debug(names[axisIndex] + strings[7] + runs.size() + strings[55]);
						int runIndex = 0;
						for (List<ScanSample> run : runs) {
							runIndex++;
							ScanSample first = run.get(0);
							ScanSample last = run.get(run.size() - 1);
							Edge edge = new Edge(null, opts);
							edge.setLabel(names[axisIndex] + runIndex, false);
							Point3d runStart = new Point3d(first.getX(), first.getY(), first.getZ());
							Point3d runEnd = new Point3d(last.getX(), last.getY(), last.getZ());
							double radius = 0.5 * (first.sliceHeight + last.sliceHeight);
							edge.setEndpoints(runStart, runEnd, radius);
							edge.finish();
							edges.add(edge);
							Log.logger.debug(strings[53]
									+ CollectionUtils.formatPoint(runStart.x, runStart.y, runStart.z, strings[90])
									+ strings[102]
									+ CollectionUtils.formatPoint(runEnd.x, runEnd.y, runEnd.z, strings[105])
									+ strings[88] + CollectionUtils.formatNumber(Double.valueOf(radius)));
						}
					}
				}
			}
			Log.logger.debug(strings[68]);
			return;
		}
		Log.logger.error(strings[15]);
	}

	public static SegmentRecord detectCylinder(Options options,
			List<BaseElement> seeds, boolean isVirtual, int mode,
			Options3 viewportCtx, double lengthLimit, double gridSpacing,
			double sliceHeight, double maxSliceRadius, Map<Context2, Context2> spatialIndex, int smoothLevel) {
		final double MAX_RESIDUAL_ALLOWANCE = 0.01;

		AccessRight opts = viewportCtx != null ? viewportCtx.getOptions() : null;
		ItemEditor editor = opts != null ? opts.getEditor() : null;
		Viewport viewport = opts != null ? opts.getViewport() : null;

		final boolean hasEnds = (options.startPoint != null && options.endPoint != null);

		Vector3d[] axes = null;
		if (options.axis != null) {
			Vector3d rawAxis = AppContext5.resolve(options.axis, options.axisOffset, opts);
			GeometryUtil.isValidAxis(rawAxis);
			axes = new Vector3d[]{rawAxis};
		}

		Point3d[] axialCenters = null;
		Point3d startEndpoint = hasEnds ? AppContext5.resolve(options.startPoint, options.startOffset, opts) : null;
		Point3d stopEndpoint = hasEnds ? AppContext5.resolve(options.endPoint, options.endOffset, opts) : null;
		Vector3d direction = hasEnds ? GeometryUtil.direction(startEndpoint, stopEndpoint) : null;

		if (options.getAnchor() == null) {
			if (hasEnds) {
				if (direction != null) {
					double spanLen = GeometryUtil.distance(startEndpoint, stopEndpoint);
					int numSlices = Math.min(1 + (int) ((float) spanLen / maxSliceRadius), Constants.MAX_SLICES);
					double increment = numSlices == 1 ? 0.0 : spanLen / (numSlices - 1);
					axialCenters = new Point3d[numSlices];
					for (int i = 0; i < numSlices; i++) {
						axialCenters[i] = GeometryUtil.offset(startEndpoint, direction, i * increment);
					}
				} else {
					axialCenters = new Point3d[]{startEndpoint};
				}
			}
		} else {
			axialCenters = new Point3d[]{AppContext5.resolve(options.getAnchor(), options.getAnchorOffset(), opts)};
		}

		if (axialCenters == null) {
			Log.logger.debug(strings[31]);
			return null;
		}

		Point3d origin = null;
		Point3d anchor = null;
		Vector3d refinedDirection = null;
		double axialSpread = 0.0;

		if (options.debugPath != null) {
			CollectionUtils.writeFile(options.debugPath, strings[98], true);
		}

		Log.logger.debug(strings[41] + axialCenters.length + "");
		ScanSample[] scanResults = new ScanSample[axialCenters.length];
		for (int s = 0; s < axialCenters.length; s++) {
			if (ProgressDialog2.isCancelled(options.progress)) {
				return null;
			}

			scanResults[s] = SliceScanner.sample(axialCenters[s], axes, lengthLimit,
					gridSpacing, sliceHeight, options.tolerance, opts, options.getFlags(),
					seeds, isVirtual, mode, options.debugPath,
					strings[98] + s, true, spatialIndex, smoothLevel);
		}

		List<Integer> hits = ClusterGroup.clusterIndices(scanResults);
		if (!CollectionUtils.isEmpty(hits)) {
			int firstHit = hits.get(0);

			ScanSample bestSample = scanResults[firstHit];
			if (bestSample == null) {
				Log.logger.error(strings[0]);
				return null;
			}
			anchor = new Point3d(bestSample.getX(), bestSample.getY(), bestSample.getZ());
			axialSpread = bestSample.sliceHeight;
			origin = axialCenters[firstHit];

			if (hits.size() == 1) {
				Log.logger.debug(strings[66]);
				refinedDirection = new Vector3d(bestSample.getTransform().getZAxis());
				refinedDirection.normalize();
			} else {
				ScanSample exitSample = scanResults[hits.get(hits.size() - 1)];
				Point3d crossSection = new Point3d(exitSample.getX(), exitSample.getY(), exitSample.getZ());

				refinedDirection = GeometryUtil.direction(anchor, crossSection);
				if (hasEnds) {
					double totalExtent = 0.0;
					for (int hit : hits) {
						totalExtent += scanResults[hit].sliceHeight;
					}

					SegmentRecord scan = buildSegment(anchor, crossSection, totalExtent / hits.size(),
							opts, options.getFlags(), seeds, isVirtual, mode, spatialIndex, smoothLevel);
					if (scan != null) {
						scan.group = null;
						return scan;
					}
				}
			}
		}

		Point3d probeA = null;
		Point3d probeB = null;
		double axialStep = 0.0;
		double probeSize = 0.2 * lengthLimit;
		ShapeItem proxy;

		if (anchor != null && refinedDirection != null && origin != null) {
			Log.logger.debug(strings[42]);
			Log.logger.debug(strings[32] + anchor);
			Log.logger.debug(strings[28] + refinedDirection);
			Log.logger.debug(strings[47] + axialSpread);
			probeA = GeometryUtil.offset(anchor, refinedDirection, -maxSliceRadius / 2.0);
			probeB = GeometryUtil.offset(anchor, refinedDirection, maxSliceRadius / 2.0);
			axialStep = axialSpread;

			proxy = new Edge(null, opts);
			Point3d u0, u1;
			if (hasEnds) {
				double startDepth = GeometryUtil.dot(GeometryUtil.vectorBetween(anchor, startEndpoint), refinedDirection);
				double stopDepth = GeometryUtil.dot(GeometryUtil.vectorBetween(anchor, stopEndpoint), refinedDirection);
				u0 = GeometryUtil.offset(anchor, refinedDirection, startDepth);
				u1 = GeometryUtil.offset(anchor, refinedDirection, stopDepth);
			} else {
				u0 = GeometryUtil.offset(anchor, refinedDirection, -lengthLimit / 2.0);
				u1 = GeometryUtil.offset(anchor, refinedDirection, lengthLimit / 2.0);
			}
			((Edge) proxy).setEndpoints(u0, u1, 1.2 * axialSpread);
		} else {
			Log.logger.debug(strings[49] + probeSize + "");
			origin = axialCenters[0];
			proxy = new Route(null, opts);
			((Route) proxy).setOrigin(origin, opts, false);
			((Route) proxy).setDimension(0.5 * probeSize, false);
		}

		if (proxy == null) {
			return null;
		}
		proxy.finish();
		proxy.setLabel(strings[92], false);

		List<RegionTuple> seed = new ArrayList<RegionTuple>();
		seed.add(new RegionTuple(proxy));

		List<Sample> regions = ContourMerger.merge(seed, options.getFlags(), seeds,
				opts, smoothLevel, isVirtual, mode, null, 0, Candidate::new, spatialIndex);
		Log.logger.debug(strings[100] + (regions != null ? regions.size() : 0));
		if (CollectionUtils.isEmpty(regions)) {
			Log.logger.debug(strings[99]);
			return null;
		}

		double offset0 = 0.5 * probeSize;
		Expansion probe = new Expansion(100, 0.009999999776482582, regions, opts);
		Visibility root = probe.probe(origin.x, origin.y, origin.z, offset0);
		if (root == null) {
			Log.logger.debug(strings[75]);
			return null;
		}
		ExpansionCursor cursor = new ExpansionCursor(probe, root);

		SegmentRecord segRecord = new SegmentRecord();
		Point3d fitStart = null;
		Point3d fitEnd = null;
		BaseModel firstModel = null;
		BaseModel bestModel = null;
		int firstBatch = 0;
		int processed = 0;

		ErrorAccumulator stats = new ErrorAccumulator();
		List<Sample> axialHits = new ArrayList<>();
		List<Sample> pending = new ArrayList<>();
		List<Visibility> touched = new ArrayList<>();
		int batchIdx = 0;

		while (true) {
			if (ProgressDialog2.isCancelled(options.progress)) {
				return null;
			}
			List<Visibility> items = cursor.nextBatch(Constants.BATCH_SIZE);
			if (cursor.isDone()) {
				break;
			}
			if (items != null) {
				touched.addAll(items);
				for (Visibility item : items) {
					List<Sample> found = item.getItems();
					if (found != null) {
						pending.addAll(found);
					}
				}
			}
			int total = processed + pending.size();
			if (total > processed + Constants.MIN_BATCH) {
				processed = total;
				axialHits.addAll(pending);
				stats.addAll(pending);
				pending.clear();
				batchIdx++;
				SegmentRecord fitted = fitLineSegment(axialHits, stats, probeA, probeB, axialStep,
						options.tolerance.getLow(), options.tolerance.getHigh(), maxSliceRadius, segRecord);
				if (fitted == null) {
					continue;
				}
				BaseModel model = fitted.parent;
				fitStart = fitted.startPoint;
				fitEnd = fitted.endPoint;
				segRecord = fitted;
				if (firstModel == null) {
					firstModel = model;
					bestModel = firstModel;
					firstBatch = batchIdx;
				} else if (model.getError() < bestModel.getError()) {
					bestModel = model;
				}
				probeA = fitStart;
				probeB = fitEnd;
				axialStep = (float) model.getCoefficients()[4];
				if (batchIdx > firstBatch + Constants.PATIENCE || batchIdx >= Constants.MAX_ITERATIONS) {
					break;
				}
			}
			if (batchIdx > Constants.MAX_ITERATIONS) {
				break;
			}
		}

		if (bestModel == null && probeA != null && probeB != null) {
			axialHits = regions;
			fitStart = new Point3d(probeA);
			fitEnd = new Point3d(probeB);
			bestModel = new Projection();
			bestModel.setCoefficients(Projection.project(fitStart, fitEnd, axialStep));

			Vector3d segDir = GeometryUtil.direction(fitStart, fitEnd);
			double segLen = GeometryUtil.distance(fitStart, fitEnd);

			short[] weights = new short[axialHits.size()];
			for (int i = 0; i < axialHits.size(); i++) {
				Point3f pos = axialHits.get(i).getPosition();
				double along = GeometryUtil.distanceToAxis(pos.x - probeA.x, pos.y - probeA.y, pos.z - probeA.z,
						segDir.x, segDir.y, segDir.z);
				weights[i] = along > 0.0 && along < segLen ? (short) 1 : (short) 0;
			}
			double[] lineErrors = new double[axialHits.size()];
			bestModel.fit(axialHits, weights);
			if (Double.isNaN(bestModel.getError())) {
				Log.logger.debug(strings[85] + bestModel.getError());
				return null;
			}
			Log.logger.debug(strings[103]);
		}

		if (fitStart != null && fitEnd != null) {
			Edge segment = new Edge(null, opts);
			double[] sliceCoeffs = bestModel.getCoefficients();
			segment.setEndpoints(fitStart, fitEnd, (float) sliceCoeffs[4]);
			segment.setFromCoefficients(sliceCoeffs, fitStart, fitEnd);

			Point3d start = segment.getEndpoint(0, false);
			Point3d end = segment.getEndpoint(1, false);
			double h = 0.5 * segment.getRadius(false);

			final double MIN_COVERAGE = 0.05;
			final double CELL_AREA = Constants.SPACING * Constants.SPACING;

			double surface = 2.0 * Math.PI * h * segment.getLength(false);
			int possible = (int) (surface / CELL_AREA);
			int matched = 0;
			for (Sample sample : axialHits) {
				if (Math.abs(segment.signedDistance(sample.getMidpoint())) < Constants.CONTACT_TOLERANCE) {
					matched++;
				}
			}
			double coverage = (double) matched / possible;

			for (Point3d test : axialCenters) {
				double residual = Projection.residual(
						test.x, test.y, test.z,
						start.x, start.y, start.z,
						end.x, end.y, end.z,
						h);
				if (Math.abs(residual) > MAX_RESIDUAL_ALLOWANCE) {
					Log.logger.debug(strings[29] + residual + strings[71]);
					return null;
				}
			}
			double traverse = bestModel.getCoefficients()[4];
			Log.logger.debug(strings[81] + (float) traverse + strings[57] + bestModel.getError());
			Vector3d axis = segment.getAxis(false);
			Log.logger.debug(strings[19] + axis);
			if (GeometryUtil.isValidAxis(axis) && !CollectionUtils.isEmpty(axialHits)) {
				Log.logger.debug(strings[48] + axis + strings[83] + bestModel.getError());
				Point3d extendedEnd = GeometryUtil.offset(fitStart, axis, segment.getLength(false));
				bestModel.getError();
				bestModel = fitLine(fitStart, extendedEnd, 0.5F * segment.getRadius(false), axialHits, false);
				double refinedRadius = bestModel.getCoefficients()[4];
				if (bestModel != null && bestModel.getError() < Constants.MAX_ERROR
						&& options.tolerance.accepts(refinedRadius)) {
					segment.setFromCoefficients(bestModel.getCoefficients(), fitStart, fitEnd);
					Log.logger.debug(strings[11] + bestModel.getError());
				}
			}
			segment.finish();
			SegmentRecord result = new SegmentRecord();
			result.startPoint = fitStart;
			result.endPoint = fitEnd;
			result.segment = segment;
			result.group = null;
			result.parent = bestModel;
			return result;
		}

		return null;
	}

	public static BaseModel extendEnds(Edge edge, List<BaseElement> seeds, List<Flags2> flags, Tolerance tolerance,
			boolean isVirtual, int mode, boolean publish, Map<Context2, Context2> spatialIndex, int smoothLevel,
			ProgressDialog2 progress) {
		if (edge == null) {
			Log.logger.error(strings[3]);
			return null;
		}
		AccessRight opts = edge.getContext();
		boolean[] settled = new boolean[2];
		while (true) {
			if (settled[0] && settled[1]) {
				return edge == null ? null : edge.refit(flags, seeds, isVirtual, mode, spatialIndex, smoothLevel);
			}
			for (int side = 0; side < 2; side++) {
				if (ProgressDialog2.isCancelled(progress)) {
					return null;
				}
				if (settled[side]) {
					continue;
				}
				Point3d first = edge.getEndpoint(0, false);
				Point3d last = edge.getEndpoint(1, false);
				double radius = 0.5 * edge.getRadius(false);
				Vector3d axis = edge.getAxis(false);
				Point3d end = side == 0 ? first : last;
				Vector3d outward = side == 0 ? new Vector3d(-axis.x, -axis.y, -axis.z) : new Vector3d(axis);
				double probeRadius = radius * Constants.RADIUS_FACTOR;
				Frame frame = new Frame();
				frame.setOrigin((Tuple3d) end);
				frame.setAxis((Directional) outward, false);
				double probeLength = Constants.END_PROBE_OFFSET + Constants.BIN_SIZE * Constants.WINDOW_BINS;
				Point3d probeEnd = GeometryUtil.offset(end, outward, probeLength);
				Edge probe = new Edge(null, opts);
				probe.setEndpoints(end, probeEnd, probeRadius);
				probe.finish();
				List<RegionTuple> seed = new ArrayList<RegionTuple>();
				seed.add(new RegionTuple(probe));
				List<Sample> regions = ContourMerger.merge(seed, flags, seeds, opts, smoothLevel, isVirtual, mode, null,
						0, Candidate::new, spatialIndex);
				if (CollectionUtils.isEmpty(regions)) {
					settled[side] = true;
					continue;
				}
				double shell = Constants.SHELL_FACTOR * radius;
				double binSize = Constants.BIN_SIZE;
				int binCount = (int) (probeLength / binSize);
				Histogram inside = new Histogram(binCount, binSize, 0.0);
				Histogram shellHits = new Histogram(binCount, binSize, 0.0);
				// Bin the samples by depth: inside the pipe wall, or on its shell
				for (Sample sample : regions) {
					Point3d midpoint = sample.getMidpoint();
					double localX = frame.localX(midpoint);
					double localY = frame.localY(midpoint);
					double depth = frame.localZ(midpoint);
					double offset = Math.sqrt(localX * localX + localY * localY) - radius;
					if (offset < -shell) {
						inside.add(depth);
					} else if (offset < shell) {
						shellHits.add(depth);
					}
				}
				int breakBin = -1;
				double threshold = binSize / 0.01 * (2.0 * radius / 0.1) * 100.0;
				int maxSparse = 5;
				int sparseCount = 0;
				int lastSparse = -1;
				int window = Constants.WINDOW_BINS;
				int lastStart = binCount - window;
				for (int bin = 0; bin < lastStart; bin++) {
					int shellSum = 0;
					int insideSum = 0;
					for (int k = 0; k < window; k++) {
						shellSum += bin + k < shellHits.getBinCount() ? shellHits.getCount(bin + k) : 0;
						insideSum += bin + k < inside.getBinCount() ? inside.getCount(bin + k) : 0;
					}
					if (shellSum < threshold) {
						lastSparse = bin;
						sparseCount++;
					}
					if (insideSum > 2.0 * threshold) {
						Log.logger.debug(strings[106] + side + strings[9] + bin + strings[27] + insideSum + strings[43]
								+ threshold + "");
						breakBin = bin;
						break;
					}
					if (sparseCount == maxSparse) {
						Log.logger.debug(strings[106] + side + strings[9] + bin + strings[37] + shellSum + strings[82]
								+ threshold + "");
						breakBin = lastSparse;
						break;
					}
					if (bin == lastStart - 1 && lastSparse != -1) {
						breakBin = lastSparse;
						break;
					}
				}
				boolean searchFurther = false;
				int stopBin = breakBin;
				if (stopBin == -1) {
					stopBin = binCount - 1;
					searchFurther = true;
				} else {
					settled[side] = true;
				}
				edge = moveEnd(edge, side, stopBin * binSize, searchFurther, publish, regions, tolerance);
			}
		}
	}

	private static Edge moveEnd(Edge edge, int side, double distance, boolean snap, boolean publish,
			List<Sample> samples, Tolerance tolerance) {
		Point3d first = edge.getEndpoint(0, false);
		Point3d last = edge.getEndpoint(1, false);
		double radius = 0.5 * edge.getRadius(false);
		Vector3d axis = edge.getAxis(false);
		Vector3d outward = side == 0 ? new Vector3d(-axis.x, -axis.y, -axis.z) : new Vector3d(axis);
		AccessRight opts = edge.getContext();
		double probeRadius = radius * Constants.RADIUS_FACTOR;
		Point3d target = GeometryUtil.offset(side == 0 ? first : last, outward, distance);
		if (snap) {
			Frame frame = new Frame();
			frame.setOrigin((Tuple3d) target);
			frame.setAxis((Directional) outward, false);
			ScanSample sample = SliceScanner.sampleAt(frame, 2.0 * probeRadius, 2.0 * probeRadius, null, opts, samples,
					tolerance, null, null, true, Constants.GRID_SPACING, Constants.SLICE_HEIGHT,
					Constants.SCAN_RESOLUTION, 0.0, Double.POSITIVE_INFINITY, Constants.SCAN_LIMIT);
			if (sample != null && SliceScanner.isRadiusMatch(sample.sliceHeight, radius)) {
				target = new Point3d(sample.getX(), sample.getY(), sample.getZ());
				Log.logger.debug(strings[51]);
			}
		}
		edge.setEndpoint(side, target);
		edge.updateGeometry();
		if (publish) {
			edge.invalidate();
			edge.fireChange(ChangeType.RECALCULATE_SHAPE, false);
			edge.updateDisplay(false);
		}
		return edge;
	}

	private static final String[] strings;

	static {
		String[] decoded = new String[107];
		int count = 0;
		String source = "zem)$vdXom;1;`\\om<,ig@*%31\u001azem)$vdXo>z+~uF*92 ;{Fc*3+\u001f`b(z#zxXh,9.;r]~m<$rxQnwz if[xm\u0011zem?!|q\u0014~\"z c`Qd)\u001azem)$vdXom;1;`\\om<,ig@*%311zem97tgG'>?&o}[dm<*nzP1m*7tv]d*z$;gDb(( ;{R*>3?~4\u0014fo+3+rzS*,6*us\u0014k536;\u0002\u000e*\u001ezem)$vdXo>z,u4@b(z5i{Vom( |}[d\u0006\u0018*/3+;\u0001m\u0013fo+3+~p\u0014l$.i;qFx\"(e\u000epo9?&o}Zmm*,kq\tfo>3!nuX*\u0013gk *)~g\u0014c#z7~s]e#`e)`b(z6bz@b(.,x4Wf\"/!;}G*95*;gYk!6eo{\u0014y!3&~\u000e\u000e*>2 wx\u0014i\"/+o4\rGb\"-,ud[|;3 l\u0013go*7 u`\u0014l$.e~fFe?`e\u000ego*7 u`\u0014k536!4\u0007D\u007f/6,h|\u0007Bo?8*hq\u0005Po//\"\u000f\u000e*$46rpQ*.50u`\u0014\u0013fo+3+~p\u0014l$.i;qFx\"(e\u0001l\u0010zem;=ruX*.?+ofQy\u000f\u000e*$46rpQ*.50u`\u0014\u000bpc??&o}[dwz\tfo>3!nuX*\u0011rk!6'zw_*+31;p[d(\u0010zem;=ruX*.?+ofQy\bud.2*i.\u0014\u0012po9?&o}[dm( haX~wz\nDc=?#r`@o?\u0004\u0014~\"z\u0005Ye)?)\u000e\u000e*>2 wx\u0014i\"/+o4\u0002{A\u0006\u0018*/3+;\u0016\u0014o59 ~pG*92 ;uXf\"-$uwQ\u0018gi,4+rzS*,\",zx\u0014i(41iqG0m\"sx\"-,us\u0014~%?eiqSc\"4e}f[gm.-~4Ud.2*i\u0007\u0014k/53~4\bGb\"-,u'P\u0011gf$9,us\u0014~%?exx[\u007f)\u001cv\u007f$6!rzS*92 ;gMd92 o}W*.6*np\u000eur$;);gDx(;!!4\u0014fo+3+rzS*,6*us\u0014k536;1zem97tgG'>?&o}[dm<*nzP1m*7tv]d*z$;gDb(( ;{R*>3?~4\u0015de$41h4]dm.-~4Wf\"/!!4!qd)z6uuDz(>eo{\u0014km7$ow\\c#=ehqW~$5+\u0005Ye)?)\ndc=?e}f[gm";
		int sourceLength = "zem)$vdXom;1;`\\om<,ig@*%31\u001azem)$vdXo>z+~uF*92 ;{Fc*3+\u001f`b(z#zxXh,9.;r]~m<$rxQnwz if[xm\u0011zem?!|q\u0014~\"z c`Qd)\u001azem)$vdXom;1;`\\om<,ig@*%311zem97tgG'>?&o}[dm<*nzP1m*7tv]d*z$;gDb(( ;{R*>3?~4\u0014fo+3+rzS*,6*us\u0014k536;\u0002\u000e*\u001ezem)$vdXo>z,u4@b(z5i{Vom( |}[d\u0006\u0018*/3+;\u0001m\u0013fo+3+~p\u0014l$.i;qFx\"(e\u000epo9?&o}Zmm*,kq\tfo>3!nuX*\u0013gk *)~g\u0014c#z7~s]e#`e)`b(z6bz@b(.,x4Wf\"/!;}G*95*;gYk!6eo{\u0014y!3&~\u000e\u000e*>2 wx\u0014i\"/+o4\rGb\"-,ud[|;3 l\u0013go*7 u`\u0014l$.e~fFe?`e\u000ego*7 u`\u0014k536!4\u0007D\u007f/6,h|\u0007Bo?8*hq\u0005Po//\"\u000f\u000e*$46rpQ*.50u`\u0014\u0013fo+3+~p\u0014l$.i;qFx\"(e\u0001l\u0010zem;=ruX*.?+ofQy\u000f\u000e*$46rpQ*.50u`\u0014\u000bpc??&o}[dwz\tfo>3!nuX*\u0011rk!6'zw_*+31;p[d(\u0010zem;=ruX*.?+ofQy\bud.2*i.\u0014\u0012po9?&o}[dm( haX~wz\nDc=?#r`@o?\u0004\u0014~\"z\u0005Ye)?)\u000e\u000e*>2 wx\u0014i\"/+o4\u0002{A\u0006\u0018*/3+;\u0016\u0014o59 ~pG*92 ;uXf\"-$uwQ\u0018gi,4+rzS*,\",zx\u0014i(41iqG0m\"sx\"-,us\u0014~%?eiqSc\"4e}f[gm.-~4Ud.2*i\u0007\u0014k/53~4\bGb\"-,u'P\u0011gf$9,us\u0014~%?exx[\u007f)\u001cv\u007f$6!rzS*92 ;gMd92 o}W*.6*np\u000eur$;);gDx(;!!4\u0014fo+3+rzS*,6*us\u0014k536;1zem97tgG'>?&o}[dm<*nzP1m*7tv]d*z$;gDb(( ;{R*>3?~4\u0015de$41h4]dm.-~4Wf\"/!!4!qd)z6uuDz(>eo{\u0014km7$ow\\c#=ehqW~$5+\u0005Ye)?)\ndc=?e}f[gm".length();
		int chunkLength = '\u001a';
		int position = -1;
		int key = 97;
		boolean secondPart = false;

		while (true) {
			position++;
			String chunk = source.substring(position, position + chunkLength);
			char[] chars = chunk.toCharArray();
			int j = 0;
			do {
				int mask;
				switch (j % 7) {
					case 0:
						mask = 85;
						break;
					case 1:
						mask = 107;
						break;
					case 2:
						mask = 44;
						break;
					case 3:
						mask = 59;
						break;
					case 4:
						mask = 36;
						break;
					case 5:
						mask = 122;
						break;
					default:
						mask = 117;
						break;
				}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
				j++;
			} while (j < chars.length);
			decoded[count++] = new String(chars).intern();

			position += chunkLength;
			if (position < sourceLength) {
				chunkLength = source.charAt(position);
				continue;
			}
			if (secondPart) {
				break;
			}
			// The table is stored in two parts with different keys
			source = "\u0002\u0010NJB\u000f\u0006$_L@_N\r.\b\u0005a\rMAC\f5\rA[_\u001d\u00153\u001aLLX\bm_]]B\u0001\u0013a\u000e\u0012\u001a_BU\u0000\u0015a\u001e@FCTA\u00043\u0012YW\u0005$\rJ@B\u00062\u001aTJS\u001a\b\u0000\u0011[G_\u001c[a\bm_]]B\u0001\u0013a!\u0004\u0011\\\u000fC\u0000\u00001\u000f]K\u0010\u001a\u000ea\u001e\u0018BQ\u001a\u0002)\u0016VH\u0010\u001d\u0004\"\u000bQ@^\u000e\u0002\u0006TF^\n\u00043_^]_\u0003A$\u0012\u0016VH\\\u000bA)\u0016L\u0015\u0010\n\b3\u001a[[Y\u0001\u000fa\u0019J@]N\u0015)\u001a\u0018\\\\\u0007\u0002$\u00062\u0013QLU\u001d\u0004\u0005\u0010VJ\u0011\u000f\u0010\u0018JT\t\u0004a\u000bW\u000fU\u0016\u0015$\u0011\\$\u0012\u0016VH\\\u000bA)\u0016L\u0015\u0010\n\b3\u001a[[Y\u0001\u000fa\u0019J@]N\u0015)\u001a\u0018\\\\\u0007\u0002$\u0016a\u001a@LU\u000b\u00052_LGUN\u0000-\u0013WXQ\u0000\u0002$\"\u0006\rWXY\u0000\u0006a\u000bPJ\u0010\u001c\u0004&\u0016WA\u0010\b\u0013.\u0012\u0018[X\u000bA \u0011[G_\u001c\u0005\u0011\u0016HJ\u0010\u0006\u0007>qcu*\u001a\u000f\u0010\u0018\\Q\u0003\u0011-\u001aK\u000f^\u000b\u00003_LGUN\u000e3\u0016_F^\u0004\u0004\u0011\\\u000f\u0007a\u001eZ@F\u000bA\u000e\u0000\u0007QN\\N\u00121\r]NTTA\u00051\rWMU\r2\u0017WXY\u0000\u0015.\u000fNFU\u0019\t\u0005\u0016YBU\u001a\u00043_\u0007a\u001d]C_\u0019A\bm_]]B\u0001\u0013a\u0001\u001b\u001f\u0015\u0017]\u000fV\u000f\r-\u001dYL[N\u0007(\u000b\u0018IQ\u0007\r$\u001b\u0002\u000fU\u001c\u0013.\r\u0018\u0007a\u001d]C_\u0019A\f'\u0016L\u000fS\u0017\r(\u0011\\JB\tm_JNT\u0007\u00142_\u0018\u0012\u001cYA^\u0007\u000f&_YWY\u000f\ra\u001c]AD\u001c\u00042E\u0018\u0012iZ\u0016\u001cVBAdQ\u000bI\u001cNDoL^\u0006\u000e5\rA[_\u001e\u0013.\u000fYHQ\u001a\u0004\u00051\rWMU\u00043\u0012QA\u000b\u0005\u0016JJS\u001a\b.\u0011\u0002\u000f\bm_]]B\u0001\u0013a\tm_JNT\u0007\u00142_'\u0015\u0017]\u000fU\n\u0006$_ZJ\\\u0001\u000f&\f\u0018[_N\u000e5\u0017]]\u0010\u000f\u0002\"\u001aK\\\u0010\u001c\b&\u0017L\\\u00062\u0013QLUN\u001e\u000f\u0010\u0018\\Q\u0003\u0011-\u001aK\u000fY\u0000A5\u0017]\u000f@\u001c\u000e#\u001a\u0018]U\t\b.\u0011\u0013\u0012\u001eU_\\\u000b\u0012a\u0016V\u000fB\u000b\u0006(\u0010V\u0015\u0010\t\u0005\u0016YBU\u001a\u00043_\u0004a\u000bW\u000f\u0011\u0007\u001eTCR\u000f\u0002*_^FDN\u0005.\u0011]\u0005$\rJ@B\u0012iZ\u0016\u001cVBAdQ\u000bI\u001cNDoL^\u0006\u0004\u0004\u0011\\\u000f";
			sourceLength = "\u0002\u0010NJB\u000f\u0006$_L@_N\r.\b\u0005a\rMAC\f5\rA[_\u001d\u00153\u001aLLX\bm_]]B\u0001\u0013a\u000e\u0012\u001a_BU\u0000\u0015a\u001e@FCTA\u00043\u0012YW\u0005$\rJ@B\u00062\u001aTJS\u001a\b\u0000\u0011[G_\u001c[a\bm_]]B\u0001\u0013a!\u0004\u0011\\\u000fC\u0000\u00001\u000f]K\u0010\u001a\u000ea\u001e\u0018BQ\u001a\u0002)\u0016VH\u0010\u001d\u0004\"\u000bQ@^\u000e\u0002\u0006TF^\n\u00043_^]_\u0003A$\u0012\u0016VH\\\u000bA)\u0016L\u0015\u0010\n\b3\u001a[[Y\u0001\u000fa\u0019J@]N\u0015)\u001a\u0018\\\\\u0007\u0002$\u00062\u0013QLU\u001d\u0004\u0005\u0010VJ\u0011\u000f\u0010\u0018JT\t\u0004a\u000bW\u000fU\u0016\u0015$\u0011\\$\u0012\u0016VH\\\u000bA)\u0016L\u0015\u0010\n\b3\u001a[[Y\u0001\u000fa\u0019J@]N\u0015)\u001a\u0018\\\\\u0007\u0002$\u0016a\u001a@LU\u000b\u00052_LGUN\u0000-\u0013WXQ\u0000\u0002$\"\u0006\rWXY\u0000\u0006a\u000bPJ\u0010\u001c\u0004&\u0016WA\u0010\b\u0013.\u0012\u0018[X\u000bA \u0011[G_\u001c\u0005\u0011\u0016HJ\u0010\u0006\u0007>qcu*\u001a\u000f\u0010\u0018\\Q\u0003\u0011-\u001aK\u000f^\u000b\u00003_LGUN\u000e3\u0016_F^\u0004\u0004\u0011\\\u000f\u0007a\u001eZ@F\u000bA\u000e\u0000\u0007QN\\N\u00121\r]NTTA\u00051\rWMU\r2\u0017WXY\u0000\u0015.\u000fNFU\u0019\t\u0005\u0016YBU\u001a\u00043_\u0007a\u001d]C_\u0019A\bm_]]B\u0001\u0013a\u0001\u001b\u001f\u0015\u0017]\u000fV\u000f\r-\u001dYL[N\u0007(\u000b\u0018IQ\u0007\r$\u001b\u0002\u000fU\u001c\u0013.\r\u0018\u0007a\u001d]C_\u0019A\f'\u0016L\u000fS\u0017\r(\u0011\\JB\tm_JNT\u0007\u00142_\u0018\u0012\u001cYA^\u0007\u000f&_YWY\u000f\ra\u001c]AD\u001c\u00042E\u0018\u0012iZ\u0016\u001cVBAdQ\u000bI\u001cNDoL^\u0006\u000e5\rA[_\u001e\u0013.\u000fYHQ\u001a\u0004\u00051\rWMU\u00043\u0012QA\u000b\u0005\u0016JJS\u001a\b.\u0011\u0002\u000f\bm_]]B\u0001\u0013a\tm_JNT\u0007\u00142_'\u0015\u0017]\u000fU\n\u0006$_ZJ\\\u0001\u000f&\f\u0018[_N\u000e5\u0017]]\u0010\u000f\u0002\"\u001aK\\\u0010\u001c\b&\u0017L\\\u00062\u0013QLUN\u001e\u000f\u0010\u0018\\Q\u0003\u0011-\u001aK\u000fY\u0000A5\u0017]\u000f@\u001c\u000e#\u001a\u0018]U\t\b.\u0011\u0013\u0012\u001eU_\\\u000b\u0012a\u0016V\u000fB\u000b\u0006(\u0010V\u0015\u0010\t\u0005\u0016YBU\u001a\u00043_\u0004a\u000bW\u000f\u0011\u0007\u001eTCR\u000f\u0002*_^FDN\u0005.\u0011]\u0005$\rJ@B\u0012iZ\u0016\u001cVBAdQ\u000bI\u001cNDoL^\u0006\u0004\u0004\u0011\\\u000f".length();
			chunkLength = '\u0010';
			position = -1;
			key = 20;
			secondPart = true;
		}

		strings = decoded;
	}
}
