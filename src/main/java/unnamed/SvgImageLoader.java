package unnamed;

import app.image.FileKind;
import app.image.LoaderFactory;
import app.image.Response;
import app.image.ResourceLocation;
import app.image.TextResource;
import app.image.TypedCacheManager;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.apache.batik.anim.dom.SAXSVGDocumentFactory;
import org.apache.batik.bridge.BridgeContext;
import org.apache.batik.bridge.GVTBuilder;
import org.apache.batik.bridge.UserAgentAdapter;
import org.apache.batik.gvt.GraphicsNode;
import org.apache.batik.util.XMLResourceDescriptor;
import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Renderer: loads SVG and renders to BufferedImage.
 */
public class SvgImageLoader {

    private SvgImageLoader() {
    }

    /**
     * Loads the SVG at the given URL, rewrites its style text depending on the
     * operating system and renders it.
     */
    public static BufferedImage renderSvg(URL url, int width, int height, Color bg, String cssText) {
        if (url == null) return null;
        try {
            System.setProperty(decodedStrings[14], decodedStrings[0]);
            SAXSVGDocumentFactory documentFactory = createFactory();
            if (documentFactory == null) return null;

            Document document = documentFactory.createDocument(url.toString());

            String style = "";
            Node node = document.getElementsByTagName(decodedStrings[5]).item(0);
            if (node != null) {
                style = document.getElementsByTagName(decodedStrings[12]).item(0).getTextContent();
            }

            String competition = Settings.getOsName();
            if (competition == null) {
                competition = decodedStrings[2];
            }

            String cssTextToSet;
            if (competition.contains(decodedStrings[19]) || competition.contains(decodedStrings[6])) {
                cssTextToSet = style.replace(decodedStrings[9], decodedStrings[24]).replace(decodedStrings[27], decodedStrings[16]);
            } else {
                cssTextToSet = style.replace(decodedStrings[28], decodedStrings[18]).replace(decodedStrings[21], decodedStrings[10]);
            }

            if (node != null) {
                document.getElementsByTagName(decodedStrings[12]).item(0).setTextContent(cssTextToSet);
            }

            return renderDocument(width, height, bg, document);
        } catch (IOException ioException) {
            Log.logger.error(decodedStrings[20] + url);
            Log.logger.error(ioException);
        }
        return null;
    }

    private static SAXSVGDocumentFactory createFactory() {
        String parserName = XMLResourceDescriptor.getXMLParserClassName();

        // Create a factory with the appropriate XML parser class name
        return  new SAXSVGDocumentFactory(parserName);
    }

    private static BufferedImage renderDocument(int width, int height, Color bg, Document document) {
        UserAgentAdapter userAgent = new UserAgentAdapter();
        BridgeContext ctx = new BridgeContext(userAgent);

        GVTBuilder builder = new GVTBuilder();
        GraphicsNode graphsNode = builder.build(ctx, document);

        double docHeight = ctx.getDocumentSize().getHeight();
        double docWidth = ctx.getDocumentSize().getWidth();
        BufferedImage bufferedImage0 = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g2d = (Graphics2D) bufferedImage0.getGraphics();

        if (bg != null) {
            g2d.setColor(bg);
            g2d.fillRect(0, 0, width, height);
        }

        g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                RenderingHints.VALUE_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
                RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g2d.setRenderingHint(RenderingHints.KEY_RENDERING,
                RenderingHints.VALUE_RENDER_QUALITY);
        g2d.setRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS,
                RenderingHints.VALUE_FRACTIONALMETRICS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING,
                RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        g2d.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL,
                RenderingHints.VALUE_STROKE_PURE);

        double scale = Math.min(width / docWidth, height / docHeight);
        g2d.scale(scale, scale);
        g2d.translate(0, 0);

        graphsNode.paint(g2d);
        g2d.dispose();
        return bufferedImage0;
    }

    /**
     * Convert an SVG image (via a URL) to a java awt BufferedImage that can then
     * be manipulated or added to a java swing component.
     *
     * @param url location of the .svg file
     * @return BufferedImage that was built
     */
    public static BufferedImage renderUrl(URL url, int width, int height) {
        return renderSvg(url, width, height, null, null);
    }

    /**
     * Convert an SVG image (via a URL) to a java awt BufferedImage that can then
     * be manipulated or added to a java swing component.
     *
     * @param url location of the .svg file
     * @return BufferedImage that was built
     */
    public static BufferedImage renderUrlSquare(URL url, int sizeInt) {
        return renderSvg(url, sizeInt, sizeInt, null, null);
    }

    /**
     * Convert an SVG image (via a URL) to a java awt BufferedImage that can then
     * be manipulated or added to a java swing component.
     *
     * @param urlString <code>String</code> pointing to the .svg file
     * @return BufferedImage that was built
     */
    public static BufferedImage renderSquareFromUrlString(String urlString, int sizeInt) {
        URL url = null;
        try {
            url = new URL(urlString);
        } catch (MalformedURLException e) {
            Log.logger.error(decodedStrings[25]);
            return null;
        }
        return renderSvg(url, sizeInt, sizeInt, null, null);
    }

    public static BufferedImage renderResource(String sourceToURL, Color colorCode, String textContext) {
        return renderResourceSized(sourceToURL, colorCode, textContext, 200,200);
    }

    /**
     * Renders the packaged SVG resource after updating the attributes of the
     * element found for the given source.
     */
    public static BufferedImage renderResourceSized(String sourceToURL, Color colorCode, String textContext, int width, int height) {
        BufferedImage bufferedImage = null;

        try {
            Path resourcePath = Paths.get(extension.resolve(decodedStrings[22], false));
            ResourceLocation resourceInformation = ResourceLocation.of(FileKind.APP_PACKAGE, resourcePath);
            TextResource textResource = TypedCacheManager.instance.load(resourceInformation);

            Document doc = loadDocument(textResource);
            if (doc == null) {
                Log.logger.error(decodedStrings[26], textResource);
                return null;
            }

            Element rootElement = doc.getDocumentElement();

            String elementIdString = sourceToURL;
            Element elementToChange = XmlUtil.findChildElement(rootElement, elementIdString);

            if (elementToChange == null) {
                Log.logger.error(decodedStrings[3], elementIdString);
            } else {
                elementToChange.setAttribute(decodedStrings[23], decodedStrings[1]);

                if (colorCode != null) {
                    elementToChange.setAttribute(decodedStrings[8], CollectionUtils.colorToHex(colorCode));
                } else {
                    elementToChange.setAttribute(decodedStrings[15], decodedStrings[13]);
                }

                if (textContext != null) {
                    elementToChange.setAttribute(decodedStrings[17], textContext);
                } else {
                    elementToChange.setAttribute(decodedStrings[11], "");
                }
            }

            bufferedImage = renderDocument(width, height, null, doc);
        } catch (DOMException domException) {
            Log.logger.error(Log.stackTraceOf(domException));
        } catch (Exception exc) {
            Log.logger.error(Log.stackTraceOf(exc));
        }
        return bufferedImage;
    }

    private static Document loadDocument(TextResource textResource) {
        try {
            SAXSVGDocumentFactory documentFactory = createFactory();
            if (documentFactory == null) return null;

            ResourceLocation resourceInformation = textResource.getSource();
            InputStream inputStream = null;
            if (resourceInformation.isInline()) {
                inputStream = new ByteArrayInputStream(textResource.getText().getBytes(StandardCharsets.UTF_8));
            } else {
                LoaderFactory loaderFactory = (LoaderFactory) textResource.getLoaderFactory();
                Response response = (Response) loaderFactory.open(resourceInformation).getResponse();
                inputStream = response.getStream();
            }

            Document doc = documentFactory.createDocument(null, inputStream);
            doc.normalize();

            return doc;
        } catch (Exception exc) {
            Log.logger.error(decodedStrings[4]);
            Log.logger.error(Log.stackTraceOf(exc));
        }
        return null;
    }

    private static final String[] decodedStrings;
    private static final Extension extension;

    // Decodes the class's string table from two encoded segments.
    static {
        String[] strings = new String[29];
        int count = 0;
        String data = "\nD\ny0\u0007\u001aL\u0015c7\u0006u\u0005 L\b\u007f-!\"JFo9\u000f}\tK\u0012*.\u00170\u0005KF~=\u000f0?s!*'\u000fc\u0003P\u0014i0\u001c/D\bd:\u001e0\u001e@\u0007nu\u001ex\t\u00055\\\u0012Jt\u0003F\u0013g0\u0004d\u0005\u001fQ\u001ff0\u0003!D\u0005\u0003\u001fS\u0001\u0004\nL\nf\u000f L\u0004o'\u000bd\u0005J\b*\u0006\u000b~\u001f\u000b(@\fk\u0003\u001f0?D\by\u0005\u0018L\u0012f0\u0005\u001fQ\u001ff0\u0001\\";
        int dataLength = "\nD\ny0\u0007\u001aL\u0015c7\u0006u\u0005 L\b\u007f-!\"JFo9\u000f}\tK\u0012*.\u00170\u0005KF~=\u000f0?s!*'\u000fc\u0003P\u0014i0\u001c/D\bd:\u001e0\u001e@\u0007nu\u001ex\t\u00055\\\u0012Jt\u0003F\u0013g0\u0004d\u0005\u001fQ\u001ff0\u0003!D\u0005\u0003\u001fS\u0001\u0004\nL\nf\u000f L\u0004o'\u000bd\u0005J\b*\u0006\u000b~\u001f\u000b(@\fk\u0003\u001f0?D\by\u0005\u0018L\u0012f0\u0005\u001fQ\u001ff0\u0001\\".length();
        char chunkLength = 5;
        int position = -1;
        int xorKey = 125;
        boolean secondPart = false;
        while (true) {
            position++;
            String chunk = data.substring(position, position + chunkLength);
            char[] chars = chunk.toCharArray();
            int index = 0;
            do {
                int key;
                switch (index % 7) {
                    case 0:
                        key = 17;
                        break;
                    case 1:
                        key = 88;
                        break;
                    case 2:
                        key = 27;
                        break;
                    case 3:
                        key = 119;
                        break;
                    case 4:
                        key = 40;
                        break;
                    case 5:
                        key = 23;
                        break;
                    default:
                        key = 109;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (xorKey ^ key));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (secondPart) {
                break;
            }
            data = "\u0002V\u0000%5\u001bp\u000eL\u0002%6\ne\u0004OI|5\u0019\u007f2@\u0002x \u0002\u007f\fP\u000ed:\f\u000bM\u000bgy\u0004a\fG\u000e\u007f-\t%A\u000b}1\u001fx\u000eE\u0005\u0019M\u0013g1\u000f!M\u0005n&\ne\u0004K\t+\u0007\n\u007f\u001e\u0007:M\to;\u001cb\u001a.E\te;\u001f1\u001fA\u0006ot\u001fy\b\u00044]\u0013Kx\u0000E\u0000nt\t%A\u000b}1\u001fx\u000eE\u000e\u0004I\u0006l1\u0018>\u001e]\ni;\u0007b\n\u001bM\u0014b6\u0002}\u0004P\u001e\u0005,V\u000ej8\u0017#K\u0013+5Kg\fH\u000eot8G*\u0004\u0006o0\u0019t\u001eW\u001f.E\te;\u001f1\u0001K\u0006ot\u001fy\b\u00044]\u0013Kc\bW\b~&\btM_\u001a\u000b)A\rj\u0002\u001e1>E\tx\u0005,V\u000ej8";
            dataLength = "\u0002V\u0000%5\u001bp\u000eL\u0002%6\ne\u0004OI|5\u0019\u007f2@\u0002x \u0002\u007f\fP\u000ed:\f\u000bM\u000bgy\u0004a\fG\u000e\u007f-\t%A\u000b}1\u001fx\u000eE\u0005\u0019M\u0013g1\u000f!M\u0005n&\ne\u0004K\t+\u0007\n\u007f\u001e\u0007:M\to;\u001cb\u001a.E\te;\u001f1\u001fA\u0006ot\u001fy\b\u00044]\u0013Kx\u0000E\u0000nt\t%A\u000b}1\u001fx\u000eE\u000e\u0004I\u0006l1\u0018>\u001e]\ni;\u0007b\n\u001bM\u0014b6\u0002}\u0004P\u001e\u0005,V\u000ej8\u0017#K\u0013+5Kg\fH\u000eot8G*\u0004\u0006o0\u0019t\u001eW\u001f.E\te;\u001f1\u0001K\u0006ot\u001fy\b\u00044]\u0013Kc\bW\b~&\btM_\u001a\u000b)A\rj\u0002\u001e1>E\tx\u0005,V\u000ej8".length();
            chunkLength = 33;
            position = -1;
            xorKey = 124;
            secondPart = true;
        }
        decodedStrings = strings;
        extension = new Extension(decodedStrings[7]);
    }
}
