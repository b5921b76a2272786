/*
 * Draws river cells along the boundaries between regions of the parent's values, using no
 * randomness. A cell whose four neighbours all share its class becomes -1; otherwise it gets the
 * river id.
 */
package unnamed;

/**
 * Traces river paths through the terrain.
 */
public class RiverLayer extends BiomeLayer {
	public RiverLayer(long baseSeed, BiomeLayer parent) {
		super(baseSeed);
		this.parent = parent;
	}

	@Override
	public int[] getInts(int x, int z, int width, int height) {
		int parentX = x - 1;
		int parentZ = z - 1;
		int parentWidth = width + 2;
		int parentHeight = height + 2;
		int[] ids = parent.getInts(parentX, parentZ, parentWidth, parentHeight);
		int[] result = IntArrays.create(width * height);
		for (int zi = 0; zi < height; zi++) {
			for (int xi = 0; xi < width; xi++) {
				int west = classify(ids[(xi + 0) + (zi + 1) * parentWidth]);
				int east = classify(ids[(xi + 2) + (zi + 1) * parentWidth]);
				int north = classify(ids[(xi + 1) + (zi + 0) * parentWidth]);
				int south = classify(ids[(xi + 1) + (zi + 2) * parentWidth]);
				int center = classify(ids[(xi + 1) + (zi + 1) * parentWidth]);
				if (center == west && center == east && center == north && center == south) {
					result[xi + zi * width] = -1;
				} else {
					result[xi + zi * width] = Biome.getId(Biomes.RIVER);
				}
			}
		}
		return result;
	}

	/**
	 * Values of 2 and up collapse to 2 or 3 by parity, so 7 gives 3 and 10 gives 2, while 0, 1 and
	 * negatives pass unchanged.
	 */
	private int classify(int id) {
		if (id >= 2) {
			return 2 + (id & 1);
		} else {
			return id;
		}
	}
}
