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
        String data = "";
        int dataLength = data.length();
        int chunkLength = 5;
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
            data = "";
            dataLength = data.length();
            chunkLength = '\'';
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
        workDir = this.project.getDirectory().resolve(strings[7]);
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
            if (baseText.contains("") || baseText.contains("")) {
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
                gui.getContent().refresh();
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
