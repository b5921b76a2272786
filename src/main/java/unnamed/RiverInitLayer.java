/*
 * Gives every land cell of the parent a random value from 2 to 300000, and sets other cells,
 * whether zero or negative, to 0. nextInt(299999) yields 0 to 299998 before the +2.
 */
package unnamed;

/**
 * Initializes river generation by giving every land cell a random value.
 */
public class RiverInitLayer extends BiomeLayer {
	public RiverInitLayer(long baseSeed, BiomeLayer parent) {
		super(baseSeed);
		this.parent = parent;
	}

	@Override
	public int[] getInts(int x, int z, int width, int height) {
		int[] ids = parent.getInts(x, z, width, height);
		int[] result = IntArrays.create(width * height);
		for (int zi = 0; zi < height; zi++) {
			for (int xi = 0; xi < width; xi++) {
				initPosition(xi + x, zi + z);
				result[xi + zi * width] = ids[xi + zi * width] > 0 ? nextInt(299999) + 2 : 0;
			}
		}
		return result;
	}
}
