/*
 * Turns the parent's coarse codes into concrete biome ids cell by cell over the same rectangle,
 * drawing from weighted lists per code. A fixed biome from settings overrides everything, oceans
 * and mushroom fields pass through, and high bits of each input select a special variant.
 */
package unnamed;

/**
 * Initializes the biome layer with random biome categories.
 */
public class BiomeInitLayer extends BiomeLayer {
	private Biome[] heatBiomes;
	private final Biome[] coolBiomes;
	private final Biome[] warmBiomes;
	private final Biome[] icyBiomes;
	private final GenSettings settings;

	public BiomeInitLayer(long baseSeed, BiomeLayer parent, WorldType worldType, GenSettings settings) {
		super(baseSeed);
		heatBiomes = new Biome[] { Biomes.DESERT, Biomes.DESERT, Biomes.DESERT, Biomes.SAVANNA, Biomes.SAVANNA,
				Biomes.PLAINS };
		coolBiomes = new Biome[] { Biomes.FOREST, Biomes.BIRCH_FOREST, Biomes.MOUNTAINS, Biomes.PLAINS, Biomes.TAIGA,
				Biomes.ROOFED_FOREST };
		warmBiomes = new Biome[] { Biomes.FOREST, Biomes.MOUNTAINS, Biomes.JUNGLE, Biomes.PLAINS };
		icyBiomes = new Biome[] { Biomes.ICE_PLAINS, Biomes.ICE_PLAINS, Biomes.ICE_PLAINS, Biomes.ICE_MOUNTAINS };
		this.parent = parent;
		// The 1.1 world type swaps in a six-way list and drops settings, so any fixed biome is
		// ignored there.
		if (worldType == WorldType.DEFAULT_1_1) {
			this.heatBiomes = new Biome[] { Biomes.DESERT, Biomes.FOREST, Biomes.MOUNTAINS, Biomes.ROOFED_FOREST,
					Biomes.PLAINS, Biomes.JUNGLE };
			this.settings = null;
		} else {
			this.settings = settings;
		}
	}

	@Override
	public int[] getInts(int x, int z, int width, int height) {
		int[] ids = parent.getInts(x, z, width, height);
		int[] result = IntArrays.create(width * height);
		for (int zi = 0; zi < height; zi++) {
			for (int xi = 0; xi < width; xi++) {
				initPosition(xi + x, zi + z);
				int biomeId = ids[xi + zi * width];
				// Bits 8 to 11 hold the variant and are then cleared from the id. For example, 258
				// (0x102) gives variant 1 and code 2, which takes the swamp branch unless an
				// earlier check matches.
				int variant = (biomeId & 3840) >> 8;
				biomeId &= -3841;
				if (settings != null && settings.fixedBiome >= 0) {
					result[xi + zi * width] = settings.fixedBiome;
				} else if (isOceanBiome(biomeId)) {
					result[xi + zi * width] = biomeId;
				} else if (biomeId == Biome.getId(Biomes.MUSHROOM_FIELDS)) {
					result[xi + zi * width] = biomeId;
				} else if (biomeId == 1) {
					if (variant > 0) {
						if (nextInt(3) == 0) {
							result[xi + zi * width] = Biome.getId(Biomes.SNOWY_BEACH);
						} else {
							result[xi + zi * width] = Biome.getId(Biomes.BEACH);
						}
					} else {
						// Desert fills three of six slots, so it is drawn half the time.
						result[xi + zi * width] = Biome.getId(heatBiomes[nextInt(heatBiomes.length)]);
					}
				} else if (biomeId == 2) {
					if (variant > 0) {
						result[xi + zi * width] = Biome.getId(Biomes.SWAMP);
					} else {
						result[xi + zi * width] = Biome.getId(coolBiomes[nextInt(coolBiomes.length)]);
					}
				} else if (biomeId == 3) {
					if (variant > 0) {
						result[xi + zi * width] = Biome.getId(Biomes.SNOWY_TAIGA);
					} else {
						result[xi + zi * width] = Biome.getId(warmBiomes[nextInt(warmBiomes.length)]);
					}
				} else if (biomeId == 4) {
					// Ice plains is drawn three times in four.
					result[xi + zi * width] = Biome.getId(icyBiomes[nextInt(icyBiomes.length)]);
				} else {
					// Any other code becomes mushroom fields.
					result[xi + zi * width] = Biome.getId(Biomes.MUSHROOM_FIELDS);
				}
			}
		}
		return result;
	}
}
