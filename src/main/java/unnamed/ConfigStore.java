package unnamed;

import java.awt.image.BufferedImage;
import java.util.ArrayList;

public class ConfigStore {
    /**
     * The map the sections are read from; replaced by {@link #load(AttributeMap)}.
     */
    public static AttributeMap source;

    /**
     * Sections filled by {@link #load(AttributeMap)}; null until their keys are present.
     */
    public static AttributeMap firstSection, secondSection, thirdSection, fourthSection, fifthSection;

    public static AttributeMap sixthSection, seventhSection, eighthSection, ninthSection;

    public static final int DEFAULT_LIMIT = 18;;
    private static AttributeMap imageCache;
    public static final String keyAlpha;
    public static final String keyBeta;
    public static final String keyGamma;
    public static final String keyDelta;
    public static final String keyEpsilon;

    private static final String[] stringTable;
    static {
        String[] table = new String[89];
        int counter = 0;
        {
            String str = "\u007fJ6C\u0019l\u0019fV#G\t\u007fJ6C\u0019\u007f\u0019lF\u000blG:@\u0019l\u0019fV#G\t\u007fJ6C\u0019\u007f\u0019lF\u000f{F#[E\u007fEzF'@^e\fz\f}B1XR%\u001dhO&QD\u0010gB%]Pj\u001ffQ}BVg\u001elP\u0007lM2V[n\u000f\u000b`N#[E\u007fE}Q6Q\u0006\u007fB?ARx\u0004`@<Z\rlG:@\u0019x\u000e}W:ZPx\u000f`N2SR%\u001chW6FZj\u0019b\u0004lG:@\u0006l[#[E\u007f\r{F#[E\u007fE\u007fB?ARx\u000blG:@\u0019}\neV6G\rzF2FTcEnQ<AGx\u0005}J'XR\u0010gB%]Pj\u001ffQ}SEd\u001eyP\r`N#[E\u007fEnQ<AGx\r{F#[E\u007fE\u007fB?ARx\u000fz@;QS~\u0007l\r%U[~\u000ez\t~B'QEf\n{H\u000fz@;QS~\u0007l\r4FX~\u001bz\rzF2FTcEnQ<AGx\u000b\u007fJ6C\u0019l\u0019fV#G\f}B1XR%\f{L&DD\u000fzF2FTcEzF'@^e\fz\u0006{F#[E\u007f\u0012gB%]Pj\u001ffQ}GR\u007f\u001f`M4G\u0010gB%]Pj\u001ffQ}SEd\u001eyP\f`N2SR%\u0018yO2G_\u0005eJ>]C\u0005oB?GR\u0004}Q6Q\r\u007fJ6C\u0019x\u000e}W:ZPx\u000e}B1XR%\u0018lW']Yl\u0018\rl[#[E\u007fE\u007fB?ARx\tlG:@\u0019\u007f\u0019lF\rl[#[E\u007fEnQ<AGx\r`N#[E\u007fE\u007fB?ARx\u000fz@;QS~\u0007l\r4FX~\u001bz\u000f`N#[E\u007fEzF'@^e\fz\u000e}B1XR%\u0018lW']Yl\u0018";
            int length = str.length();
            char type = '\u000b';
            int key = 71;
            boolean secondBlock = false;

            // Each chunk is prefixed by its length and XORed with the key and a seven-step mask
            for (int i = -1; ; ) {
                i += 1;
                String block = str.substring(i, i + type);
                char[] chars = block.toCharArray();

                int j = 0;
                do {
                    int getNewKey;
                    switch (j % 7) {
                        case 0: getNewKey = 78;
                            break;
                        case 1: getNewKey = 100;
                            break;
                        case 2: getNewKey = 20;
                            break;
                        case 3: getNewKey = 115;
                            break;
                        case 4: getNewKey = 112;
                            break;
                        case 5: getNewKey = 76;
                            break;
                        default: getNewKey = 44;
                            break;
                    }

                    chars[j] = (char) (chars[j] ^ (key ^ getNewKey));
                    j++;
                } while (j < chars.length);

                String str2 = new String(chars);

                {
                    String g = str2.intern();

                    table[counter++] = g;

                    i += type;
                    if (i < length) {
                        type = str.charAt(i);
                        continue;
                    }

                    if (secondBlock) {
                        break;
                    }

                    // Continue with the second block, which uses another key
                    str = "Vk\u000evhRhC|\u0011ljU\tAj\u0017m4R4Ak\u0005Pg\nu\u007f\rAv\u000evhRhC|\u0011ljU\u000bMc\u000evhRhP|\u001b|\u0004P|\u001b|\rAv\u000evhRhRo\u0012l\u007fU\u000bRg\u001bn4P'H{\u001bj\rVk\u000evhRhC|\u0011ljU\u0006C|\u0011ljU\u000fWm\u0016|~S*A \bxvS#W\u0006Mc\u000evhR\fPo\u001cu\u007f\b!Va\u000bii\u000fAv\u000evhRhWk\nmsH!W\u000fMc\u000evhRhWk\nmsH!W\u0011Wm\u0016|~S*A \r|nR/Ji\r\u000fAv\u000evhRhWk\nmsH!W\u000fWk\u001fkyNhWk\nmsH!W\rWk\u001fkyNhRo\u0012l\u007fU\u0010Mc\u001f~\u007f\b$Em\u0015~hI3Jj\u0012Jo\bp}G2K|Pj\u007fR2M`\u0019j\u0005Bo\u0012j\u007f\u0005Hg\u0013pn\u000bAj\u0017m4P'H{\u001bj\u000fVk\u000evhRhWk\nmsH!W\fPo\u001cu\u007f\b0Eb\u000b|i\rWk\u001fkyNhRo\u0012l\u007fU\u000bAj\u0017m4A4K{\u000ej\u0006Ro\u0012l\u007fU\rMc\u000evhRhC|\u0011ljU\nMc\u001f~\u007f\b/Ga\u0010\u0007A`\u001f{vC\"\u0006W~\u0012xiN\nMc\u001f~\u007f\b*Ki\u0011\u0010Jo\bp}G2K|Po{J3A}\rRg\u001bn4U#Pz\u0017w}U\rAj\u0017m4U#Pz\u0017w}U\u0011Wm\u0016|~S*A \r|nR/Ji\r\u0004Rg\u001bn\nFo\u001dr}T)Q`\u001a\rMc\u000evhRhRo\u0012l\u007fU\u000bRg\u001bn4P'H{\u001bj\u0004Ha\u0019v\u0006C|\u0011ljU";
                    length = str.length();
                    type = '\r';
                    i = -1;
                    key = 106;
                    secondBlock = true;
                }
            }

            stringTable = table;

            keyDelta = stringTable[14];
            keyAlpha = stringTable[83];
            keyEpsilon = stringTable[29];
            keyBeta = stringTable[13];
            keyGamma = stringTable[56];
        }
    }


    static {

        source = new AttributeMap();

        firstSection = null;
        secondSection = null;
        thirdSection = null;
        fourthSection = null;
        fifthSection = null;
        sixthSection = null;
        seventhSection = null;
        eighthSection = null;
        ninthSection = null;

        imageCache = new AttributeMap();
    }
    public static BufferedImage loadImage(String key) {
        BufferedImage cached = (BufferedImage) imageCache.get(key);

        return cached;
    }

    public static void load(AttributeMap loadMap)
    {
        source = loadMap;

        if(source.containsKey(stringTable[52])) {
            if(firstSection == null) {
                firstSection = new AttributeMap();
            }

            {
                firstSection.put(stringTable[9], ((String) source
                        .get(stringTable[86])).split(""));
            }
        }

        if(source.containsKey(stringTable[80])) {
            if(firstSection == null) {
                firstSection = new AttributeMap();
            }


            firstSection.parse((String)source.get(stringTable[36]));
        }

        if(source.containsKey(stringTable[26])) {
            if(firstSection == null) {
                firstSection = new AttributeMap();
            }

            {
                {
                    String groupStr = ((String) source.get(stringTable[0]));

                    if(groupStr != null) {
                        ArrayList<AttributeMap> groupList = AttributeMap.listOf(Lookups.parseGroups(groupStr));

                        firstSection.put(stringTable[88], groupList);
                    }
                }
            }
        }

        if(source.containsKey(stringTable[1])) {

            {
                AttributeMap scnTree = AttributeMap.of(Lookups.parseTree((String) source.get(
                        stringTable[3])));

                firstSection.put(stringTable[50], scnTree);
            }
        }

        if(source.containsKey(stringTable[68])) {
            if(secondSection == null) {
                secondSection = new AttributeMap();
            }

            {
                secondSection.put(stringTable[9], ((String) source
                        .get(stringTable[16])).split(""));
            }
        }

        if(source.containsKey(stringTable[11])) {
            if(secondSection == null) {
                secondSection = new AttributeMap();
            }


            secondSection.parse((String)source.get(stringTable[81]));
        }

        if(source.containsKey(stringTable[2])) {
            if(secondSection == null) {
                secondSection = new AttributeMap();
            }

            {
                {
                    String groupStr = ((String) source.get(stringTable[72]));

                    if(groupStr != null) {
                        ArrayList<AttributeMap> groupList = AttributeMap.listOf(Lookups.parseGroups(groupStr));

                        secondSection.put(stringTable[88], groupList);
                    }
                }
            }
        }

        if(source.containsKey(stringTable[46])) {

            {
                AttributeMap scnTree = AttributeMap.of(Lookups.parseTree((String) source.get(
                        stringTable[39])));

                secondSection.put(stringTable[50], scnTree);
            }
        }

        if(source.containsKey(stringTable[41])) {
            if(thirdSection == null) {
                thirdSection = new AttributeMap();
            }

            {
                thirdSection.put(stringTable[9], ((String) source
                        .get(stringTable[85])).split(""));
            }
        }

        if(source.containsKey(stringTable[59])) {
            if(thirdSection == null) {
                thirdSection = new AttributeMap();
            }


            thirdSection.parse((String)source.get(stringTable[43]));
        }

        if(source.containsKey(stringTable[74])) {
            if(thirdSection == null) {
                thirdSection = new AttributeMap();
            }

            {
                {
                    String groupStr = ((String) source.get(stringTable[20]));

                    if(groupStr != null) {
                        ArrayList<AttributeMap> groupList = AttributeMap.listOf(Lookups.parseGroups(groupStr));

                        thirdSection.put(stringTable[88], groupList);
                    }
                }
            }
        }

        if(source.containsKey(stringTable[49])) {

            {
                AttributeMap scnTree = AttributeMap.of(Lookups.parseTree((String) source.get(
                        stringTable[8])));

                thirdSection.put(stringTable[50], scnTree);
            }
        }

        if(source.containsKey(stringTable[51])) {
            if(fourthSection == null) {
                fourthSection = new AttributeMap();
            }

            {
                fourthSection.put(stringTable[9], ((String) source
                        .get(stringTable[38])).split(""));
            }
            ((String)source.get(stringTable[38])).split("");
        }

        if(source.containsKey(stringTable[58])) {
            if(fourthSection == null) {
                fourthSection = new AttributeMap();
            }


            fourthSection.parse((String)source.get(stringTable[61]));
        }

        if(source.containsKey(stringTable[40])) {
            if(fourthSection == null) {
                fourthSection = new AttributeMap();
            }

            {
                {
                    String groupStr = ((String) source.get(stringTable[48]));

                    if(groupStr != null) {
                        ArrayList<AttributeMap> groupList = AttributeMap.listOf(Lookups.parseGroups(groupStr));

                        fourthSection.put(stringTable[88], groupList);
                    }
                }
            }
        }

        if(source.containsKey(stringTable[21])) {
            if(fifthSection == null) {
                fifthSection = new AttributeMap();
            }

            {
                fifthSection.put(stringTable[9], ((String) source
                        .get(stringTable[15])).split(""));
            }
            ((String)source.get(stringTable[15])).split("");
        }

        if(source.containsKey(stringTable[69])) {
            if(fifthSection == null) {
                fifthSection = new AttributeMap();
            }


            fifthSection.parse((String)source.get(stringTable[4]));
        }

        if(source.containsKey(stringTable[45])) {
            if(fifthSection == null) {
                fifthSection = new AttributeMap();
            }

            {
                {
                    String groupStr = ((String) source.get(stringTable[53]));

                    if(groupStr != null) {
                        ArrayList<AttributeMap> groupList = AttributeMap.listOf(Lookups.parseGroups(groupStr));

                        fifthSection.put(stringTable[88], groupList);
                    }
                }
            }
        }

        if(source.containsKey(stringTable[70])) {
            if(sixthSection == null) {
                sixthSection = new AttributeMap();
            }

            {
                sixthSection.put(stringTable[9], ((String) source
                        .get(stringTable[5])).split(""));
            }
            ((String)source.get(stringTable[5])).split("");
        }

        if(source.containsKey(stringTable[37])) {
            if(sixthSection == null) {
                sixthSection = new AttributeMap();
            }


            sixthSection.parse((String)source.get(stringTable[44]));
        }

        if(source.containsKey(stringTable[27])) {
            if(sixthSection == null) {
                sixthSection = new AttributeMap();
            }

            {
                {
                    String groupStr = ((String) source.get(stringTable[57]));

                    if(groupStr != null) {
                        ArrayList<AttributeMap> groupList = AttributeMap.listOf(Lookups.parseGroups(groupStr));

                        sixthSection.put(stringTable[88], groupList);
                    }
                }
            }
        }

        if(source.containsKey(stringTable[79])) {
            if(seventhSection == null) {
                seventhSection = new AttributeMap();
            }

            {
                seventhSection.put(stringTable[9], ((String) source
                        .get(stringTable[6])).split(""));
            }
            ((String)source.get(stringTable[6])).split("");
        }

        if(source.containsKey(stringTable[65])) {
            if(seventhSection == null) {
                seventhSection = new AttributeMap();
            }


            seventhSection.parse((String)source.get(stringTable[30]));
        }

        if(source.containsKey(stringTable[19])) {
            if(seventhSection == null) {
                seventhSection = new AttributeMap();
            }

            {
                {
                    String groupStr = ((String) source.get(stringTable[31]));

                    if(groupStr != null) {
                        ArrayList<AttributeMap> groupList = AttributeMap.listOf(Lookups.parseGroups(groupStr));

                        seventhSection.put(stringTable[88], groupList);
                    }
                }
            }
        }

        if(source.containsKey(stringTable[63])) {
            if(eighthSection == null) {
                eighthSection = new AttributeMap();
            }

            {
                eighthSection.put(stringTable[9], ((String) source
                        .get(stringTable[71])).split(""));
            }
            ((String)source.get(stringTable[71])).split("");
        }

        if(source.containsKey(stringTable[62])) {
            if(eighthSection == null) {
                eighthSection = new AttributeMap();
            }


            eighthSection.parse((String)source.get(stringTable[28]));
        }

        if(source.containsKey(stringTable[25])) {
            if(eighthSection == null) {
                eighthSection = new AttributeMap();
            }

            {
                {
                    String groupStr = ((String) source.get(stringTable[17]));

                    if(groupStr != null) {
                        ArrayList<AttributeMap> groupList = AttributeMap.listOf(Lookups.parseGroups(groupStr));

                        eighthSection.put(stringTable[88], groupList);
                    }
                }
            }
        }

        if(source.containsKey(stringTable[55])) {
            if(ninthSection == null) {
                ninthSection = new AttributeMap();
            }

            {
                ninthSection.put(stringTable[9], ((String) source
                        .get(stringTable[22])).split(""));
            }
            ((String)source.get(stringTable[22])).split("");
        }

        if(source.containsKey(stringTable[60])) {
            if(ninthSection == null) {
                ninthSection = new AttributeMap();
            }


            ninthSection.parse((String)source.get(stringTable[82]));
        }

        if(source.containsKey(stringTable[24])) {
            if(ninthSection == null) {
                ninthSection = new AttributeMap();
            }

            {
                {
                    String groupStr = ((String) source.get(stringTable[42]));

                    if(groupStr != null) {
                        ArrayList<AttributeMap> groupList = AttributeMap.listOf(Lookups.parseGroups(groupStr));

                        ninthSection.put(stringTable[88], groupList);
                    }
                }
            }
        }



        imageCache.put(stringTable[87], ImageWriter.encode(ImageResources.getPrefixedResource((String)source.get(stringTable[78]))));
        imageCache.put(stringTable[77], ImageWriter.encode(ImageResources.getPrefixedResource((String)source.get(stringTable[32]))));
        imageCache.put(stringTable[10], ImageWriter.encode(ImageResources.getPrefixedResource((String)source.get(stringTable[75]))));
        imageCache.put(stringTable[84], ImageWriter.encode(ImageResources.getPrefixedResource((String)source.get(stringTable[64]))));
        imageCache.put(stringTable[23], ImageWriter.encode(ImageResources.getPrefixedResource((String)source.get(stringTable[12]))));
    }

    public static String[] getFirstValues() {
        return firstSection == null ? null : (String[]) firstSection.get(stringTable[9]);
    }

    public static int getFirstLimit() {
        if(firstSection == null) return DEFAULT_LIMIT;

        if(firstSection.containsKey(stringTable[67])) {
            return Integer.parseInt(((String) firstSection.get(stringTable[67])));
        }

        return DEFAULT_LIMIT;
    }

    public static boolean isFirstEnabled() {
        if(firstSection == null) return true;

        if(firstSection.containsKey(stringTable[7])) {
            return !((String) firstSection.get(stringTable[7]))
                    .equalsIgnoreCase(stringTable[66]);
        }

        return true;
    }

    public static String getFirstName() {
        return firstSection == null ? null : (String) firstSection.get(stringTable[18]);
    }

    public static ArrayList<AttributeMap> getFirstChildren() {
        return firstSection == null ? null : (ArrayList<AttributeMap>) firstSection.get(stringTable[88]);
    }

    public static AttributeMap getFirstSub() {
        return firstSection == null ? null : (AttributeMap) firstSection.get(stringTable[50]);
    }


    public static String[] getSecondValues() {
        return secondSection == null ? null : (String[]) secondSection.get(stringTable[9]);
    }

    public static int getSecondLimit() {
        if(secondSection == null) return DEFAULT_LIMIT;

        if(secondSection.containsKey(stringTable[67])) {
            return Integer.parseInt(((String) secondSection.get(stringTable[67])));
        }

        return DEFAULT_LIMIT;
    }

    public static boolean isSecondEnabled() {
        if(secondSection == null) return true;

        if(secondSection.containsKey(stringTable[7])) {
            return !((String) secondSection.get(stringTable[7]))
                    .equalsIgnoreCase(stringTable[66]);
        }

        return true;
    }

    public static String getSecondName() {
        return secondSection == null ? null : (String) secondSection.get(stringTable[18]);
    }

    public static ArrayList<AttributeMap> getSecondChildren() {
        return secondSection == null ? null : (ArrayList<AttributeMap>) secondSection.get(stringTable[88]);
    }

    public static AttributeMap getSecondSub() {
        return secondSection == null ? null : (AttributeMap) secondSection.get(stringTable[50]);
    }




    public static String[] getThirdValues() {
        return thirdSection == null ? null : (String[]) thirdSection.get(stringTable[9]);
    }

    public static int getThirdLimit() {
        if(thirdSection == null) return DEFAULT_LIMIT;

        if(thirdSection.containsKey(stringTable[67])) {
            return Integer.parseInt(((String) thirdSection.get(stringTable[67])));
        }

        return DEFAULT_LIMIT;
    }

    public static boolean isThirdEnabled() {
        if(thirdSection == null) return true;

        if(thirdSection.containsKey(stringTable[7])) {
            return !((String) thirdSection.get(stringTable[7]))
                    .equalsIgnoreCase(stringTable[66]);
        }

        return true;
    }

    public static String getThirdName() {
        return thirdSection == null ? null : (String) thirdSection.get(stringTable[47]);
    }

    public static ArrayList<AttributeMap> getThirdChildren() {
        return thirdSection == null ? null : (ArrayList<AttributeMap>) thirdSection.get(stringTable[88]);
    }

    public static AttributeMap getThirdSub() {
        return thirdSection == null ? null : (AttributeMap) thirdSection.get(stringTable[50]);
    }




    public static String[] getFourthValues() {
        return fourthSection == null ? null : (String[]) fourthSection.get(stringTable[9]);
    }

    public static int getFourthLimit() {
        if(fourthSection == null) return DEFAULT_LIMIT;

        if(fourthSection.containsKey(stringTable[67])) {
            return Integer.parseInt(((String) fourthSection.get(stringTable[67])));
        }

        return DEFAULT_LIMIT;
    }

    public static boolean isFourthEnabled() {
        if(fourthSection == null) return true;

        if(fourthSection.containsKey(stringTable[7])) {
            return !((String) fourthSection.get(stringTable[7]))
                    .equalsIgnoreCase(stringTable[66]);
        }

        return true;
    }

    public static String getFourthName() {
        return fourthSection == null ? null : (String) fourthSection.get(stringTable[18]);
    }

    public static ArrayList<AttributeMap> getFourthChildren() {
        return fourthSection == null ? null : (ArrayList<AttributeMap>) fourthSection.get(stringTable[88]);
    }




    public static String[] getFifthValues() {
        return fifthSection == null ? null : (String[]) fifthSection.get(stringTable[9]);
    }

    public static int getFifthLimit() {
        if(fifthSection == null) return DEFAULT_LIMIT;

        if(fifthSection.containsKey(stringTable[33])) {
            return Integer.parseInt(((String) fifthSection.get(stringTable[67])));
        }

        return DEFAULT_LIMIT;
    }

    public static boolean isFifthEnabled() {
        if(fifthSection == null) return true;

        if(fifthSection.containsKey(stringTable[76])) {
            return !((String) fifthSection.get(stringTable[7]))
                    .equalsIgnoreCase(stringTable[34]);
        }

        return true;
    }

    public static String getFifthName() {
        return fifthSection == null ? null : (String) fifthSection.get(stringTable[18]);
    }

    public static ArrayList<AttributeMap> getFifthChildren() {
        return fifthSection == null ? null : (ArrayList<AttributeMap>) fifthSection.get(stringTable[88]);
    }

    public static AttributeMap getFifthSub() {
        return fifthSection == null ? null : (AttributeMap) fifthSection.get(stringTable[35]);
    }




    public static String[] getSixthValues() {
        return sixthSection == null ? null : (String[]) sixthSection.get(stringTable[73]);
    }

    public static int getSixthLimit() {
        if(sixthSection == null) return DEFAULT_LIMIT;

        if(sixthSection.containsKey(stringTable[67])) {
            return Integer.parseInt(((String) sixthSection.get(stringTable[67])));
        }

        return DEFAULT_LIMIT;
    }

    public static boolean isSixthEnabled() {
        if(sixthSection == null) return true;

        if(sixthSection.containsKey(stringTable[7])) {
            return !((String) sixthSection.get(stringTable[7]))
                    .equalsIgnoreCase(stringTable[66]);
        }

        return true;
    }

    public static String getSixthName() {
        return sixthSection == null ? null : (String) sixthSection.get(stringTable[18]);
    }

    public static ArrayList<AttributeMap> getSixthChildren() {
        return sixthSection == null ? null : (ArrayList<AttributeMap>) sixthSection.get(stringTable[88]);
    }




    public static String[] getSeventhValues() {
        return seventhSection == null ? null : (String[]) seventhSection.get(stringTable[9]);
    }

    public static int getSeventhLimit() {
        if(seventhSection == null) return DEFAULT_LIMIT;

        if(seventhSection.containsKey(stringTable[67])) {
            return Integer.parseInt(((String) seventhSection.get(stringTable[67])));
        }

        return DEFAULT_LIMIT;
    }

    public static boolean isSeventhEnabled() {
        if(seventhSection == null) return true;

        if(seventhSection.containsKey(stringTable[7])) {
            return !((String) seventhSection.get(stringTable[7]))
                    .equalsIgnoreCase(stringTable[66]);
        }

        return true;
    }

    public static String getSeventhName() {
        return seventhSection == null ? null : (String) seventhSection.get(stringTable[18]);
    }

    public static ArrayList<AttributeMap> getSeventhChildren() {
        return seventhSection == null ? null : (ArrayList<AttributeMap>) seventhSection.get(stringTable[88]);
    }




    public static String[] getEighthValues() {
        return eighthSection == null ? null : (String[]) eighthSection.get(stringTable[9]);
    }

    public static int getEighthLimit() {
        if(eighthSection == null) return DEFAULT_LIMIT;

        if(eighthSection.containsKey(stringTable[67])) {
            return Integer.parseInt(((String) eighthSection.get(stringTable[67])));
        }

        return DEFAULT_LIMIT;
    }

    public static boolean isEighthEnabled() {
        if(eighthSection == null) return true;

        if(eighthSection.containsKey(stringTable[7])) {
            return !((String) eighthSection.get(stringTable[7]))
                    .equalsIgnoreCase(stringTable[66]);
        }

        return true;
    }

    public static String getEighthName() {
        return eighthSection == null ? null : (String) eighthSection.get(stringTable[18]);
    }

    public static ArrayList<AttributeMap> getEighthChildren() {
        return eighthSection == null ? null : (ArrayList<AttributeMap>) eighthSection.get(stringTable[54]);
    }

    public static AttributeMap getEighthSub() {
        return eighthSection == null ? null : (AttributeMap) eighthSection.get(stringTable[50]);
    }




    public static String[] getNinthValues() {
        return ninthSection == null ? null : (String[]) ninthSection.get(stringTable[9]);
    }

    public static int getNinthLimit() {
        if(ninthSection == null) return DEFAULT_LIMIT;

        if(ninthSection.containsKey(stringTable[67])) {
            return Integer.parseInt(((String) ninthSection.get(stringTable[67])));
        }

        return DEFAULT_LIMIT;
    }

    public static boolean isNinthEnabled() {
        if(ninthSection == null) return true;

        if(ninthSection.containsKey(stringTable[7])) {
            return !((String) ninthSection.get(stringTable[7]))
                    .equalsIgnoreCase(stringTable[66]);
        }

        return true;
    }

    public static String getNinthName() {
        return ninthSection == null ? null : (String) ninthSection.get(stringTable[18]);
    }

    public static ArrayList<AttributeMap> getNinthChildren() {
        return ninthSection == null ? null : (ArrayList<AttributeMap>) ninthSection.get(stringTable[88]);
    }

    public static AttributeMap getNinthSub() {
        return ninthSection == null ? null : (AttributeMap) ninthSection.get(stringTable[50]);
    }

    // The tables of the main window read their sections under these names: entries (first section), blocks,
    // models, events, nodes, timeline, data, sessions and the extended view (ninth); columns are a section's
    // values, the sort column its limit, ascending its enabled flag, the state its title, the list its groups.

    /** Saved table layouts (column orders, widths) by key. */
    public static AttributeMap settings = new AttributeMap();

    public static String[] getEntryColumns() { return getFirstValues(); }
    public static boolean isEntrySortAscending() { return isFirstEnabled(); }
    public static int getEntrySortColumn() { return getFirstLimit(); }
    public static String getEntryState() { return getFirstName(); }
    public static ArrayList<AttributeMap> getEntryList() { return getFirstChildren(); }
    public static String[] getBlockColumns() { return getSecondValues(); }
    public static boolean isBlockSortAscending() { return isSecondEnabled(); }
    public static int getBlockSortColumn() { return getSecondLimit(); }
    public static String getBlockState() { return getSecondName(); }
    public static String[] getModelColumns() { return getThirdValues(); }
    public static boolean isModelSortAscending() { return isThirdEnabled(); }
    public static int getModelSortColumn() { return getThirdLimit(); }
    public static String getModelState() { return getThirdName(); }
    public static String[] getEventColumns() { return getFourthValues(); }
    public static boolean isEventSortAscending() { return isFourthEnabled(); }
    public static int getEventSortColumn() { return getFourthLimit(); }
    public static String getEventState() { return getFourthName(); }
    public static ArrayList<AttributeMap> getEventList() { return getFourthChildren(); }
    public static String[] getNodeColumns() { return getFifthValues(); }
    public static boolean isNodeSortAscending() { return isFifthEnabled(); }
    public static int getNodeSortColumn() { return getFifthLimit(); }
    public static String getNodeState() { return getFifthName(); }
    public static ArrayList<AttributeMap> getNodeList() { return getFifthChildren(); }
    public static AttributeMap getNodeOptions() { return getFifthSub(); }
    public static String[] getTimelineColumns() { return getSixthValues(); }
    public static boolean isTimelineSortAscending() { return isSixthEnabled(); }
    public static int getTimelineSortColumn() { return getSixthLimit(); }
    public static String getTimelineState() { return getSixthName(); }
    public static ArrayList<AttributeMap> getTimelineList() { return getSixthChildren(); }
    public static String[] getDataColumns() { return getSeventhValues(); }
    public static boolean isDataSortAscending() { return isSeventhEnabled(); }
    public static int getDataSortColumn() { return getSeventhLimit(); }
    public static String getDataState() { return getSeventhName(); }
    public static ArrayList<AttributeMap> getDataList() { return getSeventhChildren(); }
    public static String[] getSessionColumns() { return getEighthValues(); }
    public static boolean isSessionSortAscending() { return isEighthEnabled(); }
    public static int getSessionSortColumn() { return getEighthLimit(); }
    public static String getSessionState() { return getEighthName(); }
    public static ArrayList<AttributeMap> getSessionList() { return getEighthChildren(); }
    public static AttributeMap getSessionOptions() { return getEighthSub(); }
    public static String[] getExtendedColumns() { return getNinthValues(); }
    public static boolean isExtendedSortAscending() { return isNinthEnabled(); }
    public static int getExtendedSortColumn() { return getNinthLimit(); }
    public static String getExtendedState() { return getNinthName(); }
    public static AttributeMap getExtendedOptions() { return getNinthSub(); }
    /** The groups and options the tables share: those of the first section. */
    public static ArrayList<AttributeMap> getSharedList() { return getFirstChildren(); }
    public static AttributeMap getSharedOptions() { return getFirstSub(); }
}
