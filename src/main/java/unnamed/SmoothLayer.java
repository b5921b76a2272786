/*
 * Smooths the parent grid over the same rectangle, reading a one-cell border: a cell whose west
 * and east neighbours agree takes their value, one whose north and south neighbours agree takes
 * theirs, and where both pairs agree one of the two is picked at random.
 */
package unnamed;

/**
 * Removes single-cell noise between matching neighbours.
 */
public class SmoothLayer extends BiomeLayer {
	public SmoothLayer(long baseSeed, BiomeLayer parent) {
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
				initPosition(xi + x, zi + z);
				if (west == east && north == south) {
					result[xi + zi * width] = pick(west, north);
				} else if (west == east) {
					result[xi + zi * width] = west;
				} else if (north == south) {
					result[xi + zi * width] = north;
				} else {
					result[xi + zi * width] = center;
				}
			}
		}
		return result;
	}
}
