/*
 * Copies the parent grid and, where a water cell and its four neighbours are all 0, turns it into
 * land with chance one half.
 */
package unnamed;

/**
 * Randomly turns water cells whose neighbours are all water into land.
 */
public class IslandGrowLayer extends BiomeLayer {
	public IslandGrowLayer(long baseSeed, BiomeLayer parent) {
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
				int north = ids[(xi + 1) + ((zi + 1) - 1) * (width + 2)];
				int east = ids[(xi + 1) + 1 + (zi + 1) * (width + 2)];
				int west = ids[(xi + 1) - 1 + (zi + 1) * (width + 2)];
				int south = ids[(xi + 1) + ((zi + 1) + 1) * (width + 2)];
				int center = ids[(xi + 1) + (zi + 1) * parentWidth];
				result[xi + zi * width] = center;
				initPosition(xi + x, zi + z);
				// && evaluates nextInt last, so a draw is taken only for fully enclosed water
				// cells. initPosition above must still run first so that this draw depends on the
				// cell.
				if (center == 0 && north == 0 && east == 0 && west == 0 && south == 0 && nextInt(2) == 0) {
					result[xi + zi * width] = 1;
				}
			}
		}
		return result;
	}
}
