/*
 * Freezes the sea by icy land: an ocean cell with a neighbour of category ICY becomes frozen
 * ocean; every other cell is copied, and no random draws are used.
 */
package unnamed;

/**
 * Turns ocean beside icy biomes into frozen ocean.
 */
public class IceLayer extends BiomeLayer {
	public IceLayer(long baseSeed, BiomeLayer parent) {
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
				int center = ids[(xi + 1) + (zi + 1) * parentWidth];
				result[xi + zi * width] = center;
				if (center == Biome.getId(Biomes.OCEAN) && (isIcy(ids[(xi + 0) + (zi + 1) * parentWidth])
						|| isIcy(ids[(xi + 2) + (zi + 1) * parentWidth]) || isIcy(ids[(xi + 1) + (zi + 0) * parentWidth])
						|| isIcy(ids[(xi + 1) + (zi + 2) * parentWidth]))) {
					result[xi + zi * width] = Biome.getId(Biomes.FROZEN_OCEAN);
				}
			}
		}
		return result;
	}

	private static boolean isIcy(int id) {
		Biome biome = Biome.getBiomeById(id);
		return biome != null && biome.getCategory() == Biome.Category.ICY;
	}
}
