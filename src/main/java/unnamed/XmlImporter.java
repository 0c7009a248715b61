package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * <code>XmlImporter</code> loads a scene in XML format into a SceneNode 
 * tree with shape definitions.
 */
public class XmlImporter
{
  private AppContext3 sceneContext;
  private Reporter listener;
  private static String activeTag = "";
  private static final String[] labels;

  static
  {
    // the labels are stored as length-prefixed masked segments in two packed strings
    String[] decoded = new String[52];
    int count = 0;
    String packed = "b.W%\u0005z>I%K\u0005o\u0016_)K\u000fB\u0012\u007f\u0014mi\u007f;\u0012i\n`ouP\u0004{>I\u0019\u0005e4B.]\u001aU6I.WO\u001af6U3]\u001bN~2\u0007\u0018uw\u001ap>K%\u0018\bb2_4MI_e\u000fY\u0002s\fqu\u007fI\u0011~\u0001wk}O\u0004x8C%\te2K%[OSy9\u0005u;F3K\u0004{6_\u0019\u0004x8C%\u0004D\u0016n\f\u0004x6J%\u0002\u007f3\u0004b.W%\fZ\u001ei\u0005gx}C\u0016}\u0014q\u0005n\u0016_)K\bb2_4MI_e\u0005u;F3K\u0005d6N,K\by\"S,QU_e\u0004x6J%\u0006t8R.\\H";
    int packedLength = packed.length();
    int segmentLength = 4;
    int key = 1;
    int pos = -1;
    while (true)
    {
      String segment = packed.substring(++pos, pos + segmentLength);
      decoded[count++] = unmask(segment, key);
      if ((pos += segmentLength) < packedLength) {
        segmentLength = packed.charAt(pos);
        continue;
      }
      if (key != 1) {
        break;
      }
      packed = "(e\fK\u0004+e\u0019v\u00056g\u0011}\u000e\u00057e\u001d\u007f\u0018\u0004\u0017E=_\u00066a\u0018v\b\u001c\u0004!e\u0000r\u00065e\u0006v\u0005\u001c\u00056l\u0015c\u000e\u0005)m\u001av\u0018\r\u0015L;G$7%\fM3@>?\u000f\nQ _\"&,\u001aB-R$8.\u001c\f\tM:V4+.\u0010E.G\"\u0004(m\u001aK\u0004+k\u0010v\u000e\u0007K!]/;6\u0006G7Z.)=\u000f\u0011A,G>:,hA:Y3<&\u0003\u0006'k\u0001}\u000f\u001b\u0017\u0006e\u001a}\u0004\u001cI7a\u0015wK\u001c\u0001 $\u0007p\u000e\u0006\f\u007f$\b*q\u0000\u007f\u0002\u0006\f6\u0004+k\u0010v\u0005?E\fz\u0018\u00065e\u0006v\u0005\u001c\u00065e\u0006v\u0005\u001c\u000e\u0007K!]/;6\u0006G7Z.)=\u0006*v\u001dt\u0002\u0006";
      packedLength = packed.length();
      segmentLength = 4;
      pos = -1;
      key = 82;
    }
    labels = decoded;
  }

  private static String unmask(String segment, int key)
  {
    char[] chars = segment.toCharArray();
    int index = 0;
    do {
      chars[index] = (char) (chars[index] ^ (key ^ maskAt(index)));
      index++;
    } while (index < chars.length);
    return new String(chars).intern();
  }

  private static int maskAt(int index)
  {
    switch (index % 7) {
      case 0:
        return 23;
      case 1:
        return 86;
      case 2:
        return 38;
      case 3:
        return 65;
      case 4:
        return 57;
      case 5:
        return 58;
      default:
        return 59;
    }
  }

  public XmlImporter(AppContext3 dataModel, Reporter listener)
  {
    String tag = XmlImporter.getActiveTag();
    this.listener = null;
    this.sceneContext = dataModel;
    setListener(listener);
    if (tag == null) {
      Session.init(new String[1]);
    }
  }

  /**
   * Sets the listener.
   * 
   * @param listener a listener object
   */
  public void setListener(Reporter listener)
  {
    this.listener = listener;
  }

  /**
   * Recursively checks if a scene node has any data
   * i.e. if the node or its descendants contain any shapes.
   * A node without a parent always counts as containing data.
   * 
   * @param dc a scene node
   * @return {@code true} if the node contains data
   */
  private static boolean containsData( SceneNode dc)
  {
    if (dc == null) return false;
    if (dc.getParent() == null) return true;

    List<Identifier> shapes = dc.getShapes();
    if (shapes != null && shapes.size() > 0) return true;
    
    if (dc.getChildren() == null || dc.getChildren().size() == 0) return false;
    
    Iterator<SceneNode> i$ = dc.getChildren().iterator();
    while (i$.hasNext()) {
      if (containsData(i$.next())) {
        return true;
      }
    }
    return false;
  }
  
  /* Collects all empty scene nodes in the list and their parents. */
  private void collectEmptyNodes(SceneNode node,List<PropertyBag> emptyNodes)
  {
    if (node == null) return;
    if (!containsData(node)) 
    {
      PropertyBag item = new PropertyBag();
      item.put(XmlImporter.labels[48], node.getParent());
      item.put(XmlImporter.labels[46], node);
      emptyNodes.add(item);
    }
    if (node.getChildren() == null) return;
    Iterator<SceneNode> i$ = node.getChildren().iterator();
    while (i$.hasNext()) {
      collectEmptyNodes(i$.next(),emptyNodes);
    }
  }
  /**
   * Imports XML scene definition into the edited list.
   * 
   * @param fileName input file name
   * @param root root group for document contents
   * @param format selected plugin format
   * 
   * @return {@code true} if import succeeded
   */
	public boolean importXml(String fileName, Options3 root, String format)
	{
	  SceneNode sceneRoot = loadXmlTree(fileName, format);
	  if (sceneRoot == null) {
	    return false;
	  }
	  
	  // merge the node pairs recorded for the empty nodes
	  List<PropertyBag> emptyNodes = new ArrayList();
	  collectEmptyNodes(sceneRoot,emptyNodes);
	  
	  Iterator<PropertyBag> i$ = emptyNodes.iterator();
	  while (i$.hasNext()) {
	    PropertyBag item = i$.next();
	    SceneNode n = (SceneNode)item.get(XmlImporter.labels[33]);
	    SceneNode c = (SceneNode)item.get(XmlImporter.labels[13]);
	    if (n != null && c != null) {
	      n.removeChild(c);
	    }
	  }
	  if (sceneRoot.getChildren() == null) {
	    Config3.update();
	    root.getEventSource().fire(Event.STRUCTURE_MODIFIED, root, false, null);
	    return true;
	  }
	  
	  Map<Long, Anchor> objectMap = new HashMap();
	  Iterator<SceneNode> children = sceneRoot.getChildren().iterator();
	  while (children.hasNext()) {
	    importNode(children.next(), root, objectMap);
	  }

	  List<Anchor> selectedObjects = new ArrayList();
	  
	  root.forEachObject(root2 -> {
	    Anchor o = objectMap.get(root2.getId());
	    if (o != null && root2 != o) {
	      selectedObjects.add(root2);
	    }
	  });
	  if (!CollectionUtil.isEmpty((Collection) selectedObjects)) {
	    PropertyBag params = new PropertyBag();
	    params.put(XmlImporter.labels[10], selectedObjects);
	    params.put(XmlImporter.labels[31], Boolean.valueOf(true));
	    this.sceneContext.dispatch(params);
	  }
	  
	  Config3.update();
	  root.getEventSource().fire(Event.STRUCTURE_MODIFIED, root, false, null);
	  
	  return true;
	}

	/**
	 * Imports a scene node with its shapes into a group below the given parent,
	 * then its children into that group.
	 */
	public void importNode( SceneNode sceneNode, Options3 parent, Map<Long, Anchor> objectMap)
	{
	  if (sceneNode == null) return;
	  
	  AccessRight atomicSystem = AppContext5.findAncestor(parent, AccessRight.class);
	  
	  Date created = new Date();
	  
	  String name = (String)sceneNode.getAttributes().get(XmlImporter.labels[27]);
	  List<Identifier> shapes = sceneNode.getShapes();
	  Options3 group = parent.findChild(name,null);
	  if ((group != null ? group.getData() : null) == null) {
	    Assembly dataNode = new Assembly(this.sceneContext);
	    dataNode.setName(name,false);
	    dataNode.setCreated(created);
	    dataNode.setChanged(created,false);

	    group = atomicSystem.getEditor().addGroup(dataNode,parent,true);
	  }

	  if (shapes != null) {
	    for (int i = 0; i < shapes.size(); i++) {
	      
	      Anchor obj = shapes.get(i).createObject(true, this.sceneContext, atomicSystem, false,false);
	      
	      if (obj != null) 
	      {
	        obj.setCreated(created);
	        obj.setModified(created);
	      	atomicSystem.getEditor().addObject(obj, group, new Style2(false, false, false), true,-1,null);
	      	objectMap.put(obj.getId(), obj);
	      }
	    }
	  }

	  if (sceneNode.getChildren() == null) return;
	  Iterator<SceneNode> i$ = sceneNode.getChildren().iterator();
	  while (i$.hasNext()) {
	    importNode(i$.next(),group,objectMap);
	  }
	}

	/**
	* Imports a tree of scene nodes from XML format.
	* 
	* @param fileName an input filename
	* @param format selected plugin format, may be {@code null}
	*
	* @return the root scene node, or {@code null} if the file could not be read
	*/
  public SceneNode loadXmlTree(String fileName, String format)
  {
    SceneNode terrain = null;
    try
    {
      DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
      try {
        // keep external entities and DTDs out of the parsed document
        dbFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        dbFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        dbFactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
      }
      catch (ParserConfigurationException e) {
        // the parser does not support these features; its defaults stay
      }
      Document doc = null;
      File xmlFile = new File(fileName);
      try {
        DocumentBuilder dBuilder = dbFactory.newDocumentBuilder();
        doc = dBuilder.parse(xmlFile);
      }
      catch (Exception e) {
        Log.logger.error(XmlImporter.labels[6] + fileName);
      }
      if (doc == null) return null;

      doc.getDocumentElement().normalize();
      Element root = doc.getDocumentElement();
      
      // read the node definitions, keyed by their id
      PropertyBag terrains = new PropertyBag();
      NodeList scenes = root.getElementsByTagName(XmlImporter.labels[40]);
      if (scenes != null && scenes.getLength() > 0) 
      {
        for (int i = 0; i < scenes.getLength(); i++)
        {
          Element element = (Element)scenes.item(i);
          String guid = XmlUtil.getAttributeValue(element, labels[16]);
          String sceneName = XmlUtil.getAttributeValue(element, labels[24]);
          String sceneClass = XmlUtil.getAttributeValue(element, labels[21]);
          
          SceneNode sceneNode = new SceneNode();
          PropertyBag sceneClass1 = new PropertyBag();
          sceneNode.setName(guid);
          sceneClass1.put((Object) labels[15], (Object) sceneName);
          sceneClass1.put((Object) labels[11], (Object) sceneClass);
          sceneNode.setAttributes(sceneClass1);
          terrains.put(guid, sceneNode);
        }
      }

      // root node, chosen by the format
      PropertyBag sceneClass = new PropertyBag();
      if (format == null)
      {
        terrain = new SceneNode();
        terrain.setName(labels[28]);
        sceneClass.put((Object) labels[15], (Object) labels[5]);
        terrain.setAttributes(sceneClass);
      }
      else
      {
        int formatHash = format.hashCode();
        if (formatHash == -1846435544 && format.equals(labels[50])) {
          terrain = new SceneNode();
          terrain.setName(labels[25]);
          sceneClass.put((Object) labels[15], (Object) labels[43]);
          terrain.setAttributes(sceneClass);
        }
        else if (formatHash == 93087508 && format.equals(labels[38])) {
          terrain = new SceneNode();
          terrain.setName(labels[1]);
          PropertyBag sceneClass2 = new PropertyBag();
          sceneClass2.put((Object) labels[15], (Object) labels[35]);
          terrain.setAttributes(sceneClass2);
        }
        else if (formatHash == 2507666 && format.equals(labels[14])) {
          terrain = new SceneNode();
          terrain.setName(labels[22]);
          sceneClass.put((Object) labels[15], (Object) labels[29]);
          terrain.setAttributes(sceneClass);
        }
        else if (formatHash == -1103457724 && format.equals(labels[37])) {
          terrain = new SceneNode();
          terrain.setName(labels[23]);
          sceneClass.put((Object) labels[15], (Object) labels[45]);
          terrain.setAttributes(sceneClass);
        }
        else if (formatHash == -1812257982 && format.equals(labels[3])) {
          terrain = new SceneNode();
          terrain.setName(labels[20]);
          sceneClass.put((Object) labels[15], (Object) labels[7]);
          terrain.setAttributes(sceneClass);
        }
        else {
          terrain = new SceneNode();
          terrain.setName(labels[5]);
          sceneClass.put((Object) labels[15], (Object) labels[5]);
          terrain.setAttributes(sceneClass);
        }
      }

      // attach every node to its parent node, or to the root node
      for (int i = 0; i < terrains.size(); i++) {
        SceneNode terrain2 = (SceneNode)terrains.get((String)terrains.getKey(i));
        SceneNode parentScene = (SceneNode)terrains.get((String)terrain2.getAttributes().get(XmlImporter.labels[49]));
        if (parentScene == null) {
          terrain.addChild(terrain2);
        }
        else {
          parentScene.addChild(terrain2);
        }
      }
      
      NodeList shapes = root.getElementsByTagName(XmlImporter.labels[34]);
      if (shapes != null && shapes.getLength() > 0) 
      {
        for (int i = 0; i < shapes.getLength(); i++)
        {
          Element element = (Element)shapes.item(i);
          String type = XmlUtil.getAttributeValue(element, labels[0]);
          String data = XmlUtil.getAttributeValue(element, labels[32]);
          String sceneId = XmlUtil.getAttributeValue(element, labels[9]);
          double minX = 0.0D;
          double minY = 0.0D;
          double maxX = 0.0D;
          double maxY = 0.0D;
          

          Geometry2.Matrix4 translation = new Geometry2.Matrix4();
          String transMatrix = XmlUtil.getElementText(element, labels[19]);
          String[] limNumbers = transMatrix.trim().split(" ");
          translation.m00 = Double.parseDouble(limNumbers[0].trim());
          translation.m10 = Double.parseDouble(limNumbers[1].trim());
          translation.m20 = Double.parseDouble(limNumbers[2].trim());
          transMatrix = XmlUtil.getElementText(element, labels[2]);
          limNumbers = transMatrix.trim().split(" ");
          translation.m01 = Double.parseDouble(limNumbers[0].trim());
          translation.m11 = Double.parseDouble(limNumbers[1].trim());
          translation.m21 = Double.parseDouble(limNumbers[2].trim());
          transMatrix = XmlUtil.getElementText(element, labels[47]);
          limNumbers = transMatrix.trim().split(" ");
          translation.m02 = Double.parseDouble(limNumbers[0].trim());
          translation.m12 = Double.parseDouble(limNumbers[1].trim());
          translation.m22 = Double.parseDouble(limNumbers[2].trim());
          transMatrix = XmlUtil.getElementText(element, labels[51]);
          limNumbers = transMatrix.trim().split(" ");
          translation.m03 = Double.parseDouble(limNumbers[0].trim());
          translation.m13 = Double.parseDouble(limNumbers[1].trim());
          translation.m23 = Double.parseDouble(limNumbers[2].trim());
          translation.m33 = 1.0D;
          
          String sMinX = XmlUtil.getElementText(element, labels[39]);
          if (sMinX != null) {
            minX = Double.parseDouble(sMinX);
          }
          String sMinY = XmlUtil.getElementText(element, labels[4]);
          if (sMinY != null) {
            minY = Double.parseDouble(sMinY);
          }
          String sMaxX = XmlUtil.getElementText(element, labels[26]);
          if (sMaxX != null) {
            maxX = Double.parseDouble(sMaxX);
          }
          String sMaxY = XmlUtil.getElementText(element, labels[12]);
          if (sMaxY != null) {
            maxY = Double.parseDouble(sMaxY);
          }
          
          ObjectProperties properties = new ObjectProperties();
          properties.readXml(element);
          
          // the shape class depends on the type; a given format only accepts its own types
          Identifier o = null;
          int typeHash = type.hashCode();
          if (typeHash == -1846435544 && type.equals(labels[41])) {
            if (format == null || format.equals(labels[41])) {
              o = new BoundedShape();
              ((BoundedShape)o).minX = minX;
              ((BoundedShape)o).minY = minY;
              ((BoundedShape)o).maxX = maxX;
              ((BoundedShape)o).maxY = maxY;
            }
          }
          else if ((typeHash == -1812257982 && type.equals(labels[42]))
              || (typeHash == 1347703757 && type.equals(labels[36]))) {
            if (format == null || format.equals(labels[42]))
            {
              o = new TexturedShape();
              ((TexturedShape)o).minX = minX;
              ((TexturedShape)o).minY = minY;
              ((TexturedShape)o).maxX = maxX;
              ((TexturedShape)o).maxY = maxY;
              ((TexturedShape)o).type = type;
            }
          }
          else if ((typeHash == -1103457724 && type.equals(labels[8]))
              || (typeHash == 2507666 && type.equals(labels[30]))
              || (typeHash == 93087508 && type.equals(labels[18]))) {
            if (format == null || format.equals(type)) {
              o = new PlainShape();
              ((PlainShape)o).minX = minX;
              ((PlainShape)o).minY = minY;
              ((PlainShape)o).maxX = maxX;
              ((PlainShape)o).maxY = maxY;
            }
          }
          if (o != null)
          {
            o.setData(data.replace(" ", ""));
            o.setTransform(translation);
            o.properties.add(properties);
            o.properties.put(labels[17], (Object) type);
            o.listener = this.listener;
            addShape(o, sceneId, terrains, terrain);
          }
        }
      }
    }
    catch (Exception e) {
      Log.logger.error(labels[44] + e.getMessage());
    }
    if (Session.getCurrent() != null) {
      setActiveTag("");
    }
    return terrain;
  }
  
  /* Adds the shape to the node with the given id, or to the root node if there is none. */
  private void addShape(Identifier shape, String sceneId, PropertyBag terrains, SceneNode terrain)
  {
    SceneNode parentScene = (SceneNode)terrains.get(sceneId);
    if (parentScene == null) parentScene = terrain;
    List<Identifier> shapes = parentScene.getShapes();
    if (shapes == null) {
      shapes = new ArrayList();
      parentScene.setShapes(shapes);
    }
    shapes.add(shape);
  }
  /**
   * @param activeTag the activeTag to set
   */
  public static void setActiveTag(String activeTag)
  {
    XmlImporter.activeTag = activeTag;
  }
  /**
   * @return the activeTag
   */
  public static String getActiveTag()
  {
    return activeTag;
  }

}
