package unnamed;

import annotations.NotNull;
import velreren.ClProbe;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Application performance property object, primarily controls rendering quality.
 */
public class PerformanceSettings {

    private static final String keyA;
    private static final String keyB;
    private static final String keyC;
    private static final String keyD;
    private static final String keyE;
    private static final String keyF;
    public static final Quality DEFAULT_QUALITY = Quality.MEDIUM;
    public static Quality sharedQuality = Quality.HIGH;
    private DetailLevel textureDetail = DetailLevel.VERY_LOW;
    public static DetailLevel sharedTextureDetail = DetailLevel.MEDIUM;
    private static DetailLevel defaultShadowDetail = DetailLevel.MEDIUM;
    private DetailLevel shadowDetail = defaultShadowDetail;
    private static boolean bloomEnabled = true;

    private static PerformanceSettings defaultSettings;
    private static PerformanceSettings loadedSettings;
    @NotNull
    private Quality quality = DEFAULT_QUALITY;
    private static boolean shadowsEnabled = true;

    public Quality getQuality() {
        return quality.exceeds(sharedQuality) ? sharedQuality : quality;
    }

    public DetailLevel getTextureDetail() {
        return textureDetail.exceeds(sharedTextureDetail) ? sharedTextureDetail : textureDetail;
    }

    public DetailLevel getShadowDetail() {
        return shadowDetail.exceeds(defaultShadowDetail) ? defaultShadowDetail : shadowDetail;
    }

    public static boolean isBloomEnabled() {
        return bloomEnabled;
    }

    public static boolean isShadowsEnabled() {
        return shadowsEnabled;
    }

    public int primaryLimit = Sensitivity.get(false);
    public int secondaryLimit = Sensitivity.get(true);
    public boolean fullscreen = false;

    // Default constructor: use the current state of statics
    public PerformanceSettings() {
        copyFrom(detectSettings());
    }

    // Parameterized constructor
    public PerformanceSettings(Quality quality, DetailLevel textureDetail, boolean fullscreen, int primaryLimit, int secondaryLimit) {
        assign(quality, textureDetail, fullscreen, primaryLimit, secondaryLimit);
    }

    // Copy constructor
    public PerformanceSettings(PerformanceSettings other) {
        copyFrom(other);
    }

    // Assigns all values
    public final void assign(Quality quality, DetailLevel textureDetail, boolean fullscreen, int primaryLimit, int secondaryLimit) {
        this.quality = quality;
        this.textureDetail = textureDetail;
        this.fullscreen = fullscreen;
        this.primaryLimit = primaryLimit;
        this.secondaryLimit = secondaryLimit;
    }

    // Copy method
    public final void copyFrom(PerformanceSettings other) {
        assign(other.quality, other.textureDetail, other.fullscreen, other.primaryLimit, other.secondaryLimit);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PerformanceSettings that) {
            return textureDetail == that.textureDetail &&
                    quality == that.quality &&
                    fullscreen == that.fullscreen &&
                    primaryLimit == that.primaryLimit &&
                    secondaryLimit == that.secondaryLimit;
        }
        return false;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public static PerformanceSettings getLoadedSettings() {
        if (loadedSettings != null) {
            loadedSettings.apply(false);
        }
        return detectSettings();
    }

    public static PerformanceSettings getDefaultSettings() {
        if (defaultSettings != null) {
            defaultSettings.apply(false);
        }
        return detectSettings();
    }

    public static void init() {
        initialize(null);
    }

    /**
     * Loads the settings. Load order:
     * <ul>
     * <li>Calculate {@link #defaultSettings} and {@link #loadedSettings} with {@link #detectSettings()}</li>
     * <li>Load file into {@link #loadedSettings}</li>
     * <li>Check memory and rendering limits: {@link #applyMemoryLimits()}</li>
     * <li>Apply {@link #loadedSettings} unless already initialized</li>
     * </ul>
     */
    public static void initialize(Path filePath) {
        defaultSettings = detectSettings();
        loadedSettings = detectSettings();
        loadFromFile(filePath);
        applyMemoryLimits();
        if (!isInitialized()) {
            loadedSettings.apply(false);
        }
    }

    protected static boolean loadFromFile(Path filePath) {
        if (null == filePath) {
            return false;
        }
        File file = filePath.resolve(strings[16]).toFile();
        if (file.exists()) {
            try (Scanner scanner = new Scanner(file)) {
                while (scanner.hasNextLine()) {
                    String line = scanner.nextLine();
                    loadedSettings.parseSetting(line);
                }
            } catch (FileNotFoundException | NumberFormatException ex) {
                Log.logger.debug(Log.describe(ex));
                return false;
            }
        }
        return true;
    }

    protected static void applyMemoryLimits() {
        float mb = getMaxMemoryGb();
        float minimum = MemoryTier.HIGH.getThreshold();

        DecimalFormat decimalFormat = new DecimalFormat(strings[15]);
        Log.logger.info(strings[10] + decimalFormat.format(mb) + strings[31]
                + strings[3] + ((long) (mb * 1024 * 1024 * 1024)) + strings[12]);

        if (mb < minimum) {
            Log.logger.info(strings[21] + String.format(strings[19], MemoryTier.HIGH.getThreshold()) + strings[11]);
            sharedQuality = Quality.HIGH;
            Log.logger.info(strings[17]);
            defaultShadowDetail = DetailLevel.VERY_LOW;
        }
        if (mb < MemoryTier.MEDIUM.getThreshold()) {
            Log.logger.info(strings[32]);
            sharedQuality = Quality.MEDIUM;
            Log.logger.info(strings[13]);
            bloomEnabled = false;
            Log.logger.info(strings[33]);
            shadowsEnabled = false;
        }
        if (mb < MemoryTier.LOW.getThreshold()) {
            Log.logger.info(strings[24]);
            sharedTextureDetail = DetailLevel.LOW;
        }
        if (mb < MemoryTier.VERYLOW.getThreshold()) {
            Log.logger.info(strings[6]);
            sharedTextureDetail = DetailLevel.VERY_LOW;
        }
        Settings5.altMode = mb >= minimum;
    }

    public static float getMaxMemoryGb() {
        return Runtime.getRuntime().maxMemory() / (float) (1024 * 1024 * 1024);
    }

    public static int getProcessorCount() {
        return Runtime.getRuntime().availableProcessors();
    }

    public static float getRenderTime() {
        return ClProbe.getInstance().getRenderTime();
    }

    public static long getFrameCount() {
        return ClProbe.getInstance().getFrameCount();
    }

    public static long getFrameBudget() {
        return ClProbe.getInstance().getFrameBudget();
    }

    /**
     * Creates a new settings object based on the current global state.
     */
    public static PerformanceSettings detectSettings() {
        Quality quality = Settings5.getQuality();
        DetailLevel textureDetail = DetailLevel.VERY_LOW;
        if (Settings5.autoSave && Settings5.showStatus && Settings5.rememberWindow) {
            textureDetail = Settings5.showHints ? DetailLevel.MEDIUM : DetailLevel.LOW;
        }
        int primaryLimit = Sensitivity.get(false);
        int secondaryLimit = Sensitivity.get(true);
        boolean fullscreen = Document2.fullscreen;

        return new PerformanceSettings(
                quality,
                textureDetail,
                fullscreen,
                primaryLimit,
                secondaryLimit);
    }

    /**
     * Applies these settings to the global state, unless already initialized.
     * When {@code change} is set, the loaded settings are refreshed from the global state.
     */
    public void apply(boolean change) {
        if (isInitialized()) {
            Log.logger.warn(strings[30]);
        } else {
            DetailLevel level = getTextureDetail();
            Settings5.rememberWindow = Settings5.showStatus = level.isAtLeast(DetailLevel.LOW);
            Settings5.autoSave = Settings5.showHints = level.isAtLeast(DetailLevel.MEDIUM);
            Settings5.setQuality(getQuality());
            Sensitivity.set(false, primaryLimit);
            Sensitivity.set(true, secondaryLimit);
        }
        if (change) {
            loadedSettings.copyFrom(detectSettings());
        }
    }

    void parseSetting(String line) {
        String[] values = line.split(strings[14]);
        if (values.length != 2) {
            return;
        }
        String name = values[0].trim().toUpperCase();
        String value = values[1];
        if (name.equals(strings[23])) {
            primaryLimit = Integer.parseInt(value);
        } else if (name.equals(strings[26])) {
            secondaryLimit = Integer.parseInt(value);
        } else if (name.equals(strings[22])) {
            quality = EnumParser.parse(Quality.class, value, DEFAULT_QUALITY);
        } else if (name.equals(strings[29])) {
            textureDetail = EnumParser.parse(DetailLevel.class, value, DetailLevel.VERY_LOW);
        } else if (name.equals(strings[27])) {
            fullscreen = Boolean.parseBoolean(value);
        }
    }

    void writeTo(@NotNull PrintWriter writer) {
        writer.println(strings[0] + new SimpleDateFormat().format(new Date()));
        if (defaultSettings == null || defaultSettings.quality != quality) {
            writer.println(strings[1] + quality.name());
        }
        if (defaultSettings == null || defaultSettings.textureDetail != textureDetail) {
            writer.println(strings[25] + textureDetail);
        }
        if (defaultSettings == null || defaultSettings.fullscreen != fullscreen) {
            writer.println(strings[2] + fullscreen);
        }
        writer.println("");
        if (defaultSettings == null || defaultSettings.primaryLimit != primaryLimit) {
            writer.println(strings[18] + primaryLimit);
        }
        if (defaultSettings == null || defaultSettings.secondaryLimit != secondaryLimit) {
            writer.println(strings[7] + secondaryLimit);
        }
    }

    public static boolean isInitialized() {
        return initialized.get();
    }

    public static void clearInitialized() {
        initialized.set(false);
    }

    public static void markInitialized() {
        initialized.set(true);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Application state
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    private static final AtomicBoolean initialized = new AtomicBoolean(false);
    private static final String[] strings;

    // Decodes the string table from two length-prefixed blocks
    static {
        String[] decoded = new String[34];
        int count = 0;
        String data = "%d\u00038\u007fkHt)23nh\u0007u!')dc@uhs.l{Bbd\bW\u0011\u0012\u0011DY~;\u000b@\u0011\u001f\u0011^NuC\u0001\u001d`\u0002&l\u0001+\u0001+\"R!+)x\u007fB& 6)ldK&(:0dyBbd'2-{Bt=s1bz\u0010U\u0001\u0010\u0012CIfT\u001d\f\u0011D@nRy\u0001+\u0001+\u0010K%+4`xJ&)60b\u007f^<d#&+5}`hJi6*g-|Rg(:)t-Ko):)hi\u0007r+s5djO\u0007&&*)h~\u000e\u000eD(<2`-Co72?ahC\u0001;\u00046jcm";
        int dataLength = data.length();
        char chunkLength = '\u001e';
        int position = -1;
        int key = 59;
        boolean lastBlock = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 61;
                        break;
                    case 1:
                        mask = 127;
                        break;
                    case 2:
                        mask = 104;
                        break;
                    case 3:
                        mask = 102;
                        break;
                    case 4:
                        mask = 54;
                        break;
                    case 5:
                        mask = 54;
                        break;
                    default:
                        mask = 28;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "e22(qlYt9#+0nFz'%<jwQf\u0015F?!*qi\u0014q24/wr\u0014y87+l{P\u000eE\u0005\t\u0003_LmJ\u001b\t\u0003WJ\t\u00070yq(>Yv\u00018\nY23=>j\\t9`\u0007D\u0002\u0001\u0002WJm\rE\u0005\t\u0003_LmJ\u001b\t\u0003WJ\u001dA28:klQ53%:\u007fwX5;)#wjQqw4!>r[b\u000fA\u0012\u0018\u001aKLqJ\u0013\u0005\u001a_Wx(\u000fF\u0012\u0003\u0001PZuG\u000e\u001f\u0002WS}A\nS\u0002\f\u0002M]fP\u0012\u000e\u00018\u000eA\u0012\u0018\u001aKLqJ\u0013\u0005\u001a_Wx-E22(qlYt9#+>mQa#) ym\u0014t;2+\u007fzM560>rwQql`'yp[g2$\u00035\u0010\u0002\u0019D\"!\"wjM5;)#wjQqw4!>sQq>5#\u0010F?!*qiG53)=\u007f|Xp3";
            dataLength = data.length();
            chunkLength = '\u0016';
            position = -1;
            key = 40;
            lastBlock = true;
        }
        strings = decoded;
        keyB = strings[9];
        keyA = strings[5];
        keyF = strings[4];
        keyE = strings[28];
        keyD = strings[8];
        keyC = strings[20];
    }
}
