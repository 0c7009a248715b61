package app;

import annotations.NotNull;
import app.image.FailureCause;
import app.image.ImageBuffer;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.imageio.ImageIO;

import lombok.val;

import org.opencv.core.Core;
import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.Range;
import org.opencv.core.Size;
import org.opencv.imgcodecs.Imgcodecs;
import org.opencv.imgproc.Imgproc;
import org.opencv.photo.Photo;

import unnamed.Log;

public class InpaintTool {
    private static final String[] strings;

    static {
        // строки хранятся зашифрованными и расшифровываются при загрузке класса
        String[] result = new String[25];
        int index = 0;
        String data = "mHh\bl@+CDd\u0003`\u0014jKI!\re_nA\rh\u0002eSn\u0005Ih\tbQy\u0005DoOw]q@ hDr\u001cmZl\u0005Ed\u0006c\\\u007f\u0005Kh\nhP+J_!\taU\u007fP_d\u001c\u0017\u0005K`\u0006hQo\u0005Lf\u000emZ+CBsOm@nH\r\u0017\u0005Cn\u001b$UgLJo\n`\u0014|LYiOm@nH\r\u001f\t\ru\u001d}]eB\r`OvQmLCd\u000b$\\nLJi\u001b$Rb@Ae\u0005wBn\u0002$\u001bfLo\u0001k@+WH`\u000b$@c@\rc\u000eoQo\u0005Dl\u000ecQ\u0018GLj\n`\u001byJBl0!\u00048Ar$_7P%UCf\u0019MHh\bl@$WBn\u0002[\u0011;\u0016I^J4\u0007o\u000b]o\b\u0005wBn\u0002$\fALu\u000e+]eULh\u0001p\u0018GLj\n`\u001byJBl0!\u00048Ar$_7P%UCf\u0017\u0005Cn\u001b$UgLJo\n`\u0014|LYiOm@nH\r";
        int dataLength = data.length();
        int partLength = '+';
        int pos = -1;
        int key = 99;
        boolean lastBlock = false;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + partLength).toCharArray();
            int i = 0;
            do {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 70;
                        break;
                    case 1:
                        mask = 78;
                        break;
                    case 2:
                        mask = 98;
                        break;
                    case 3:
                        mask = 12;
                        break;
                    case 4:
                        mask = 103;
                        break;
                    case 5:
                        mask = 87;
                        break;
                    default:
                        mask = 104;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ mask));
                i++;
            } while (i < chars.length);
            result[index++] = new String(chars).intern();
            pos += partLength;
            if (pos < dataLength) {
                partLength = data.charAt(pos);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "biA:PgOwS\u0005~\u0016qu!<\u0013*\u000baRp\u0007_ \u001b\u0012VH\u0001\u0005VcO#\u0005\u000f(,R+C|Dah\u0000:R|Ia\f`mT/\n|DtmI Q\u0015$oO;Iq\njcTnGp\ne`I)KpN\u0007(,I:@x\n IeS=L{M$dE'B}^$jI+Iq\nk~\u0000(@t^q~E=\u0019liI)Ma\u0005vcO#z0\u001a7h\u007fk\u0015&N*|N)\u0007_ \u001b\u0012VH\u0001\u0005VcO#\u0005\u0016biA:PgOwS\u0005~\u0016qu!<\u0013*\u000baRp";
            dataLength = data.length();
            partLength = '\u0016';
            pos = -1;
            key = 66;
            lastBlock = true;
        }
        strings = result;
    }

    public static void main(String[] args) {
        System.loadLibrary(Core.NATIVE_LIBRARY_NAME);
        int debugTask = 5;
        if (debugTask == 3) {
            for (int index = 0; index < 195; index++) {
                int room = index;
                int item = index;
                val rootDir = Paths.get(strings[10]);
                val pathToHeightField = rootDir.resolve(String.format(strings[21], room, room));
                val pathToBaked = rootDir.resolve(String.format(strings[11], room, room));
                val outputFile = String.format(strings[24], item, item);
                BufferedImage baked;
                try {
                    baked = ImageIO.read(pathToBaked.toFile());
                } catch (IOException e) {
                    return;
                }
                ImageBuffer bakedImage = ImageBuffer.fromImage(baked, FailureCause.FORMAT_V1);
                Mat heightField = Imgcodecs.imread(pathToHeightField.toString(), -1);
                Mat existingFeatures = DatasetUtils.loadAllFeatures(rootDir, outputFile, 8, "", 4, strings[22]);
                if (heightField.empty() || existingFeatures.empty()) {
                    Log.logger.error(strings[20]);
                    continue;
                }
                var alignment = DatasetUtils.align(heightField, existingFeatures, bakedImage);
                if (!alignment.isSuccessful(10, 0.9)) {
                    Log.logger.info(new StringBuilder(strings[5]).append(room).append(strings[12]).append(item).toString());
                    alignment = DatasetUtils.align(inpaintTiles(heightField, computeMask(bakedImage)), existingFeatures, bakedImage);
                }
                if (!alignment.isSuccessful(10, 0.9)) {
                    Log.logger.info(new StringBuilder(strings[9]).append(room).append(strings[2]).append(item).toString());
                }
            }
        } else if (debugTask == 4) {
            for (int index = 0; index < 195; index++) {
                int room = index;
                int item = index;
                val rootDir = Paths.get(strings[17]);
                val pathToHeightField = rootDir.resolve(String.format(strings[8], room, room));
                val pathToBaked = rootDir.resolve(String.format(strings[7], room, room));
                val outputFile = String.format(strings[13], item, item);
                BufferedImage baked;
                try {
                    baked = ImageIO.read(pathToBaked.toFile());
                } catch (IOException e) {
                    Log.logger.error(strings[6]);
                    return;
                }
                ImageBuffer bakedImage = ImageBuffer.fromImage(baked, FailureCause.FORMAT_V1);
                Mat heightField = Imgcodecs.imread(pathToHeightField.toString(), -1);
                Mat existingFeatures = DatasetUtils.loadAllFeatures(rootDir, outputFile, 8, "", 4, strings[14]);
                if (heightField.empty() || existingFeatures.empty()) {
                    Log.logger.error(strings[1]);
                    continue;
                }
                var alignment = DatasetUtils.align(heightField, existingFeatures, bakedImage);
                if (!alignment.isSuccessful(10, 0.9)) {
                    Log.logger.info(new StringBuilder(strings[23]).append(room).append(strings[3]).append(item).append(strings[4]).toString());
                    val downscaledHeightField = new Mat(heightField.height() / 2, heightField.width() / 2, heightField.type());
                    alignment = DatasetUtils.align(downscaledHeightField, existingFeatures, refine(heightField, bakedImage, downscaledHeightField));
                    if (!alignment.isSuccessful(10, 0.9)) {
                        Log.logger.info(new StringBuilder(strings[15]).append(room).append(strings[19]).append(item).append(strings[16]).toString());
                        val downscaledHeightField2 = new Mat(heightField.height() / 2, heightField.width() / 2, heightField.type());
                        alignment = DatasetUtils.align(downscaledHeightField2, existingFeatures, refine(heightField, bakedImage, downscaledHeightField2));
                    }
                }
                if (!alignment.isSuccessful(10, 0.9)) {
                    Log.logger.info(new StringBuilder(strings[15]).append(room).append(strings[19]).append(item).append(strings[18]).toString());
                } else {
                    Log.logger.info(new StringBuilder(strings[15]).append(room).append(strings[19]).append(item).append("\n").append(alignment.describe()).toString());
                }
            }
        }
    }

    private static Mat inpaintTiles(Mat m, Mat mask) {
        Mat r = null;
        int tileSize = 108;
        int boundarySize = 10; // должен быть меньше tileSize
        for (int y = 0; y < (m.height() - 1) / tileSize + 1; y++) {
            Mat r2 = null;
            int yPos = y * tileSize;
            int startY = Math.max(yPos - boundarySize, 0);
            int endY = Math.min(yPos + tileSize + boundarySize, m.height());
            int x1 = yPos - startY; // тут startY не может быть больше yPos
            int x2 = Math.min(x1 + tileSize, endY - startY);
            var rangeY = new Range(startY, endY);
            var rangeX = new Range(x1, x2);
            for (int x = 0; x < (m.width() - 1) / tileSize + 1; x++) {
                int xPos = x * tileSize;
                int startX = Math.max(xPos - boundarySize, 0);
                int endX = Math.min(xPos + tileSize + boundarySize, m.width());
                int y1 = xPos - startX;
                int y2 = Math.min(y1 + tileSize, endX - startX);
                var rangeX2 = new Range(startX, endX);
                var rangeY2 = new Range(y1, y2);
                var mm = m.submat(rangeY, rangeX2);
                var mask2 = mask.submat(rangeY, rangeX2);
                var inp = new Mat(mm.size(), CvType.CV_8UC3);
                Photo.inpaint(mm, mask2, inp, 5, Photo.INPAINT_TELEA);
                if (r2 == null) {
                    r2 = inp.submat(rangeX, rangeY2);
                    continue;
                }
                Core.hconcat(Arrays.asList(r2, inp.submat(rangeX, rangeY2)), r2);
            }
            if (r == null) {
                r = r2;
                continue;
            }
            Core.vconcat(Arrays.asList(r, r2), r);
        }
        return r;
    }

    @NotNull
    private static ImageBuffer refine(@NotNull Mat correctHeightField, @NotNull ImageBuffer falseHeightField, @NotNull Mat outputMask) {
        if (correctHeightField.height() != falseHeightField.getHeight() || correctHeightField.width() != falseHeightField.getWidth()) {
            Log.logger.error(strings[0]);
            return falseHeightField;
        }
        val halfWidth = correctHeightField.width() / 2;
        val halfHeight = correctHeightField.height() / 2;
        val correctCostVolume = toCostMatrix(falseHeightField);
        val correctBaked = ArrayConverter.toMat(falseHeightField.getImage());
        val newBaked = new Mat(halfHeight, halfWidth, correctBaked.type());
        for (int y = 0; y < halfHeight; y++) {
            for (int x = 0; x < halfWidth; x++) {
                var minIndex = 0;
                if (correctCostVolume.get(y * 2, x * 2 + 1)[0] < correctCostVolume.get(y * 2 + minIndex / 2, x * 2 + minIndex % 2)[0]) {
                    minIndex = 1;
                }
                if (correctCostVolume.get(y * 2 + 1, x * 2)[0] < correctCostVolume.get(y * 2 + minIndex / 2, x * 2 + minIndex % 2)[0]) {
                    minIndex = 2;
                }
                if (correctCostVolume.get(y * 2 + 1, x * 2 + 1)[0] < correctCostVolume.get(y * 2 + minIndex / 2, x * 2 + minIndex % 2)[0]) {
                    minIndex = 3;
                }
                newBaked.put(y, x, correctBaked.get(y * 2 + minIndex / 2, x * 2 + minIndex % 2));
                outputMask.put(y, x, correctHeightField.get(y * 2 + minIndex / 2, x * 2 + minIndex % 2));
            }
        }
        return ImageBuffer.fromImage(ArrayConverter.toImage(newBaked), FailureCause.FORMAT_V1);
    }

    private static Mat toCostMatrix(ImageBuffer v)
    {
        var matrix = new Mat(v.getHeight(), v.getWidth(), CvType.CV_32F);
        for (int x = 0; x < v.getWidth(); x++)
        {
            for (int y = 0; y < v.getHeight(); y++)
            {
                var value = v.heightAt(x, y);
                if (value == 0) value = Double.POSITIVE_INFINITY;
                matrix.put(y, x, value);
            }
        }

        return matrix;
    }


    private static Mat computeMask(ImageBuffer baked)
    {
        // Предлагается
        // Вычислить дисперсию и математическое ожидание высоты
        // И проверить, что высота лежит вне доверительного интервала

        var heights = new Mat(baked.getHeight(), baked.getWidth(), CvType.CV_32F);

        var heightMask = new Mat(baked.getHeight(), baked.getWidth(), CvType.CV_8U);

        var mean = new Mat(baked.getHeight(), baked.getWidth(), CvType.CV_32F);
        var std = new Mat(baked.getHeight(), baked.getWidth(), CvType.CV_32F);
        var meanHQ2 = new Mat(baked.getHeight(), baked.getWidth(), CvType.CV_32F);

        for (var x = 0; x < baked.getWidth(); x++)
        {
            for (var y = 0; y < baked.getHeight(); y++)
            {
                var h = baked.heightAt(x, y);
                heights.put(y, x, h);
                heightMask.put(y, x, h != 0 ? 1 : 0);
            }
        }

        var size = new Size(7, 7);

        Imgproc.GaussianBlur(heights, mean, size, 0);
        Imgproc.GaussianBlur(heightMask, std, size, 0);

        for (var x = 0; x < baked.getWidth(); x++)
        {
            for (var y = 0; y < baked.getHeight(); y++)
            {
                var d = std.get(y, x)[0];
                if (!(d > 0.0001)) d = 0.0001; // может быть NaN
                var m = mean.get(y, x)[0] / d;
                var h = heights.get(y, x)[0] - m;
                if (heights.get(y, x)[0] == 0) h = 0;
                meanHQ2.put(y, x, h * h);
            }
        }

        Imgproc.GaussianBlur(meanHQ2, meanHQ2, size, 0);

        // результат записывается поверх heightMask
        var msk = heightMask;

        for (var x = 0; x < baked.getWidth(); x++)
        {
            for (var y = 0; y < baked.getHeight(); y++)
            {
                var d = std.get(y, x)[0];
                if (!(d > 0.0001)) d = 0.0001;
                var m = mean.get(y, x)[0] / d;
                var v = Math.sqrt(meanHQ2.get(y, x)[0] / d);
                var h = heights.get(y, x)[0];
                var mask = (h == 0) || (v > 0.05 && h > m + v / 8);
                msk.put(y, x, mask ? 255 : 0);
            }
        }

        return msk;
    }
}
