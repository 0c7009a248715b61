package unnamed;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javafx.util.Pair;

import geometry.Dimension2;
import geometry.Directional;
import geometry.Layout;
import geometry.Point;
import geometry.Translation;

import org.jogamp.vecmath.Tuple3d;

//groups circle fits of point slices into clusters
public class ClusterGroup {

	//fitted clusters in the plane of the grid
	public List<ScanSample> clusters;
	public CoordinateFrame grid;

	public AccessRight plane;

	private static final String[] STRINGS;

	//decodes the packed string table
	static {
		String[] decoded = new String[2];
		int count = 0;
		String packed = "BwWlssBgwQ/yw\u000bm{A/yy\u0010!jMj?u\u000etmQjm\u0007^mIf|s=";
		int packedLength = packed.length();
		char segmentLength = '\u0021';
		int position = -1;
		while (true) {
			position++;
			char[] chars = packed.substring(position, position + segmentLength).toCharArray();
			int k = 0;
			do {
				int key;
				switch (k % 7) {
				case 0:
					key = 101;
					break;
				case 1:
					key = 122;
					break;
				case 2:
					key = 65;
					break;
				case 3:
					key = 107;
					break;
				case 4:
					key = 123;
					break;
				case 5:
					key = 114;
					break;
				default:
					key = 6;
					break;
				}
				chars[k] = (char) (chars[k] ^ (100 ^ key));
				k++;
			} while (k < chars.length);
			decoded[count++] = new String(chars).intern();
			position += segmentLength;
			if (position < packedLength) {
				segmentLength = packed.charAt(position);
				continue;
			}
			break;
		}
		STRINGS = decoded;
	}
	
	public List<ScanSample> sortByDistance(boolean groupClusters, Translation direction, Layout start, double maxLen) {
		if (CollectionUtils.isEmpty(clusters)) return null;
		double distance = -1;
		List<ScanSample> sorted = new ArrayList<ScanSample>();
		for (int j = 0; j < clusters.size(); j++) {
			ScanSample cluster = clusters.get(j);
			Layout out = grid.toWorld(cluster.startU, cluster.startV, 0);
			if (start != null && direction != null)
				//distance of the cluster from start, measured along the direction
				distance = Math.abs(GeometryUtil.dot(out.x - start.x, out.y - start.y, out.z - start.z, direction.x,
						direction.y, direction.z));
			if (groupClusters && distance != -1 && distance < 0.5 * maxLen) continue;
		
			cluster.sliceWidth = distance;
			if (sorted.size() == 0) {
				sorted.add(cluster);
				continue;
			}
			
			int index = -1;
			if (distance != -1) {
				for (int i = 0; i < sorted.size(); i++) {
					if (distance < sorted.get(i).sliceWidth) {
						index = i;
						break;
					}
				}
			}
		
			if (index != -1) {
				sorted.add(index, cluster);
			} 
			else
				sorted.add(cluster);
		}
		return sorted;
	}
	
	public static Layout[] endpoints(List<List<ScanSample>> clusters, double slopeTolerance, double distanceTolerance, boolean usePointHeight, boolean checkPlanar) {
		List<ScanSample> longestCluster = longestCluster(clusters, slopeTolerance, distanceTolerance, usePointHeight, checkPlanar);
		return principalEnds(longestCluster);
	}
	
	public static List<ScanSample> longestCluster(List<List<ScanSample>> clusters, double slopeTolerance, double distanceTolerance, boolean usePointHeight, boolean checkPlanar) {
		Map<Integer, List<ScanSample>> merged = mergeClusters(clusters, slopeTolerance, distanceTolerance, usePointHeight, checkPlanar);
		return largestGroup(merged);

	}

	public static Layout[] principalEnds(List<ScanSample> points) {
		if (CollectionUtils.isEmpty(points) || points.size() < 2) return null;
		ScanSample front = points.get(0);
		ScanSample back = points.get(points.size() - 1);
		Translation lengthAxis = GeometryUtil.direction(new Layout(front.getX(), front.getY(), front.getZ()), new Layout(back.getX(), back.getY(), back.getZ()));
		List<Layout> pts = new ArrayList<Layout>();
		for (ScanSample s : points)
			pts.add(new Layout(s.getX(), s.getY(), s.getZ()));

		SolverContext ev = PrincipalAxisFitter.computePrincipalAxes(pts, null);
		Translation plane = ev.items[ev.index];
		if (GeometryUtil.dot(plane, lengthAxis) < 0) {
			plane = new Translation(plane);
			plane.negate();
		}
		CoordinateFrame plan = new CoordinateFrame();
		plan.setOrigin((Tuple3d) ev.source);
		plan.setAxis((Directional) plane, true);
		double min = Double.POSITIVE_INFINITY;
		double max = Double.NEGATIVE_INFINITY;
		for (ScanSample sample : points) {
			if (sample.points == null) {
				double off = plan.depthOf(sample.getX(), sample.getY(), sample.getZ());
				if (off < min) min = off;
				if (off > max) max = off;
				continue;
			}
			for (Sample point : sample.points) {
				double off = plan.depthOf(point.getWorldX(), point.getWorldY(), point.getWorldZ());
				if (off < min) min = off;
				if (off > max) max = off;
			}
		}
		if (min == Double.POSITIVE_INFINITY || max == Double.NEGATIVE_INFINITY) return null;
		Layout e1 = plan.toWorld(0, 0, min);
		Layout e2 = plan.toWorld(0, 0, max);
		return new Layout[] {e1, e2};
	}
	
	public static List<ScanSample> largestGroup(Map<Integer, List<ScanSample>> clusters) {
		if (CollectionUtils.isEmpty(clusters)) return null;
		List<ScanSample> best = null;
		for (Map.Entry<Integer, List<ScanSample>> item : clusters.entrySet()) {
			int id = item.getKey();
			List<ScanSample> stack = item.getValue();
			if (stack == null || stack.size() < 2) continue;
			if (best == null) {
				best = stack;
				continue;
			}
			if (stack.size() > best.size()) best = stack;
		}
		return best;
	}
	
	public static Map<Integer, List<ScanSample>> mergeClusters(List<List<ScanSample>> clusters, double slopeTolerance, double distanceTolerance, boolean usePointHeight, boolean checkPlanar) {
		
		double HEIGHT_TOL = 0.8;
		double PLANE_TOL = 0.05;
		if (CollectionUtils.isEmpty(clusters)) return null;
		Map<Integer, List<ScanSample>> samples = new HashMap<Integer, List<ScanSample>>();
		int total = 0;
		for (int i = 0; i < clusters.size(); i++) {
			List<ScanSample> stack = clusters.get(i);
			if (stack == null) continue;
			if (samples.size() == 0) {
				for (ScanSample e : stack) {
					total++;
					List<ScanSample> g = new ArrayList<ScanSample>();
					g.add(e);
					samples.put(total, g);
				}
				continue;
			}
			Map<Integer, List<ScanSample>> added = new HashMap<Integer, List<ScanSample>>();
			List<Integer> ids = new ArrayList<Integer>();
			for (ScanSample e : stack) {
				double x = e.getX();
				double y = e.getY();
				double z = e.getZ();
				double height = e.sliceHeight;

				boolean found = false;
				for (Map.Entry<Integer, List<ScanSample>> item : samples.entrySet()) {
					int id = item.getKey();
					List<ScanSample> st = item.getValue();
					if (st == null) continue;
					boolean end = (st.size() == 1);
					ScanSample last = st.get(st.size() - 1);
					Translation d = null;
					if (!end) {
						ScanSample ll = st.get(st.size() - 2);
						d = GeometryUtil.cross(ll.getPosition(), last.getPosition());
					}
					//height
					if (usePointHeight) {
						double sum = 0;
						for (ScanSample s : st)
							sum += s.sliceHeight;	
						if (!NumberUtil.isClose(height, (sum / st.size()), HEIGHT_TOL))
							continue;
						
					}
					//angle
					if (distanceTolerance != 0) {
						double ang = GeometryUtil.angle(e.getPosition(), last.getPosition());
						if (ang > distanceTolerance)
							continue;
					}

					List<ScanSample> merged = new ArrayList<ScanSample>();
					merged.addAll(st);
					merged.add(e);
					
					if (end) {
						total++;
						added.put(total, merged);
						if (!ids.contains(id))
							ids.add(id);
						found = true;
						continue;
					}
					
					double off = Math.abs(GeometryUtil.dot(GeometryUtil.vectorBetween(last.getX(), last.getY(), last.getZ(),
									x, y, z), d));
					if (off > slopeTolerance) {
						if (!added.containsKey(id))
							//as long as current hasn't been added to groups
						{
							boolean ok = true;
							if (checkPlanar) {
								double[] xyz = new double[3*merged.size()];
								int pos = 0;
								for (ScanSample s : merged)
								{
									xyz[3*pos] = s.getX();
									xyz[3*pos+1] = s.getY();
									xyz[3*pos+2] = s.getZ();
									pos++;
								}
								ok = Geometry2.isPlanar(xyz, PLANE_TOL);
							}
							if (ok) {
								found = true;
								added.put(id, merged);
							}
						}
					}
				}
				if (!found) {
					total++;
					List<ScanSample> st = new ArrayList<ScanSample>();
					st.add(e);
					samples.put(total, st);
					added.put(total, st);
				}

			}
			
			for (Map.Entry<Integer, List<ScanSample>> item : added.entrySet()) {
				int id = item.getKey();
				List<ScanSample> st = item.getValue();
				samples.put(id, st);
			}
			for (int id : ids)
				samples.remove(id);
		}
		

		if (checkPlanar) {
			double MERGE_PLANE_TOL = 0.1 * PLANE_TOL;
			boolean found = false;
			List<Pair<Integer, List<ScanSample>>> m = new ArrayList<Pair<Integer, List<ScanSample>>>();
			m.add(null);
			m.add(null);
			while (!found) {
				found = true;
				Set<Integer> inactive = new HashSet<Integer>();
				Map<Integer, Pair<Integer, List<ScanSample>>> merged = new HashMap<Integer, Pair<Integer, List<ScanSample>>>();
				List<Integer> delete = new ArrayList<Integer>();
				for(Map.Entry<Integer, List<ScanSample>> item : samples.entrySet())
				{
					int a = item.getKey();
					List<ScanSample> lineA = item.getValue();
					if (lineA.size() < 2)
					{
						inactive.add(a);
						continue;
					}
					if (inactive.contains(a))
						continue;
					
					boolean points = false;
					for(Map.Entry<Integer, List<ScanSample>> it : samples.entrySet())
					{
						int b = it.getKey();
						if (b == a) continue;
						List<ScanSample> lineB = it.getValue();
						if (lineB.size() < 2)
						{
							inactive.add(b);
							continue;
						}
						if (inactive.contains(b))
							continue;
						
						CoordinateFrame frame = lineA.get(0).getTransform();
						
						List<ScanSample> ln1 = new ArrayList<ScanSample>();
						List<Double> len = new ArrayList<Double>();
						List<Integer> key = new ArrayList<Integer>();
						m.set(0, new Pair<Integer, List<ScanSample>>(a, lineA));
						m.set(1, new Pair<Integer, List<ScanSample>>(b, lineB));
						for (Pair<Integer, List<ScanSample>> pr : m)
						{
							if(pr == null) continue;
							for (ScanSample s : pr.getValue())
							{      
								double off = frame.depthOf(s.getX(), s.getY(), s.getZ());
								int index = -1;
								for(int i =0; i < len.size(); i++)
								{
									if (off < len.get(i))
									{
										index = i;
										break;
									}
								}
								if (index != -1)
								{
									ln1.add(index, s);
									len.add(index, off);
									key.add(index, pr.getKey());
								}
								else
								{
									ln1.add(s);
									len.add(off);
									key.add(pr.getKey());
								}
							}
						}
						
						int maxA = Integer.MIN_VALUE;
						int maxB = Integer.MIN_VALUE;
						int minA = Integer.MAX_VALUE;
						int minB = Integer.MAX_VALUE;
						for(int i = 0; i < key.size(); i++)
						{
							if (key.get(i) == a)
							{
								if(i < minA) minA = i;
								if(i > maxA) maxA = i;
							}
							else
							{
								if(i < minB) minB = i;
								if(i > maxB) maxB = i;
							}
						}
						
						if (!(minA == Integer.MAX_VALUE || minB == Integer.MAX_VALUE || maxA == Integer.MIN_VALUE || maxB == Integer.MIN_VALUE ||
								Math.min(maxB, maxA) - Math.max(minB, minA) <= 0))
						{
							boolean ok = true;
							if (checkPlanar)
							{
								double[] xyz = new double[3*ln1.size()];
								int pos = 0;
								for (ScanSample s : ln1)
								{
									xyz[3*pos] = s.getX();
									xyz[3*pos+1] = s.getY();
									xyz[3*pos+2] = s.getZ();
									pos++;
								}
								ok = Geometry2.isPlanar(xyz, MERGE_PLANE_TOL);
							}
							
							if (ok)
							{
								points = true;
								merged.put(a, new Pair<Integer, List<ScanSample>>(b, ln1));
								inactive.add(b);
							}
					
						}
					}
					inactive.add(a);
					if (points) found = false;
					
				}
				
				if (merged == null || merged.size() == 0) found = true;
				for (Map.Entry<Integer, Pair<Integer, List<ScanSample>>> entry : merged.entrySet())
				{
					int delKey = entry.getValue().getKey();
					delete.add(delKey);
					samples.put(entry.getKey(), entry.getValue().getValue());
				}
				for(int e : delete)
				{
					samples.remove(e);
				}
			}
							
		
		}
		
		Map<Integer, List<ScanSample>> valid = new HashMap<Integer, List<ScanSample>>();
		for(Map.Entry<Integer, List<ScanSample>> item : samples.entrySet())
		{
			int id = item.getKey();
			List<ScanSample> items = item.getValue();
			if (items == null || (items.size() < 2)) continue;
			valid.put(id, items);
		}
		return valid;
	}
	
	public static Map<Integer, List<ScanSample>> mergeClustersBySpan(List<List<ScanSample>> clusters, double slopeTolerance, double distanceTolerance, boolean usePointHeight, boolean checkPlanar) {
		
		double HEIGHT_TOL = 0.8;
		double PLANE_TOL = 0.05;
		if (CollectionUtils.isEmpty(clusters)) return null;
		Map<Integer, List<ScanSample>> samples = new HashMap<Integer, List<ScanSample>>();
		int total = 0;
		for (int i = 0; i < clusters.size(); i++) {
			List<ScanSample> stack = clusters.get(i);
			if (stack == null) continue;
			if (samples.size() == 0) {
				for (ScanSample e : stack) {
					total++;
					List<ScanSample> g = new ArrayList<ScanSample>();
					g.add(e);
					samples.put(total, g);
				}
				continue;
			}
			Map<Integer, List<ScanSample>> added = new HashMap<Integer, List<ScanSample>>();
			List<Integer> ids = new ArrayList<Integer>();
			for (ScanSample e : stack) {
				double x = e.getX();
				double y = e.getY();
				double z = e.getZ();
				double height = e.sliceHeight;

				boolean found = false;
				for (Map.Entry<Integer, List<ScanSample>> item : samples.entrySet()) {
					int id = item.getKey();
					List<ScanSample> st = item.getValue();
					if (st == null) continue;
					boolean end = (st.size() == 1);
					//height
					if (usePointHeight) {
						double sum = 0;
						for (ScanSample s : st)
							sum += s.sliceHeight;	
						if (!NumberUtil.isClose(height, (sum / st.size()), HEIGHT_TOL))
							continue;
						
					}
					ScanSample last = st.get(st.size() - 1);
					CoordinateFrame trans = last.getTransform();
					double dist = Math.abs(trans.axialDistance(e.getTransform().getOrigin()));
					
					//axial distance
					if (distanceTolerance != 0 && dist > distanceTolerance) continue;

					List<ScanSample> merged = new ArrayList<ScanSample>();
					merged.addAll(st);
					merged.add(e);
					
					Translation u = trans.getNormal();
					
					double off = Math.abs(GeometryUtil.dot(GeometryUtil.vectorBetween(last.getX(), last.getY(), last.getZ(),
								x, y, z), u));
					if (off > slopeTolerance) {
						if (end)
						{
							total++;
							added.put(total, merged);
							if (!ids.contains(id))
								ids.add(id);
							found = true;
							continue;
						}
						if (!added.containsKey(id))
						{
							boolean ok = true;
							if (checkPlanar) {
								double[] xyz = new double[3*merged.size()];
								int pos = 0;
								for (ScanSample s : merged)
								{
									xyz[3*pos] = s.getX();
									xyz[3*pos+1] = s.getY();
									xyz[3*pos+2] = s.getZ();
									pos++;
								}
								ok = Geometry2.isPlanar(xyz, PLANE_TOL);
							}
							if (ok) {
								found = true;
								added.put(id, merged);
							}
						}
					}
				}
				if (!found) {
					total++;
					List<ScanSample> st = new ArrayList<ScanSample>();
					st.add(e);
					samples.put(total, st);
					added.put(total, st);
				}

			}
			
			for (Map.Entry<Integer, List<ScanSample>> item : added.entrySet()) {
				int id = item.getKey();
				List<ScanSample> st = item.getValue();
				samples.put(id, st);
			}
			for (int id : ids)
				samples.remove(id);
		}
		

		if (checkPlanar) {
			double MERGE_PLANE_TOL = 0.1 * PLANE_TOL;
			boolean found = false;
			List<Pair<Integer, List<ScanSample>>> m = new ArrayList<Pair<Integer, List<ScanSample>>>();
			m.add(null);
			m.add(null);
			while (!found) {
				found = true;
				Set<Integer> inactive = new HashSet<Integer>();
				Map<Integer, Pair<Integer, List<ScanSample>>> merged = new HashMap<Integer, Pair<Integer, List<ScanSample>>>();
				List<Integer> delete = new ArrayList<Integer>();
				for(Map.Entry<Integer, List<ScanSample>> item : samples.entrySet())
				{
					int a = item.getKey();
					List<ScanSample> lineA = item.getValue();
					if (lineA.size() < 2)
					{
						inactive.add(a);
						continue;
					}
					if (inactive.contains(a))
						continue;
					
					boolean points = false;
					for(Map.Entry<Integer, List<ScanSample>> it : samples.entrySet())
					{
						int b = it.getKey();
						if (b == a) continue;
						List<ScanSample> lineB = it.getValue();
						if (lineB.size() < 2)
						{
							inactive.add(b);
							continue;
						}
						if (inactive.contains(b))
							continue;
						
						CoordinateFrame frame = lineA.get(0).getTransform();
						
						List<ScanSample> ln1 = new ArrayList<ScanSample>();
						List<Double> len = new ArrayList<Double>();
						List<Integer> key = new ArrayList<Integer>();
						m.set(0, new Pair<Integer, List<ScanSample>>(a, lineA));
						m.set(1, new Pair<Integer, List<ScanSample>>(b, lineB));
						for (Pair<Integer, List<ScanSample>> pr : m)
						{
							if(pr == null) continue;
							for (ScanSample s : pr.getValue())
							{      
								double off = frame.depthOf(s.getX(), s.getY(), s.getZ());
								int index = -1;
								for(int i =0; i < len.size(); i++)
								{
									if (off < len.get(i))
									{
										index = i;
										break;
									}
								}
								if (index != -1)
								{
									ln1.add(index, s);
									len.add(index, off);
									key.add(index, pr.getKey());
								}
								else
								{
									ln1.add(s);
									len.add(off);
									key.add(pr.getKey());
								}
							}
						}
						
						int maxA = Integer.MIN_VALUE;
						int maxB = Integer.MIN_VALUE;
						int minA = Integer.MAX_VALUE;
						int minB = Integer.MAX_VALUE;
						for(int i = 0; i < key.size(); i++)
						{
							if (key.get(i) == a)
							{
								if(i < minA) minA = i;
								if(i > maxA) maxA = i;
							}
							else
							{
								if(i < minB) minB = i;
								if(i > maxB) maxB = i;
							}
						}
						
						if (!(minA == Integer.MAX_VALUE || minB == Integer.MAX_VALUE || maxA == Integer.MIN_VALUE || maxB == Integer.MIN_VALUE ||
								Math.min(maxB, maxA) - Math.max(minB, minA) <= 0))
						{
							boolean ok = true;
							if (checkPlanar)
							{
								double[] xyz = new double[3*ln1.size()];
								int pos = 0;
								for (ScanSample s : ln1)
								{
									xyz[3*pos] = s.getX();
									xyz[3*pos+1] = s.getY();
									xyz[3*pos+2] = s.getZ();
									pos++;
								}
								ok = Geometry2.isPlanar(xyz, MERGE_PLANE_TOL);
							}
							
							if (ok)
							{
								points = true;
								merged.put(a, new Pair<Integer, List<ScanSample>>(b, ln1));
								inactive.add(b);
							}
					
						}
					}
					inactive.add(a);
					if (points) found = false;
					
				}
				
				if (merged == null || merged.size() == 0) found = true;
				for (Map.Entry<Integer, Pair<Integer, List<ScanSample>>> entry : merged.entrySet())
				{
					int delKey = entry.getValue().getKey();
					delete.add(delKey);
					samples.put(entry.getKey(), entry.getValue().getValue());
				}
				for(int e : delete)
				{
					samples.remove(e);
				}
			}
							
		
		}
		
		Map<Integer, List<ScanSample>> valid = new HashMap<Integer, List<ScanSample>>();
		for(Map.Entry<Integer, List<ScanSample>> item : samples.entrySet())
		{
			int id = item.getKey();
			List<ScanSample> items = item.getValue();
			if (items == null || (items.size() < 2)) continue;
			valid.put(id, items);
		}
		return valid;
	}

	/** The runs of connected clusters (as {@link #mergeToGroups}). */
	public static List<List<ScanSample>> groupRuns(List<List<ScanSample>> clusters, double slopeTolerance, double distanceTolerance, boolean usePointHeight, boolean checkPlanar) {
		return mergeToGroups(clusters, slopeTolerance, distanceTolerance, usePointHeight, checkPlanar);
	}

	public static List<List<ScanSample>> mergeToGroups(List<List<ScanSample>> clusters, double slopeTolerance, double distanceTolerance, boolean usePointHeight, boolean checkPlanar){
		Map<Integer, List<ScanSample>> merged = mergeClusters(clusters, slopeTolerance, distanceTolerance, usePointHeight, checkPlanar);
		return connectedGroups(merged);
	}
	
	public static List<List<ScanSample>> connectedGroups(Map<Integer, List<ScanSample>> samples) {
		
		if (samples == null || samples.size() == 0) return null;
		Map<ScanSample, Set<Integer>> table = new HashMap<ScanSample, Set<Integer>>();
		for (Map.Entry<Integer, List<ScanSample>> entry : samples.entrySet()) {
			int key = entry.getKey();
			List<ScanSample> list = entry.getValue();
			if (list == null || list.size() < 2) continue;
			for (ScanSample item : list) {
				Set<Integer> keys = table.get(item);
				if (keys == null) {
					keys = new HashSet<Integer>();
					table.put(item, keys);
				}
				keys.add(key);
			}
		}
		List<List<ScanSample>> groups = new ArrayList<List<ScanSample>>();
		Set<ScanSample> assigned = new HashSet<ScanSample>();
		for (Map.Entry<ScanSample, Set<Integer>> entry : table.entrySet()) {
			ScanSample item = entry.getKey();
			if (assigned.contains(item)) continue;
			Set<Integer> keys = entry.getValue();
			if (CollectionUtils.isEmpty(keys)) continue;
			Map<Integer, List<ScanSample>> stacks = new HashMap<Integer, List<ScanSample>>();
			for (int key : keys)
				stacks.put(key, samples.get(key));
			List<ScanSample> supported = largestGroup(stacks);
			boolean inactive = true;
			for (ScanSample sample : supported) {
				if (assigned.contains(sample)) {
					inactive = false;
					break;
				}
			}
			if (inactive) {
				groups.add(supported);
				for (ScanSample sample : supported)
					assigned.add(sample);
			}
		}

		return groups;

	}
	
	public static List<Integer> clusterIndices(ScanSample [] lookup)
	{
		if(lookup == null) return null;
		Map<Integer, List<Integer>> samples = new HashMap<Integer, List<Integer>>();
		int total = 0;
		for(int i = 0; i < lookup.length; i++)
		{
			ScanSample sample = lookup[i];
			if(sample == null) continue;
			Map<Integer, List<Integer>> added = new HashMap<Integer, List<Integer>>();
			double h = sample.sliceHeight;
			if (samples.size() == 0)
			{
				total++;
				List<Integer> st = new ArrayList<Integer>();
				st.add(i);
				samples.put(total, st);	
			}
			else
			{
				boolean found = false;
				for (Map.Entry<Integer, List<Integer>> e : samples.entrySet())
				{
					int a = e.getKey();
					List<Integer> ndx = e.getValue();
					float mx = 0;
					if(CollectionUtils.isEmpty(ndx)) continue;
					for(int n : ndx)
						mx += lookup[n].sliceHeight;
					mx /= ndx.size();
					if (NumberUtil.isClose(h, mx))
					{
						List<Layout> pts = new ArrayList<Layout>();
						for(int s : ndx)
						{
							ScanSample si = lookup[s];
							pts.add(new Layout(si.getX(), si.getY(), si.getZ()));
						}
						pts.add(new Layout(sample.getX(), sample.getY(), sample.getZ()));
						if (Geometry2.isPlanar(CollectionUtils.toPointArray(pts), 0.05))
						{
							found = true;
							List<Integer> ndx1 = new ArrayList<Integer>();
							ndx1.addAll(ndx);
							ndx1.add(i);
							added.put(a, ndx1);
						}
					}
				}
				if (!found)
				{
					total++;
					List<Integer> st = new ArrayList<Integer>();
					st.add(i);
					added.put(total, st);
					samples.put(total, st);
				}
			}
			for(Map.Entry<Integer, List<Integer>> e : added.entrySet())
			{
				int a = e.getKey();
				List<Integer> ndx = e.getValue();
				samples.put(a, ndx);

			}
			
		}
		List<Integer> resp = null;
		for(Map.Entry<Integer, List<Integer>> e : samples.entrySet())
		{
			int a = e.getKey();
			List<Integer> ndx = e.getValue();
			if (CollectionUtils.isEmpty(ndx)) continue;
			if (resp == null) resp = ndx;
			else if (ndx.size() > resp.size()) resp = ndx;
				
		}
		return resp;

		
	}
	
	public static List<List<ScanSample>> sliceSections(CoordinateFrame ref, double width, double height, List<Sample> points, String prefix,
			double radius, double maxOffset, Translation dir, Layout start, double maxLen, Path output, double gridPixel,
			double axialInterval, double axialTolerance, double planeError, int depth, double minRadius, double maxRadius, int minCount) {
		if (CollectionUtils.isEmpty(points)) return null;
		Layout o = ref.getCenter();
		Translation b = new Translation(ref.getNormal());
		List<List<ScanSample>> sections = new ArrayList<List<ScanSample>>(depth);
		double hw = 0.5 * width;
		double hh = 0.5 * height;
		SliceBin[] sl = new SliceBin[depth];
		for (int i = 0;i < depth; i++) {
			double off = i*axialInterval;
			String cl = prefix + STRINGS[1] + i;
			CoordinateFrame sect = new CoordinateFrame(ref);
			Layout org = GeometryUtil.offsetPoint(o, b, off);
			sect.setOrigin((Tuple3d) org);
			SliceBin item = new SliceBin();
			sl[i] = item;
			item.name = cl;
			item.transform = sect;
			item.points = new ArrayList<>();
			item.pointIndices = new ArrayList<>();
		}
		int index = -1;
		for (Sample p : points) {
			index++;
			double x = p.getX();
			double y = p.getY();
			double z = p.getZ();
			double lx = ref.offsetX(x, y, z);
			if (Math.abs(lx) > hw) continue;
			double ly = ref.offsetY(x, y, z);
			if (Math.abs(ly) > hh) continue;
			double w = ref.depthOf(x, y, z);
			int layer = (int) (w/axialInterval);
			if (layer < 0 || layer >= depth) continue;
			if ((w - layer*axialInterval) > axialTolerance) continue;
			sl[layer].points.add(new CurvePoint(lx, ly));
			sl[layer].pointIndices.add(index);
		}
		int nm_cl = 0;
		for (SliceBin item : sl) {
			List<ScanSample> bins = null;
			if (item != null) {
				ClusterGroup ev = buildCluster(item.transform, width, height, item.points, item.pointIndices, ConfigSlot.maxFitError, radius, maxOffset, output, item.name, true, null, gridPixel, minRadius, maxRadius, minCount);
				bins = (ev == null) ? null : ev.sortByDistance(true, dir, start, maxLen);
			}
			sections.add(bins);
			if (bins != null) {
				nm_cl++;
				for (ScanSample b1 : bins)
					b1.resolvePoints(points);
			}
		}
		if(nm_cl < 2) return null;
		return sections;
	}
	
	public static void saveOverlay(Raster raster, List<ScanSample> clusters, double radius, double maxOffset, double maxError, Path output, String name)
	{
		if (raster == null || output == null || name == null) return;
		int zoom = 50;
		int width = raster.getColumns();
		int imgHeight = raster.getRows();
		BufferedImage img = raster.renderImage(raster.getGroups(), width, imgHeight, zoom);
		BufferedImage overlay = new BufferedImage(width, imgHeight, img.getType());
		Graphics2D graphics = overlay.createGraphics();
		graphics.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);
		graphics.drawImage(img, 0, 0, width, imgHeight, null);

		if (!CollectionUtils.isEmpty(clusters)) {
			for (ScanSample cluster : clusters) {
				double u = cluster.startU;
				double v = cluster.startV;
				double w = cluster.sliceHeight;
				Dimension2 iniPt = raster.toPixel(u - w, v - w);
				Dimension2 finPt = raster.toPixel(u + w, v + w);
				float w1 = finPt.x - iniPt.x;
				float h1 = finPt.y - iniPt.y;
				float x = iniPt.x;
				float y = imgHeight - finPt.y;
				Ellipse2D.Double el = new Ellipse2D.Double(x, y, w1, h1);
				boolean heightOk = (radius == 0) ? true : NumberUtil.isClose(cluster.sliceHeight, radius);
				double dist = Math.sqrt(u * u + v*v);
				boolean clusterOk = (maxOffset == 0) ? true : dist < maxOffset;
				boolean valid = heightOk && clusterOk;
				Color color = (cluster.fit.getError() > maxError || !valid) ? Color.RED : Color.GREEN;
				ChartPainter.drawMarker(graphics, el, color, new BasicStroke(2.0f), color, true, false, null);
			}
		}
		graphics.dispose();
		ImageWriter.save(overlay, output.resolve(name + ImageFormat.JPG.getExtension()), ImageFormat.JPG);
	}
	
	public static ClusterGroup fromPoints(List<Sample> points, CoordinateFrame plane, double size, double gridPixel, double maxError, double minRadius, double maxRadius, int minCount, double planeError, Path output, String prefix, boolean zip)
	{

		List<Sample> pts = new ArrayList<Sample>();
		List<Integer> indices = new ArrayList<Integer>();
		int index = -1;
		for(Sample item : points)
		{
			index++;
			Layout w = item.getPoint();
			pts.add(new CurvePoint(plane.projectX(w), plane.projectY(w)));
			indices.add(index);
		}

		return buildCluster(plane, size, size, pts, indices, maxError, 0, 0, output, prefix, zip, null, gridPixel, minRadius, maxRadius, minCount);
		
	}
	
	public static ClusterGroup buildCluster(CoordinateFrame ref, double width, double height, List<Sample> points, List<Integer> indices, double maxError, double radius,
			double maxOffset, Path output, String prefix, boolean dump, Layout center, double gridPixel, double minRadius, double maxRadius, int minCount) {

		if (output != null && prefix != null) {
			CollectionUtils.prepareOutput(output, prefix, true);
		}

		if (CollectionUtils.isEmpty(points)) return null;

		Point corner = new Point(-(float) (0.5 * width), -(float) (0.5 * height));
		int cols = (int) Math.ceil(width / gridPixel);
		int rows = (int) Math.ceil(height / gridPixel);
		Raster canvas = new Raster(corner, cols, rows, gridPixel, false);
		canvas.addPoints(points, 1, null, false, true);
		canvas.compact();
		Map<Integer, List<Bin>> groups = canvas.getGroups();
		if (groups == null || groups.size() == 0) return null;
		List<ScanSample> clusters = new ArrayList<ScanSample>();
		Map<Integer, List<Bin>> filtered = null;
		if (center != null) {
			int range = 2;
			Layout o = ref.toLocal(center);
			Dimension2 g = canvas.toPixel(o.x, o.y);
			List<Integer> keys = canvas.neighbors(g.x, g.y, range, range);
			if (keys != null) {
				filtered = new HashMap<Integer, List<Bin>>();
				for (int k : keys)
					filtered.put(k, groups.get(k));
			}
		}
		else
			filtered = groups;
		if (filtered == null) return null;
		for (Map.Entry<Integer, List<Bin>> item : filtered.entrySet()) {
			ScanSample cluster = pickCluster(item.getValue(), points, indices, ref, maxError, minRadius, maxRadius, minCount);
			if (cluster != null)
				clusters.add(cluster);
		}
		if (output != null && prefix != null) {
			if (!CollectionUtils.isEmpty(clusters) || !dump)
				saveOverlay(canvas, clusters, radius, maxOffset, maxError, output, prefix);
		}
		if (CollectionUtils.isEmpty(clusters)) return null;
		List<ScanSample> slices = new  ArrayList<ScanSample>();
		for (ScanSample c  : clusters) {
			boolean heightOk = (radius == 0) ? true : NumberUtil.isClose(c.sliceHeight, radius);
			double dist = Math.sqrt(c.startU * c.startU + c.startV * c.startV);
			boolean clusterOk = (maxOffset == 0) ? true : dist < maxOffset;
			boolean qualityOk = !(c.fit.getError() > maxError);
			boolean valid = heightOk && clusterOk && qualityOk;
			if (!valid) continue;
			slices.add(c);
		}
		ClusterGroup grp = new ClusterGroup();
		grp.clusters = slices;
		grp.grid = ref;
		return grp;
	}
	
	
	static ScanSample pickCluster(List<Bin> group, List<Sample> points, List<Integer> indices, CoordinateFrame ref, double maxError, double minRadius, double maxRadius, int minCount) {
		if (CollectionUtils.isEmpty(group)) return null;
		List<Sample> sampled = new ArrayList<Sample>();
		List<Integer> pick = new ArrayList<Integer>();
		for (Bin c : group) {
			for (int i : c.getIndices()) {
				Sample s = points.get(i);
				sampled.add(s);
				pick.add(indices.get(i));
			}
		}
		if (sampled.size() < minCount) return null;
		ScanSample slice = fitCluster(sampled, pick, ref, maxError, minRadius, maxRadius);
		return ((slice == null) || (slice.fit == null)) ? null : slice;
	}
		
	public static ScanSample fitCluster(List<Sample> points, List<Integer> sources, CoordinateFrame ref, double maxError, double minRadius, double maxRadius) {
		Owner f = CircleModel.fitCircle(points);
		if ((f == null) || (f.getResult() == null)) {
			Log.logger.debug(STRINGS[0]);
			return null;
		}
		double[] c = f.getResult();
		double u = c[0];
		double v = c[1];
		double h = c[2];
		boolean invalidFit = Double.isNaN(f.getError()) || Double.isNaN(u) || Double.isNaN(v) || Double.isNaN(h);
		if (invalidFit) return null;
		boolean widthOk = f.getError() <= maxError;
		boolean clusterOk = h >= minRadius;
		boolean withinBound = h <= maxRadius;
		boolean valid = widthOk && clusterOk && withinBound;
		if (!valid) return null;
		ScanSample slice = new ScanSample();
		slice.startU = u;
		slice.startV = v;
		slice.sliceHeight = h;
		slice.fit = f;
		slice.setTransform(ref);
		slice.pointIndices = sources;
		return slice;
	}
	
	/** As {@link #buildClusterAt}. */
	public static ClusterGroup scanSlice(CoordinateFrame ref, double width, double height, AccessRight plane, List<Sample> points, double maxError, double radius,
			double maxOffset, Path output, String prefix, boolean dump, Layout center, double gridPixel, double scanPlaneSize, double minRadius, double maxRadius, int minCount) {
		return buildClusterAt(ref, width, height, plane, points, maxError, radius, maxOffset, output, prefix, dump, center, gridPixel, scanPlaneSize, minRadius, maxRadius, minCount);
	}

	public static ClusterGroup buildClusterAt(CoordinateFrame ref, double width, double height, AccessRight plane, List<Sample> points, double maxError, double radius,
			double maxOffset, Path output, String prefix, boolean dump, Layout center, double gridPixel, double scanPlaneSize, double minRadius, double maxRadius, int minCount) {
		
		if (output != null && prefix != null) {
			CollectionUtils.prepareOutput(output, prefix, true);
		}
		if (CollectionUtils.isEmpty(points)) return null;
		double hw = 0.5 * width;
		double hh = 0.5 * height;
		double hl = 0.5 * scanPlaneSize;
		List<Sample> pts = new ArrayList<Sample>();
		List<Integer> indices = new ArrayList<Integer>();
		int index = -1;
		for (Sample item : points) {
			index++;
			double x = item.getX();
			double y = item.getY();
			double z = item.getZ();
			double lx = ref.offsetX(x, y, z);
			if (Math.abs(lx) > hw) continue;
			double ly = ref.offsetY(x, y, z);
			if (Math.abs(ly) > hh) continue;
			double w = ref.depthOf(x, y, z);
			if (Math.abs(w) > hl) continue;
			pts.add(new CurvePoint(lx, ly));
			indices.add(index);
		}
		ClusterGroup grp = buildCluster(ref, width, height, pts, indices, maxError, radius, maxOffset, output, prefix, dump, center, gridPixel, minRadius, maxRadius, minCount);
		if (grp == null) return null;
		grp.plane = plane;
		if (!CollectionUtils.isEmpty(grp.clusters)) {
			for (ScanSample c : grp.clusters)
				c.resolvePoints(points);
		}
		return grp;
	}
	
}
