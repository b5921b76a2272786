/*
 * Fills gaps: a cell whose four neighbours all hold one value other than its own takes that
 * value; every other cell is copied. Values are only compared, so the river id and -1 pass as they
 * are, and no random draws are used.
 */
package unnamed;

/**
 * Closes single-cell holes between matching neighbours.
 */
public class AddLayer extends BiomeLayer {
	public AddLayer(long baseSeed, BiomeLayer parent) {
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
				if (north == east && north == west && north == south && north != center) {
					result[xi + zi * width] = north;
				} else {
					result[xi + zi * width] = center;
				}
			}
		}
		return result;
	}
}
