package unnamed;

import app.image.ImageBuffer;
import image.ImageSize;
import app.image.TypedCacheManager;
import velreren.ClDataType;
import velreren.ClKernel;
import com.jogamp.opencl.CLMemory;

import annotations.NotNull;
import annotations.Nullable2;

import geometry.Anchor;
import geometry.Layout;
import geometry.Matrix4;

import java.awt.image.BufferedImage;

/**
 * GPU accelerated renderer using OpenCL.
 */
public class OpenClRenderer extends RendererBase {
	public static final String titleText;
	private static final String[] lookupStrings;
	public static final ImageFormat format;

	@Override public ImageBuffer getResult() { return null; }
	@Override protected boolean accepts(ImageBuffer result) { return false; }

	public OpenClRenderer(@Nullable2 Matrix4 matrix) {
		super(Book.getInstance().getClContext());
		setMatrix(matrix);
	}
	
	/**
	 * Initializes the render view and target for the given image size.
	 *
	 * @param size Target image size.
	 */
	public void allocate(ImageSize size) {
		size = size != null ? size : ImageSize.defaultDim;
		BufferedImage cached = new BufferedImage(size.getWidth(), size.getHeight(), 2);
		setView(TypedCacheManager.instance.forImage(cached));
		setTarget(ImageBuffer.fromImage(cached));
		prepare();
	}

	public synchronized PublishResult render(Matrix4 matrix, ImageSize size, @NotNull ListEntry listener) {
		status = PublishResult.UNKNOWN;
		long start = System.currentTimeMillis();
		PublishResult result = PublishResult.SUCCESS;

		// Prepare shared resources.
		if (matrix == null) {
			matrix = new Matrix4();
			matrix.setIdentity();
		}
		allocate(size);

		// Signal preparation phase.
		listener.accept(0f, Messages.message(lookupStrings[6], new Object[0]));

		// Build OpenCL buffers for kernel execution.
		result = setupScene(matrix);
		int screenTileSize = tileSize.width * tileSize.height;
		int globalSize = getCl().getWorkSize(renderView, screenTileSize);
		result = result != PublishResult.SUCCESS ? result : PublishResult.SUCCESS;

		// Allocate shader parameters and kernel arguments.
		try {
			if (result == PublishResult.SUCCESS) {
				paramBuffer = getCl().createBuffer(
					1,
					ClDataType.CL_FLOAT,
					1,
					CLMemory.Mem.READ_WRITE
				);
				ClKernel shader = getCl().getKernel(lookupStrings[7]);
				shader.rewind();
				shader.putBuffer(pixelBuffer).putInt(screenTileSize);
				shader.run(0, globalSize, 0);
			}

			// Execute shader if initialization succeeded.
			if (paramBuffer != null && result == PublishResult.SUCCESS) {
				Layout origin = new Layout(matrix.m03, matrix.m13, matrix.m23);
				RayWalker sampler = new RayWalker(origin, null, getFieldOfView());

				// Progress step for tile generation.
				listener.accept(10f, Messages.message(lookupStrings[5], new Object[0]));

				// Generate and submit work items to OpenCL queue.
				Anchor size2d = sampler.getExtent();
				double atan = Math.atan(getFieldOfView());
				long tileCount = (long)(
					size2d.x / atan
					* size2d.y / atan
				);

				PublishResult tileResult = executeTiles(
					new TileTask(sampler, getParameters(false), -1),
					listener.derive((value, msg) -> listener.accept(
						value == null ? null : 10 + 0.7f * value,
						msg
					)),
					tileCount
				);
				result = tileResult != PublishResult.SUCCESS ? tileResult : PublishResult.SUCCESS;
			} else {
				release();
				listener.fail(lookupStrings[2]);
				return status = result;
			}

		} catch (Exception ex) {
			Log.logger.error(
				lookupStrings[8]
				+ ex.getMessage()
				+ "\n"
				+ Log.stackTrace(ex)
			);
			result = PublishResult.OCL_KERNEL_ERROR;
		}

		// Signal readback phase.
		listener.accept(80f, Messages.message(lookupStrings[0], new Object[0]));

		// Read GPU results into image buffer.
		result = result == PublishResult.SUCCESS
				 ? readResult(
					 getResultBuffer(),
					 getTarget().getData(),
					 listener
				 )
				 : result;
		// Finalize and report status.
		release();
		if (result == PublishResult.SUCCESS) {
			long end = System.currentTimeMillis();
			Log.logger.debug(String.format(
				lookupStrings[4],
				(end - start) / 1000f
			));
			listener.accept(100f, Messages.message(lookupStrings[3], new Object[0]));
		} else {
			listener.fail(lookupStrings[2]);
		}

		return status = result;
	}

	static {
		// Decodes the masked lookup strings; each part is prefixed by its length.
		String[] decoded = new String[9];
		int count = 0;
		String data = "S\u001cMk\u0019Gc!\rDjP@i`\u001eI\u000fN\tIa3e$s\u001cBk\u0015[as\u0014N\tIa3e$s\u001cBk\u0015[$g\u0018Ec\u0015M\u000bS\u001cBk\u0015[$e\u0016Bj";
		int dataLength = "S\u001cMk\u0019Gc!\rDjP@i`\u001eI\u000fN\tIa3e$s\u001cBk\u0015[as\u0014N\tIa3e$s\u001cBk\u0015[$g\u0018Ec\u0015M\u000bS\u001cBk\u0015[$e\u0016Bj".length();
		char partLength = '\u0011';
		int pos = -1;
		int key = 75;
		boolean lastPart = false;
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + partLength).toCharArray();
			int i = 0;
			do {
				int mask;
				switch (i % 7) {
					case 0:
						mask = 74;
						break;
					case 1:
						mask = 50;
						break;
					case 2:
						mask = 103;
						break;
					case 3:
						mask = 68;
						break;
					case 4:
						mask = 59;
						break;
					case 5:
						mask = 98;
						break;
					default:
						mask = 79;
						break;
				}
				chars[i] = (char) (chars[i] ^ (key ^ mask));
				i++;
			} while (i < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((pos += partLength) < dataLength) {
				partLength = data.charAt(pos);
				continue;
			}
			if (lastPart) {
				break;
			}
			data = ":u+\u0002|2\b\f0,\b9eCYve\u0015\r<b$\u0005p.\nHd,\n|3\u00148b \u0016x2\u0004\u0006we\u0012q%M\u001au+\u0002|2\u0005\u000b| \u0007k\u0016'` \bZ\fM\u001au+\u0002|2M\u000eq,\n|$WH";
			dataLength = ":u+\u0002|2\b\f0,\b9eCYve\u0015\r<b$\u0005p.\nHd,\n|3\u00148b \u0016x2\u0004\u0006we\u0012q%M\u001au+\u0002|2\u0005\u000b| \u0007k\u0016'` \bZ\fM\u001au+\u0002|2M\u000eq,\n|$WH".length();
			partLength = '\u0012';
			pos = -1;
			key = 34;
			lastPart = true;
		}
		lookupStrings = decoded;
		titleText = OpenClRenderer.lookupStrings[1];
		format = ImageFormat.PNG;
	}
}
