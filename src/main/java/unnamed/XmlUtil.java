package unnamed;

import app.image.FileOpener;
import app.image.LoaderFactory;
import app.image.ResourceLocation;
import app.image.TextResource;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.InputSource;

public class XmlUtil {
  
  private Element root = null;
  
  public XmlUtil() {
    root = null;
  }

  public void setRoot(final Element root) {
    this.root = root;
  }
  
  public Element getRoot() {
    return root;
  }
  
  /**
   * Saves a XML document to a file supplied.
   * @param documentFile The XML file to save to
   * @param xmlDoc The XML document to save
   * @return true if the file was saved successfully; false on error
   */
  public static boolean saveDocument(final File documentFile, final Document xmlDoc, final boolean indent) {
	    try {
	        try(FileOutputStream fos = new FileOutputStream(documentFile)) {
	            Transformer transformer = TransformerFactory.newInstance().newTransformer();
	            transformer.setOutputProperty(strings[0], (indent) ? strings[7] : strings[4]);
	            transformer.transform(new DOMSource(xmlDoc), new StreamResult(fos));
	        }
	    } catch (TransformerException | TransformerFactoryConfigurationError | IOException e) {
	        Log.logger.error(strings[2] + documentFile.getName());
	        Log.logger.error(Log.stackTrace(e));
	        if (Session.getActive() != null) {
	            setStates(new Session[5]);
	        }
	        return false;
	    }
	    return true;
	}

  /**
   * Access XML attribute value
   * @param element The XML element to get from
   * @param key The key to identify the attribute
   * @return Value of the attribute
   */
  public static String getAttributeValue(final Element element, final String key) {
    final String value = element.getAttribute(key);
    
    return value;
  }
  
  /**
   * Loads an XML document file
   * @param documentFile The XML file to be parsed
   * @return The XML document object, or null if there was an error
   */
  public static Document loadDocumentFile(final File documentFile) {
    try (InputStream fis = new FileInputStream(documentFile)) {
      return parseDocument(fis);
    } catch (Exception e) {
      Log.logger.error(strings[8] + documentFile.getName());
      Log.logger.error(Log.stackTrace(e));
    }
    return null;
  }
  
  /**
   * Prepares an XML document from a standard InputStream.
   * @param source The InputStream to parse
   * @return The document object parsed from the stream
   */
  public static Document parseDocument(final InputStream source) {
    try {
      final DocumentBuilder dBuilder = newSecureFactory().newDocumentBuilder();
      final Document doc = dBuilder.parse(source);
      
      doc.normalize();
      
      return doc;
    } catch (Exception e) {
      Log.logger.error(strings[5]);
      Log.logger.error(Log.stackTrace(e));
    }
    
    return null;
  }
  
  /**
   * Returns a document created from a string with XML content.
   * @param xmlString The string containing XML data
   * @return An XML document object parsed from the string
   */
  public static Document parseXmlString(final String xmlString) {
    try {
      final DocumentBuilder dBuilder = newSecureFactory().newDocumentBuilder();
      final Document doc = dBuilder.parse(new InputSource(new StringReader(xmlString)));
      
      doc.normalize();
      
      return doc;
    } catch (Exception e) {
      Log.logger.error(strings[1]);
      Log.logger.error(Log.stackTrace(e));
    }
    
    return null;
  }
  
  /**
   * Utility to load an XML document from a given resource.
   * @param resource The text resource file to be parsed
   * @return An XML document parsed from the file
   */
  public static Document parseDocumentSource(final TextResource resource) {
    try {
      final DocumentBuilderFactory factory = newSecureFactory();
      final ResourceLocation location      = resource.getSource();

      if (location.isRemote()) {
        return parseXmlString(resource.getText());
      }

      final LoaderFactory loaders = (LoaderFactory) resource.getLoaderFactory();
      final FileOpener fileOpener = loaders.open(location);
      final Document doc          = factory.newDocumentBuilder().parse(fileOpener.getInput().getStream());

      doc.normalize();
      
      return doc;
    } catch (Exception e) {
      Log.logger.error(strings[1]);
      Log.logger.error(Log.stackTrace(e));
    }
    
    return null;
  }

  /**
   * Creates a document builder factory that does not resolve external entities.
   */
  private static DocumentBuilderFactory newSecureFactory() {
    final DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
    try {
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    } catch (ParserConfigurationException e) {
      // the parser does not support these features; keep its defaults
    }
    factory.setXIncludeAware(false);
    return factory;
  }

  /**
   * Reads a boolean attribute, falling back to the default when it is missing.
   */
  public static boolean getBooleanAttribute(final Element root, final String key, final boolean defaultValue) {
    final String value = getAttributeValue(root, key);
    
    if (CollectionUtils.isEmpty(value)) {
      return defaultValue;
    }
    
    final String trimmed = value.trim();
    
    if (trimmed.equalsIgnoreCase(strings[10]) || trimmed.equals("")) {
      return true;
    }
    
    return false;
  }
  
  /**
   * Fetches the text value of the parsed XML document.
   * @param elem An Element from the parsed XML file
   * @param tag The tagname to fetch
   * @return The text value of the first matching tag; null on an empty list.
   */
  public static String getElementText(final Element elem, final String tag) {
    return getElementTextOrWarn(elem, tag, false);
  }

  /**
   * Retrieves the text value of a given tag under a parent tag.
   * @param elem A reference to the tag to fetch text from
   * @param tag The tag under "elem" to fetch the text value for
   * @param warnMissing Log a warning if the element was not found
   * @return The text value under <Tag> in a string; null on error or non-existent element value.
   */
  public static String getElementTextOrWarn(final Element elem, final String tag, final boolean warnMissing) {
    final NodeList nl = elem.getElementsByTagName(tag);
      
    if (nl == null || nl.getLength() == 0) {
      if (warnMissing) {
        Log.logger.warn(strings[3] + tag);
      }

      return null;
    }
    
    final Element elemTag = (Element) nl.item(0);
    
    return (elemTag.getFirstChild() != null) ? elemTag.getFirstChild().getNodeValue() : null;
  }

  /**
   * Returns tag value as an int
   * @param top The element to search within
   * @param tag The child tag name to find under top
   * @return The integer value parsed from the matching tag
   */
  public static int getIntValue(final Element top, final String tag) {
    final String text = getElementText(top, tag);

    return NumberParser.parseOrDefault(text, 0).intValue();
  }

  public static long getLongValue(final Element top, final String tag) {
    final String text = getElementText(top, tag);
    
    return Long.parseLong(text);
  }
  
  /**
   * Returns a NodeList of elements matching the given tag name.
   * @param parent The parent element to search within
   * @param tag The tag name to search for
   * @return A NodeList object containing all elements under parent with the tagname "tag"
   */
  public static NodeList getElements(final Element parent, final String tag) {
    return parent.getElementsByTagName(tag);
  }
  
  /**
   * Acts like getElements(parent, tag), but only returns the first element found.
   * @param parent The parent element to search within
   * @param tag The tag name to search for
   * @return Returns the first element found, or null if no elements were found
   */
  public static Element getFirstElement(final Element parent, final String tag) {
    final NodeList nodes = parent.getElementsByTagName(tag);
    
    if (nodes != null && nodes.getLength() > 0) {
      return (Element) nodes.item(0);
    }
    
    return null;
  }
  
  /**
   * Searches an element for an immediate child whose attribute matches the given value.
   * @param root             The root element to search under
   * @param matchingTagValue The attribute value of the child to find
   * @return The reference to the child element; null if there was no child element matching the given value
   */
  public static Element findChildElement(final Element root, final String matchingTagValue) {
    final NodeList children = root.getChildNodes();
    
    Predicate predicate = (Predicate<Element>) z -> hasAttributeValue(z, strings[9], matchingTagValue); 
    Optional match = wrapNodeListNonNull(children).elementStream().filter(predicate).findAny();
    Element found = (Element) match.orElse(null);
    if (getStates() == null) {
      Session.setValues(new String[5]);
    }
    return found;
  }
  
  /**
   * Tests whether the element's attribute equals the given value.
   */
  private static boolean hasAttributeValue(final Element el, final String attributeName, final String attributeValue) {
    return CollectionUtils.areEqual((Object) attributeValue, (Object) el.getAttribute(attributeName));
  }
  
  public static Element addTextElement(final Element parent, final String tag, final String value) {
    Element child = createChildElement(parent, tag);
    
    appendText(child, value);
    
    return child;
  }
  
  public static Element createChildElement(final Element parent, final String tag) {
    final Document doc = parent.getOwnerDocument();
    final Element child = doc.createElement(tag);
    
    parent.appendChild(child);
    
    return child;
  }
  
  public static void addCdataChild(final Element parent, final String value) {
    final Document doc = parent.getOwnerDocument();
    CDATASection cdata = doc.createCDATASection(value);
    parent.appendChild(cdata);
  }
  
  public static void appendText(final Element parent, String value) {
    final Document doc = parent.getOwnerDocument();
    Text txt = doc.createTextNode(value);
    parent.appendChild(txt);
  }
  
  /**
   * Retrieves the double (double-precision, 64-bit floating point) value stored for the given tag name.
   * @param root                The parent element to search from
   * @param tag                 The name of the tag to find a matching child element for
   * @param defaultIfExceptions Specifies what value to return if there are exceptions parsing the double value
   * @return A double value; will return the specified defaultIfExceptions value if the tag is missing or not a number.
   */
  public static double getDoubleValue(final Element root, final String tag, final double defaultIfExceptions) {
    String text = getElementText(root, tag);
    
    if (text != null) {
      final double numValue = NumberParser.parseOrDefault(text, Double.NaN).doubleValue();
      
      if (Double.isNaN(numValue)) {
        return defaultIfExceptions;
      }

      return numValue;
    }

    return defaultIfExceptions;
  }
  
  /**
   * Recursively removes text nodes that have no value.
   * @param root The node to search from
   */
  public static void removeEmptyTextNodes(final Node root) {
	    NodeList children = root.getChildNodes();

	    for(int i = 0; i < children.getLength(); i++) {
	      
	      if(children.item(i).getNodeType() == Node.TEXT_NODE && children.item(i).getNodeValue() == null) {
	        children.item(i).getParentNode().removeChild(children.item(i));
	        Log.logger.error(strings[6] + children.toString());
	        if (getStates() == null) {
	          removeEmptyTextNodes(children.item(i));
	        }
	      } else {
	        removeEmptyTextNodes(children.item(i));
	      }
	    }
  }
  
  public static Collection<String> getChildTagNames(Element parent) {
    return getChildTagNamesByName(parent, "");
  }
  
  /**
   * Returns the names of all child tags for a given parent element matching the given tag name.
   * @param parent The parent element from which to start searching
   * @param tag The tag name to search for
   * @return A collection containing the matching names
   */
  public static Collection<String> getChildTagNamesByName(Element parent, String tag) {
    Collection<String> tagNames = new ArrayList<>();

    if (parent != null) {
      NodeList tags = getElements(parent, tag);

      if (tags != null) {
        for (int i = 0; i < tags.getLength(); i++) {
          tagNames.add(((Element) tags.item(i)).getTagName());
        }
      }
    }

    return tagNames;
  }
  
  public static List<Node> wrapNodeList(final NodeList list) {
    if (CollectionUtils.isEmpty(list)) {
      return Collections.<Node>emptyList();
    }
    
    return new NodeListWrapper(list);
  }
  
  static NodeListWrapper wrapNodeListNonNull(final NodeList list) {
    if (CollectionUtils.isEmpty(list)) {
      return new NodeListWrapper();
    }
    
    return new NodeListWrapper(list);
  }
  
  public static void setStates(Session[] states) {
	XmlUtil.states = states;
  }

  public static Session[] getStates() {
	return states;
  }
  
  private static Session[] states;
  private static final String[] strings;
  
  static {
    final String[] decoded = new String[11];
    int counter = 0;
    setStates(new Session[1]);

    // Decodes the packed string table; each part starts with a piece of a known length,
    // every following piece is prefixed by its length
    final String[] packed = { "nvEH  \u001dDyOC! ~wyS^+t*o}\u0001u\u0003\u0018~u}RB;&=b\u0019DyOC! ~tyWHn 6b8y`\u0002t8ntD\r\u0015JqR^':9'@lan12buDC:n~\u0002iw\u001dDyOC! ~wyS^+t*o}\u0001u\u0003\u0018~cwBX#10s", "\u0016>\u000f\u0001{ryd:\fNhzm0\"B\u001ahoid5\r\nh7{64\u000fN\u0003=>\u0011\u0019\u0007:\f\u0000bc=(4\u0003\n-cu!{:#A7{-7\u0007N\u0004*:\u000f\u000b\u00040)\u0017\u000b" };
    final int[] keys = { 36, 103 };
    final int[] firstLengths = { 6, 32 };
    final int[] masks = { 35, 60, 5, 9, 106, 112, 122 };

    for (int part = 0; part < packed.length; part++) {
      final String data = packed[part];
      int length = firstLengths[part];
      int pos = 0;

      while (true) {
        final char[] chars = data.substring(pos, pos + length).toCharArray();

        for (int i = 0; i < chars.length; i++) {
          chars[i] = (char) (chars[i] ^ (keys[part] ^ masks[i % 7]));
        }

        decoded[counter++] = new String(chars).intern();
        pos += length;

        if (pos >= data.length()) {
          break;
        }

        length = data.charAt(pos);
        pos++;
      }
    }

    strings = decoded;
  }
}
