package unnamed;

import annotations.Nullable2;
import geometry.Anchor;
import app.image.BaseImage;
import app.image.ImageFuture;
import app.image.LicenseDialog;
import app.image.TypedCacheManager;

import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jogamp.java3d.Texture;

public class ResourceNode implements ArrayEvaluator, Lookup, Navigable {

	private static final String tag;
	private static final ImageFuture<Texture> textureCache;
	private String name, category, folder;
	private Anchor position = new Anchor(.5, .5);
	private MapLoader owner;
	private LicenseDialog resource;
	private ResourceNode parent;
	private List<ResourceNode> children = null;
	private BufferedImage image;
	private ObjectProperties properties = new ObjectProperties();
	private static String session;
	private static final String[] strings;

	static {
		// Decodes the packed string table, which is stored in two parts.
		String[] table = new String[14];
		int count = 0;
		String packed = "/%rT\b3!l^_V]$\b\u0013!l^_V]$\b\"%kTMKL8\u0013\"6zP^Al$7pDXG[\u0011%qTF\u001b\u0002%q_EP\u001e--lE\nE\u001e3!l^_V]$dq^NA\u0002( ";
		int packedLength = "/%rT\b3!l^_V]$\b\u0013!l^_V]$\b\"%kTMKL8\u0013\"6zP^Al$7pDXG[\u0011%qTF\u001b\u0002%q_EP\u001e--lE\nE\u001e3!l^_V]$dq^NA\u0002( ".length();
		setSession("");
		char chunkLength = 4;
		int offset = -1;
		int seed = 91;
		boolean lastPart = false;
		while (true) {
			offset++;
			char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				int key;
				switch (index % 7) {
					case 0:
						key = 26;
						break;
					case 1:
						key = 31;
						break;
					case 2:
						key = 68;
						break;
					case 3:
						key = 106;
						break;
					case 4:
						key = 113;
						break;
					case 5:
						key = 127;
						break;
					default:
						key = 101;
						break;
				}
				chars[index] = (char) (chars[index] ^ (seed ^ key));
				index++;
			} while (index < chars.length);
			table[count++] = new String(chars).intern();
			if ((offset += chunkLength) < packedLength) {
				chunkLength = packed.charAt(offset);
				continue;
			}
			if (lastPart) {
				break;
			}
			lastPart = true;
			packed = "\u001d\u001aJewEn\u001e\u0010B\u0011\u0016\u001cBlIp|\u001f\u0000\\c~En\u001e\u0010B\u0004\u001e\u001aJe\u0003\u0012\u0014I\t3\u0014Ze|z}\tO\b\u0002\u0010]ongl\u0015\u0007\u0014\u0010Hany{";
			packedLength = "\u001d\u001aJewEn\u001e\u0010B\u0011\u0016\u001cBlIp|\u001f\u0000\\c~En\u001e\u0010B\u0004\u001e\u001aJe\u0003\u0012\u0014I\t3\u0014Ze|z}\tO\b\u0002\u0010]ongl\u0015\u0007\u0014\u0010Hany{".length();
			chunkLength = 10;
			offset = -1;
			seed = 106;
		}
		strings = table;
		tag = strings[1];
		textureCache = ImageFuture.create();
	}

	public ObjectProperties getProperties() {
		return properties;
	}

	public Object getProperty(String name) {
		return properties.getObject(name);
	}

	public String getStringProperty(String name) {
		return properties.getString(name);
	}

	public void setProperty(String name, Object value) {
		properties.set(name, value);
	}

	public MapLoader getOwner() {
		return owner;
	}

	public Object resolve2(String key) {
		return ValueLookup.find(key, this);
	}

	public String getNodeType() {
		return strings[12];
	}

	public String getName() {
		return name;
	}

	public static void setSession(String session) {
		ResourceNode.session = session;
	}

	public static String getSession() {
		return session;
	}

	@Override
	public Object lookup(String key, String... context) {
		switch (key.hashCode()) {
			case 3355:
				if (key.equals(strings[6])) {
					return getName();
				}
				break;
			case 3373707:
				if (key.equals(strings[0])) {
					return getCategory();
				}
				break;
		}
		return null;
	}

	public String getCategory() {
		return category;
	}

	public Path getPath() {
		if (getParent() == null) {
			return Paths.get("");
		} else {
			return getParent().getPath().resolve(getParent().getCategory());
		}
	}

	/** This node's path below the root: its parent's path and its own category. */
	public Path getRelativePath() {
		return getPath().resolve(getCategory());
	}

	public LicenseDialog getResource() {
		if (!resource.isDone()) {
			resource.attach(textureCache).render();
		}
		return resource;
	}

	public String getFolder() {
		return folder;
	}

	public ResourceNode getParent() {
		return parent;
	}

	public List<ResourceNode> getChildren() {
		return children;
	}

	public Icon getIcon() {
		if (image == null) {
			return null;
		}
		return new ImageIcon(image);
	}

	public Icon getScaledIcon(int size) {
		if (image == null) {
			return null;
		}
		if (image.getHeight() <= size) {
			return getIcon();
		}
		return (new ImageIcon(image.getScaledInstance(size, size, Image.SCALE_SMOOTH)));
	}

	public Anchor getPosition() {
		return position;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setFolder(String folder) {
		this.folder = folder;
	}

	public void setParent(ResourceNode parent) {
		this.parent = parent;
		if (this.parent != null) {
			this.folder = this.parent.name;
		} else {
			this.folder = "";
		}
	}

	public void setPosition(double x, double y) {
		this.position.x = CollectionUtils.clamp(x, 0, 1);
		this.position.y = CollectionUtils.clamp(y, 0, 1);
	}

	public boolean hasChildren() {
		return CollectionUtils.isNotEmpty(children);
	}

	public void setCategory(String category, boolean notify) {
		this.category = category;
		if (notify == false) {
			return;
		}
		Bundle e = null;
		for (BundleListener listener : owner.getListeners()) {
			if (e == null) {
				e = new Bundle(this, null);
			}
            listener.onChanged(e);
        }
	}

	public void setImage(BaseImage cacheInfo, boolean notify) {
		image = cacheInfo.getRaster();

		if (resource != null) {
			resource.release(textureCache);
		}
		resource = TypedCacheManager.instance.cacheFor(cacheInfo).attach(textureCache);
		resource.start();

		if (notify == true) {
			Bundle e = null;
			for (BundleListener listener : owner.getListeners()) {
				if (e == null) {
					e = new Bundle(this, null);
				}
				listener.onRemoved(e);
			}
		}
	}

	public ResourceNode(MapLoader owner) {
		category = strings[13];
		this.owner = owner;
		if (Session.current() != null) {
			setSession("");
		}
		parent = null;
	}

	public void addChild(ResourceNode node) {
		if (children == null) {
			children = new ArrayList<>();
		}
		children.add(node);
		node.setParent(this);
	}

	public boolean matchesName(String name) {
		if (CollectionUtils.isNullOrEmpty(this.name)) {
			return CollectionUtils.isNullOrEmpty(name);
		}
		String mapName = normalizeName(this.name);
		if (mapName.compareToIgnoreCase(normalizeName(name)) == 0) {
			return true;
		}
		return false;
	}

	private String normalizeName(String name) {
		File tempFile = new File(name);
		if (!CollectionUtils.isNullOrEmpty(Config6.prefixOf(tempFile))) {
			tempFile = Config6.resolveFile(tempFile);
		}
		Path input = Config6.normalize(tempFile.getName());
		return input.toString();
	}
	
	@Nullable2
	public ResourceNode findChild(String name) {
		if (children == null) {
			return null;
		}
		if (children.isEmpty()) {
			return null;
		}
		for (ResourceNode child : children) {
			if (child.matchesName(name)) {
				return child;
			}
			ResourceNode result = child.findChild(name);
			if (result != null) {
				return result;
			}
		}
		return null;
	}

	public static JPanel createPanel(PropertyBag bag, ModelPanel modelPanel) {
		ValueLookup factory = new ValueLookup(strings[4], modelPanel);
		JPanel item = (JPanel) factory.apply(bag);
		if (item != null) {
			return item;
		}

		JPanel princpipal = new JPanel();
		princpipal.setLayout(new BoxLayout(princpipal, BoxLayout.PAGE_AXIS));
		princpipal.setOpaque(true);
		princpipal.setPreferredSize(new Dimension(300, 100));

		JPanel nominalGroup = new JPanel(new GridBagLayout());
		nominalGroup.setOpaque(true);
		princpipal.add(nominalGroup);
		nominalGroup.setBorder(BorderFactory.createCompoundBorder(BorderFactory.createTitledBorder(strings[2]), BorderFactory.createEmptyBorder(5, 5, 5, 5)));
		GridBagConstraints constraints = UiHelper.createConstraints(0, 0);
		JLabel label = new JLabel(strings[11], JLabel.LEFT);
		nominalGroup.add(label, constraints);
		constraints = UiHelper.createConstraints(1, 0);
		JTextField categoryField = new JTextField(15);
		nominalGroup.add(categoryField, constraints);
		bag.put(strings[3], categoryField);

		return princpipal;
	}

	public void fillDialog(PropertyBag bag) {
		PropertyBag compositionBag = new PropertyBag();
		compositionBag.put(strings[10], bag);
		compositionBag.put(strings[9], this);

		ModelPanel modelPanel = (ModelPanel) bag.get(strings[7]);
		ValueLookup factory = new ValueLookup(strings[8], modelPanel);
		Object panel = factory.resolveWith(modelPanel, compositionBag);
		if (panel != null) {
			factory.apply(compositionBag);
			return;
		}

		((JTextField) bag.get(strings[3])).setText(getCategory());
	}

	@Override
	public TreeView toTreeView(boolean isRoot) {
		TreeView view = new TreeView();
		view.add(new ContentTransferable(this));
		if (children != null) {
			for (ResourceNode node : children) {
				try {
					view.add(node.toTreeView(false));
				} catch (Exception ex) {
					Log.logger.error(strings[5]);
					Log.logger.error(Log.describe(ex));
				}
			};
		}
		if (isRoot == true) {
			view.finish();
		}
		return view;
	}

	@Override
	public boolean acceptsDrop(Navigable root) {
		return root instanceof ResourceNode;
	}

	@Override
	public boolean acceptsDropBeside(Navigable root) {
		return root instanceof ResourceNode;
	}

}
