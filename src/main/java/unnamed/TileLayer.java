package unnamed;

import geometry.Anchor;
import java.util.List;

/**
 * Selects the tiles of a tile source that are visible for a query and hides
 * the others.
 */
public final class TileLayer extends AbstractSelector {
	public TileLayer(final Document2 document) {
		super(document);
	}

	/** The tile source for this layer. */
	private Sensitivity source;

	/** The handle of the tile source. */
	private DocumentHandle renderer;

	private static final String[] strings;

	/**
	 * @see AbstractSelector#reset()
	 */
	@Override
	public void reset() {
		source = null;
	}

	@Override
	public void setTarget(final Display display) {
		if (display instanceof final Sensitivity tileSource) {
			source = tileSource;
			renderer = source.getHandle();
		} else {
			throw new IllegalArgumentException(strings[1]);
		}
	}

	/**
	 * Adds the visible tiles to the selection, ordered by their squared distance
	 * to the centre, and hides all other tiles.
	 *
	 * @see AbstractSelector#collect(Query, Anchor,
	 *      List, long)
	 */
	@Override
	protected boolean collect(final Query query, final Anchor boundingBox, final List<Tile> selection, final long revision) {
		final int zoom = renderer.getZoom();
		final int width = renderer.getWidth();
		final int height = renderer.getHeight();
		final double radian = zoom / (2 * StrictMath.PI);

		double visibleCharacters = (boundingBox.x <= StrictMath.PI) ? (zoom * (1 - (StrictMath.PI - boundingBox.x) / (2 * StrictMath.PI)))
			: (zoom * (1 - (3 * StrictMath.PI - boundingBox.x) / (2 * StrictMath.PI)));
		final double centreY = width * (StrictMath.PI / 2 + boundingBox.y) / StrictMath.PI;

		final double xdiff = radian * query.width;
		final double ydiff = radian * query.height;
		final double diff = 0.5 * xdiff;

		final double angle = query.angle;
		final double poleLimit = (document.isLimited()) ? 0.5 * StrictMath.PI : 0.875 * StrictMath.PI;

		final double rotation = (zoom * document.getRotation()) / (2.0 * StrictMath.PI);
		final Tile[][] tiles = source.getTiles();
		if (tiles == null) {
			Logging.logger.error(strings[0]);
			return false;
		}

		for (int x = 0; x < zoom; ++x) {
			if (!isCurrentRevision(revision)) {
				return false;
			}
			final Tile[] column = tiles[zoom - x - 1];

			double centreDelta = 1;
			// whether the column is partially or fully visible in the window
			boolean characterVisible = angle < poleLimit && source.isEnabled();
			if (characterVisible) {
				centreDelta = visibleCharacters - (x + 0.5 + rotation);
				if (centreDelta < 0) {
					centreDelta += zoom;
				}
				if (centreDelta > zoom / 2) {
					centreDelta = zoom - centreDelta;
				}
				if (centreDelta < 0) {
					centreDelta = -centreDelta;
				}
				if ((centreDelta = (centreDelta - 0.5)) < 0) {
					centreDelta = 0;
				}
				characterVisible = centreDelta < diff;
			}

			if (characterVisible) {
				for (int y = width - height; y < height; y++) {
					final Tile tile = column[y];
					if (tile == null) {
						continue;
					}

					double tileDeltaY = centreY - (y + 0.5);
					if (tileDeltaY < 0) {
						tileDeltaY = -tileDeltaY;
					}
					tileDeltaY -= 0.5;
					if (characterVisible && tileDeltaY < ydiff) {
						tile.setDistance(centreDelta * centreDelta + tileDeltaY * tileDeltaY);
						selection.add(tile);
					} else {
						tile.setVisibility(Visibility.HIDDEN);
						tile.setDistance(Double.MAX_VALUE);
					}
				}
			} else {
				for (final Tile element : column) {
					if (element != null) {
						element.setDistance(Double.MAX_VALUE);
						element.setVisibility(Visibility.HIDDEN);
					}
				}
			}
		}
		return true;
	}

	@Override
	protected boolean isReady() {
		return source != null && renderer != null;
	}

	/**
	 * @see AbstractSelector#getTarget()
	 */
	@Override
	protected Display getTarget() {
		return source;
	}

	/**
	 * @see AbstractSelector#getPicker()
	 */
	@Override
	protected Handler getPicker() {
		return renderer;
	}

	static {
		final String[] decoded = new String[2];
		int count = 0;
		final String packed = "\bPI\u001a@\u0005\u00135\u001f\u001d\u0001\t\u001a\u0013*Z\n\u001a\t\u000f\u0004)R1\u0012W\fN]\b\u0004!Z\u001dNF\u000fV'\u001f\u001d\u0007E\fV*^\u0010\u000b[I\u001b3L\u001dNK\fV'\u001f\u001d\u0007E\fV\"V\u001a\u001eE\b\u000f";
		int chunkLength = 23;
		int offset = -1;
		while (true) {
			offset++;
			final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				final int mask;
				switch (index % 7) {
					case 0 :
						mask = 2;
						break;
					case 1 :
						mask = 123;
						break;
					case 2 :
						mask = 45;
						break;
					case 3 :
						mask = 42;
						break;
					case 4 :
						mask = 109;
						break;
					case 5 :
						mask = 45;
						break;
					default :
						mask = 50;
						break;
				}
				chars[index] = (char) (chars[index] ^ (68 ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			offset += chunkLength;
			if (offset >= packed.length()) {
				break;
			}
			chunkLength = packed.charAt(offset);
		}
		strings = decoded;
	}
}
