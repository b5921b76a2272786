/*
 * Base for a chain of grid layers, each turning a rectangle of integer ids from its input into a
 * new rectangle, plus the factory that wires the full chain. Seeding has three stages: the
 * constructor mixes a per-layer salt, setWorldSeed folds the world seed into every layer of the
 * parent chain, and initPosition folds cell coordinates into localSeed. As a result, a cell's
 * nextInt draws repeat for the same seed and position.
 */
package unnamed;

public abstract class BiomeLayer {
	private long seed;
	protected BiomeLayer parent;
	private long localSeed;
	protected long baseSeed;

	/**
	 * The trunk built up to here is shared by the river and biome branches, which rejoin in
	 * RiverMixLayer. Without settings both sizes are 4, and a FLAT world forces biomeSize to 6.
	 */
	public static BiomeLayer[] createLayers(long seed, WorldType worldType, GenSettings settings) {
		BiomeLayer layer = new IslandNoiseLayer(1);
		layer = new SelectLayer(2000, layer);
		layer = new SmoothLayer(1, layer);
		layer = new ZoomLayer(2001, layer);
		layer = new SmoothLayer(2, layer);
		layer = new SmoothLayer(50, layer);
		layer = new SmoothLayer(70, layer);
		layer = new IslandGrowLayer(2, layer);
		layer = new ThinLayer(2, layer);
		layer = new SmoothLayer(3, layer);
		layer = new ClimateZoneLayer(2, layer, ClimateZoneLayer.ClimateZone.COOL_WARM);
		layer = new ClimateZoneLayer(2, layer, ClimateZoneLayer.ClimateZone.HEAT_ICE);
		layer = new ClimateZoneLayer(3, layer, ClimateZoneLayer.ClimateZone.SPECIAL);
		layer = new ZoomLayer(2002, layer);
		layer = new ZoomLayer(2003, layer);
		layer = new SmoothLayer(4, layer);
		layer = new ClimateLayer(5, layer);
		layer = new MushroomLayer(4, layer);
		layer = ZoomLayer.zoomRepeated(1000, layer, 0);
		int biomeSize = 4;
		int riverSize = biomeSize;
		if (settings != null) {
			biomeSize = settings.biomeSize;
			riverSize = settings.riverSize;
		}
		if (worldType == WorldType.FLAT) {
			biomeSize = 6;
		}
		BiomeLayer riverLayer = ZoomLayer.zoomRepeated(1000, layer, 0);
		riverLayer = new RiverInitLayer(100, riverLayer);
		BiomeLayer biomeLayer = new BiomeInitLayer(200, layer, worldType, settings);
		biomeLayer = ZoomLayer.zoomRepeated(1000, biomeLayer, 2);
		biomeLayer = new BiomeEdgeLayer(1000, biomeLayer);
		BiomeLayer riverInput = ZoomLayer.zoomRepeated(1000, riverLayer, 2);
		biomeLayer = new BiomeBlendLayer(1000, biomeLayer, riverInput);
		riverLayer = ZoomLayer.zoomRepeated(1000, riverLayer, 2);
		riverLayer = ZoomLayer.zoomRepeated(1000, riverLayer, riverSize);
		riverLayer = new RiverLayer(1, riverLayer);
		riverLayer = new AddLayer(1000, riverLayer);
		biomeLayer = new RareBiomeLayer(1001, biomeLayer);
		// For biomeSize 4 this adds zooms seeded 1000 to 1003, with smoothing after the first and
		// ice after the second. With 1, both follow the single zoom; with 0, none run.
		for (int i = 0; i < biomeSize; i++) {
			biomeLayer = new ZoomLayer(1000 + i, biomeLayer);
			if (i == 0) {
				biomeLayer = new SmoothLayer(3, biomeLayer);
			}
			if (i == 1 || biomeSize == 1) {
				biomeLayer = new IceLayer(1000, biomeLayer);
			}
		}
		biomeLayer = new AddLayer(1000, biomeLayer);
		biomeLayer = new RiverMixLayer(100, biomeLayer, riverLayer);
		BiomeLayer cacheLayer = new CacheLayer(10, biomeLayer);
		biomeLayer.setWorldSeed(seed);
		cacheLayer.setWorldSeed(seed);
		// Index 0 and index 2 hold the same RiverMixLayer, and index 1 wraps it in a CacheLayer.
		return new BiomeLayer[] { biomeLayer, cacheLayer, biomeLayer };
	}

	public BiomeLayer(long baseSeed) {
		this.baseSeed = baseSeed;
		// Each step multiplies the value by a quadratic of itself and adds back the argument; long
		// overflow wraps silently.
		this.baseSeed *= this.baseSeed * 6364136223846793005L + 1442695040888963407L;
		this.baseSeed += baseSeed;
		this.baseSeed *= this.baseSeed * 6364136223846793005L + 1442695040888963407L;
		this.baseSeed += baseSeed;
		this.baseSeed *= this.baseSeed * 6364136223846793005L + 1442695040888963407L;
		this.baseSeed += baseSeed;
	}

	public void setWorldSeed(long seed) {
		this.seed = seed;
		// Parents are seeded from the raw world seed, not from this layer's mixed value, so each
		// layer mixes it independently with its own salt.
		if (parent != null) {
			parent.setWorldSeed(seed);
		}
		this.seed *= this.seed * 6364136223846793005L + 1442695040888963407L;
		this.seed += baseSeed;
		this.seed *= this.seed * 6364136223846793005L + 1442695040888963407L;
		this.seed += baseSeed;
		this.seed *= this.seed * 6364136223846793005L + 1442695040888963407L;
		this.seed += baseSeed;
	}

	public void initPosition(long x, long z) {
		// Restarts from the layer seed, so a cell's draws never depend on which cells were
		// processed before.
		localSeed = seed;
		localSeed *= localSeed * 6364136223846793005L + 1442695040888963407L;
		localSeed += x;
		localSeed *= localSeed * 6364136223846793005L + 1442695040888963407L;
		localSeed += z;
		localSeed *= localSeed * 6364136223846793005L + 1442695040888963407L;
		localSeed += x;
		localSeed *= localSeed * 6364136223846793005L + 1442695040888963407L;
		localSeed += z;
	}

	protected int nextInt(int bound) {
		// Java's remainder keeps the dividend's sign, so negatives are shifted into 0..bound-1: -7
		// with bound 10 becomes 3. A zero bound throws ArithmeticException.
		int result = (int) ((localSeed >> 24) % bound);
		if (result < 0) {
			result += bound;
		}
		localSeed *= localSeed * 6364136223846793005L + 1442695040888963407L;
		localSeed += seed;
		return result;
	}

	public abstract int[] getInts(int x, int z, int width, int height);

	/**
	 * Unless the ids are equal, both must resolve to biomes. A beach or snowy beach as the first
	 * argument matches only those two, while any other biome matches the same biome or category,
	 * so argument order matters.
	 */
	protected static boolean areBiomesCompatible(int id1, int id2) {
		if (id1 == id2) {
			return true;
		}
		Biome biome1 = Biome.getBiomeById(id1);
		Biome biome2 = Biome.getBiomeById(id2);
		if (biome1 != null && biome2 != null) {
			if (biome1 != Biomes.BEACH && biome1 != Biomes.SNOWY_BEACH) {
				return biome1 == biome2 || biome1.getCategory() == biome2.getCategory();
			}
			return biome2 == Biomes.BEACH || biome2 == Biomes.SNOWY_BEACH;
		} else {
			return false;
		}
	}

	protected static boolean isOceanBiome(int id) {
		Biome biome = Biome.getBiomeById(id);
		return biome == Biomes.OCEAN || biome == Biomes.DEEP_OCEAN || biome == Biomes.FROZEN_OCEAN;
	}

	protected int pick(int... values) {
		return values[nextInt(values.length)];
	}

	/**
	 * A value that appears more often than every other is returned, so (5,5,7,8) gives 5 and
	 * (5,7,7,8) gives 7. A two-pair tie such as (5,5,7,7), or four distinct values, falls through
	 * to pick.
	 */
	protected int chooseMajority(int center, int first, int second, int third) {
		if (first == second && second == third) {
			return first;
		} else if (center == first && center == second) {
			return center;
		} else if (center == first && center == third) {
			return center;
		} else if (center == second && center == third) {
			return center;
		} else if (center == first && second != third) {
			return center;
		} else if (center == second && first != third) {
			return center;
		} else if (center == third && first != second) {
			return center;
		} else if (first == second && center != third) {
			return first;
		} else if (first == third && center != second) {
			return first;
		} else {
			return second == third && center != first ? second : pick(center, first, second, third);
		}
	}
}
