/*
 * Copies the parent's ids, reading the centre of a one-cell-bordered request, and turns plains
 * into sunflower plains with chance one in 57.
 */
package unnamed;

/**
 * Randomly replaces some biomes with rare sub-variants.
 */
public class RareBiomeLayer extends BiomeLayer {
	public RareBiomeLayer(long baseSeed, BiomeLayer parent) {
		super(baseSeed);
		this.parent = parent;
	}

	@Override
	public int[] getInts(int x, int z, int width, int height) {
		int[] ids = parent.getInts(x - 1, z - 1, width + 2, height + 2);
		int[] result = IntArrays.create(width * height);
		for (int zi = 0; zi < height; zi++) {
			for (int xi = 0; xi < width; xi++) {
				initPosition(xi + x, zi + z);
				int biomeId = ids[(xi + 1) + (zi + 1) * (width + 2)];
				// The draw is taken for every cell, but a hit changes only plains.
				if (nextInt(57) == 0) {
					if (biomeId == Biome.getId(Biomes.PLAINS)) {
						result[xi + zi * width] = Biome.getId(Biomes.SUNFLOWER_PLAINS);
					} else {
						result[xi + zi * width] = biomeId;
					}
				} else {
					result[xi + zi * width] = biomeId;
				}
			}
		}
		return result;
	}
}
