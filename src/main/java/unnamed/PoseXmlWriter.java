package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.apache.commons.io.output.CountingOutputStream;
import org.jogamp.vecmath.Quat4f;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class PoseXmlWriter {

    private Path path;
    private static final String[] STRINGS;

    // Decodes the string table: length-prefixed chunks, each XOR-ed with a segment key and a rolling mask
    static {
        String[] decoded = new String[27];
        int count = 0;
        String data = "\u001an\u0011\u0002OQm\u0006\u000b\u001ed\u0006\u0017TJA\u0000h\t\u0007\u0004\u0018n\u0016\u0006\t;u\u0017\u0016XLw\u001ad\u0006\u0001o\u0001\u0006UL\u0006\u0005d\u0011\u000bT\\\u0005.m\n\u0002O\u0004\u0018n\u0016\u0006\u0003\u0010l\t\b\ro\u0006\f_Ql\u000f\u0005=U#N\u0003\b\u001an\u0011\u0002OQm\u0006\u000b\u001cs\u0004\rHTc\u001ch\n\r\u0006\f`\u0011\u0002\b|";
        int dataLength = "\u001an\u0011\u0002OQm\u0006\u000b\u001ed\u0006\u0017TJA\u0000h\t\u0007\u0004\u0018n\u0016\u0006\t;u\u0017\u0016XLw\u001ad\u0006\u0001o\u0001\u0006UL\u0006\u0005d\u0011\u000bT\\\u0005.m\n\u0002O\u0004\u0018n\u0016\u0006\u0003\u0010l\t\b\ro\u0006\f_Ql\u000f\u0005=U#N\u0003\b\u001an\u0011\u0002OQm\u0006\u000b\u001cs\u0004\rHTc\u001ch\n\r\u0006\f`\u0011\u0002\b|".length();
        char chunkLength = '\u0008';
        int index = -1;
        int key = 3;
        boolean lastSegment = false;
        while (true) {
            index++;
            char[] chars = data.substring(index, index + chunkLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 107;
                        break;
                    case 1:
                        mask = 2;
                        break;
                    case 2:
                        mask = 102;
                        break;
                    case 3:
                        mask = 96;
                        break;
                    case 4:
                        mask = 56;
                        break;
                    case 5:
                        mask = 59;
                        break;
                    default:
                        mask = 1;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            index += chunkLength;
            if (index < dataLength) {
                chunkLength = data.charAt(index);
                continue;
            }
            if (lastSegment) {
                break;
            }
            data = "?P'.kw@?K).\u0016(F'4y6R.A2)wu\f.N#-}uU8)\bC(.wo\u0001<P/4};U#Gf0whDq\u0002/.hnUdM34hnUkG42wi\u0004?[6%\u00032G5\u0001y\u0005\rN)!l\t\u0018V45{oT9G)0J24h!\u000edZ+,6zQ*A.%6tS,\r>3to\\\"L\"%vo\f*O)5vo\u001d\u0005Mf$yo@xff%t~L.L2`qu\u0001?J#`~rM.+\bC(.wo\u0001<P/4};U#Gf0whDq\u0002\u001e\rT;U9C(3~tS&\u0002 !qwD/\"\u0005Mf6}xU$P\u0005(qwEkG*%u~O?\u0002/.8oI.\u0002 )t~\u0004?[6%";
            dataLength = "?P'.kw@?K).\u0016(F'4y6R.A2)wu\f.N#-}uU8)\bC(.wo\u0001<P/4};U#Gf0whDq\u0002/.hnUdM34hnUkG42wi\u0004?[6%\u00032G5\u0001y\u0005\rN)!l\t\u0018V45{oT9G)0J24h!\u000edZ+,6zQ*A.%6tS,\r>3to\\\"L\"%vo\f*O)5vo\u001d\u0005Mf$yo@xff%t~L.L2`qu\u0001?J#`~rM.+\bC(.wo\u0001<P/4};U#Gf0whDq\u0002\u001e\rT;U9C(3~tS&\u0002 !qwD/\"\u0005Mf6}xU$P\u0005(qwEkG*%u~O?\u0002/.8oI.\u0002 )t~\u0004?[6%".length();
            chunkLength = '\u000b';
            index = -1;
            key = 32;
            lastSegment = true;
        }
        STRINGS = decoded;
    }

    public PoseXmlWriter(Path path) {
        this.path = path;
    }

    public boolean writeTransform(Geometry.Matrix4 matrix4) {
        Geometry.AffineMatrix pose = new Geometry.AffineMatrix();
        matrix4.get(pose);
        Geometry.Translation translation = new Geometry.Translation();
        matrix4.get(translation);
        return writePose(pose, translation);
    }

    public boolean writePose(Geometry.AffineMatrix pose, Geometry.Translation translation) {
        Session[] trace = SeriesFile.getTrace();
        try {
            File file = path.toFile();
            ReaderSettings settings = FileIo.readSettings(file);

            InputStream inputStream = FileIo.openInput(file, settings);
            Document document = FileIo.readDocument(inputStream);
            if (document == null) {
                return false;
            }

            Element root = document.getDocumentElement();
            root.normalize();

            NodeList targetNodes = root.getElementsByTagName(STRINGS[2]);
            List<Element> targetElems = (List) XmlUtil.wrapNodeList(targetNodes);
            if (CollectionUtils.isEmpty(targetElems)) {
                targetElems = new ArrayList<>(1);
                Element containerElem = (Element)root.getElementsByTagName(STRINGS[13]).item(0);
                if (containerElem == null) throw new IOException(STRINGS[23]);
                Element childElem = (Element)containerElem.getElementsByTagName(STRINGS[1]).item(0);
                if (childElem == null) throw new IOException(STRINGS[25]);
                targetElems.add(XmlUtil.addTextElement(childElem, STRINGS[7], ""));
            }
            Quat4f quaternion = new Quat4f();
            quaternion.set(pose);
            for (Element targetElem : targetElems) {
                targetElem.setAttribute(STRINGS[26], STRINGS[21]);

                Element orientationElem;
                Node orientationNode = targetElem.getElementsByTagName(STRINGS[11]).item(0);
                if (orientationNode instanceof Element) {
                    orientationElem = (Element)orientationNode;
                } else {
                    orientationElem = XmlUtil.addTextElement(targetElem, STRINGS[0], "");
                }
                orientationElem.setTextContent("");
                orientationElem.setAttribute(STRINGS[17], STRINGS[3]);
                XmlUtil.addTextElement(orientationElem, "", String.valueOf(quaternion.x)).setAttribute(STRINGS[17], STRINGS[20]);
                XmlUtil.addTextElement(orientationElem, "", String.valueOf(quaternion.y)).setAttribute(STRINGS[17], STRINGS[6]);
                XmlUtil.addTextElement(orientationElem, "", String.valueOf(quaternion.z)).setAttribute(STRINGS[17], STRINGS[6]);
                XmlUtil.addTextElement(orientationElem, "", String.valueOf(quaternion.w)).setAttribute(STRINGS[17], STRINGS[6]);

                Element positionElement;
                Node positionNode = targetElem.getElementsByTagName(STRINGS[12]).item(0);
                if (positionNode instanceof Element) {
                    positionElement = (Element)positionNode;
                } else {
                    positionElement = XmlUtil.addTextElement(targetElem, STRINGS[14], "");
                }
                positionElement.setAttribute(STRINGS[17], STRINGS[3]);
                positionElement.setTextContent("");
                XmlUtil.addTextElement(positionElement, "", String.valueOf(translation.x)).setAttribute(STRINGS[17], STRINGS[6]);
                XmlUtil.addTextElement(positionElement, "", String.valueOf(translation.y)).setAttribute(STRINGS[17], STRINGS[6]);
                XmlUtil.addTextElement(positionElement, "", String.valueOf(translation.z)).setAttribute(STRINGS[17], STRINGS[6]);
            }

            // Write back out to file
            root.normalize();

            try (ChecksumFileOutputStream outputStream = new ChecksumFileOutputStream(file, settings.chunkSize, settings.blockSize)) {
                try (CountingOutputStream countingOutputStream = new CountingOutputStream(outputStream)) {
                    Transformer transformer = TransformerFactory.newInstance().newTransformer();
                    transformer.setOutputProperty(STRINGS[5], STRINGS[8]);
                    transformer.setOutputProperty(STRINGS[9], STRINGS[10]);
                    transformer.setOutputProperty(STRINGS[4], STRINGS[18]);
                    transformer.setOutputProperty(STRINGS[22], STRINGS[19]);
                    transformer.setOutputProperty(STRINGS[15], "");

                    transformer.transform(new DOMSource(root), new StreamResult(countingOutputStream));
                    settings.byteCount = countingOutputStream.getByteCount();
                }
            }

            settings.fileLength = file.length();

            FileIo.writeSettings(file, settings);
            return true;
        } catch (TransformerException ex) {
            Log.logger.error(STRINGS[24]);
            Log.logger.error(Log.stackTraceOf(ex));
        } catch (IOException ex) {
            Log.logger.error(STRINGS[16]);
            Log.logger.error(Log.stackTraceOf(ex));
        }
        return false;
    }

}
