/*
 * Final merge: reads the same rectangle from the biome and river inputs and lets river cells
 * overwrite land biomes. Ocean and deep ocean always keep their id.
 */
package unnamed;

/**
 * Combines the biome layer with river data to produce the final output.
 */
public class RiverMixLayer extends BiomeLayer {
	private final BiomeLayer biomeLayer;
	private final BiomeLayer riverSource;

	public RiverMixLayer(long baseSeed, BiomeLayer biomeLayer, BiomeLayer riverSource) {
		super(baseSeed);
		this.biomeLayer = biomeLayer;
		this.riverSource = riverSource;
	}

	/**
	 * Both inputs live in separate fields and parent stays null, so the base recursion would not
	 * reach them.
	 */
	@Override
	public void setWorldSeed(long seed) {
		biomeLayer.setWorldSeed(seed);
		riverSource.setWorldSeed(seed);
		super.setWorldSeed(seed);
	}

	@Override
	public int[] getInts(int x, int z, int width, int height) {
		int[] biomeIds = biomeLayer.getInts(x, z, width, height);
		int[] riverIds = riverSource.getInts(x, z, width, height);
		int[] result = IntArrays.create(width * height);
		for (int i = 0; i < (width * height); i++) {
			if (biomeIds[i] == Biome.getId(Biomes.OCEAN) || biomeIds[i] == Biome.getId(Biomes.DEEP_OCEAN)) {
				result[i] = biomeIds[i];
			} else {
				if (riverIds[i] == Biome.getId(Biomes.RIVER)) {
					if (biomeIds[i] == Biome.getId(Biomes.ICE_PLAINS)) {
						result[i] = Biome.getId(Biomes.FROZEN_RIVER);
					} else if (biomeIds[i] == Biome.getId(Biomes.MUSHROOM_FIELDS)
							|| biomeIds[i] == Biome.getId(Biomes.DARK_FOREST)) {
						result[i] = Biome.getId(Biomes.DARK_FOREST);
					} else {
						// Here riverIds[i] equals the river id, so this writes that id masked to
						// its low eight bits.
						result[i] = riverIds[i] & 0xFF;
					}
				} else {
					result[i] = biomeIds[i];
				}
			}
		}
		return result;
	}
}
