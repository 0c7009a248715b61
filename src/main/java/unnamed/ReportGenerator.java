package unnamed;

import annotations.NotNull;
import annotations.Nullable2;
import app.image.FileKind;
import app.image.ResourceLocation;
import app.image.TypedCacheManager;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;

public class ReportGenerator {
    private static final String[] strings;

    public static final Messages dateStamp;
    
    public static final String basePath;
    @NotNull
    protected final AccessRight project;
    
    public static final String outputFileName;
    public Path inputDir = Paths.get(strings[9]);
    public Path imagesDir = Paths.get(strings[22]);
    public Path stylesDir = Paths.get(strings[17]);
    private Path workDir;
    private Path tempDir;
    public Path workingInput;
    public Path imagesRoot;
    public Path stylesRoot;
    public String dateText;
   
    public String surveyName;
    public String surveyVersion;

    static {
        // Строки хранятся зашифрованными двумя блоками, каждая часть предваряется своей длиной
        String[] decoded = new String[23];
        int count = 0;
        String data = ":z1}'4\u0017\u000bm$s!)\u0010/?5z0`\f-o.`!`\u0011.?\n3d2g'6\u001b1b<\fd?2g'6\u001b1?.tu\b3d%s!%\u00035\u001b\u001az1}'4^<z,b9!\n-?/}!`\u0018'j/vo`&\u001cw$2'%\u000e'm52&4\u0017$saz:,\u001a;?4|3)\u0012$z%23)\u001b${2\u0006:z1}'4\thi$`&)\u0011&?\u0005!q1g!-\u001cw$2'%\u000e'm521!\n-?.`u4\u0016-?2g'6\u001b1?%s!%^!la\u007f<3\r!q&\n3d)w<'\u0016<b<";
        int dataLength = data.length();
        int chunkLength = 6;
        int index = -1;
        int key = 40;
        boolean secondPart = false;
        while (true) {
            index++;
            String chunk = data.substring(index, index + chunkLength);
            decoded[count++] = decode(chunk, key);
            index += chunkLength;
            if (index < dataLength) {
                chunkLength = data.charAt(index);
                continue;
            }
            if (secondPart) {
                break;
            }
            secondPart = true;
            data = "D\u0013_\bCPl\u001a\fK\u0018\tD\u0013A\fFCaB\u0015\u0011v\u0005W\u0002G\u0017gP\u001c\u0016\u0003MBg[R\u0016\u000fM\rF\nPC&K\r[\u0015NV}Z\u0003K\u0005F\u0006L\u001cO\tGD\u0019|\tX\u000bMC)H\u001a_\u0011G\u0017}W\r\u0016\u0017GGfM\u001c\fE\u0012{\tB\u0000\u0002Xo\u001f\u001c^\u0000\u0002ElO\u0007D\u0011\u0015v\u0005W\u0002G\u0017,LHU\nR^l[HB\n\u0002\u0012z%k\u0000SEQB{I\rOELVdZHY\u0017\u0002AlM\u001b_\nL\u0017`LH[\fQD`Q\u000f\u0006V\u0005W\u0002GD";
            dataLength = data.length();
            chunkLength = 11;
            index = -1;
            key = 95;
        }
        strings = decoded;
        basePath = strings[15] + ExportUtils.inductanceFormat.getSuffix();
        outputFileName = strings[0] + ExportUtils.inductanceFormat.getSuffix();
        dateStamp = new Messages(strings[19]);
    }

    private static String decode(String chunk, int key) {
        char[] chars = chunk.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 96;
                    break;
                case 1:
                    mask = 55;
                    break;
                case 2:
                    mask = 105;
                    break;
                case 3:
                    mask = 58;
                    break;
                case 4:
                    mask = 125;
                    break;
                case 5:
                    mask = 104;
                    break;
                default:
                    mask = 86;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        return new String(chars).intern();
    }
    
    public Path stylesPath() {
        return tempDir.resolve(stylesDir);
    }
    public Path imagesPath() {
        return tempDir.resolve(imagesDir);
    }
    public Path inputPath() {
        return tempDir.resolve(inputDir);
    }
    
    public ReportGenerator(@NotNull AccessRight project) {
        this.project = Objects.requireNonNull(project);
        workDir = Paths.get(this.project.getDirectory()).resolve(strings[7]);
        tempDir = workDir.resolve(strings[16]);
        initPaths();
    }
    private void initPaths() {
        dateText = dateStamp.toString();
        workingInput = inputPath();
        imagesRoot = imagesPath();
        stylesRoot = stylesPath();
        
        surveyName = project.getSurveyName();
        surveyVersion = project.getSurveyVersion();
    }
    
    protected boolean generateReport() {
        //Создание отчета
        ListEntry listener = ProgressFactory.create(strings[1] + project.getTitle());
        
        {
            //Загрузка шаблона основного файла
            Path templatePath = Paths.get(basePath);
            String baseText;
            {
                ResourceLocation resourceLocation = ResourceLocation.of(FileKind.APP_PACKAGE, templatePath);
                baseText = TypedCacheManager.instance.load(resourceLocation).asText();
            }
            if (baseText == null) {
                Log.logger.error(strings[5] + templatePath);
                return false;
            }
            final Dimension logoSize = new Dimension(0, 70);
            baseText = this.replaceImagePlaceholder(listener, baseText, imagesRoot, 0, logoSize);
            //Замена информации о расчете
            baseText = baseText.replace(strings[2], surveyName + strings[8] + surveyVersion);
            if (surveyName.isEmpty() || surveyVersion.isEmpty()) {
                listener.warn(strings[21]);
            }
            String dst = ColorUtil2.formatDate(project.getValue(ProjectField.DATE_SURVEY));
            if (dateText.isEmpty() || dst.isEmpty()) {
                listener.warn(strings[10]);
            }
            baseText = baseText.replace(strings[4], dateText + strings[3] + dst);
            //Замена картинок из разных папок
            baseText = this.replaceImagePlaceholder(listener, baseText, workingInput, 3, new Dimension(0, 70));
            baseText = this.replaceImagePlaceholder(listener, baseText, stylesRoot, 4, new Dimension(1200, 0));
            if (baseText.contains("{{") || baseText.contains("}}")) {
                listener.fail(strings[6]);
                return false;
            }
            //Запись файла
            Path output = workDir.resolve(outputFileName);
            try (
                PrintStream out = new PrintStream(new FileOutputStream(output.toFile()))
            ) {
                out.print(baseText);
            }
            catch (FileNotFoundException e) {
                Log.logger.error(Log.describe(e));
                listener.error(strings[18] + output);
                return false;
            }
            listener.accept(100f, null);
        }
        listener.finish();
        
        {
            AppContext3 gui = AppContext3.getInstance();
            if (gui != null) {
                gui.getContent().repaint();
            }
        }
        
        return true;
    }
    /**
     * 
     * @param listener - куда записывать лог файлов
     * @param toReplace - текст, в котором происходит замена
     * @param srcPresentation - путь к изображению; для других объектов текст не меняется
     * @param n - номер замены для toReplace
     * @param desiredSize - желаемый размер изображения, может быть null
     * @return модифицированный текст toReplace
     */
    public String replaceImagePlaceholder(ListEntry listener, String toReplace,  Object srcPresentation, int n, @Nullable2 Dimension desiredSize) {
        if (srcPresentation instanceof Path) {
            File imageFile = ((Path)srcPresentation).toFile();
            String originalName = imageFile.getName();
            
            BufferedImage image;
            Dimension size;
            if (imageFile.exists()) {
                image = ImageWriter.read(imageFile);
                if (desiredSize != null) {
                    image = ImageWriter.scale(image, desiredSize);
                }
                File output = tempDir.resolve(originalName).toFile();
                ImageWriter.write(image, output);
                listener.info(String.format(strings[20], imageFile, output.toString()));
                
                {
                    size = new Dimension(image.getWidth(), image.getHeight());
                } 
            }
            else {
                listener.warn(strings[14] + imageFile);
                size = new Dimension(70, 70);
            }
            
            toReplace = toReplace.replace(String.format(strings[12], n), originalName);
            if (n == 4) {  // Для 4-го рисунка размеры проставляются вручную
                toReplace = toReplace.replace(strings[13], Integer.toString(size.width))
                        .replace(strings[11], Integer.toString(size.height));
            }
        }
        return toReplace;
    }
    
}
