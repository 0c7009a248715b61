package app;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.opencv.core.CvType;
import org.opencv.core.Mat;
import org.opencv.core.MatOfFloat;
import org.opencv.features2d.DescriptorMatcher;
import org.opencv.features2d.Feature2D;

import geometry.Matrix4;
import unnamed.Book;
import unnamed.CollectionUtils;
import unnamed.ImageFormat;
import unnamed.ImageWriter;
import unnamed.Log;
import unnamed.MatrixOps;

public class FisheyeStitcher {
	private static final String[] STRINGS;

	// Builds the string table from its two encoded blobs.
	static {
		String[] strings = new String[31];
		int count = 0;
		String blob = "oJ;M?B`%\u0018cL\u0006IE0O9\u0016\t(K0E9D^ \u0001\b G3B9UK \u0007oJ;M?B`\f @0[|XP X>[9\u0002:\b\u0010CG?[9XLu[q[?YMe\b\u000boJ;M?B`%\u0018cL\u0010 E0\\?^Zs\b>J6S\\t\b\u0007 M#Z3D\u001f\nCG<J5XZd\u0012q\fC@4K7\u0016VmI6M|\u0002:\b\f _8\\4\u0016ZrZ>Z|";
		int blobLength = "oJ;M?B`%\u0018cL\u0006IE0O9\u0016\t(K0E9D^ \u0001\b G3B9UK \u0007oJ;M?B`\f @0[|XP X>[9\u0002:\b\u0010CG?[9XLu[q[?YMe\b\u000boJ;M?B`%\u0018cL\u0010 E0\\?^Zs\b>J6S\\t\b\u0007 M#Z3D\u001f\nCG<J5XZd\u0012q\fC@4K7\u0016VmI6M|\u0002:\b\f _8\\4\u0016ZrZ>Z|"
				.length();
		int chunkLength = '\u000b';
		int key = 16;
		boolean lastBlob = false;
		int position = -1;
		while (true) {
			position++;
			String chunk = blob.substring(position, position + chunkLength);
			strings[count++] = decode(chunk, key);
			position += chunkLength;
			if (position < blobLength) {
				chunkLength = blob.charAt(position);
				continue;
			}
			if (lastBlob) {
				break;
			}
			lastBlob = true;
			blob = "3\u001er\u001e$\u000e\n=\u001ae\u000bx\n>\u0012g\u0018n>MgKb\u0012\u0007\u0010u\u001a+ H1\ri\u0012+\b\u00056\u0018c_\f{_r\rj\u000f\u001b1\u0010t\u0012+\fw\u0016k\u001el\u0004H\u007f#bT\"\n{_i\u0019m\u0012\r#\f&\b{_c\ry\u000e\u001aw\u00ca'\u0010u\u001a+I43T/_#LW\fO+F%\u0004-|R[T\"A@z@]O&XF2:-RVJAwW+@PQEnQc: L5|V&W&^3gR?Qn$Cz\"-V+IEh$6R2O\r\u0012T+\" HH\u007fR9$;LQy\u001aCT&<C~_.R4:XzF(\u001aNJE\nT/_#LW\fO+F%\u0004-|R[T\"A@z@]O&XF2:-RVJAwW+@PQEnQc: L5|V&W&^3gR?Qn$Cz\"-V+IEh$6R2O\r\u0012T+\" H\b{_u\u001cd\u0013\rw\u0006\u001e\u0012g\u0018nA\u0003wP&\u0012\u0007\u0010u\u001a+#H1\ri\u0012+\b\u00056\u0018c_\u0001l\u000e3\u001er\u001e$\u0011\u0007$\u001auQ\u007f\u0019\u001c\u0006\u001e\u0012g\u0018nA\u000b3\u001er\u001e$\b\u00056\u0018c\f";
			blobLength = "3\u001er\u001e$\u000e\n=\u001ae\u000bx\n>\u0012g\u0018n>MgKb\u0012\u0007\u0010u\u001a+ H1\ri\u0012+\b\u00056\u0018c_\f{_r\rj\u000f\u001b1\u0010t\u0012+\fw\u0016k\u001el\u0004H\u007f#bT\"\n{_i\u0019m\u0012\r#\f&\b{_c\ry\u000e\u001aw\u00ca'\u0010u\u001a+I43T/_#LW\fO+F%\u0004-|R[T\"A@z@]O&XF2:-RVJAwW+@PQEnQc: L5|V&W&^3gR?Qn$Cz\"-V+IEh$6R2O\r\u0012T+\" HH\u007fR9$;LQy\u001aCT&<C~_.R4:XzF(\u001aNJE\nT/_#LW\fO+F%\u0004-|R[T\"A@z@]O&XF2:-RVJAwW+@PQEnQc: L5|V&W&^3gR?Qn$Cz\"-V+IEh$6R2O\r\u0012T+\" H\b{_u\u001cd\u0013\rw\u0006\u001e\u0012g\u0018nA\u0003wP&\u0012\u0007\u0010u\u001a+#H1\ri\u0012+\b\u00056\u0018c_\u0001l\u000e3\u001er\u001e$\u0011\u0007$\u001auQ\u007f\u0019\u001c\u0006\u001e\u0012g\u0018nA\u000b3\u001er\u001e$\b\u00056\u0018c\f"
					.length();
			chunkLength = '\u000c';
			key = 71;
			position = -1;
		}
		STRINGS = strings;
	}

	private static String decode(String chunk, int key) {
		char[] chars = chunk.toCharArray();
		int index = 0;
		do {
			int mask;
			switch (index % 7) {
				case 0:
					mask = 16;
					break;
				case 1:
					mask = 56;
					break;
				case 2:
					mask = 65;
					break;
				case 3:
					mask = 56;
					break;
				case 4:
					mask = 76;
					break;
				case 5:
					mask = 38;
					break;
				default:
					mask = 47;
					break;
			}
			chars[index] = (char) (chars[index] ^ (key ^ mask));
			index++;
		} while (index < chars.length);
		return new String(chars).intern();
	}

	public static void alignImages() {
		ImageWriter.flush();

		Path poseFilePath = Paths.get(STRINGS[28]);
		Map<Integer, CameraPose> poses = readPoses(poseFilePath);
		boolean PointNum;
		if (((PointNum = CollectionUtils.isEmpty(poses)) == true)) {
			return;
		}

		List<Integer> indexes = new ArrayList<>(poses.keySet());
		Collections.shuffle(indexes, new Random(0L));
		Path dataPath = Paths.get(STRINGS[15]);
		String objectName = STRINGS[4];
		Path imagesPath = Paths.get(STRINGS[30]);
		String imageName = STRINGS[16] + ImageFormat.JPG.extension();
		MatOfFloat distCoeffs = new MatOfFloat(
				+0.054477718f,
				+0.023057126f,
				-0.021910382f,
				+0.0056422194f
		);
		Mat cameraMatrix = new Mat(3, 3, CvType.CV_32F);
		cameraMatrix.put(0, 0,
				847.0f, 0.0f, 959.5f,
				0.0f, 847.0f, 719.5f,
				0.0f, 0.0f, 1.0f
		);
		CameraModel cameraModel = new CameraModel(cameraMatrix, distCoeffs, DistortionModel.FISHEYE);
		int[] objectIndexes = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18};
		float[] scaleFactors = {1.0f, 2.0f, 4.0f};
		FeatureType featureType = FeatureType.SIFT;
		Feature2D featureDetector = FeatureUtils.createDetector(featureType);
		DescriptorMatcher descriptorMatcher = FeatureUtils.createMatcher(featureType);
		List<Alignment> alignments1 = new ArrayList<>();
		List<Alignment> alignments2 = new ArrayList<>();
		Set<Integer> inliers = null;
		for (int imageIndex : indexes) {
			Alignment alignment = FeatureUtils.align(
					dataPath,
					objectName,
					objectIndexes,
					featureDetector,
					descriptorMatcher,
					FeatureUtils.loadImage(
							imagesPath,
							String.format(imageName, imageIndex),
							imageIndex
					),
					cameraModel,
					scaleFactors
			);
			Path objectFile = dataPath.resolve(
					String.format(STRINGS[8],
							alignment.index()
					)
			);
			Book object = new Book(objectFile);
			object.load(null, null, null);
			if (alignment.hasInliers(5, -1.0)) {
				Matrix4 translation = alignment.toMatrix();
				Matrix4 objectPose = MatrixOps.multiply(
						object.pose(),
						MatrixOps.inverse(translation)
				);
				Matrix4 pose = new Alignment(
						poses.get(imageIndex).matrix()
				).toMatrix();
				Matrix4 transform = MatrixOps.multiply(
						objectPose,
						MatrixOps.inverse(pose)
				);
				Log.logger.info(
						STRINGS[1] +
								imageIndex +
								STRINGS[9] +
								alignment.index() +
								STRINGS[14] +
								alignment.error() +
								STRINGS[18] +
								transform.toString()
				);
				Alignment objectAlignment = new Alignment(objectPose);
				objectAlignment.setIndex(imageIndex);
				objectAlignment.setError(alignment.error());
				Alignment transformAlignment = new Alignment(transform);
				transformAlignment.setIndex(imageIndex);
				transformAlignment.setError(alignment.error());
				alignments1.add(objectAlignment);
				alignments2.add(transformAlignment);
			} else {
				Log.logger.info(
						STRINGS[24] +
								imageIndex +
								STRINGS[5]
				);
			}
			if (alignments2.size() < 5) {
				continue;
			}
			InlierResult result = FeatureUtils.ransac(alignments2, 5);
			Log.logger.info(STRINGS[7] + result.score);
			if (result.score < 0.6) {
				inliers = result.inliers;
				break;
			}
		}
		if (inliers == null) {
			return;
		}
		List<Alignment> alignments1s = new ArrayList<>();
		List<Alignment> alignments2s = new ArrayList<>();
		for (int i = 0; i < alignments2.size(); i++) {
			if (inliers.contains(alignments2.get(i).index())) {
				alignments1s.add(alignments1.get(i));
				alignments2s.add(alignments2.get(i));
			}
		}
		int[] pairIndexes = FeatureUtils.bestPair(alignments2s);
		Alignment alignmentA1 = alignments1s.get(pairIndexes[0]);
		Alignment alignmentA2 = alignments1s.get(pairIndexes[1]);
		int poseIndex1 = alignments2s.get(pairIndexes[0]).index();
		int poseIndex2 = alignments2s.get(pairIndexes[1]).index();
		Alignment alignmentB1 = new Alignment(poses.get(poseIndex1).matrix());
		Alignment alignmentB2 = new Alignment(poses.get(poseIndex2).matrix());
		double distanceA = FeatureUtils.distance(alignmentB1, alignmentB2, -1);
		double distanceB = FeatureUtils.distance(alignmentA1, alignmentA2, -1);
		double rescale = distanceB / distanceA;
		Matrix4 transform = new Matrix4(new double[]{
				rescale, 0.0, 0.0, 0.0,
				0.0, rescale, 0.0, 0.0,
				0.0, 0.0, rescale, 0.0,
				0.0, 0.0, 0.0, 1.0
		});
		Matrix4 alignmentB1Scaled = alignmentB1.toMatrix();
		Matrix4 alignmentB2Scaled = alignmentB2.toMatrix();
		Matrix4 matrixA = MatrixOps.multiply(alignmentA1.toMatrix(), transform, MatrixOps.inverse(alignmentB1Scaled));
		Matrix4 matrixB = MatrixOps.multiply(alignmentA2.toMatrix(), transform, MatrixOps.inverse(alignmentB2Scaled));
		Matrix4 matrix = Alignment.combine(matrixA, matrixB);
		Alignment a = new Alignment(matrixA);
		Alignment b = new Alignment(matrixB);
		Alignment c = new Alignment(matrix);
		Log.logger.info(STRINGS[17] + poseIndex1 + STRINGS[6] + a.describe());
		Log.logger.info(STRINGS[26] + poseIndex2 + STRINGS[13] + b.describe());
		Log.logger.info(STRINGS[11] + c.describe());
		for (int imageIndex : poses.keySet()) {
			Alignment alignment = FeatureUtils.align(
					dataPath,
					objectName,
					objectIndexes,
					featureDetector,
					descriptorMatcher,
					FeatureUtils.loadImage(
							imagesPath,
							String.format(imageName, imageIndex),
							imageIndex
					),
					cameraModel,
					scaleFactors
			);
			Path objectFile = dataPath.resolve(
					String.format(STRINGS[0],
							alignment.index()
					)
			);
			Book object = new Book(objectFile);
			object.load(null, null, null);
			if (!alignment.hasInliers(5, -1.0)) {
				Log.logger.info(
						STRINGS[29] +
								imageIndex +
								STRINGS[3] +
								alignment.index() +
								STRINGS[10] +
								alignment.error() +
								STRINGS[20] +
								999999 +
								STRINGS[25] +
								999999
				);
				continue;
			}
			Matrix4 translation = alignment.toMatrix();
			Matrix4 objectPoseA = MatrixOps.multiply(
					object.pose(),
					MatrixOps.inverse(translation)
			);
			Matrix4 dronePoseA = new Alignment(
					poses.get(imageIndex).matrix()
			).toMatrix();
			Matrix4 objectPoseB = MatrixOps.multiply(
					matrix,
					dronePoseA,
					MatrixOps.inverse(transform)
			);
			double error1 = FeatureUtils.error(objectPoseA, objectPoseB);
			double score = FeatureUtils.errorNorm(objectPoseA, objectPoseB);
			Log.logger.info(STRINGS[12] +
					imageIndex +
					STRINGS[3] +
					alignment.index() +
					STRINGS[10] +
					alignment.error() +
					STRINGS[21] +
					error1 +
					STRINGS[23] +
					score);
		}
	}

	private static Map<Integer, CameraPose> readPoses(Path poseFilePath) {
		Map<Integer, CameraPose> poses = new TreeMap<>();

		String text;
		try {
			text = new String(Files.readAllBytes(poseFilePath));
		} catch (IOException string) {
			Log.logger.error(Log.format(string));
			return null;
		}
		text = text.replace(STRINGS[27], "\n");
		Matcher matcher = Pattern
				.compile(STRINGS[22])
				.matcher(text);
		while (matcher.find()) {
			int cameraIndex = Integer.parseInt(matcher.group(1));
			double[] rotation = new double[9];
			for (int i = 0; i < 9; i++) {
				rotation[i] = Double.parseDouble(matcher.group(i + 2));
			}
			double[] translation = new double[3];
			for (int i = 0; i < 3; i++) {
				translation[i] = Double.parseDouble(matcher.group(i + 11));
			}
			Matcher matcher2 = Pattern
					.compile(
							STRINGS[2] +
									cameraIndex +
									STRINGS[19])
					.matcher(text);
			matcher2.find();
			int imageIndex = Integer.parseInt(matcher2.group(2));
			poses.put(imageIndex, new CameraPose(cameraIndex, imageIndex, rotation, translation));
		}
		return poses;
	}
}
