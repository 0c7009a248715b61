package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SceneNode{
	
	
	private String name="";
	private PropertyBag attributes=new PropertyBag();
	private ObjectProperties properties=new ObjectProperties();
	

	protected SceneNode parent=null;
	

	@NotNull
	private final List<SceneNode> children=new ArrayList<SceneNode>();;

	public SceneNode getChild(int i) {
		return children==null?null:children.get(i);
	}
	
	public SceneNode(){}
	
	private String prefix="";
	@Nullable2
	private String localName=null;

	
	public void setName(String name) {
		this.name=name;
	}
	public String getName() {
		return name;
	}
	public void setLocalName(String localName) {
		this.localName=localName;
	}
	public String getLocalName() {
		return localName;
	}
	public void setAttributes(PropertyBag attributes2) {
		this.attributes=attributes2;
	}
	public PropertyBag getAttributes() {
		return attributes;
	}
	private String description = "";
	private boolean loaded;
	/** The description of the node (empty when none). */
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description == null ? "" : description;
	}
	/** Marks the node as loaded completely. */
	public void setLoaded(boolean loaded) {
		this.loaded = loaded;
	}
	public boolean isLoaded() {
		return loaded;
	}
	
	public ObjectProperties getProperties() {
		return properties;
	}
	public void putProperty(String key, Object v) {
		if(properties==null)properties=new ObjectProperties();
		properties.set(key, v);
	}
	public void addProperties(ObjectProperties more) {
		if(more==null)return;
		if(properties==null)properties=new ObjectProperties();
		properties.mergeFrom(more);
	}
	
	
	@NotNull
	public List<SceneNode> getChildren() {
		return children;
	}
	public boolean hasChildren() {
		return !CollectionUtils.isEmpty(getChildren());
	}
	public boolean hasSingleChild() {
		if(getChildren()!=null&&getChildren().size()==1)return true;
		return false;
	}
	public SceneNode getParent() {
		return parent;
	}
	public boolean hasParent() {
		if(parent!=null)return true;
		return false;
	}
	public SceneNode getRoot() {
		return parent!=null?parent.getRoot():this;
	}

	private void setParent(SceneNode f) {
		this.parent=f;
	}
	
	public void moveTo(@Nullable2 SceneNode target) {
		if(getParent()!=null)getParent().removeChild(this);
		if(target!=null)target.addChild(this);
	}

	public List<Anchor> getMeshes() {
		return meshes;
	}

	public void setMeshes(List<Anchor> meshes) {
		this.meshes = meshes;
	}
	protected List<Anchor> meshes;

	private List<Identifier> shapes=null;
	public List<Identifier> getShapes() {
		return shapes;
	}

	public void setShapes(List<Identifier> shapes) {
		this.shapes = shapes;
	}
	
	public void addChild(SceneNode f) {
		this.children.add(f);
		f.setParent(this);
	}
	public void removeChildAt(int i) {
		this.removeChild(children.get(i));
	}
	public void removeAllChildren() {
		for(SceneNode c:new ArrayList<SceneNode>(children)) {
			removeChild(c);
		}
	}
	public void removeChild(SceneNode f) {
		f.setParent(null);
		this.children.remove(f);
	}
	public SceneNode findChild(String name2, boolean deep) {
		for(SceneNode n:children) {
			if(n.getName().equals(name2))return n;
			if(deep) {
				SceneNode q= n.findChild(name2, deep);
				if(q!=null)return q;
			}
		}
		return null;
	}
	public SceneNode findChildById(String id, boolean deep) {
		for(SceneNode n:children) {
			if(n.getIdentifier().equals(id))return n;
			if(deep) {
				SceneNode q= n.findChildById(id, deep);
				if(q!=null)return q;
			}
		}
		return null;
	}
	public List<SceneNode> getAllChildren() {
		List<SceneNode> q=new ArrayList<SceneNode>();
		q.addAll(children);
		for(SceneNode f:children) {
			q.addAll(f.getAllChildren());
		}
		return q;
	}
	public void forEachRecursive(Consumer<SceneNode> c) {
		children.forEach(n->n.forEachRecursive(c));
		c.accept(this);
	}
	public String getPath(String sep) {
		if(parent==null)return getName();
		return parent.getPath(sep)+""+sep+""+getName();
	}
	public String getFullPath() {
		return getPath("");
	}
	public String getQualifiedName() {
		return getPath("");
	}
	
	public List<String> getAncestorNames(){
		List<String> q=new ArrayList<String>();
		SceneNode c=this;
		while(c.getParent()!=null) {
			q.add(c.getName());
			c=c.getParent();
		}
		Collections.reverse(q);
		return q;
	}
	
	
	public static Pattern namePattern;
	
	public void applyNames(boolean recursive) {
		applyNamesTo(recursive,null,null);
	}
	private void applyNamesTo(boolean recursive,String pw,String iw) {
		if(attributes==null)this.setAttributes(new PropertyBag());
		String w=(pw==null?
				getFullPath().replaceAll("", ""):(pw+""+getName().replace("","")));
		attributes.put(strings[1],w);
		
		List<Identifier> l=this.getShapes();
		List<Anchor> meshes=attributes.getList(strings[14],Anchor.class);
		
		Matcher nameAcceptable=namePattern.matcher(name);
		if(nameAcceptable.matches())iw=name;
		
		attributes.put(strings[17],iw);
		if(meshes!=null)for(Anchor s:meshes) {
			s.setProperty(strings[20],w,false);
			Matcher shapeNameAcceptable=namePattern.matcher(s.getName());
			if(shapeNameAcceptable.matches()) {
				s.setProperty(strings[6],s.getName(),false);
				continue;
			}
			if(iw!=null) {
				s.setProperty(strings[6],iw,false);
			}	
		}
		
		if(l!=null)for(Identifier s:l) {
			s.properties.set(strings[20],w);
			Matcher shapeNameAcceptable=namePattern.matcher(s.getName());
			if(shapeNameAcceptable.matches()) {
				s.properties.set(strings[6],s.getName());
				continue;
			}
			if(iw!=null) {
				s.properties.set(strings[6],iw);
			}
		}
		if(recursive) {
			w+="";
			for(SceneNode n:this.children) {
				n.applyNamesTo(true,w,iw);
			}
		}
		
	}
	public String describeProperties() {
		StringBuilder sb=new StringBuilder();
		for(Map.Entry<Object, Object> en:properties.entries()) {
			sb.append(strings[9]+en.getKey().toString()+strings[11]+(en.getValue()==null?strings[0]:en.getValue().toString()));
		}
		return sb.toString();
	}
	public void printTree() {
		System.out.println(
				strings[5]+properties.getString(strings[16])
				+strings[3]+(getName()==null?"": getName())
				+strings[8]+(getChildren()==null?0:getChildren().size())
				+strings[10]+strings[13]+properties.toArray().length+strings[12]+describeProperties());
		if(this.getChildren()==null)return;
		for (SceneNode c : getChildren()) {
			if(c==null) {
				Log.logger.error(strings[4]);
				continue;
			}
			c.printTree();
		}
		
	}
	
	public List<Identifier> getAllShapes(){
		List<Identifier> shapes=new ArrayList<Identifier>();
		List<Identifier> q=this.getShapes();
		if(q!=null)
			{
			shapes.addAll(q);
		}
		for(SceneNode s:children) {
			shapes.addAll(s.getAllShapes());
		}
		
		return shapes;
	}
	public boolean hasShapes() {
		return !this.getShapes().isEmpty();
	}
	public List<SceneNode> getDescendants(boolean self) {
		List<SceneNode> kids=new ArrayList<SceneNode>();
		if(self)kids.add(this);
		for(SceneNode child:children) {
			kids.addAll(child.getDescendants(true));
		}
		return kids;
	}
	/**Just a remove that moves content into list*/
	public void clearChildren() {
		this.setShapes(this.getAllShapes());
		children.clear();
	}
	
	
	@Override
	public String toString() {
		return strings[15]+getName()+strings[19]+children.size();
	}
	@NotNull
	public String getProperty(String key) {
		return properties!=null?properties.getString(key):"";
	}
	
	public String getIdentifier() {
		return getProperty(strings[2]);
	}
	
	public String getLabel() {
		return getProperty(strings[18]);
	}
	
	private static final String[] strings;
	static {
		String[] decoded = new String[21];
		int count = 0;
		// two blocks of length-prefixed segments, each xor-decoded with its own key
		String block = "q3u3\u0004o'm7\u0002v\"\u0006?(x2\u0006\u0004\u0012R/j,\nW+?%q6\u000f]lq)}:\nQ)}:CM5o#$\u0005s'{:\u000f\u0018D\u00074\u0005\u0002\u00146B\u001dXr9Xaev4f<\u0019b2\u001b3\n?%q6\u000f]>z($\u0003\u0015f9";
		int blockLength = "q3u3\u0004o'm7\u0002v\"\u0006?(x2\u0006\u0004\u0012R/j,\nW+?%q6\u000f]lq)}:\nQ)}:CM5o#$\u0005s'{:\u000f\u0018D\u00074\u0005\u0002\u00146B\u001dXr9Xaev4f<\u0019b2\u001b3\n?%q6\u000f]>z($\u0003\u0015f9".length();
		int segmentLength = 4;
		int pos = -1;
		int key = 81;
		boolean lastBlock = false;
		while (true) {
			pos++;
			char[] chars = block.substring(pos, pos + segmentLength).toCharArray();
			for (int i = 0; i < chars.length; i++) {
				int mask;
				switch (i % 7) {
				case 0: mask = 78; break;
				case 1: mask = 23; break;
				case 2: mask = 72; break;
				case 3: mask = 14; break;
				case 4: mask = 50; break;
				case 5: mask = 104; break;
				default: mask = 29; break;
				}
				chars[i] = (char) (chars[i] ^ (key ^ mask));
			}
			decoded[count++] = new String(chars).intern();
			pos += segmentLength;
			if (pos < blockLength) {
				segmentLength = block.charAt(pos);
				continue;
			}
			if (lastBlock) break;
			block = "d\u0001u\u0001r\fha<gD\u000bi<x+{\t\u0006%t=`Q\u001d\n\u001br+fQ t,tn\u0004<h>m\n!u+f@\u0007}!t<\u0005$p,mX\fd1-`]\u0002\u007f:t 2\u0014\u00048p:`";
			blockLength = "d\u0001u\u0001r\fha<gD\u000bi<x+{\t\u0006%t=`Q\u001d\n\u001br+fQ t,tn\u0004<h>m\n!u+f@\u0007}!t<\u0005$p,mX\fd1-`]\u0002\u007f:t 2\u0014\u00048p:`".length();
			segmentLength = 1;
			pos = -1;
			key = 6;
			lastBlock = true;
		}
		strings = decoded;
		namePattern = Pattern.compile(strings[7]);
	}
	
}
