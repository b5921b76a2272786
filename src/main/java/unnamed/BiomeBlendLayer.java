/*
 * Combines the biome grid with the river seed grid to promote cells into hill or mutated variants,
 * reading both inputs with a one-cell border. The river value can force a mutation or act as a
 * marker. Any hill-style substitution only takes effect where at least three of the four
 * neighbours are compatible with the original biome.
 */
package unnamed;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Replaces some biomes with hill or mutated variants.
 */
public class BiomeBlendLayer extends BiomeLayer {
	private static final Logger logger = LogManager.getLogger();
	private final BiomeLayer riverLayer;

	public BiomeBlendLayer(long baseSeed, BiomeLayer parent, BiomeLayer riverLayer) {
		super(baseSeed);
		this.parent = parent;
		this.riverLayer = riverLayer;
	}

	@Override
	public int[] getInts(int x, int z, int width, int height) {
		int[] ids = parent.getInts(x - 1, z - 1, width + 2, height + 2);
		int[] riverIds = riverLayer.getInts(x - 1, z - 1, width + 2, height + 2);
		int[] result = IntArrays.create(width * height);
		for (int zi = 0; zi < height; zi++) {
			for (int xi = 0; xi < width; xi++) {
				initPosition(xi + x, zi + z);
				int biomeId = ids[(xi + 1) + (zi + 1) * (width + 2)];
				int riverId = riverIds[(xi + 1) + (zi + 1) * (width + 2)];
				// Java's % keeps the sign, so only the values 2, 31, 60 and so on mark a cell. The
				// 0 from water gives -2 and does not.
				boolean riverMarker = (riverId - 2) % 29 == 0;
				if (biomeId > 255) {
					logger.debug("old! {}", biomeId);
				}
				Biome biome = Biome.getBiome(biomeId);
				boolean isSpecialBiome = biome != null && biome.isSpecial();
				// Values such as 3 or 32 send a non-special, non-zero biome to its mutated form,
				// keeping the original id when no mutated form exists.
				if (biomeId != 0 && riverId >= 2 && (riverId - 2) % 29 == 1 && !isSpecialBiome) {
					Biome mutated = Biome.getMutated(biome);
					result[xi + zi * width] = mutated == null ? biomeId : Biome.getId(mutated);
				} else {
					// nextInt runs before the marker test, so a draw is consumed for every cell
					// that reaches here.
					if (nextInt(3) == 0 || riverMarker) {
						Biome target = biome;
						if (biome == Biomes.DESERT) {
							target = Biomes.DESERT_HILLS;
						} else if (biome == Biomes.FOREST) {
							target = Biomes.WOODED_HILLS;
						} else if (biome == Biomes.TAIGA) {
							target = Biomes.TAIGA_HILLS;
						} else if (biome == Biomes.BIRCH_FOREST) {
							target = Biomes.PLAINS;
						} else if (biome == Biomes.JUNGLE) {
							target = Biomes.JUNGLE_HILLS;
						} else if (biome == Biomes.SNOWY_TAIGA) {
							target = Biomes.SNOWY_TAIGA_HILLS;
						} else if (biome == Biomes.ICE_MOUNTAINS) {
							target = Biomes.ICE_MOUNTAINS_HILLS;
						} else if (biome == Biomes.PLAINS) {
							// Plains takes an extra draw: wooded hills one time in three,
							// otherwise forest.
							if (nextInt(3) == 0)
								target = Biomes.WOODED_HILLS;
							else
								target = Biomes.FOREST;
						} else if (biome == Biomes.ICE_PLAINS) {
							target = Biomes.ICE_PLAINS_SPIKES;
						} else if (biome == Biomes.MOUNTAINS) {
							target = Biomes.MOUNTAIN_EDGE;
						} else if (biome == Biomes.SWAMP) {
							target = Biomes.SWAMP_HILLS;
						} else if (biome == Biomes.OCEAN) {
							target = Biomes.DEEP_OCEAN;
						} else if (biome == Biomes.SAVANNA) {
							target = Biomes.SAVANNA_PLATEAU;
						} else if (areBiomesCompatible(biomeId, Biome.getId(Biomes.BEACH))) {
							target = Biomes.MUSHROOM_FIELD_SHORE;
						} else if (biome == Biomes.DEEP_OCEAN && nextInt(3) == 0) {
							if (nextInt(2) == 0) {
								target = Biomes.PLAINS;
							} else
								target = Biomes.FOREST;
						}
						int targetId = Biome.getId(target);
						// With a marker, the chosen target is swapped for its mutated form. If
						// that form is absent, the cell keeps its original id.
						if (riverMarker && targetId != biomeId) {
							Biome replacement = Biome.getMutated(target);
							targetId = replacement == null ? biomeId : Biome.getId(replacement);
						}
						if (targetId == biomeId) {
							result[xi + zi * width] = biomeId;
						} else {
							int north = ids[(xi + 1) + (zi + 0) * (width + 2)];
							int east = ids[(xi + 2) + (zi + 1) * (width + 2)];
							int west = ids[(xi + 0) + (zi + 1) * (width + 2)];
							int south = ids[(xi + 1) + (zi + 2) * (width + 2)];
							int sameCount = 0;
							if (areBiomesCompatible(north, biomeId)) {
								sameCount++;
							}
							if (areBiomesCompatible(east, biomeId)) {
								sameCount++;
							}
							if (areBiomesCompatible(west, biomeId)) {
								sameCount++;
							}
							if (areBiomesCompatible(south, biomeId)) {
								sameCount++;
							}
							// For example, three neighbours with the original id give sameCount of
							// at least 3, so the target is applied; two or fewer keep the
							// original.
							if (sameCount >= 3) {
								result[xi + zi * width] = targetId;
							} else {
								result[xi + zi * width] = biomeId;
							}
						}
					} else {
						result[xi + zi * width] = biomeId;
					}
				}
			}
		}
		return result;
	}
}
