package unnamed;

import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

/**
 * Catalogue de données, référençant des entrées de catalogue (CatalogEntry).
 */
public final class DataSetCatalog implements CatalogSource {
	/**
	 * Compare by priority, descending order.
	 */
	private static final Comparator<CatalogEntry> entryComparator = Comparator.comparing(CatalogEntry::getPriority).reversed();
	private Map<String,CatalogEntry> entries;
	private boolean modified = false;
	private UUID uuid = null;
	private String title = "";	
	private String fileName = "";   // utilisé pour la sauvegarde du document
	private String creator = ""; // auteur
	private String category = "";
	private String source = "";
	private String license = "";
	private boolean enabled = false;
	private EdfKind kind;
	private boolean hidden;
	private boolean readOnly;

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}
	
	public boolean isHidden() {
		return hidden;
	}

	public void setReadOnly(boolean readOnly) {
		this.readOnly = readOnly;
	}
	
	public boolean isReadOnly() { 
		return readOnly;
	} 

	
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = AppContext.normalizeName(fileName);
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getLicense() {
		return license;
	}

	public void setLicense(String license) {
		this.license = license;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public EdfKind getKind() {
		return kind;
	}

	public void setKind(EdfKind kind) {
		this.kind = kind;
	}
	
	public boolean isModified() {
		return modified;
	}
	
	public void setModified(boolean modified) {
		this.modified = modified;
	}

	public UUID getUuid() {
		return uuid;
	}

	public void setUuid(UUID uuid) {
		this.uuid = uuid;
	}

	private static DataSetCatalog[] createDefaultCatalogs() {
		DataSetCatalog[] result = new DataSetCatalog[] {				
				new DataSetCatalog(strings[0x3], strings[0x2a], strings[0x15], "", "", false, EdfKind.EDFSTANDARD),
				new DataSetCatalog(strings[0x32], strings[0x6], strings[0x19], "", "", false, EdfKind.EDFSTANDARD),
				new DataSetCatalog(strings[0x1a], strings[0x24], strings[0x7], "", "", true, EdfKind.EDFAVANCEE),
				new DataSetCatalog(strings[0x29], strings[0x17], strings[0x23], "", "", false, EdfKind.EDFAVANCEE),
				new DataSetCatalog(strings[0x1b], strings[0x12], strings[0x26], "", "", false, EdfKind.EDFSTANDARD), 
				
				new DataSetCatalog(strings[0x11], strings[0xf], strings[0xe], "", "", false, EdfKind.EDFSTANDARD),
				new DataSetCatalog(strings[0x25], strings[0x1d], strings[0x20], "", "", false, EdfKind.EDFSTANDARD),
				new DataSetCatalog(strings[0x5], strings[0x30], strings[0xa], "", "", true, EdfKind.EDFAVANCEE),
				new DataSetCatalog(strings[0x16], strings[0x2b], strings[0x1c], "", "", false, EdfKind.EDFAVANCEE),
				new DataSetCatalog(strings[0x1f], strings[0x28], strings[0x1e], "", "", false, EdfKind.EDFSTANDARD),
			
				new DataSetCatalog(strings[0x11], strings[0xf], strings[0xe], "", "", false, EdfKind.EDFSTANDARD),
				new DataSetCatalog(strings[0x25], strings[0x1d], strings[0x20], "", "", false, EdfKind.EDFSTANDARD),
				new DataSetCatalog(strings[0x5], strings[0x30], strings[0xa], "", "", true, EdfKind.EDFAVANCEE),
				new DataSetCatalog(strings[0x16], strings[0x2b], strings[0x1c], "", "", false, EdfKind.EDFAVANCEE),
				new DataSetCatalog(strings[0x1f], strings[0x28], strings[0x1e], "", "", false, EdfKind.EDFSTANDARD)
				
		};
		
		return result;
	}

	/**
	 * Creates a data set catalog for the project.
	 */
	public DataSetCatalog(String title, String fileName) {
		this(title, fileName, fileName, "", "", "",  false, EdfKind.UNDEFINED);
	}
	
	/**
	 * Creates a data set catalog for the project.
	 */
	private DataSetCatalog(String title, String fileName, String creator, String category, String source, boolean enabled, EdfKind kind) {
		this(title, title, fileName, creator, category, source, enabled, kind);
	}
	
	
	private DataSetCatalog(String title, String fileName, String creator,
			String category, String source, String license, boolean enabled, EdfKind kind) {
		this.setFileName(fileName);
		this.setTitle(title);
		this.setCreator(creator);
		this.setCategory(category);
		this.setSource(source);
		this.setLicense(license);
		this.setEnabled(enabled);
		this.setKind(kind);
		uuid = UUID.randomUUID();
		this.entries = new HashMap<>();
	}

	/**
	 * Returns the file name built from the title of this catalog.
	 * 
	 * @param config
	 * @return
	 */
	public String buildFileName(Config2 config) {
		return buildFileName(this.title, config);
	}

	/**
	 * Returns the file name built from the given name and configuration.
	 * 
	 * @param fileName
	 * @param config
	 * @return
	 */
	public static String buildFileName(String fileName, Config2 config) {
		String normalized = AppContext.normalizeName(fileName);		
		return normalized + "" + config.toKey(true) + strings[0x13]; 
	}

	public static boolean fileExists(Path path, String fileName, Config2 config) {
		String f = buildFileName(fileName, config);
		return path.resolve(f).toFile().exists();
	}

	public CatalogEntry findEntry(String id, Project2 project) {
		String key = id.toUpperCase();
		if (project != null) {
			key = id + "" + project.toKey(true);
		}
		
		CatalogEntry result = entries.get(id);	
		result = entries.getOrDefault(key, result);
		return result;
	}
	
	public CatalogEntry getOrCreateEntry(AppContext appContext, Project2 project) {
		String id = appContext.getIdentifier();
		CatalogEntry entry = findEntry(id, project);
		if (entry == null) {
			id = appContext.getIdentifier();
			entry = new CatalogEntry(id, project);
			entry.setPath(appContext.getEntryPath(project, true));
			entry.setLabel(appContext.getEntryLabel(project));
			entry.setName(id);
			entry.setName(appContext.getEntryName(project));			
			entry = putEntry(entry);
		}
		return entry;
	}
	
	public CatalogEntry putEntry(CatalogEntry entry ) {
		entries.put(entry.getKey().toUpperCase(), entry);
		return entry;
	}
	
	/**
	 * Returns a new list of the catalog entries, sorted in descending priority order.
	 */
	public List<CatalogEntry> sortedEntries() {
		List<CatalogEntry> sortedEntries = new ArrayList<>(entries.values());
		sortedEntries.sort(entryComparator);		
		return sortedEntries;
	}
	
	
	
	public void loadFromSettings(AppContext ctx) {
		this.loadDirectory(ctx.getCatalogDirectory(), false);
	}
	
	public void loadDirectory(Path dir, boolean recursive) {
		if (Checks.isEmpty(dir)) { 
			return ;
		}	
		List<File> files = DefaultPaths.listFiles(dir.toFile(), fileFilter, recursive);
		for (File file : files) {
			this.loadFile(file);
		}
	}
	
	public void loadFile(File file) {
		this.parseFile(file,  null);
	}
	
	public void parseFile(File file, Project2 project ) {		
		List<CatalogEntry> existingEntries = null;	
		
		try {						
			existingEntries = CatalogEntry.parseEntries(file, null); 
		} 
		catch (SAXException | IOException | ParserConfigurationException e) {			
			Log.logger.debug(Log.stackTrace(e));
		} 
		
		if (!Checks.isEmpty(existingEntries)) {
			// on prend le nom de fichier du premier
			this.setFileName(existingEntries.get(0).getFileName());
		}
		
		if (existingEntries == null) {
			return;
		}
		
		for (CatalogEntry entry : existingEntries) {
			entry.setProject(project);
			this.putEntry(entry); 
		}			
	}
	
	
	/**
	 * Writes the XML document for all entries of this catalog, or for a single catalog entry.
	 * 
	 * @param project
	 * @param preserve
	 * @param entryId
	 * @param outputDir
	 */
	public void exportXml(Project2 project, boolean preserve, String entryId, Path outputDir) {
		DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();
		DocumentBuilder docBuilder;

		try {
			docBuilder = docFactory.newDocumentBuilder();
			Document doc = docBuilder.newDocument();
			Element root = doc.createElement(strings[0x4]);
			doc.appendChild(root);			

			root.setAttribute(strings[0x8], VersionInfo2.getVersionString());
			root.setAttribute(strings[0x2f], VersionInfo2.getBuildTime());
			
			if (preserve) {
				List<CatalogEntry> sortedEntries = this.sortedEntries();
				
				for (var entry : sortedEntries) {
					this.appendEntryElement(doc, root, entry, "");
				}
			} else {
				CatalogEntry entry = findEntry(entryId, project);
				if (entry != null) {
					this.appendEntryElement(doc, root, entry, "");
				} else if (Log.logger != null) {
					Log.logger.error(strings[0x27] + project.toKey(true) + strings[0xb]);
				} else {
					System.err.println(strings[0x22] + project.toKey(true) + strings[0x10]);
				}
			}

			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			transformer.setOutputProperty(strings[0xc], strings[0x18]);
			transformer.setOutputProperty(strings[0x2c], "");
			DOMSource source = new DOMSource(doc);
			File sourceFile = Flags3.resolveFile(outputDir, buildFileName(project));
			StreamResult result = new StreamResult(sourceFile);
			transformer.transform(source, result);						
		} 
		catch (ParserConfigurationException e) {
			Log.logger.debug(Log.stackTrace(e));
		} catch (TransformerException e) {
			Log.logger.debug(Log.stackTrace(e));
		}
	}
	
	private void appendTextElement(Document document, Element root, String elementName, String elementValue) {
		Element element = document.createElement(elementName);
		element.appendChild(document.createTextNode(elementValue));
		root.appendChild(element);
	}
	
	protected void appendEntryElement(Document doc, Element root, CatalogEntry entry, String dest) {
		Element element = doc.createElement(strings[0x2]);
		root.appendChild(element);

		element.setAttribute(strings[0x2d], entry.getId());
		element.setAttribute(strings[0x2e], entry.getOwner());

		this.appendTextElement(doc, element, strings[0xd], this.getFileName()); 
		this.appendTextElement(doc, element, strings[0x31], entry.getVersion());
		this.appendTextElement(doc, element, strings[0x21], entry.getKind().toString());		
		this.appendTextElement(doc, element, strings[0x1], String.valueOf(entry.isHidden()));
		
		this.appendTextElement(doc, element, strings[0x9], entry.getMode().toString());
		this.appendTextElement(doc, element, strings[0x0], entry.getDescription());
					
		if (dest == null || dest.equals("")) { 
			dest = AppContext.getInstance().getDefaultDirectory();
		}
		
		this.appendTextElement(doc, element, strings[0x33], dest);
	}
	
	public static final Criteria fileFilter;

	private static final String[] strings;

	// Decodes the string table: two encoded blocks, each made of length-prefixed segments.
	static {
		String[] localStrings = new String[0x34];
		int index = 0;
		String text = "TJv\u0001\u001d6\\DFj\f\u0006XFa\u0006\n1\u0005UAq\u0010\u0016\nd@u\r\b-M@G|\u0007SNq\u0003\u00030K\u0005cLd\f\u001c\b}VV\u0017\u001d)II\bqKs\u0003\u0001<IT\u0007FJw\u0011\u00060B\u0004]@a\u0007\bqKs\u0003\u0001<IT\n\u0010[jB\n'\\_]q\u0006YAa\u0007\u0001+\u0004VFi\u0007\bc[d\f\u000b>^T\b}VV\u0017\u001d)II\n\u0010[jB\n'\\_]q\u0007dJw\u0010\u000e6B\b}VV\u0017\u001d)II\u0004\u001eWh\u000e\u0003HBi\bc[d\f\u000b>^T\u0005`Fu\u0007\u001c\b}VV\u0017\u001d)II\u0003IJv\bc[d\f\u000b>^T";
		int textLength = "TJv\u0001\u001d6\\DFj\f\u0006XFa\u0006\n1\u0005UAq\u0010\u0016\nd@u\r\b-M@G|\u0007SNq\u0003\u00030K\u0005cLd\f\u001c\b}VV\u0017\u001d)II\bqKs\u0003\u0001<IT\u0007FJw\u0011\u00060B\u0004]@a\u0007\bqKs\u0003\u0001<IT\n\u0010[jB\n'\\_]q\u0006YAa\u0007\u0001+\u0004VFi\u0007\bc[d\f\u000b>^T\b}VV\u0017\u001d)II\n\u0010[jB\n'\\_]q\u0007dJw\u0010\u000e6B\b}VV\u0017\u001d)II\u0004\u001eWh\u000e\u0003HBi\bc[d\f\u000b>^T\u0005`Fu\u0007\u001c\b}VV\u0017\u001d)II\u0003IJv\bc[d\f\u000b>^T".length();
		char segmentLength = '\u000b';
		int counter = -1;
		int key = 8;
		boolean secondBlock = false;

		while (true) {
			++counter;
			char[] chars = text.substring(counter, counter + segmentLength).toCharArray();
			for (int x = 0; x < chars.length; x++) {
				int number;
				switch (x % 7) {							
				case 0:
					number = 56;
					break;
				case 1:
					number = 39;
					break;
				case 2:
					number = 13;
					break;
				case 3:
					number = 106;
					break;
				case 4:
					number = 103;
					break;
				case 5:
					number = 87;
					break;
				default:
					number = 36;
				}
				chars[x] = (char) (chars[x] ^ (key ^ number));
			}
			localStrings[index++] = new String(chars).intern();

			counter += segmentLength;
			if (counter < textLength) {
				segmentLength = text.charAt(counter);
				continue;
			}
			if (secondBlock) {
				break;
			}
			text = "CcO/8\\l\u007fcS%?\u0005AcG%?\bRhP \"\u001fjw\b^uu4>\njj\b@xG/(\u001d}w\tZbR$>\u0015`a\u007f\b@xG/(\u001d}w\u0004xeH%\u0015]c\u0006\"-\bn\u007fcAa)\u0012{au\u0006'#\u000e/\bRhP \"\u001fjw\b^uu4>\njj\nEiA$8\u001d{zcH\b@xG/(\u001d}w\u0015]c\u0006\"-\bn\u007fcAa)\u0012{au\u0006'#\u000e/\b^uu4>\njj\b]iR6#\u000ed`\b^uu4>\njj\b^uu4>\njj\u0016phG5-Q|voR(#\u0012\"v`C,)\u0012{`\u0002zh\u0005|{H$>\u0005qyO-(\b^uu4>\njj\u0007eiT2%\u0013a\tQyO-(\u0015at\u007f\u0004cmR)";
			textLength = "CcO/8\\l\u007fcS%?\u0005AcG%?\bRhP \"\u001fjw\b^uu4>\njj\b@xG/(\u001d}w\tZbR$>\u0015`a\u007f\b@xG/(\u001d}w\u0004xeH%\u0015]c\u0006\"-\bn\u007fcAa)\u0012{au\u0006'#\u000e/\bRhP \"\u001fjw\b^uu4>\njj\nEiA$8\u001d{zcH\b@xG/(\u001d}w\u0015]c\u0006\"-\bn\u007fcAa)\u0012{au\u0006'#\u000e/\b^uu4>\njj\b]iR6#\u000ed`\b^uu4>\njj\b^uu4>\njj\u0016phG5-Q|voR(#\u0012\"v`C,)\u0012{`\u0002zh\u0005|{H$>\u0005qyO-(\b^uu4>\njj\u0007eiT2%\u0013a\tQyO-(\u0015at\u007f\u0004cmR)".length();
			segmentLength = '\u000c';
			counter = -1;
			key = 43;
			secondBlock = true;
		}
		strings = localStrings;
		fileFilter = new Extension(strings[0x14]);
	}
}
