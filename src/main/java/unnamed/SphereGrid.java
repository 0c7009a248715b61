package unnamed;

import geometry.Color3;
import geometry.Point3f;
import geometry.Vector3d;
import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.LineArray;
import org.jogamp.java3d.LineAttributes;
import org.jogamp.java3d.Material;
import org.jogamp.java3d.Node;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.java3d.TransparencyAttributes;
import org.jogamp.java3d.utils.geometry.Primitive;
import org.jogamp.java3d.utils.geometry.Sphere;

public class SphereGrid
{

	private Point3f position = new Point3f();
	public Point3f getPosition(){return this.position;}

	private Color3 color = new Color3(1.0f, 0.9529412f, 0.60784316f);
	private double transparency = 0.4f;
	private double radius = 0.25f;
	private double shininess = 64.0f;
	private int divisions = 50;
	private double spacing = 1.0f;
	private Color3 gridColor = new Color3(100/255f, 100/255f, 100/255f);
	private double lineWidth = 1;	

	private boolean visible = true;	
	public boolean isVisible() {return visible;}
	public void setVisible(boolean visible) {this.visible = visible;}

	private Appearance appearance = new Appearance();
	private PropertyBag properties = null;

	public SphereGrid(PropertyBag propBag)
	{
		this.properties = propBag;
		if(this.properties != null)
		{
			if(this.properties.hasProperty(STRINGS[9]))
			{
				this.color = (Color3) this.properties.getProperty(STRINGS[16]);
			}
			if(this.properties.hasProperty(STRINGS[0]))
			{
				this.transparency = (Double) this.properties.getProperty(STRINGS[10]);
			}
			if(this.properties.hasProperty(STRINGS[5]))
			{
				this.radius = (Double) this.properties.getProperty(STRINGS[17]);
			}
			if(this.properties.hasProperty(STRINGS[6]))
			{
				this.shininess = (Double) this.properties.getProperty(STRINGS[8]);
			}
			if(this.properties.hasProperty(STRINGS[3]))
			{
				this.divisions = (Integer) this.properties.getProperty(STRINGS[11]);
			}
			if(this.properties.hasProperty(STRINGS[4]))
			{
				this.spacing = (Double) this.properties.getProperty(STRINGS[12]);
			}
			if(this.properties.hasProperty(STRINGS[2]))
			{
				this.gridColor = (Color3) this.properties.getProperty(STRINGS[15]);
			}
			if(this.properties.hasProperty(STRINGS[13]))
			{
				this.lineWidth = (Double) this.properties.getProperty(STRINGS[1]);
			}
		}		

		appearance = new Appearance();

		appearance.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_WRITE);
		appearance.setCapability(Appearance.ALLOW_TRANSPARENCY_ATTRIBUTES_READ);

		appearance.setCapability(Appearance.ALLOW_LINE_ATTRIBUTES_WRITE);
		appearance.setCapability(Appearance.ALLOW_LINE_ATTRIBUTES_READ);

		appearance.setCapability(Appearance.ALLOW_POINT_ATTRIBUTES_WRITE);
		appearance.setCapability(Appearance.ALLOW_POINT_ATTRIBUTES_READ);

		appearance.setCapability(Appearance.ALLOW_MATERIAL_WRITE);
		appearance.setCapability(Appearance.ALLOW_MATERIAL_READ);

		appearance.setCapability(Appearance.ALLOW_RENDERING_ATTRIBUTES_WRITE);
		appearance.setCapability(Appearance.ALLOW_RENDERING_ATTRIBUTES_READ);

		appearance.setCapability(Appearance.ALLOW_POLYGON_ATTRIBUTES_WRITE);
		appearance.setCapability(Appearance.ALLOW_POLYGON_ATTRIBUTES_READ);

		appearance.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_WRITE);
		appearance.setCapability(Appearance.ALLOW_COLORING_ATTRIBUTES_READ);

		appearance.setCapability(Appearance.ALLOW_TEXTURE_WRITE);
		appearance.setCapability(Appearance.ALLOW_TEXTURE_READ);

		appearance.setCapability(Appearance.ALLOW_TEXTURE_ATTRIBUTES_WRITE);
		appearance.setCapability(Appearance.ALLOW_TEXTURE_ATTRIBUTES_READ);
	}

	public void updateAppearance()
	{
		TransparencyAttributes transparencyAtt = null;
		Material material = null;
		material = appearance.getMaterial();
		if(material == null)
		{
			material = new Material();
			appearance.setMaterial(material);
		}
		material.setAmbientColor((Color3)this.color);
		material.setEmissiveColor(0.0f, 0.0f, 0.0f);
		material.setDiffuseColor((Color3)this.color);
		material.setSpecularColor((Color3)this.color);
		material.setShininess((float)this.shininess);

		transparencyAtt = appearance.getTransparencyAttributes();
		if(transparencyAtt == null)
		{
			transparencyAtt = new TransparencyAttributes();
			appearance.setTransparencyAttributes(transparencyAtt);
		}
		transparencyAtt.setTransparencyMode(TransparencyAttributes.SCREEN_DOOR);
		transparencyAtt.setTransparency((float)this.transparency);

	}

	public BranchGroup createBranchGroup()
	{
		BranchGroup shadedGD = new BranchGroup();
		String temp = ChartPainter.getFlag();

		shadedGD.setPickable(false);

		shadedGD.setCapability(BranchGroup.ALLOW_DETACH);

		shadedGD.setUserData(STRINGS[7]);

		Transform3D transform3D = new Transform3D();
		transform3D.setTranslation(new Vector3d(this.position));
		TransformGroup points2DTG = new TransformGroup(transform3D);
		points2DTG.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		points2DTG.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);

		updateAppearance();

		Sphere sphere3D = new Sphere((float) this.radius,
				Primitive.GENERATE_NORMALS, 100, appearance);
		points2DTG.addChild(sphere3D);

		if(isVisible())
		{
			LineArray lineArray = new LineArray(4 * (2 * this.divisions + 1), LineArray.COORDINATES | LineArray.COLOR_3);
			Appearance lineAppearance = null;
			LineAttributes lineAttributes = new LineAttributes((float)1, LineAttributes.PATTERN_SOLID, true);
			lineAttributes.setLineWidth((float)this.lineWidth);

			lineAppearance = new Appearance();
			lineAppearance.setLineAttributes(lineAttributes);

			float x, z;
			int i;

			i = 0;
			x = -(float)spacing * this.divisions;
			// a non-null flag runs the first pass before the bound check
			boolean skipCheck = temp != null;
			while(skipCheck || i < 2 * this.divisions + 1)
			{
				skipCheck = false;
				lineArray.setCoordinate(2*i, 	 new Point3f( -(float)spacing * this.divisions, 0.0f, x));
				lineArray.setCoordinate(2*i + 1, new Point3f( (float)spacing * this.divisions,  0.0f, x));
				lineArray.setColor(2*i, this.gridColor);
				lineArray.setColor(2*i + 1, this.gridColor);

				x += spacing;
				i++;
			}

			i = 0;
			z = -(float)spacing * this.divisions;
			skipCheck = temp != null;
			while(skipCheck || i < 2 * this.divisions + 1)
			{
				skipCheck = false;
				lineArray.setCoordinate(2*i + 2 * (2 * this.divisions + 1), 	new Point3f(z, 0.0f, -(float)spacing * this.divisions));
				lineArray.setCoordinate(2*i + 2 * (2 * this.divisions + 1) + 1, new Point3f(z, 0.0f, (float)spacing * this.divisions));
				lineArray.setColor(2*i + 2 * (2 * this.divisions + 1), this.gridColor);
				lineArray.setColor(2*i + 2 * (2 * this.divisions + 1) + 1, this.gridColor);
				z += spacing;
				i++;
			}


			Shape3D shape3DGrid = new Shape3D(lineArray, lineAppearance);
			points2DTG.addChild(shape3DGrid);
		}


		shadedGD.addChild(points2DTG);
		return shadedGD;
	}

	public static final String MARKER;
	public void removeGrid(TransformGroup tg)
	{
		String temp = ChartPainter.getFlag();
		int i = 0;
		// a non-null flag runs the first pass before the bound check
		boolean skipCheck = temp != null;
		while(skipCheck || i < tg.numChildren())
		{
			skipCheck = false;
			Node childNode = tg.getChild(i);
			Object userData = childNode.getUserData();
			if (userData != null && userData instanceof String)
			{
				String s1 = (String) userData;
				if (s1.equals(MARKER))
				{
					tg.removeChild(i);
					return;
				}
			}
			i++;
		}
	}

	private static final String[] STRINGS;

	// Decodes the packed string table
	static
	{
		String[] strings = new String[18];
		int count = 0;
		String packed = "*rV\\t`-,eYQ~\t2iYWPy(*h\t9r^VD\u007f 1r\t:iA[ty#0s\u0007-pVQn~+\u0006,aS[rc\t-h^\\n~)-s\n-p_Wuu\u000b,iS\t-h^\\n~)-s";
		int packedLength = packed.length();
		int chunkLength = 12;
		int position = -1;
		int key = 102;
		boolean secondPart = false;
		while(true)
		{
			position++;
			char[] chars = packed.substring(position, position + chunkLength).toCharArray();
			int k = 0;
			do
			{
				char c;
				switch(k % 7)
				{
				case 0:
					c = '8';
					break;

				case 1:
					c = 'f';
					break;

				case 2:
					c = 'Q';
					break;

				case 3:
					c = 'T';
					break;

				case 4:
					c = 'a';
					break;

				case 5:
					c = 'v';
					break;

				default:
					c = '*';
					break;
				}
				chars[k] = (char)(chars[k] ^ (key ^ c));
				k++;
			} while(k < chars.length);

			strings[count++] = new String(chars).intern();
			position += chunkLength;
			if(position < packedLength)
			{
				chunkLength = packed.charAt(position);
				continue;
			}
			if(secondPart)
			{
				break;
			}
			secondPart = true;
			packed = "K\u0019-+\u0003\f\\\u0004 *\u0002\u0016[Z\u0013/'\b\tL\u001f7-\u0002\u000fUF\u0005\u0007[\u0006 '\u0018\b]\tD\u001f/!&\u000f^\\\u001e\n[\u0006)!\u0003\u0003}Z\u001f%\tO\u0004( 2\tVG\u0004\u0005K\u0019-+\u0003\u0006Z\u0017%-\u0004\u0015";
			packedLength = packed.length();
			chunkLength = 5;
			position = -1;
			key = 16;
		}
		STRINGS = strings;
		MARKER = STRINGS[14];
	}

}
