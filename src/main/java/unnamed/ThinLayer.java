/*
 * The mirror of IslandGrowLayer: copies the parent grid and, where a land cell's four neighbours
 * are all 0, turns it into water with chance one half.
 */
package unnamed;

/**
 * Randomly removes land cells whose neighbours are all water.
 */
public class ThinLayer extends BiomeLayer {
	public ThinLayer(long baseSeed, BiomeLayer parent) {
		super(baseSeed);
		this.parent = parent;
	}

	@Override
	public int[] getInts(int x, int z, int width, int height) {
		int parentWidth = width + 2;
		int[] ids = parent.getInts(x - 1, z - 1, parentWidth, height + 2);
		int[] result = IntArrays.create(width * height);
		for (int zi = 0; zi < height; zi++) {
			for (int xi = 0; xi < width; xi++) {
				int west = ids[(xi + 0) + (zi + 1) * parentWidth];
				int east = ids[(xi + 2) + (zi + 1) * parentWidth];
				int north = ids[(xi + 1) + (zi + 0) * parentWidth];
				int south = ids[(xi + 1) + (zi + 2) * parentWidth];
				int center = ids[(xi + 1) + (zi + 1) * parentWidth];
				result[xi + zi * width] = center;
				initPosition(xi + x, zi + z);
				// As in IslandGrowLayer, the draw is taken only for fully enclosed land cells.
				if (center != 0 && north == 0 && east == 0 && west == 0 && south == 0 && nextInt(2) == 0) {
					result[xi + zi * width] = 0;
				}
			}
		}
		return result;
	}
}
