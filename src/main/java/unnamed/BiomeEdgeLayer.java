/*
 * Rewrites each cell of the parent grid by looking at its four direct neighbours, read from a
 * parent request one cell larger on every side. Rules are tried in a fixed order and the first
 * that applies writes the cell: first centres compatible with mountains, then exact beach, snowy
 * beach and snowy taiga centres, then the desert and roofed forest checks. Every other id is
 * copied unchanged, and no random draws are used.
 */
package unnamed;

/**
 * Replaces biomes near specific biomes with compatible alternatives.
 */
public class BiomeEdgeLayer extends BiomeLayer {
	public BiomeEdgeLayer(long baseSeed, BiomeLayer parent) {
		super(baseSeed);
		this.parent = parent;
	}

	@Override
	public int[] getInts(int x, int z, int width, int height) {
		// The border makes each parent row width+2 long, so the cell at (xi,zi) sits at
		// (xi+1)+(zi+1)*(width+2), with its neighbours one step or one row away.
		int[] ids = parent.getInts(x - 1, z - 1, width + 2, height + 2);
		int[] result = IntArrays.create(width * height);
		for (int zi = 0; zi < height; zi++) {
			for (int xi = 0; xi < width; xi++) {
				initPosition(xi + x, zi + z);
				int centerId = ids[(xi + 1) + (zi + 1) * (width + 2)];
				// Short-circuit && stops at the first helper that returns true, and that helper
				// has already written the result. Only when all four decline does the desert and
				// roofed forest logic below run.
				if (!tryFillNear(ids, result, xi, zi, width, centerId, Biome
						.getId(Biomes.MOUNTAINS), Biome.getId(Biomes.GRAVELLY_MOUNTAINS))
						&& !tryFillAdjacent(ids, result, xi, zi, width, centerId, Biome.getId(Biomes.BEACH), Biome
								.getId(Biomes.MUSHROOM_FIELD_SHORE))
						&& !tryFillAdjacent(ids, result, xi, zi, width, centerId, Biome
								.getId(Biomes.SNOWY_BEACH), Biome.getId(Biomes.MUSHROOM_FIELD_SHORE))
						&& !tryFillAdjacent(ids, result, xi, zi, width, centerId, Biome
								.getId(Biomes.SNOWY_TAIGA), Biome.getId(Biomes.JUNGLE))) {
					if (centerId == Biome.getId(Biomes.DESERT)) {
						int north = ids[(xi + 1) + ((zi + 1) - 1) * (width + 2)];
						int east = ids[(xi + 1) + 1 + (zi + 1) * (width + 2)];
						int west = ids[(xi + 1) - 1 + (zi + 1) * (width + 2)];
						int south = ids[(xi + 1) + ((zi + 1) + 1) * (width + 2)];
						// A desert touching ice plains on any side becomes mountain edge.
						if (north == Biome.getId(Biomes.ICE_PLAINS)
								|| east == Biome.getId(Biomes.ICE_PLAINS)
								|| west == Biome.getId(Biomes.ICE_PLAINS)
								|| south == Biome.getId(Biomes.ICE_PLAINS)) {
							result[xi + zi * width] = Biome.getId(Biomes.MOUNTAIN_EDGE);
						} else {
							result[xi + zi * width] = centerId;
						}
					} else if (centerId == Biome.getId(Biomes.ROOFED_FOREST)) {
						int north = ids[(xi + 1) + ((zi + 1) - 1) * (width + 2)];
						int east = ids[(xi + 1) + 1 + (zi + 1) * (width + 2)];
						int west = ids[(xi + 1) - 1 + (zi + 1) * (width + 2)];
						int south = ids[(xi + 1) + ((zi + 1) + 1) * (width + 2)];
						// Desert, ice mountains or ice plains on any side wins over swamp: such a
						// roofed forest becomes plains even if swamp is also adjacent. Swamp alone
						// gives flower forest.
						if (north == Biome.getId(Biomes.DESERT) || east == Biome.getId(Biomes.DESERT)
								|| west == Biome.getId(Biomes.DESERT)
								|| south == Biome.getId(Biomes.DESERT)
								|| north == Biome.getId(Biomes.ICE_MOUNTAINS)
								|| east == Biome.getId(Biomes.ICE_MOUNTAINS)
								|| west == Biome.getId(Biomes.ICE_MOUNTAINS)
								|| south == Biome.getId(Biomes.ICE_MOUNTAINS)
								|| north == Biome.getId(Biomes.ICE_PLAINS)
								|| east == Biome.getId(Biomes.ICE_PLAINS)
								|| west == Biome.getId(Biomes.ICE_PLAINS)
								|| south == Biome.getId(Biomes.ICE_PLAINS)) {
							result[xi + zi * width] = Biome.getId(Biomes.PLAINS);
						} else {
							if (north == Biome.getId(Biomes.SWAMP)
									|| south == Biome.getId(Biomes.SWAMP)
									|| east == Biome.getId(Biomes.SWAMP)
									|| west == Biome.getId(Biomes.SWAMP)) {
								result[xi + zi * width] = Biome.getId(Biomes.FLOWER_FOREST);
							} else
								result[xi + zi * width] = centerId;
						}
					} else {
						result[xi + zi * width] = centerId;
					}
				}
			}
		}
		return result;
	}

	/**
	 * Triggers on category compatibility with nearId rather than equality, then checks the
	 * neighbours with the looser temperature test in isCompatible. The cell keeps its id only when
	 * all four pass, otherwise it gets fillId. Returns true whenever it wrote the cell.
	 */
	private boolean tryFillNear(int[] ids, int[] result, int xi, int zi, int width, int centerId, int nearId,
			int fillId) {
		if (areBiomesCompatible(centerId, nearId)) {
			int north = ids[(xi + 1) + ((zi + 1) - 1) * (width + 2)];
			int east = ids[(xi + 1) + 1 + (zi + 1) * (width + 2)];
			int west = ids[(xi + 1) - 1 + (zi + 1) * (width + 2)];
			int south = ids[(xi + 1) + ((zi + 1) + 1) * (width + 2)];
			if (isCompatible(north, nearId) && isCompatible(east, nearId) && isCompatible(west, nearId)
					&& isCompatible(south, nearId)) {
				result[xi + zi * width] = centerId;
			} else {
				result[xi + zi * width] = fillId;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Unlike tryFillNear, this triggers only on an exact id match and checks the neighbours with
	 * areBiomesCompatible alone, with no temperature fallback.
	 */
	private boolean tryFillAdjacent(int[] ids, int[] result, int xi, int zi, int width, int centerId, int adjId,
			int fillId) {
		if (centerId == adjId) {
			int north = ids[(xi + 1) + ((zi + 1) - 1) * (width + 2)];
			int east = ids[(xi + 1) + 1 + (zi + 1) * (width + 2)];
			int west = ids[(xi + 1) - 1 + (zi + 1) * (width + 2)];
			int south = ids[(xi + 1) + ((zi + 1) + 1) * (width + 2)];
			if (areBiomesCompatible(north, adjId) && areBiomesCompatible(east, adjId) && areBiomesCompatible(west, adjId)
					&& areBiomesCompatible(south, adjId)) {
				result[xi + zi * width] = centerId;
			} else {
				result[xi + zi * width] = fillId;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Falls back to temperature: two resolved biomes match when their temperature categories are
	 * equal or either is MEDIUM, so two different non-MEDIUM categories fail. Ids that do not
	 * resolve always fail here.
	 */
	private boolean isCompatible(int id1, int id2) {
		if (areBiomesCompatible(id1, id2)) {
			return true;
		}
		Biome biome1 = Biome.getBiomeById(id1);
		Biome biome2 = Biome.getBiomeById(id2);
		if (biome1 != null && biome2 != null) {
			Biome.TempCategory category1 = biome1.getTempCategory();
			Biome.TempCategory category2 = biome2.getTempCategory();
			return category1 == category2 || category1 == Biome.TempCategory.MEDIUM
					|| category2 == Biome.TempCategory.MEDIUM;
		}
		return false;
	}
}
