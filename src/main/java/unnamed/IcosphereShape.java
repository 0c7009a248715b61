/*
 * Builds a unit icosphere mesh and, as a scene shape, turns its transform into a positioned sphere
 * node. createIcosphere starts from the twelve icosahedron vertices and twenty faces, then splits
 * every face into four per level. getMidpointIndex uses a shared PropertyBag cache so each edge
 * midpoint is added once, and addNormalizedVertex pushes it onto the unit sphere. The result fills
 * a Group2 with vertices, one Basis per vertex and a single Label of faces. createNode is
 * separate: it measures the transformed radius and passes it, with the transformed centre, to a
 * Route.
 */
package unnamed;

import geometry.Basis;
import geometry.Point3d;
import geometry.Triangle;

import java.util.ArrayList;
import java.util.List;

public class IcosphereShape extends Identifier{
	public double radius;
	public IcosphereShape(Reporter log){
		// name is set by the static block, which runs at class load before any instance is built.
		super(name,log);
	}
	

	@Override
	protected Anchor createNode(boolean recurse,AppContext3 context,AccessRight access,boolean bakeTransform,boolean adjustForCameraViewDirection) {
		
		
		Route f=new Route(context,access);
		

		Point3d center=new Point3d();
		transform.transform(center);
		
		// The distance between the two transformed points cancels any translation; e.g. under a
		// uniform scale of 2 with radius 4, (2,0,0) maps to (4,0,0) while the centre stays at the
		// origin, giving 4.
		Point3d radiusPoint=new Point3d(radius*0.5,0,0);
		transform.transform(radiusPoint);
		
		double actualRadius=GeometryUtil.distance(center,radiusPoint);
		{
			f.setPosition(center,access,false);
			f.setRadius(actualRadius,false);
		}
		
		
		

		if(bakeTransform) {
			f.setBakeTransform(true);
		}
		return f;
	}
	
	
	
	
	/**
	 * Creates an icosphere mesh, subdividing each face recursionLevel times.
	 */
	public static Group2 createIcosphere(int recursionLevel) {
		Group2 n=new Group2(null);
	
		
	
		
		// Maps "min,max" edge keys to vertex indices; one bag serves every level, which works
		// because an index never changes once added.
		PropertyBag f=new PropertyBag();
		
		n.vertices=icosahedronVertices();
		
		List<Triangle> faces = new ArrayList<>();
        faces.add(new Triangle( 0, 11, 5));
        faces.add(new Triangle( 0, 5, 1));
        faces.add(new Triangle( 0, 1, 7));
        faces.add(new Triangle( 0, 7, 10));
        faces.add(new Triangle( 0, 10, 11));
        faces.add(new Triangle( 1, 5, 9));
        faces.add(new Triangle( 5, 11, 4));
        faces.add(new Triangle( 11, 10, 2));
        faces.add(new Triangle( 10, 7, 6));
        faces.add(new Triangle( 7, 1, 8));
        faces.add(new Triangle( 3, 9, 4));
        faces.add(new Triangle( 3, 4, 2));
        faces.add(new Triangle( 3, 2, 6));
        faces.add(new Triangle( 3, 6, 8));
        faces.add(new Triangle( 3, 8, 9));
        faces.add(new Triangle( 4, 9, 5));
        faces.add(new Triangle( 2, 4, 11));
        faces.add(new Triangle( 6, 2, 10));
        faces.add(new Triangle( 8, 6, 7));
        faces.add(new Triangle( 9, 8, 1));
		
		// Each level quadruples the faces and adds one vertex per edge: level 1 gives 80 faces and
		// 42 vertices, level 2 gives 320 and 162; zero or a negative level leaves the plain
		// icosahedron.
		for (int i = 0; i < recursionLevel; i++) {
			ArrayList<Triangle> faces2 = new ArrayList<Triangle>();

			for(Triangle tri:faces) {

				int a = getMidpointIndex(tri.x, tri.y, f, n.vertices);
				int b = getMidpointIndex(tri.y, tri.z, f, n.vertices);
				int c = getMidpointIndex(tri.z, tri.x, f, n.vertices);

				// The three corner triangles keep the parent's corner order, so winding is
				// preserved; the fourth is the centre triangle.
				faces2.add(new Triangle( tri.x, a, c));
				faces2.add(new Triangle( tri.y, b, a));
				faces2.add(new Triangle( tri.z, c, b));
				faces2.add(new Triangle( a, b, c));
			}
			faces = faces2;
		}
		
		// One Basis per vertex, in vertex order, so normal index i lines up with vertex i.
		n.bases=new ArrayList<Basis>();
		for(Point3d p:n.vertices) {
			Basis b=new Basis(p);
			n.bases.add(b);
		}
		
		n.labels=new ArrayList<>();
		
		Label l=new Label("");
		n.labels.add(l);
		for(Triangle tri2:faces) {
			Face f2=new Face();
			l.addFace(f2);
			
				f2.addVertexIndex(tri2.x);
				// The normal index equals the vertex index because on a unit sphere a point's
				// position is also its outward direction.
				f2.addNormalIndex(tri2.x);
				f2.addVertexIndex(tri2.y);
				f2.addNormalIndex(tri2.y);
				f2.addVertexIndex(tri2.z);
				f2.addNormalIndex(tri2.z);
			
			
		}
		
		n.update();
		return n;
	}

	private static void addNormalizedVertex(double x, double y, double z, List<Point3d> vp) {
		double length= Math.sqrt(x * x + y * y + z * z);
		vp.add(new Point3d(x/length, y/length, z/length));
	}


	/**
	 * Returns the index of the normalized midpoint of an edge, adding the vertex only once per edge.
	 */
	private static int getMidpointIndex(int p1, int p2, PropertyBag f, List<Point3d> vp) {

		// Ordering the pair makes edges (5,11) and (11,5) share the key "5,11".
		int min=p1<p2?p1:p2;
		int max=p1<p2?p2:p1;
		String key=""+min+","+max;

		if (f.containsKey(key)) {
			int i = (Integer) f.get(key);
			return i;
		}
		Point3d mid=GeometryUtil.midpoint(vp.get(p1),vp.get( p2));
		addNormalizedVertex(mid.x,mid.y,mid.z,vp);
		
		int i = vp.size() - 1;

		f.put(key , i);
		
		return i;
	}

	private static List<Point3d> icosahedronVertices() {
		ArrayList<Point3d> v=new ArrayList<>();
		// t is the golden ratio; the points are corners of three perpendicular golden rectangles,
		// each of length sqrt(1+t²) before normalizing, and their order must match the face
		// indices.
		double t = (1.0 + Math.sqrt(5.0)) / 2.0;

		
		addNormalizedVertex(-1,  t,  0,v);
		addNormalizedVertex( 1,  t,  0,v);
		addNormalizedVertex(-1, -t,  0,v);
		addNormalizedVertex( 1, -t,  0,v);

		addNormalizedVertex( 0, -1,  t,v);
		addNormalizedVertex( 0,  1,  t,v);
		addNormalizedVertex( 0, -1, -t,v);
		addNormalizedVertex( 0,  1, -t,v);

		addNormalizedVertex( t,  0, -1,v);
		addNormalizedVertex( t,  0,  1,v);
		addNormalizedVertex(-t,  0, -1,v);
		addNormalizedVertex(-t,  0,  1,v);
		return v;
	}

	private static final String name;
	static {
		char[] chars = "X7x\u001531Ec1".toCharArray();
		for (int i = 0; i < chars.length; i++) {
			int mask;
			switch (i % 7) {
			case 0: mask = 13; break;
			case 1: mask = 72; break;
			case 2: mask = 11; break;
			case 3: mask = 122; break;
			case 4: mask = 95; break;
			case 5: mask = 69; break;
			default: mask = 60; break;
			}
			// Each char is XORed with 28 combined with a mask that repeats every seven positions,
			// and the result is interned once.
			chars[i] = (char) (chars[i] ^ (28 ^ mask));
		}
		name = new String(chars).intern();
	}
}
